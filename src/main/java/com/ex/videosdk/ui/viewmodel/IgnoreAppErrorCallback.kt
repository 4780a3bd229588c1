/*
 * No-op AppException callback that drops every error it receives.
 */
package com.ex.videosdk.ui.viewmodel

import com.talledor.common.network.base.AppException

object IgnoreAppErrorCallback : (AppException) -> Unit {
    override fun invoke(exception: AppException) {
        return
    }
}

/*
 * No-op AppException handler; every error passed in is ignored.
 */
package com.ex.videosdk.ui.viewmodel

import com.talledor.common.network.base.AppException

object IgnoreAppErrorHandler : (AppException) -> Unit {
    override fun invoke(exception: AppException) {
        return
    }
}

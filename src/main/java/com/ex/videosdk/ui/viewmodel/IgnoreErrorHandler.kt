/*
 * A single shared AppException handler that silently drops every failure.
 */
package com.ex.videosdk.ui.viewmodel

import com.talledor.common.network.base.AppException

object IgnoreErrorHandler : (AppException) -> Unit {
    override fun invoke(exception: AppException) {
    }
}

/*
 * Adapts a no-argument callback into an AppException handler, discarding the exception itself.
 */
package com.ex.videosdk.ui.viewmodel

import com.talledor.common.network.base.AppException

class ErrorCallbackAdapter(private val onError: () -> Unit) : (AppException) -> Unit {
    override fun invoke(exception: AppException) {
        onError()
    }
}

/*
 * Passes each AppException to the optional error callback; a null callback drops it.
 */
package com.ex.videosdk.ui.viewmodel

import com.talledor.common.network.base.AppException

class AppErrorForwarder(private val error: ((AppException) -> Unit)?) : (AppException) -> Unit {
    override fun invoke(exception: AppException) {
        error?.invoke(exception)
    }
}

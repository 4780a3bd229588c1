/*
 * Handles a failed SDK config request. It shows the exception's message as a toast, then passes
 * the exception to the optional listener.
 */
package com.ex.videosdk.ui.viewmodel

import com.ex.videosdk.util.ToastUtil
import com.ex.videosdk.bean.SDKConfig
import com.ex.videosdk.service.listener.OnApiCallbackListener
import com.talledor.common.network.base.AppException

class SdkConfigErrorHandler(
    private val callback: OnApiCallbackListener<SDKConfig>?
) : (AppException) -> Unit {
    override fun invoke(exception: AppException) {
        // If the message is null the toast is skipped, but the listener is still called.
        exception.message?.let { message ->
            ToastUtil.show(message)
        }
        // When there is no listener, the toast is the only sign of the failure.
        callback?.onError(exception)
    }
}

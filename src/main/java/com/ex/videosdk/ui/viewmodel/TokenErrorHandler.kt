/*
 * Handles a failed token request. It shows the exception's message as a toast, then passes the
 * exception to the optional listener.
 */
package com.ex.videosdk.ui.viewmodel

import com.ex.videosdk.util.ToastUtil
import com.ex.videosdk.bean.TokenBean
import com.ex.videosdk.service.listener.OnApiCallbackListener
import com.talledor.common.network.base.AppException

class TokenErrorHandler(
    private val callback: OnApiCallbackListener<TokenBean>?
) : (AppException) -> Unit {
    override fun invoke(exception: AppException) {
        // If the message is null no toast is shown, but the error still goes on to the listener.
        exception.message?.let { message ->
            ToastUtil.show(message)
        }
        // When no listener is given, the toast is the only response to the failure.
        callback?.onError(exception)
    }
}

/*
 * Hands a login token to a callback. If the shared app view model already holds a token, it is
 * passed on at once; otherwise loginSDK is called and its token or error is forwarded.
 */
package executor

import com.ex.videosdk.base.SharedViewModels
import com.ex.videosdk.bean.TokenBean
import com.ex.videosdk.service.listener.OnApiCallbackListener
import com.talledor.common.network.base.AppException

/**
 * The token step before a server call: hands back the login token the SDK holds, logging in
 * first when it holds none.
 */
object TaskExecutor {
    fun execute(callback: OnApiCallbackListener<String>) {
        val appViewModel = SharedViewModels.appViewModel
        val token = appViewModel.token.value
        // Null and empty both count as no token. A token reset to an empty string, as logout does
        // in HostApiTest, therefore leads to a new login on the next call.
        if (!token.isNullOrEmpty()) {
            callback.onSuccess(token)
            return
        }
        // The callback is answered from inside loginSDK's own callback, so the answer may come
        // after execute has returned.
        appViewModel.loginSDK(object : OnApiCallbackListener<TokenBean> {
            override fun onSuccess(data: TokenBean) {
                callback.onSuccess(data.token)
            }

            override fun onError(exception: AppException) {
                callback.onError(exception)
            }
        })
    }
}

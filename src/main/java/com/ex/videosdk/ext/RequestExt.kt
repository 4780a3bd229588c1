/*
 * Ties a suspend API call to a view model's viewModelScope and its loadingChange events, so the
 * launched Job is cancelled together with the view model's scope.
 */
package com.ex.videosdk.ext

import androidx.lifecycle.viewModelScope
import com.ex.videosdk.base.viewmodel.BaseViewModel
import com.ex.videosdk.util.ToastUtil
import com.talledor.common.network.base.ApiResponse
import com.talledor.common.network.base.AppException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import network2.AppExceptionMapper

/**
 * One server call of a view model: success gets the response's data when its code is 0; any other
 * code, or a failure on the way, reaches error as an AppException (shown as a toast unless
 * isShowErrorToast is false). isShowDialog shows the loading dialog while the call runs.
 */
fun <T> BaseViewModel.request(
    apiData: suspend () -> ApiResponse<T>,
    success: (T) -> Unit,
    error: (AppException) -> Unit = {},
    isShowDialog: Boolean = false,
    isShowErrorToast: Boolean = true,
    loadingMessage: String = "请求网络中..."
): Job {
    return viewModelScope.launch {
        if (isShowDialog) {
            loadingChange.showLoadingEvent.value = loadingMessage
        }
        val response = try {
            // A response whose isSuccess is false becomes an AppException here, so it takes the
            // same catch path as a network failure, toast included.
            apiData().also {
                if (!it.isSuccess()) throw AppException(it.code, it.msg, it.msg)
            }
        } catch (e: CancellationException) {
            // Rethrown so that cancelling the scope stops the coroutine instead of being reported
            // through error; the finally below still dismisses the dialog.
            throw e
        } catch (e: Throwable) {
            val exception = AppExceptionMapper.INSTANCE.toAppException(e)
            if (isShowErrorToast) {
                ToastUtil.show(exception.errorMsg)
            }
            error(exception)
            // null marks a failure so that success is skipped; error has already run by this
            // point.
            null
        } finally {
            if (isShowDialog) {
                loadingChange.dismissLoadingEvent.value = true
            }
        }
        // Runs after the finally, so the loading dialog is dismissed before success receives the
        // data.
        response?.let { success(it.data) }
    }
}

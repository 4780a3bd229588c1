/*
 * Handles a failed pay-state check for orderSn: while maxRepeat is above zero it hands a
 * PayOrderErrorRetry to loadingDelay with 500, otherwise it calls onError once. Note that the
 * retry's constructor takes success and onError in the opposite order to this class.
 */
package com.ex.videosdk.ui.viewmodel

import com.ex.videosdk.bean.order.CheckBean
import com.ex.videosdk.ext.util.loadingDelay
import com.talledor.common.network.base.AppException

class PayOrderErrorHandler(
    private val viewModel: HomeVideoViewModel,
    private val orderSn: String,
    private val onError: () -> Unit,
    private val success: ((CheckBean) -> Unit),
    private val maxRepeat: Int,
) : (AppException) -> Unit {
    override fun invoke(exception: AppException) {
        // At zero no retry is scheduled, so a chain stops here instead of checking forever.
        if (maxRepeat > 0) {
            loadingDelay(
                500,
                PayOrderErrorRetry(
                    viewModel, orderSn, maxRepeat, success, onError
                )
            )
        } else {
            onError.invoke()
        }
    }
}

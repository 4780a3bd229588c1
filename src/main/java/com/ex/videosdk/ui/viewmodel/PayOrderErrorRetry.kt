/*
 * Re-runs payOrderCheck for orderSn with one attempt fewer, so a count of 2 becomes 1, then 0,
 * where the handlers stop retrying.
 */
package com.ex.videosdk.ui.viewmodel

import com.ex.videosdk.bean.order.CheckBean

class PayOrderErrorRetry(
    private val viewModel: HomeVideoViewModel,
    private val orderSn: String,
    private val maxRepeat: Int,
    private val success: (CheckBean) -> Unit,
    private val onError: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        viewModel.payOrderCheck(orderSn, maxRepeat - 1, success, onError)
    }
}

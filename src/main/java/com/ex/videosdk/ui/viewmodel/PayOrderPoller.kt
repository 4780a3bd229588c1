/*
 * Decides, for each pay-state check result, whether to stop or to schedule another check through
 * PayOrderRetry, which lowers the remaining count by one.
 */
package com.ex.videosdk.ui.viewmodel

import com.ex.videosdk.bean.order.CheckBean
import com.ex.videosdk.ext.util.loadingDelay

/**
 * Handles a pay-state check result: retries after 500 ms while the order is unpaid
 * and attempts remain, otherwise hands the result to [success].
 */
class PayOrderPoller(
    private val viewModel: HomeVideoViewModel,
    private val orderSn: String,
    private val onError: () -> Unit,
    private val success: ((CheckBean) -> Unit),
    private val maxRepeat: Int,
) : (CheckBean) -> Unit {
    override fun invoke(result: CheckBean) {
        // A pay_state of 1 ends polling at once, whatever attempts remain.
        if (result.pay_state == 1) {
            success.invoke(result)
        } else if (maxRepeat > 0) {
            loadingDelay(500, PayOrderRetry(viewModel, orderSn, maxRepeat, success, onError))
        } else {
            // Attempts are exhausted but the order is still unpaid, so success receives the unpaid
            // result and callers must read pay_state themselves.
            success.invoke(result)
        }
    }
}

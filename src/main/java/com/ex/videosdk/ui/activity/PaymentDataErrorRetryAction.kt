/*
 * Toasts the payment data error with the suffix "2" at once, then passes dismissal of the payment
 * popup to loadingDelay as a DismissPaymentDialogAction.
 */
package com.ex.videosdk.ui.activity

import android.app.Activity
import com.ex.videosdk.R
import com.ex.videosdk.ext.util.loadingDelay
import com.ex.videosdk.util.ToastUtil
import com.ex.videosdk.veiw.xpop.BottomPopupViewEx

class PaymentDataErrorRetryAction(
    private val activity: Activity,
    private val paymentDialog: BottomPopupViewEx,
) : () -> Unit {

    override fun invoke() {
        ToastUtil.show(activity.getString(R.string.order_payment_data_exception) + "2")
        loadingDelay(
            action = DismissPaymentDialogAction(paymentDialog = paymentDialog)
        )
    }
}

/*
 * Dismisses the payment bottom popup when invoked; PaymentDataErrorRetryAction runs it through
 * loadingDelay.
 */
package com.ex.videosdk.ui.activity

import com.ex.videosdk.veiw.xpop.BottomPopupViewEx

class DismissPaymentDialogAction(
    private val paymentDialog: BottomPopupViewEx,
) : () -> Unit {

    override fun invoke() {
        paymentDialog.dismiss()
    }
}

/*
 * Toasts the payment data error with the suffix "1" immediately when invoked, without waiting for
 * any lifecycle state.
 */
package com.ex.videosdk.ui.activity

import android.app.Activity
import com.ex.videosdk.R
import com.ex.videosdk.util.ToastUtil

class PaymentDataErrorToast(
    private val activity: Activity,
) : () -> Unit {

    override fun invoke() {
        ToastUtil.show(activity.getString(R.string.order_payment_data_exception) + "1")
    }
}

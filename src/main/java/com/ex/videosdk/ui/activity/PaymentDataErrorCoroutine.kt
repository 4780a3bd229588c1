/*
 * Waits until the owner is resumed, then toasts the payment data error with the suffix "1";
 * PaymentOrderCallback launches it for orders without a payment body.
 */
package com.ex.videosdk.ui.activity

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.withResumed
import com.ex.videosdk.R
import com.ex.videosdk.util.ToastUtil

suspend fun LifecycleOwner.showPaymentDataError(activity: Activity) {
    withResumed {
        ToastUtil.show(activity.getString(R.string.order_payment_data_exception) + "1")
    }
}

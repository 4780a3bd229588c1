/*
 * Waits until the owner is resumed, then toasts the payment prompt; PaymentOrderCallback launches
 * it after opening the payment URI.
 */
package com.ex.videosdk.ui.activity

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.withResumed
import com.ex.videosdk.R
import com.ex.videosdk.util.ToastUtil

suspend fun LifecycleOwner.showPaymentPrompt(activity: Activity) {
    withResumed {
        ToastUtil.show(activity.getString(R.string.order_payment_prompt))
    }
}

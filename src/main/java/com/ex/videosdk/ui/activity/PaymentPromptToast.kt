/*
 * Shows the payment prompt toast immediately when invoked, unlike the suspend version, which waits
 * for the resumed state.
 */
package com.ex.videosdk.ui.activity

import android.app.Activity
import com.ex.videosdk.R
import com.ex.videosdk.util.ToastUtil

class PaymentPromptToast(
    private val activity: Activity,
) : () -> Unit {

    override fun invoke() {
        ToastUtil.show(activity.getString(R.string.order_payment_prompt))
    }
}

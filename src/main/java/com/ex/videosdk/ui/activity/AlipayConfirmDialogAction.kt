/*
 * Shows a confirm popup about an Alipay payment each time this no-argument function is invoked.
 */
package com.ex.videosdk.ui.activity

import android.app.Activity
import com.ex.videosdk.R
import com.ex.videosdk.veiw.xpop.XPopup

class AlipayConfirmDialogAction(
    private val activity: Activity,
) : () -> Unit {

    override fun invoke() {
        // Touching outside does not dismiss the popup; confirm goes to a new listener bound to
        // this activity, and cancel goes to one shared listener instance.
        XPopup.Builder(activity)
            .dismissOnTouchOutside(false)
            .hasShadowBg(true)
            .asConfirm(
                activity.getString(R.string.order_payment_alipay_confirm_title),
                activity.getString(R.string.order_payment_alipay_confirm_context),
                AlipayConfirmListener(
                    activity = activity,
                ),
                AlipayConfirmCancelListener.instance,
            )
            .show()
    }
}

/*
 * Confirming calls BCVideoSDK.paymentCancel, so confirm and AlipayConfirmCancelListener end the
 * payment the same way.
 */
package com.ex.videosdk.ui.activity

import android.app.Activity
import com.ex.videosdk.BCVideoSDK
import com.ex.videosdk.veiw.xpop.interfaces.OnConfirmListener

/**
 * Confirm button of the Alipay tip: the payment is cancelled, as doAlipayInstallTip does.
 */
class AlipayConfirmListener(
    private val activity: Activity,
) : OnConfirmListener {

    override fun onConfirm() {
        BCVideoSDK.getInstance().paymentCancel()
    }
}

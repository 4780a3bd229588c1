/*
 * Cancelling calls BCVideoSDK.paymentCancel. Tips can reuse the shared instance instead of
 * creating new listeners.
 */
package com.ex.videosdk.ui.activity

import com.ex.videosdk.BCVideoSDK
import com.ex.videosdk.veiw.xpop.interfaces.OnCancelListener

/**
 * Cancel button of the Alipay tip: the payment is cancelled. It holds nothing, so one is shared.
 */
class AlipayConfirmCancelListener : OnCancelListener {

    override fun onCancel() {
        BCVideoSDK.getInstance().paymentCancel()
    }

    companion object {
        val instance = AlipayConfirmCancelListener()
    }
}

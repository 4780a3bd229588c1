/*
 * Runs with a created order. A missing body ends the flow, while a present body is opened with
 * ACTION_VIEW and followed by a prompt, a wait flag and an install tip delayed by one second.
 */
package com.ex.videosdk.ui.activity

import logging.Logger
import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.lifecycleScope
import com.ex.videosdk.BCVideoSDK
import com.ex.videosdk.bean.order.CreatePayBean
import com.ex.videosdk.ext.util.loadingDelay
import com.ex.videosdk.veiw.xpop.BottomPopupViewEx
import kotlinx.coroutines.launch

/**
 * Opens the payment page of a created order, or reports the order as broken.
 */
class PaymentOrderCallback (
    private val owner: VideoDetailListNewActivity,
    private val paymentDialog: BottomPopupViewEx,
    private val activity: Activity,
): (CreatePayBean) -> Unit {

    override fun invoke(orderInfo: CreatePayBean) {
        // Only the toast waits for the resumed state in a coroutine; the popup dismissal and the
        // SDK payment cancel run right away.
        if (orderInfo.paymentInfo?.body == null) {
            owner.lifecycleScope.launch {
                owner.showPaymentDataError(
                    activity = activity
                )
            }
            paymentDialog.dismiss()
            BCVideoSDK.getInstance().paymentCancel()
        } else {
            try {
                // If this throws, for example ActivityNotFoundException when no app handles the
                // URI, control goes straight to the catch and the prompt, flag and delayed tip are
                // skipped.
                activity.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(orderInfo.paymentInfo?.body)
                    )
                )

                owner.lifecycleScope.launch {
                    owner.showPaymentPrompt(
                        activity = activity
                    )
                }

                // Uses a bitwise OR, so other flags already set on the owner stay set.
                owner.mFlags = owner.mFlags or owner.FLAGS_WAIT_SHOW_PAYMENT_CONFIRM
                loadingDelay(1000, AlipayInstallTipAction(
                    owner = owner,
                    activity = activity,
                ))
            } catch (e: Exception) {
                Logger.error("拉起支付宝失败, message: " + e.message)
                owner.doAlipayInstallTip(activity)
            }
        }
    }
}

/*
 * Handles a click on the payment dialog's pay button, reading the order number and payment method
 * from VideoDetailListNewActivity. One method value creates the order through the activity's view
 * model, with success going to PaymentOrderCallback and failure to an inline handler. Any other
 * method value opens an external deep link carrying the order number, marks the activity as
 * waiting for payment confirmation, and shows the install tip either after a delay or at once if
 * the link fails.
 */
package com.ex.videosdk.ui.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import com.ex.videosdk.R
import com.ex.videosdk.ext.util.loadingDelay
import com.ex.videosdk.util.ToastUtil
import com.ex.videosdk.veiw.xpop.BottomPopupViewEx
import com.talledor.common.network.base.AppException
import kotlinx.coroutines.launch

class PayButtonClickAction(
    private val activity: VideoDetailListNewActivity,
    private val context: Activity,
    private val paymentDialog: BottomPopupViewEx
) :
    Function1<View, Unit> {
    override fun invoke(view: View) {
        val orderNo = activity.mPaymentOrderNo
        // Only method 65 takes the view-model path; every other value falls through to the deep
        // link.
        if (activity.mPaymentMethod == 65) {
            // orderNo must be non-null here, because !! throws otherwise.
            activity.mViewModel.payOrderCreateByOrderNo(
                orderNo!!, activity.mPaymentMethod,
                PaymentOrderCallback(activity, paymentDialog, context),
                object : Function1<AppException, Unit> {
                    override fun invoke(exception: AppException) {
                        // withResumed holds the toast and the dialog dismissal until the activity
                        // is resumed, so a failure that arrives while it is in the background is
                        // shown on return.
                        activity.lifecycleScope.launch {
                            activity.withResumed {
                                ToastUtil.show(context.getString(R.string.order_payment_data_exception) + "2")
                                loadingDelay(action = DismissPaymentDialogAction(paymentDialog))
                            }
                        }
                    }
                }
            )
        } else {
            try {
                val uri =
                    "weixin://dl/business/?appid=YOUR_WECHAT_APP_ID&path=pages/pay/index&query=order_no%3D" + activity.mPaymentOrderNo
                val intent =
                    Intent(Intent.ACTION_VIEW, Uri.parse(uri))
                context.startActivity(intent)
                // ORs in the bit, so other bits already set in mFlags are kept.
                activity.mFlags = activity.mFlags or activity.FLAGS_WAIT_SHOW_PAYMENT_CONFIRM
                // 微信跳转延迟1s处理
                loadingDelay(1000, action = {
                    activity.doWechatPayInstallTip(context)
                })
            } catch (e: Exception) {
                // Reached when startActivity throws, for example when no app handles the link; the
                // tip then appears immediately instead of after the 1000 delay.
                activity.doWechatPayInstallTip(context)
            }
        }
    }
}

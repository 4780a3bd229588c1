package com.ex.videosdk.ui.fragment

import android.view.View
import android.widget.TextView
import androidx.lifecycle.withResumed
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ex.videosdk.BCVideoSDK
import com.ex.videosdk.R
import com.ex.videosdk.base.adapter.BaseQuickAdapter
import com.ex.videosdk.bean.motivation.CheckTaskBean
import com.ex.videosdk.bean.order.CreateBean
import com.ex.videosdk.bean.order.GoodsListBean
import com.ex.videosdk.bean.order.PaymentGoodsBean
import com.ex.videosdk.databinding.EvsFragmentVideoAdvMaskBinding
import com.ex.videosdk.ext.setClickableSpan
import com.ex.videosdk.ext.util.getResourcesColor
import com.ex.videosdk.ext.view.clickNoRepeat
import com.ex.videosdk.ext.view.getDp2px
import com.ex.videosdk.ext.view.init
import com.ex.videosdk.ext.view.visible
import com.ex.videosdk.ui.adapter.GridSpacingItemDecoration
import com.ex.videosdk.ui.viewmodel.HomeVideoViewModel
import com.ex.videosdk.util.ToastUtil
import com.ex.videosdk.veiw.xpop.BottomPopupViewEx
import com.ex.videosdk.veiw.xpop.CenterPopupViewEx
import logging.Logger
import kotlinx.coroutines.CoroutineScope

class VideoAdvMaskFragment {

    // Unlocks the view once the fragment has reached the resumed state.
    private fun unlockViewWhenResumed(): suspend CoroutineScope.() -> Unit = {
        withResumed { doUnlockView() }
    }

    // Completes the ad task once the fragment has reached the resumed state.
    private fun adCompleteWhenResumed(
        self: VideoAdvMaskFragment,
        checkTask: CheckTaskBean
    ): suspend CoroutineScope.() -> Unit = {
        withResumed { self.doAdComplete(checkTask) }
    }

    inner class PaymentPopupInitializer() : BottomPopupViewEx.OnContentAddedListener {
        override fun onContentAdded(contentView: View) {
            val ivClosePayment = contentView.findViewById<View>(R.id.tvPaymentIvClose)
            ivClosePayment.clickNoRepeat {
                hidePayment()
                // Restart the auto-jump timer only when the low two bits of mActivityState are
                // exactly 01, meaning bit 0 is set and bit 1 is clear.
                if ((mActivityState and 3) == 1) {
                    autoJumpTimerAdd()
                }
            }

            // 会员服务协议
            val string = resources.getString(R.string.dialog_payment_agreement_tip)
            // The span covers the first 《…》 pair. Its end is one past 》, so the closing mark is
            // included in the span. If either mark is missing, the fixed offsets 6 and 14 are used
            // instead.
            val tipStart = string.indexOf("《").run { if (this == -1) 6 else this }
            val tipEnd = string.indexOf("》").run { if (this == -1) 14 else this + 1 }

            val tvPaymentAgreementTip = contentView.findViewById<TextView>(R.id.tvPaymentAgreementTip)
            tvPaymentAgreementTip.setClickableSpan(
                getResourcesColor(context!!, R.color.color_FF5731),
                tipStart,
                tipEnd
            ) {
                // Show the dialog only while it reports being dismissed, so repeated taps don't
                // open it twice.
                if (dialogRechargePaymentAgreement.isDismiss)
                    dialogRechargePaymentAgreement.show()
            }

            // Search from tipEnd so the second pair is found, not the first one again. If a mark
            // is missing, the range falls back to start 15 and end at the string's length.
            val startIndex = string.indexOf("《", tipEnd).run { if (this == -1) 15 else this }
            val endIndex = string.indexOf("》", tipEnd).run { if (this == -1) string.length else this + 1 }
            tvPaymentAgreementTip.setClickableSpan(
                getResourcesColor(context!!, R.color.color_FF5731),
                startIndex,
                endIndex
            ) {
                if (dialogMemberPaymentAgreement.isDismiss)
                    dialogMemberPaymentAgreement.show()
            }


            // 产品列表
            val mItemDecoration = GridSpacingItemDecoration(2, getDp2px(15), true)
            contentView.findViewById<RecyclerView>(R.id.rvPaymentGoods)
                .init(GridLayoutManager(requireContext(), 2), adapterPayGoods, false)

            contentView.findViewById<RecyclerView>(R.id.rvPaymentGoods).addItemDecoration(mItemDecoration)
            // Each guard below returns before the 0x10 bit is set. A rejected tap therefore never
            // leaves an order marked as being created.
            adapterPayGoods.setOnItemClickListener { adapter, view, position ->
                if ((mViewModel as HomeVideoViewModel).unLockNum <= 0) {
                    ToastUtil.show(resources.getString(R.string.already_unlocked))
                    return@setOnItemClickListener
                }
                if ((mViewModel as HomeVideoViewModel).userType == 1) {
                    ToastUtil.show(resources.getString(R.string.already_is_member))
                    return@setOnItemClickListener
                }
                // Goods with disabled == 1 can't be bought, even if every earlier check passed.
                if ((adapter.items[position] as GoodsListBean).disabled == 1) {
                    ToastUtil.show(resources.getString(R.string.product_not_purchase))
                    return@setOnItemClickListener
                }
                // 没有设置支付方式
                if (BCVideoSDK.getInstance().paymentListener == null) {
                    ToastUtil.show(resources.getString(R.string.payment_api_not_implemented))
                    return@setOnItemClickListener
                }

                // 0x10: an order is being created
                if ((mOperationState and 0x10) == 0x10) {
                    ToastUtil.show(resources.getString(R.string.during_the_payment))
                    return@setOnItemClickListener
                }
                // Set the bit before the request so further taps only get a toast. The failure
                // callback below clears it again.
                mOperationState = mOperationState or 0x10

                // 设置选中状态
                adapterPayGoods.items.forEachIndexed { index, item ->
                    if (index == position) {
                        // Single selection: the tapped item gets default 1 and every other item
                        // gets 0. Only rows whose value actually changes are written back to the
                        // adapter.
                        if (item.default == 0) {
                            item.default = 1
                            adapterPayGoods[index] = item
                        }
                    } else {
                        if (item.default == 1) {
                            item.default = 0
                            adapterPayGoods[index] = item
                        }
                    }
                }

                // The order request goes out only when the video detail and its episode number are
                // both non-null.
                mVideoDetail?.let { video ->
                    mVideoDetail?.episode_no?.let { episodeNo ->
                        (mViewModel as HomeVideoViewModel).payOrderCreate(
                            video.video_id,
                            (adapter.items[position] as GoodsListBean).goods_id,
                            episodeNo,
                            (adapter.items[position] as GoodsListBean).pay_strategy_id,
                            { startPayment(adapter, position, it) }
                        ) {
                            // Clear just the 0x10 bit and leave the other state bits untouched.
                            mOperationState =
                                mOperationState and 0x10.inv()
                            Logger.log(resources.getString(R.string.order_creation_failure))
                            loadingDialog.dismiss()
                        }
                    }
                }
            }

        }

        /**
         * Build the payment data from the tapped goods item and pass it, with the created order
         * number, to the payment listener. If no listener is set at that moment, nothing happens.
         */
        private fun startPayment(adapter: BaseQuickAdapter<*, *>, position: Int, it: CreateBean) {
            BCVideoSDK.getInstance().paymentListener?.let { listener ->
                val orderNo: String = it.order_no
                val paymentBean: PaymentGoodsBean = (adapter.items[position] as GoodsListBean).run {
                    return@run PaymentGoodsBean(
                        goods_id = goods_id,
                        goods_title = goods_title,
                        goods_type = goods_type,
                        goods_price = goods_price,
                        vip_valid_days = vip_valid_days,
                        unlock_episode_num = unlock_episode_num
                    )
                }
                val activity = requireActivity()
                listener.doPayment(
                    orderNo,
                    paymentBean,
                    activity
                )
            }
        }

    }


    /**
     * Wraps dismissing the given dialog as a (View) -> Unit click action.
     */
    class DismissRechargeAgreementAction(
        private val tempDialogRechargePaymentAgreement: CenterPopupViewEx
    ) : (View) -> Unit {
        override fun invoke(view: View) {
            tempDialogRechargePaymentAgreement.dismiss()
        }
    }

    class DismissMemberAgreementAction(
        private val tempDialogMemberPaymentAgreement: CenterPopupViewEx
    ) : (View) -> Unit {
        override fun invoke(view: View) {
            tempDialogMemberPaymentAgreement.dismiss()
        }
    }


    inner class AdVerificationFailAction : () -> Unit {
        override fun invoke() {
            // Show the toast first, then force the failure-choice panel visible.
            ToastUtil.show(resources.getString(R.string.adv_verification_fail))
            // 强制展现失败选择面板
            (viewBinding as EvsFragmentVideoAdvMaskBinding).layoutVideoAdvOutFailTip.visible()
        }
    }

}

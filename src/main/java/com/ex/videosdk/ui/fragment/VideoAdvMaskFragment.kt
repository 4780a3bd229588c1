/*
 * Shows an overlay over a locked episode that offers two unlock paths, a rewarded ad or a paid
 * product, and hides itself once the episode is unlocked. Two bit sets drive it: mActivityState is
 * fixed in onCreate from launch_type and the video's is_iaa/is_iap flags and decides which paths
 * are offered and which starts on show, while mOperationState tracks visibility, goods loading,
 * ordering and unlock progress. An ad runs startAdv, an optional host hook, doStartAdv (server
 * task), doPlayRewardVideoAd, the ad listener, doAdClose, motivationCheckTask, doAdComplete and
 * doUnlockEvent. Payment runs startPayment, getGoodsList, goodsListReady, showPayment, an item
 * click, payOrderCreate and the host paymentListener, with results coming back through the SDK
 * payment callback. The companion's rewardVideoStatus and rewardVideoPrevTime are static, so every
 * instance shares them and a second ad start within 5 seconds is refused. show, hide and initView
 * touch viewBinding, so they need the view to exist.
 */
package com.ex.videosdk.ui.fragment

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import advservice.RewardVideoAdvService
import advlistener.RewardVideoAdvListener
import com.ex.videosdk.BCVideoSDK
import com.ex.videosdk.R
import com.ex.videosdk.base.SharedViewModels
import com.ex.videosdk.base.fragment.BaseFragment
import com.ex.videosdk.bean.VideoDetailBean
import com.ex.videosdk.bean.motivation.CheckTaskBean
import com.ex.videosdk.bean.order.GoodsListBean
import com.ex.videosdk.databinding.EvsDialogPaymentAgreementBinding
import com.ex.videosdk.databinding.EvsFragmentVideoAdvMaskBinding
import com.ex.videosdk.domain.dto.RewardVideoAdvInitConfig
import com.ex.videosdk.domain.qce.open.VideoUnlockParams
import com.ex.videosdk.ext.getStatusBarHeight
import com.ex.videosdk.ext.util.getResourcesColor
import com.ex.videosdk.ext.util.jsonToBean
import com.ex.videosdk.ext.util.loadingDelay
import com.ex.videosdk.ext.util.toHtml
import com.ex.videosdk.ext.view.clickNoRepeat
import com.ex.videosdk.ext.view.invisible
import com.ex.videosdk.ext.view.visible
import com.ex.videosdk.service.impl.AdvStrategy2
import com.ex.videosdk.service.impl.DefaultAdvStrategy2
import com.ex.videosdk.service.impl.RewardVideoAdvAdapterService
import com.ex.videosdk.service.impl.SecondaryAdvStrategy
import com.ex.videosdk.service.listener.OnApiCallbackListener
import com.ex.videosdk.service.listener.OnCallbackListener
import com.ex.videosdk.ui.adapter.dialog.AdapterPayGoods
import com.ex.videosdk.ui.viewmodel.HomeVideoViewModel
import com.ex.videosdk.util.ToastUtil
import com.ex.videosdk.veiw.xpop.BottomPopupViewEx
import com.ex.videosdk.veiw.xpop.CenterPopupViewEx
import com.ex.videosdk.veiw.xpop.XPopup
import com.ex.videosdk.veiw.xpop.core.BasePopupView
import com.talledor.common.network.base.AppException
import com.talledor.common.util.toJson
import kotlinx.coroutines.launch
import logging.Logger
import request.RequestException
import android.widget.TextView
import androidx.lifecycle.withResumed
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ex.videosdk.base.adapter.BaseQuickAdapter
import com.ex.videosdk.bean.order.CreateBean
import com.ex.videosdk.bean.order.PaymentGoodsBean
import com.ex.videosdk.ext.setClickableSpan
import com.ex.videosdk.ext.view.getDp2px
import com.ex.videosdk.ext.view.init
import com.ex.videosdk.ui.adapter.GridSpacingItemDecoration
import kotlinx.coroutines.CoroutineScope
import java.util.Date
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * The host creates it through create/newInstance, drives it with show/hide, and receives results
 * through MaskListener.
 */
class VideoAdvMaskFragment : BaseFragment<EvsFragmentVideoAdvMaskBinding, HomeVideoViewModel>() {
    /**
     * All state constants are distinct powers of two. They are combined with `or`, tested with
     * `(state and FLAG) == FLAG` and cleared with `state and FLAG.inv()`; for example, IS_VISIBLE
     * | IS_SHOW gives 0x200 | 0x20 = 0x220.
     */
    companion object {
        // 操作状态枚举
        private const val OPERATION_STATE_INCENTIVE_VIDEO_SEED = 0x1  //  激励视频种子
        private const val OPERATION_STATE_INTERVAL_OVERED = 0x2       //  激励视频时间间隔结束
        private const val OPERATION_STATE_GOODS_LOADED = 0x4          //  商品加载完毕
        private const val OPERATION_STATE_GOODS_LOADING = 0x8         //  商品加载中
        private const val OPERATION_STATE_ORDER_PAYMENT = 0x10        //  订单支付状态
        private const val OPERATION_STATE_IS_SHOW = 0x20              //  遮罩展示状态
        private const val OPERATION_STATE_INITIALIZED = 0x40          //  初始化
        /**
         * These four are public, so callers can pass CLICK_PAYMENT or CLICK_PLAY_INCENTIVE_ADV to
         * show(operationState) to pick which unlock path initView starts.
         */
        const val OPERATION_STATE_CLICK_PAYMENT = 0x80                //  点击支付
        const val OPERATION_STATE_CLICK_PLAY_INCENTIVE_ADV = 0x100    //  点击播放按钮
        const val OPERATION_STATE_IS_VISIBLE = 0x200                  //  视图可见
        const val OPERATION_STATE_CALLBACK_SUCCESS = 0x400            //  解锁回调已完成

        // 遮罩fragment的状态
        private const val ACTIVITY_STATE_NEED_PLAY_INCENTIVE_ADV = 0x1
        /**
         * Combined values that occur from statusInit: 5 (ads offered, payment first), 3 or 7 (ads
         * offered with priority, without or with payment).
         */
        private const val ACTIVITY_STATE_INCENTIVE_PRIORITY = 0x2
        private const val ACTIVITY_STATE_NEED_PAYMENT = 0x4

        // 激励视频状态
        private const val REWARD_STATE_VISITING_ADV = 0x4  // 播广告中

        // 激励视频前一次时间
        private var rewardVideoPrevTime = 0L

        // 激励视频状态
        private var rewardVideoStatus = 0

        /**
         * Static, so it outlives a single fragment. It is assigned only in initRewardVideoAd, and
         * the private field is never reset in this class, so later instances reuse it.
         */
        private var mRewardVideoAdvAdapterService: RewardVideoAdvAdapterService? = null

        /**
         * Serializes the detail to JSON under "videoDetail" in the fragment arguments, which
         * onCreate parses back; the arguments are kept when the system recreates the fragment.
         */
        fun create(videoDetail: VideoDetailBean): VideoAdvMaskFragment {
            val fragment = VideoAdvMaskFragment()
            val bundle = Bundle().apply {
                putString("videoDetail", videoDetail.toJson())
            }
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Lets Java callers use VideoAdvMaskFragment.newInstance without going through the
         * Companion; it simply delegates to create.
         */
        @JvmStatic
        fun newInstance(bean: VideoDetailBean): VideoAdvMaskFragment {
            return create(bean)
        }
    }

    // 视频详情
    var mVideoDetail: VideoDetailBean? = null

    // 操作状态
    var mOperationState = OPERATION_STATE_IS_VISIBLE

    // 遮罩碎片状态
    var mActivityState = 0

    // 监听器
    private var mListener: MaskListener? = null

    // 激励视频广告实例
    private var mRewardVideoAdvService: RewardVideoAdvService? = null

    // 激励，ECPM
    private var mEcpm = 0

    // 激励，自动跳转时间
    private var mAutoJumpTime = 5

    // 激励，任务ID
    private var mTaskId = ""

    // 定义适配器PayGoods
    private val adapterPayGoods: AdapterPayGoods by lazy { AdapterPayGoods(mutableListOf()) }

    // 定义Dialog 支付
    private val dialogPayment: BasePopupView by lazy {
        // Built on first access. PaymentPopupInitializer wires the close button, agreement links
        // and goods grid once the popup content is added, and isDestroyOnDismiss(false) keeps the
        // same popup for repeated shows.
        val popupView = BottomPopupViewEx(requireContext(), R.layout.evs_dialog_payment)
        popupView.setListener(PaymentPopupInitializer())
        XPopup.Builder(requireContext())
            .isDestroyOnDismiss(false) // 是否销毁对话框
            .dismissOnTouchOutside(false) // 是否在外部触摸时关闭对话框
            .hasShadowBg(true) // 是否显示阴影背景
            .asCustom(popupView)
    }

    /**
     * 定义Dialog 充值协议
     */
    val dialogRechargePaymentAgreement: BasePopupView by lazy {
        // The title comes from remote config when present, otherwise from the local string
        // resource.
        val binding = EvsDialogPaymentAgreementBinding.inflate(layoutInflater)
        val popupView = CenterPopupViewEx(requireContext(), binding.root)

        binding.tvAgreementTitle.text =
            SharedViewModels.appViewModel.config.value?.payment_agreement_title ?: resources.getString(
                R.string.payment_agreement_title
            )
        // Content is replaced only when config provides an agreement. The "{{app_name}}"
        // placeholder is swapped for the local app name before HTML parsing; otherwise the
        // layout's default text stays.
        if (SharedViewModels.appViewModel.config.value?.payment_agreement != null) {
            binding.tvAgreementContent.text =
                (SharedViewModels.appViewModel.config.value?.payment_agreement as String).replace(
                    "{{app_name}}",
                    resources.getString(R.string.local_theater)
                ).toHtml()
        }

        // The close button dismisses only this popup; it is not destroyed, so it can be shown
        // again.
        binding.tvPaymentAgreementClose.clickNoRepeat(action = DismissRechargeAgreementAction(popupView))


        XPopup.Builder(requireContext())
            .isDestroyOnDismiss(false) // 是否销毁对话框
            .dismissOnTouchOutside(true) // 是否在外部触摸时关闭对话框
            .hasShadowBg(true) // 是否显示阴影背景
            .asCustom(popupView)
    }

    /**
     * 定义Dialog 会员版协议
     */
    val dialogMemberPaymentAgreement: BasePopupView by lazy {
        // Same construction as the recharge agreement, but reads the member agreement title and
        // content from config.
        val binding = EvsDialogPaymentAgreementBinding.inflate(layoutInflater)
        val popupView = CenterPopupViewEx(requireContext(), binding.root)

        binding.tvAgreementTitle.text =
            SharedViewModels.appViewModel.config.value?.member_agreement_title ?: resources.getString(
                R.string.membership_agreement
            )
        // Without a member_agreement in config, the content view keeps whatever the layout
        // defines.
        if (SharedViewModels.appViewModel.config.value?.member_agreement != null) {
            binding.tvAgreementContent.text =
                (SharedViewModels.appViewModel.config.value?.member_agreement as String).replace(
                    "{{app_name}}",
                    resources.getString(R.string.local_theater)
                ).toHtml()
        }

        // The close action is bound to this popup instance only.
        binding.tvPaymentAgreementClose.clickNoRepeat(action = DismissMemberAgreementAction(popupView))

        // Unlike the recharge agreement, this popup shows no shadow background; both close on an
        // outside touch.
        XPopup.Builder(requireContext())
            .isDestroyOnDismiss(false) // 是否销毁对话框
            .dismissOnTouchOutside(true) // 是否在外部触摸时关闭对话框
            .hasShadowBg(false) // 是否显示阴影背景
            .asCustom(popupView)
    }

    // 自动跳转任务
    private fun autoJumpTask(time: Int) {
        // 延时器
        (1000L).loadingDelay {
            // Each tick runs 1 s after the previous one. Setting INTERVAL_OVERED
            // (autoJumpTimerCancel) stops the chain at the next tick before any view is touched.
            if (mOperationState and OPERATION_STATE_INTERVAL_OVERED == OPERATION_STATE_INTERVAL_OVERED) {
                return@loadingDelay
            }

            // Trace: autoJumpTimerAdd shows "5" at t=0 and schedules time 4, so "4".."0" appear at
            // t=1..5 s and the unlock fires at t=5 s.
            val content = time.toString()

            // 定义更新时间文本的逻辑
            viewBinding.tvVideoAdvTipCountDown.text = createAutoSpannableString(content)

            // At zero, the chain marks itself cancelled and starts the ad only if the fragment is
            // visible. The null callback means a "too fast" refusal from startAdv is silent. The
            // tip layout is hidden either way.
            if (time <= 0) {
                // 取消自动跳转计时器
                autoJumpTimerCancel()

                // 触发点击自动解锁事件
                if (mOperationState and OPERATION_STATE_IS_VISIBLE == OPERATION_STATE_IS_VISIBLE) {
                    // 定义视频，激励，解锁逻辑
                    startAdv(null)
                }

                viewBinding.layoutVideoAdvTip.invisible()
                return@loadingDelay
            }

            // 递归执行下一次延迟
            autoJumpTask(time - 1)
        }
    }

    // 启动自动跳转计时器
    fun autoJumpTimerAdd() {
        // Clearing INTERVAL_OVERED re-arms the countdown that was stopped by a cancel; the display
        // restarts at 5.
        mOperationState = mOperationState and OPERATION_STATE_INTERVAL_OVERED.inv()
        mAutoJumpTime = 5
        val content = mAutoJumpTime.toString()
        viewBinding.tvVideoAdvTipCountDown.text = createAutoSpannableString(content)
        viewBinding.layoutVideoAdvTip.visible()

        // 启动任务
        autoJumpTask(mAutoJumpTime - 1)
    }

    // 取消自动跳转计时器
    private fun autoJumpTimerCancel() {
        // Only sets a flag; a delay already scheduled still fires once and returns at its flag
        // check.
        mOperationState = mOperationState or OPERATION_STATE_INTERVAL_OVERED
    }

    // 检测播放是否在播放中
    private fun checkIsVisitingAdv(): Boolean {
        // A busy flag counts only for 5000 ms after rewardVideoPrevTime. Example: set at t,
        // checked at t+3000 returns true; checked at t+6000 the stale flag is cleared and false is
        // returned.
        if (rewardVideoStatus and REWARD_STATE_VISITING_ADV == REWARD_STATE_VISITING_ADV) {
            if (Date().time - rewardVideoPrevTime > 5000) {
                // 去掉播放状态
                rewardVideoStatus = rewardVideoStatus and REWARD_STATE_VISITING_ADV.inv()
                return false
            }

            return true
        }

        return false
    }

    // 创建自动跳转倒计时
    private fun createAutoSpannableString(content: String): SpannableString {
        // Falls back to 1 episode when config or motivation_unlock_num is missing.
        val num = SharedViewModels.appViewModel.config.value?.motivation_unlock_num ?: 1
        val text = String.format(
            resources.getString(R.string.count_down_free_unlock_for_adv),
            content,
            num.toString()
        )
        val spannableString = SpannableString(
            text
        )

        val numberPattern = Regex("\\d\\s?s")
        numberPattern.matches(spannableString)

        // 定义数字正则表达式
        val numberRegex = "\\d\\s?[s秒]"

        // 编译正则表达式
        val pattern: Pattern = Pattern.compile(numberRegex)
        // Matches over the formatted text so the countdown digit can be located by position.
        val matcher: Matcher = pattern.matcher(spannableString)

        // Looks for a digit, an optional space, then "s" or "秒". Without a match, the text is
        // returned with no color span.
        if (matcher.find()) {
            // 给倒计时数字着色
            val colorSpan = ForegroundColorSpan(requireContext().getResourcesColor(R.color.color_FC694A))
            spannableString.setSpan(colorSpan, matcher.start(), 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        return spannableString
    }

    // 初始化
    override fun initView(savedInstanceState: Bundle?) {
        // Wires every button once per view creation; the visible state is set later by
        // show/initView.
        super.initView(savedInstanceState)
        // 返回按钮下移状态栏的高度
        val param = viewBinding.back.layoutParams as FrameLayout.LayoutParams
        // Moves the back button down by the status bar height so it sits below the status bar.
        param.setMargins(0, mActivity.getStatusBarHeight(), 0, 0)

        // 防止底部View被穿透
        viewBinding.ivFragmentMask.clickNoRepeat(action = DisallowInterceptLambda)

        // 返回
        viewBinding.back.clickNoRepeat {
            // Back is left to the host; with no listener set the click does nothing.
            mListener?.onBackClick()
        }

        // 前往充值
        viewBinding.btnToPayment.clickNoRepeat {
            // 取消自动跳转计时器
            autoJumpTimerCancel()

            // 解锁界面意图切换为支付模式
            startPayment()
        }

        // The adapter service exists only if initRewardVideoAd ran, i.e. when
        // NEED_PLAY_INCENTIVE_ADV was set. Without it the click only toasts. Errors from startAdv,
        // including "click too fast", reach the user through onError's toast.
        viewBinding.btnAuto.clickNoRepeat {
            // 取消自动跳转计时器
            autoJumpTimerCancel()

            // 判断服务是否存在
            if (mRewardVideoAdvAdapterService == null) {
                ToastUtil.show(resources.getString(R.string.motivational_videos_not_supported))
                return@clickNoRepeat
            }

            // 定义视频，激励，解锁逻辑
            startAdv(object : OnCallbackListener<Boolean> {
                override fun onSuccess(data: Boolean) {
                }

                override fun onError(e: RequestException?) {
                    ToastUtil.show(e?.message)
                }
            })
        }

        // 设置标题
        viewBinding.tvVideoContentTitle.text = mVideoDetail?.video_title

        // 设置简介
        val num = SharedViewModels.appViewModel.config.value?.motivation_unlock_num ?: 1
        // Builds the intro as prefix + unlock count + episode suffix, e.g. count 1 joins the three
        // strings with "1" in the middle.
        viewBinding.tvVideoContentIntroduction.text = String.format(
            "%s%s%s",
            resources.getString(R.string.free_unlock_for_adv),
            num.toString(),
            resources.getString(R.string.episode)
        )

        // Masking with (2|4) and expecting 4 means payment is offered and ads have no priority.
        // Example: state 5 gives 5 and 6 = 4, so the payment texts are used; state 7 gives 6, so
        // the ad texts stay.
        if (mActivityState and (ACTIVITY_STATE_INCENTIVE_PRIORITY or ACTIVITY_STATE_NEED_PAYMENT) == ACTIVITY_STATE_NEED_PAYMENT) {
            viewBinding.tvVideoContentIntroduction.text = String.format(
                resources.getString(R.string.pay_to_unlock)
            )
            viewBinding.btnAuto.text = String.format(
                resources.getString(R.string.fragment_video_adv_mask_auto_unlock_tip)
            )
        }

        // Unlock count for the tip texts, defaulting to 1 like the intro.
        val tipUnlockNum = SharedViewModels.appViewModel.config.value?.motivation_unlock_num ?: 1
        viewBinding.btnVideoAdvTipButton.text = String.format(
            resources.getString(R.string.free_unlock_for_adv1),
            tipUnlockNum.toString()
        )

        // 提示：倒计时解锁
        viewBinding.tvVideoAdvTipCountDown.text = String.format(
            resources.getString(R.string.auto_free_unlock_for_adv),
            tipUnlockNum.toString()
        )

        // Same start path as btnAuto, but it also runs the busy check before startAdv so an ad
        // still in flight gets the toast here.
        viewBinding.btnVideoAdvTipButton.clickNoRepeat {
            // 取消自动跳转计时器
            autoJumpTimerCancel()

            // 判断服务是否存在
            if (mRewardVideoAdvAdapterService == null) {
                ToastUtil.show(resources.getString(R.string.motivational_videos_not_supported))
                return@clickNoRepeat
            }

            // 判断是否正在播放中
            if (checkIsVisitingAdv()) {
                ToastUtil.show(resources.getString(R.string.click_too_fast))
                return@clickNoRepeat
            }

            // 定义视频，激励，解锁逻辑
            startAdv(object : OnCallbackListener<Boolean> {
                override fun onSuccess(data: Boolean) {
                }

                override fun onError(e: RequestException?) {
                    ToastUtil.show(e?.message)
                }
            })
            // Replaces the countdown line with the plain tip so no stale number stays after the
            // user starts the ad.
            viewBinding.tvVideoAdvTipCountDown.text = String.format(
                resources.getString(R.string.free_unlock_for_adv1),
                tipUnlockNum.toString()
            )
        }

        // 顶部关闭按钮监听
        viewBinding.llVideoAdvTipIvClose.clickNoRepeat {
            // 取消自动跳转计时器
            autoJumpTimerCancel()

            // 隐藏提示界面
            viewBinding.layoutVideoAdvTip.invisible()
        }

        // 异常二次播放视频
        viewBinding.btnVideoAdvOutFailContinueButton.clickNoRepeat {
            //  判断服务是否存在
            if (mRewardVideoAdvService == null) {
                // This retry path checks the per-play ad instance rather than the adapter service,
                // so it works only after an ad has been requested once.
                ToastUtil.show(resources.getString(R.string.motivational_videos_not_supported))
                return@clickNoRepeat
            }

            //  判断是否正在播放中
            if (mRewardVideoAdvService!!.checkIsVisitingAdv()) {
                ToastUtil.show(resources.getString(R.string.playing_tip))
                return@clickNoRepeat
            }

            // 定义视频，激励，解锁逻辑
            startAdv(object : OnCallbackListener<Boolean> {
                override fun onSuccess(data: Boolean) {
                }

                override fun onError(e: RequestException?) {
                    ToastUtil.show(e?.message)
                }
            })

            //隐藏提示界面
            viewBinding.layoutVideoAdvOutFailTip.invisible()
        }

        // 异常提示 - 按钮返回上级
        viewBinding.btnVideoAdvOutFailOutButton.clickNoRepeat {
            //直接隐藏提示界面
            viewBinding.layoutVideoAdvOutFailTip.invisible()
        }

        //异常提示 - 按钮关闭
        viewBinding.ivVideoAdvOutFailTipClose.clickNoRepeat {
            //直接隐藏提示界面
            viewBinding.layoutVideoAdvOutFailTip.invisible()
        }

        // The ad adapter service is created only when ads are offered; the ad buttons above test
        // for it at click time.
        if (mActivityState and ACTIVITY_STATE_NEED_PLAY_INCENTIVE_ADV == ACTIVITY_STATE_NEED_PLAY_INCENTIVE_ADV) {
            initRewardVideoAd()
        }
    }

    // 展示时根据状态刷新按钮并触发解锁流程
    private fun initView() {
        // The payment button appears when the video supports payment, or always in debug mode 1.
        // It is only ever made visible here, never hidden.
        if (mActivityState and ACTIVITY_STATE_NEED_PAYMENT == ACTIVITY_STATE_NEED_PAYMENT || BCVideoSDK.getInstance().mDebug == 1) {
            viewBinding.btnToPayment.visible()
        }

        // The auto-unlock button needs both "ads offered" and "ad priority", i.e. state 3 or 7.
        if (mActivityState and (ACTIVITY_STATE_NEED_PLAY_INCENTIVE_ADV or ACTIVITY_STATE_INCENTIVE_PRIORITY) == (ACTIVITY_STATE_NEED_PLAY_INCENTIVE_ADV or ACTIVITY_STATE_INCENTIVE_PRIORITY)) {
            viewBinding.btnAuto.visible()
        }

        // Picks the automatic action on show, only while visible. An explicit payment click flag
        // comes first, then an explicit ad click flag, then ad priority, and payment otherwise.
        // Example: state 5 with show(0) starts payment; state 3 starts the ad.
        if (mOperationState and OPERATION_STATE_IS_VISIBLE == OPERATION_STATE_IS_VISIBLE) {
            if ((mActivityState and ACTIVITY_STATE_NEED_PAYMENT == ACTIVITY_STATE_NEED_PAYMENT || BCVideoSDK.getInstance().mDebug == 1)
                && mOperationState and OPERATION_STATE_CLICK_PAYMENT == OPERATION_STATE_CLICK_PAYMENT
            ) {
                startPayment()
            } else if (mActivityState and ACTIVITY_STATE_NEED_PLAY_INCENTIVE_ADV == ACTIVITY_STATE_NEED_PLAY_INCENTIVE_ADV
                && mOperationState and OPERATION_STATE_CLICK_PLAY_INCENTIVE_ADV == OPERATION_STATE_CLICK_PLAY_INCENTIVE_ADV
            ) {
                startAdv(null)
            } else if (mActivityState and ACTIVITY_STATE_INCENTIVE_PRIORITY == ACTIVITY_STATE_INCENTIVE_PRIORITY) {
                startAdv(null)
            } else {
                startPayment()
            }
        }

        if (mOperationState and OPERATION_STATE_INITIALIZED != OPERATION_STATE_INITIALIZED) {
            mOperationState = mOperationState or OPERATION_STATE_INITIALIZED
        }

        // Colors characters 2 to 7 of the resource string (the end index 8 is exclusive), so the
        // string must be at least 8 characters long or setSpan throws.
        val spannableString = SpannableString(resources.getString(R.string.free_unlocked_episodes))
        val colorSpan = ForegroundColorSpan(requireContext().getResourcesColor(R.color.color_FF5731))
        spannableString.setSpan(colorSpan, 2, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        viewBinding.tvVideoAdvTipDesc.text = spannableString
    }

    // 定义视图模型
    private fun homeVm(): HomeVideoViewModel {
        // Accessor for the base fragment's view model, which holds userType and unLockNum.
        return mViewModel
    }

    // 界面是否可以返回
    override fun isNavigation(): Boolean {
        // Reports to the base fragment that back navigation is allowed here.
        return true
    }

    override fun lazyLoadData() {
    }

    // 创建观察者
    override fun createObserver() {
        // Any non-null user type value marks the user as a member (userType 1) in the view model,
        // which disables all goods in startPayment.
        SharedViewModels.appViewModel.userType.observe(this) {
            if (SharedViewModels.appViewModel.userType.value != null) {
                homeVm().userType = 1
            }
        }

        // On each video status change, checks the local unlock cache for this episode. It requires
        // mVideoDetail to be non-null, which onCreate ensures.
        SharedViewModels.appViewModel.videoStatusChangeEvent.observe(this) {
            if (SharedViewModels.appViewModel.checkEpisodeLocalIsUnLock(
                    homeVm().userType,
                    mVideoDetail!!.video_id,
                    mVideoDetail!!.episode_no,
                )
            ) {
                // Waits until the fragment is resumed before hiding, so view and listener calls do
                // not run while it is paused or stopped.
                lifecycleScope.launch(block = unlockViewWhenResumed())
            }
        }
    }

    // 隐藏Fragment
    fun hide() {
        // Idempotent: returns unless currently shown, so a second hide does nothing.
        if (mOperationState and OPERATION_STATE_IS_SHOW != OPERATION_STATE_IS_SHOW) {
            return
        }

        mOperationState = mOperationState and OPERATION_STATE_IS_SHOW.inv()
        // Closes any goods or verification loading indicator so it does not outlive the mask.
        loadingDialog.dismiss()

        // 隐藏遮罩层
        viewBinding.ivFragmentMask.invisible()

        // 隐藏顶部返回按钮
        viewBinding.back.invisible()

        //隐藏内容层
        viewBinding.layoutContent.invisible()

        //隐藏激励视频广告提示层
        viewBinding.layoutVideoAdvTip.invisible()

        //隐藏激励视频广告脱出提示层
        viewBinding.layoutVideoAdvOutFailTip.invisible()
        // Also clears ORDER_PAYMENT and detaches the SDK payment callback, so a late payment
        // result no longer reaches this fragment.
        hidePayment()
    }

    // 显示Fragment
    fun show(operationState: Int = 0) {
        // Idempotent while shown. A repeated show does not re-run initView, so no second automatic
        // ad or payment starts.
        if (mOperationState and OPERATION_STATE_IS_SHOW == OPERATION_STATE_IS_SHOW) {
            return
        }

        mOperationState = mOperationState or OPERATION_STATE_IS_SHOW

        // 显示遮罩层
        viewBinding.ivFragmentMask.visible()

        // 显示内容
        viewBinding.layoutContent.visible()

        // 显示返回按钮
        viewBinding.back.visible()

        // 操作状态添加指定状态
        if (operationState > 0) {
            // Flags passed in are only added, never cleared here. Example:
            // show(OPERATION_STATE_CLICK_PAYMENT) makes initView start payment when payment is
            // allowed.
            mOperationState = mOperationState or operationState
        }

        // Runs the button and auto-action logic each time the mask goes from hidden to shown.
        initView()
    }

    /**
     * 点击支付逻辑
     */
    private fun startPayment() {
        // GOODS_LOADED means the goods were fetched or a fetch is running; LOADING is set with it.
        // On success only LOADING is cleared; on failure both are cleared so the next call fetches
        // again.
        if (mOperationState and OPERATION_STATE_GOODS_LOADED != OPERATION_STATE_GOODS_LOADED) {
            // 启用商品加载状态
            mOperationState =
                mOperationState or (OPERATION_STATE_GOODS_LOADING or OPERATION_STATE_GOODS_LOADED)

            // 等待提示：商品加載中
            showLoading(resources.getString(R.string.goods_data_loading))

            // 请求商品列表
            mVideoDetail?.let { video_detail ->
                homeVm().getGoodsList(
                    video_detail.video_id, mVideoDetail!!.episode_no, {
                        // 更新商品状态
                        for (item in it) {
                            // For non-members with episodes left to unlock, type-2 goods that
                            // unlock more episodes than remain are disabled. Example: unLockNum 3,
                            // unlock_episode_num 5 is disabled, 2 stays enabled. Members or users
                            // with nothing left get every item disabled.
                            if (homeVm().userType != 1 && homeVm().unLockNum > 0) {
                                if (item.goods_type == 2 && item.unlock_episode_num > homeVm().unLockNum) {
                                    item.disabled = 1
                                }
                            } else {
                                item.disabled = 1
                            }
                        }

                        // The result handler may run off the main thread, so the adapter and popup
                        // are updated on the UI thread.
                        requireActivity().runOnUiThread {
                            goodsListReady(this@VideoAdvMaskFragment, it)
                        }
                    }, {
                        // 关闭加载状态
                        mOperationState = mOperationState and (OPERATION_STATE_GOODS_LOADING or OPERATION_STATE_GOODS_LOADED).inv()

                        dismissLoading()

                        ToastUtil.show(resources.getString(R.string.goods_data_load_failed))
                    })
            }
        } else {
            // Masking with LOADING|LOADED and expecting LOADED alone (0xC gives 0x4) means the
            // goods have arrived; while the fetch runs, the call is ignored.
            if (mOperationState and (OPERATION_STATE_GOODS_LOADING or OPERATION_STATE_GOODS_LOADED) != OPERATION_STATE_GOODS_LOADED) {
                return
            }

            // Avoids re-showing the popup and re-registering the payment callback while it is
            // already open.
            if (dialogPayment.isShow) {
                return
            }


            showPayment()
        }
    }

    // 商品加载处理
    private fun goodsListReady(fragment: VideoAdvMaskFragment, data: List<GoodsListBean>) {
        // The fragment argument is the calling fragment itself; goods are submitted before the
        // popup shows so the grid has data.
        fragment.dismissLoading()
        fragment.adapterPayGoods.submitList(data)
        fragment.mOperationState =
            fragment.mOperationState and OPERATION_STATE_GOODS_LOADING.inv()
        // A popup already open keeps its current state; only a closed one is shown.
        if (fragment.dialogPayment.isShow) {
            return
        }

        showPayment()
    }

    // 显示支付界面
    private fun showPayment() {
        // Registers an SDK-wide payment callback each time. It replaces any earlier one and is
        // cleared again in hidePayment.
        dialogPayment.show()
        BCVideoSDK.getInstance().setPaymentCallback(object : BCVideoSDK.PaymentCallback {
            override fun doPaymentSuccess(orderSn: String) {
                // The toast shows only while visible. The order check runs regardless, passing 0
                // together with the fragment-bound result handler and the unpaid-toast lambda.
                if (mOperationState and OPERATION_STATE_IS_VISIBLE == OPERATION_STATE_IS_VISIBLE) {
                    ToastUtil.show(resources.getString(R.string.payment_verification_tip) + "...")
                }

                homeVm().payOrderCheck(
                    orderSn,
                    0,
                    CheckResultHandler(this@VideoAdvMaskFragment),
                    UnpaidToastLambda(this@VideoAdvMaskFragment))

                // Clears the in-progress order flag so another product can be chosen.
                mOperationState = mOperationState and OPERATION_STATE_ORDER_PAYMENT.inv()
            }

            override fun doCancelPayment() {
                mOperationState = mOperationState and OPERATION_STATE_ORDER_PAYMENT.inv()

                // The cancel notice may arrive off the main thread, so the toast is posted to the
                // UI thread.
                requireActivity().runOnUiThread {
                    ToastUtil.show(resources.getString(R.string.order_cancelled))
                }
            }
        })
    }

    // 隐藏支付界面
    fun hidePayment() {
        // Resets the order flag and drops the SDK callback before dismissing, so no later payment
        // event acts on a closed popup.
        mOperationState = mOperationState and OPERATION_STATE_ORDER_PAYMENT.inv()
        BCVideoSDK.getInstance().setPaymentCallback(null)

        dialogPayment.dismiss()
    }

    /**
     * 关闭广告处理
     */
    fun doAdClose() {
        // onReward sets the SEED flag. Without it, the ad closed without a reward and the fail tip
        // is shown; with it, the flag is consumed and the task is verified on the server with the
        // recorded eCPM and 10.
        loadingDialog.dismiss()

        if (mOperationState and OPERATION_STATE_INCENTIVE_VIDEO_SEED != OPERATION_STATE_INCENTIVE_VIDEO_SEED) {
            viewBinding.layoutVideoAdvOutFailTip.visible()
        } else {
            mOperationState = mOperationState and OPERATION_STATE_INCENTIVE_VIDEO_SEED.inv()
            ToastUtil.show(resources.getString(R.string.adv_verification_tip) + "...")

            homeVm().motivationCheckTask(mTaskId, mEcpm, 10, {
                // When not visible, the unlock cache is written now, because doAdComplete waits
                // until the fragment is resumed.
                if (mOperationState and OPERATION_STATE_IS_VISIBLE != OPERATION_STATE_IS_VISIBLE) {
                    // 不可见时先写入解锁缓存
                    setUnlockVideoMap(it.unlock_episode_list)
                }

                // 执行广告完成处理
                lifecycleScope.launch(block = adCompleteWhenResumed(this, it))
            }, {
                // A failed check is logged, and the fail tip is shown from a coroutine on the
                // fragment's lifecycle scope.
                Logger.error("VideoAdvMaskFragment onReward motivationCheckTask request fail error")

                // 验证异常
                lifecycleScope.launch {
                    verifyFailTipCoroutine(this@VideoAdvMaskFragment)
                }
            })
        }

        // The tip layout is hidden in both branches once the ad has closed.
        viewBinding.layoutVideoAdvTip.invisible()
    }

    /**
     * 广告完成处理
     */
    fun doAdComplete(taskCheckDto: CheckTaskBean) {
        // Only state 1 counts as a verified reward and unlocks; any other state shows the fail
        // toast and the retry panel.
        if (taskCheckDto.state == 1) {
            // doUnlockEvent 方法可以回调给外面验证结果，其他解锁
            doUnlockEvent(taskCheckDto.unlock_episode_list, mEcpm)
        } else {
            ToastUtil.show(resources.getString(R.string.adv_verification_fail))

            // 显示异常提示层
            viewBinding.layoutVideoAdvOutFailTip.visible()
        }
    }

    /**
     * Notifies the host before refreshing the shared unlock status, then hides the mask.
     */
    fun doPaymentSuccess() {
        ToastUtil.show(resources.getString(R.string.payment_success))

        // 通知支付成功
        mListener?.onPaymentSuccess()

        // 更新视频解锁列表
        SharedViewModels.appViewModel.changeVideoStatus()

        hide()
    }

    /**
     * 开始激励视频播放流程
     */
    private fun startAdv(callback: OnCallbackListener<Boolean>?) {
        // Refuses a second start while the shared busy flag is less than 5 s old. The flag and
        // time are stamped before any further check, so every later early return leaves the flag
        // to expire through that 5-second rule.
        if (checkIsVisitingAdv()) {
            callback?.onError(RequestException(1, resources.getString(R.string.click_too_fast)))
            return
        }

        // 添加状态
        rewardVideoStatus = rewardVideoStatus or REWARD_STATE_VISITING_ADV

        // 记录当前时间
        rewardVideoPrevTime = Date().time

        // Without an episode number, no server task can be created, so the flow stops with a
        // toast.
        if (mVideoDetail?.episode_no.isNullOrEmpty()) {
            ToastUtil.show(resources.getString(R.string.video_detail_empty))
            return
        }

        // If the host hook returns true, this method stops and the ad starts only from the hook's
        // onSuccess, with its string passed on as extra. If it returns false, doStartAdv(null)
        // runs immediately.
        if (BCVideoSDK.getInstance().videoCallbackListener != null) {
            BCVideoSDK.getInstance().videoCallbackListener?.let { videoCallbackListener ->
                val startSDKBefore = videoCallbackListener.onStartRewardVideoBefore(object : OnApiCallbackListener<String> {
                    private fun onDataReady(data: String) {
                        // A hook result that arrives after the fragment became invisible does not
                        // start an ad; it only releases the busy flag.
                        if (mOperationState and OPERATION_STATE_IS_VISIBLE == OPERATION_STATE_IS_VISIBLE) {
                            // 定义视频，激励，解锁逻辑
                            doStartAdv(data)
                        } else {
                            // 去掉播放状态
                            rewardVideoStatus =
                                rewardVideoStatus and REWARD_STATE_VISITING_ADV.inv()
                        }
                    }

                    override fun onSuccess(data: String) {
                        onDataReady(data)
                    }

                    override fun onError(e: AppException?) {
                        // 去掉播放状态
                        rewardVideoStatus = rewardVideoStatus and REWARD_STATE_VISITING_ADV.inv()

                        // 显示错误信息
                        if (mOperationState and OPERATION_STATE_IS_VISIBLE == OPERATION_STATE_IS_VISIBLE) {
                            // The error toast appears only if the fragment is still visible.
                            requireActivity().run {
                                ToastUtil.show(e?.message)
                            }
                        }
                    }
                })

                if (startSDKBefore) {
                    return
                }
            }
        }

        // 定义视频，激励，解锁逻辑
        doStartAdv(null)
    }

    /**
     * 定义视频，激励，解锁逻辑
     */
    private fun doStartAdv(extra: String?) {
        // 创建任务
        homeVm().motivationCreateTask(
            mVideoDetail!!.video_id, mVideoDetail!!.episode_no, 0,
            {
                // 是否已经解锁，1：已经解锁，
                if (it.is_unlock?.toInt() == 1) {
                    // 去掉播放状态
                    rewardVideoStatus = rewardVideoStatus and REWARD_STATE_VISITING_ADV.inv()

                    // 解锁处理
                    doUnlockEvent(null, 0)
                    return@motivationCreateTask
                }

                // When the episode is not yet unlocked, the server task id is required (non-null
                // assertion) and becomes mTaskId, which later verification and eCPM reports use.
                mTaskId = it.task_id!!
                taskChangeEvent(mTaskId, extra)
            }, {
                // 去掉播放状态
                rewardVideoStatus = rewardVideoStatus and REWARD_STATE_VISITING_ADV.inv()

                // 任务创建失败
                ToastUtil.show(resources.getString(R.string.adv_task_create_fail))
            }
        )
    }

    /**
     * Unlocks with the server's episode list, or with the current episode when the list is null or
     * empty. It notifies the host with eCPM, hides the mask, writes the local cache and triggers a
     * shared status refresh.
     */
    private fun doUnlockEvent(unlockEpisodeList: List<String>?, ecpm: Int) {
        val unlockCustomEpisodeList: MutableList<String> = ArrayList()
        if (unlockEpisodeList != null && unlockEpisodeList.isNotEmpty()) {
            unlockCustomEpisodeList.addAll(unlockEpisodeList)
        } else {
            // Fallback to the current episode; episode_no must be non-null here.
            unlockCustomEpisodeList.add(mVideoDetail?.episode_no!!)
        }

        // 通知外部进行解锁
        val videoCallbackListener = BCVideoSDK.getInstance().videoCallbackListener
        // The fourth VideoUnlockParams value is always 1 from this method, and ecpm is 0 when the
        // server reports the episode was already unlocked.
        videoCallbackListener?.onUnlock(
            VideoUnlockParams(
                mVideoDetail?.video_id, mVideoDetail?.video_title,
                unlockCustomEpisodeList, 1, ecpm
            )
        )

        // 隐藏展示层
        doUnlockView()

        // 添加缓存
        setUnlockVideoMap(unlockEpisodeList)

        // 更新视频解锁列表
        if (mVideoDetail != null) {
            // The status refresh can re-trigger the observer in createObserver; doUnlockView's
            // CALLBACK_SUCCESS guard keeps the mask from hiding twice.
            SharedViewModels.appViewModel.changeVideoStatus()
        }

        ToastUtil.show(resources.getString(R.string.unlocking_succeeded))
    }

    /**
     * Each call lowers unLockNum by exactly 1, whatever the list size, then marks episodes under
     * this video's id in the shared unlockedVideoMap.
     */
    private fun setUnlockVideoMap(unlockEpisodeList: List<String>?) {
        // 添加激励解锁缓存
        if (mVideoDetail != null) {
            //用户未解锁数减一
            homeVm().unLockNum = homeVm().unLockNum - 1

            val episodeNoMap: MutableMap<String, Int>
            // The per-video map is created and stored on first unlock, so later calls add to the
            // same map.
            if (SharedViewModels.appViewModel.unlockedVideoMap.containsKey(
                    mVideoDetail!!.video_id
                )
            ) {
                // The stored value is assumed to be a MutableMap<String, Int>; any other type
                // makes the cast throw.
                @Suppress("UNCHECKED_CAST")
                episodeNoMap =
                    SharedViewModels.appViewModel.unlockedVideoMap[mVideoDetail!!.video_id] as MutableMap<String, Int>
            } else {
                episodeNoMap = mutableMapOf()
                SharedViewModels.appViewModel.unlockedVideoMap[mVideoDetail!!.video_id] = episodeNoMap
            }

            // Example: list ["3","4"] sets both keys to 1; an empty or null list marks only the
            // current episode.
            if (unlockEpisodeList != null && unlockEpisodeList.isNotEmpty()) {
                for (key in unlockEpisodeList) {
                    episodeNoMap[key] = 1
                }
            } else {
                episodeNoMap[mVideoDetail!!.episode_no!!] = 1
            }

        }
    }

    /**
     * 定义抽取到方法，处理中间层展示
     */
    fun doUnlockView() {
        // The first unlock path to arrive sets CALLBACK_SUCCESS; later ones (ad, payment refresh,
        // observer) return here, so listeners fire once.
        if (mOperationState and OPERATION_STATE_CALLBACK_SUCCESS == OPERATION_STATE_CALLBACK_SUCCESS) {
            // 广告成功来源包含了解锁回调，只需要有一处回调了，证明已经解锁过了
            return
        }

        // 标记，表示已经解锁过了
        mOperationState = mOperationState or OPERATION_STATE_CALLBACK_SUCCESS

        // 隐藏整个界面
        hide()

        // Listeners are called after hide(), in the order hidden then unlocked.
        mListener?.onMaskHidden()

        mListener?.onUnlocked()
    }

    // 执行广告初始化
    private fun initRewardVideoAd() {
        // Created at most once per process because the field is static.
        if (mRewardVideoAdvAdapterService != null) {
            return
        }

        // Picks SecondaryAdvStrategy when the SDK's advStrategy is 2, otherwise the default
        // strategy. Only RequestException is caught; it is logged and toasted.
        try {
            mRewardVideoAdvAdapterService = RewardVideoAdvAdapterService()
            var advStrategy: AdvStrategy2 = DefaultAdvStrategy2()
            if (BCVideoSDK.getInstance().advStrategy == 2) {
                advStrategy = SecondaryAdvStrategy()
            }
            mRewardVideoAdvAdapterService!!.setAdvStrategy(advStrategy)
        } catch (e: RequestException) {
            Logger.error("initRewardVideoAd Fail: " + e.message)
            ToastUtil.show(resources.getString(R.string.motivational_videos_initialization_failed))
        }
    }

    /**
     * Host callbacks: back press, unlock completion, mask hidden, and payment success.
     */
    interface MaskListener {
        fun onBackClick()

        fun onUnlocked()

        fun onMaskHidden()

        fun onPaymentSuccess()
    }

    /**
     * A single listener; setting a new one replaces the previous.
     */
    fun setListener(listener: MaskListener) {
        mListener = listener
    }

    // 任务变更处理
    private fun taskChangeEvent(taskId: String?, extra: String?) {
        // No task id means nothing can play, so only the busy flag is released.
        if (taskId != null) {
            doPlayRewardVideoAd(taskId, extra)
        } else {
            // 播放前，重置播放状态
            rewardVideoStatus = rewardVideoStatus and REWARD_STATE_VISITING_ADV.inv()
        }
    }

    // 播放激励视频广告
    private fun doPlayRewardVideoAd(taskId: String, extra: String?) {
        // Without the adapter service, no ad can be requested; the busy flag is released so the
        // user can retry.
        if (mRewardVideoAdvAdapterService == null) {
            // 播放前，重置播放状态
            rewardVideoStatus = rewardVideoStatus and REWARD_STATE_VISITING_ADV.inv()

            ToastUtil.show(resources.getString(R.string.motivational_videos_not_supported))
            return
        }

        try {
            // 先进行原有实例清理
            if (mRewardVideoAdvService != null) {
                // The previous per-play instance is destroyed first, so only one ad instance stays
                // referenced.
                mRewardVideoAdvService!!.destroy()
                mRewardVideoAdvService = null
            }

            // 生成一个新的广告实例
            mRewardVideoAdvAdapterService!!.initConfig(
                RewardVideoAdvInitConfig(
                    SharedViewModels.appViewModel.config.value,
                    requireActivity(), extra
                )
            )

            // 获取奖励视频广告数据
            mRewardVideoAdvAdapterService!!.requestAdv(
                BCVideoSDK.getInstance().userId, taskId,
                object : OnCallbackListener<RewardVideoAdvService> {
                    // The ad instance arrives asynchronously; it is stored and gets the listener
                    // before its initialization is checked.
                    override fun onSuccess(service: RewardVideoAdvService) {
                        onServiceReady(service)
                    }

                    fun onServiceReady(service: RewardVideoAdvService) {
                        this@VideoAdvMaskFragment.mRewardVideoAdvService = service

                        // 设置激励状态监听
                        setInstanceAdvListener()

                        // An instance that reports it is not initialized will not play, so the
                        // busy flag is released and a toast is posted to the UI thread.
                        if (!mRewardVideoAdvService!!.isInitialized()) {
                            // 播放前，重置播放状态
                            rewardVideoStatus = rewardVideoStatus and  REWARD_STATE_VISITING_ADV.inv()

                            // 初始化失败
                            requireActivity().runOnUiThread {
                                ToastUtil.show(resources.getString(R.string.motivational_videos_uninitialized))
                            }
                        }
                    }

                    // Request failure releases the busy flag and shows the failure text joined
                    // with the error message, e.g. "<failed>, <message>".
                    override fun onError(e: RequestException?) {
                        // 播放前，重置播放状态
                        rewardVideoStatus = rewardVideoStatus and REWARD_STATE_VISITING_ADV.inv()

                        // 初始化失败
                        requireActivity().runOnUiThread {
                            val text = String.format(
                                "%s, %s",
                                resources.getString(R.string.motivational_videos_initialization_failed),
                                e?.message
                            )
                            ToastUtil.show(text)
                        }
                    }
                }
            )
        } catch (e: RequestException) {
            // 播放前，重置播放状态
            rewardVideoStatus = rewardVideoStatus and REWARD_STATE_VISITING_ADV.inv()

            // 初始化失败
            Logger.error("getNextAdv fail, message: " + e.message)
            // A synchronous RequestException from initConfig or requestAdv is logged and shown as
            // "<exception text>, <message>".
            val text = String.format(
                "%s, %s",
                resources.getString(R.string.motivational_videos_initialization_exception),
                e.message
            )
            ToastUtil.show(text)
        }
    }

    // 设置激励视频监听
    private fun setInstanceAdvListener() {
        // Does nothing until an ad instance exists. It is also called from onResume to re-attach
        // the listener to the current instance.
        val service = mRewardVideoAdvService ?: return

        service.setAdvListener(object : RewardVideoAdvListener {
            override fun onADShow() {
                rewardVideoStatus = rewardVideoStatus and  REWARD_STATE_VISITING_ADV
            }

            override fun onReward(info: Map<*, *>, ecpm: Int) {
                // The SEED flag marks a granted reward; doAdClose reads it to choose between
                // verification and the fail tip. The reward is also forwarded to the host.
                mOperationState = mOperationState or OPERATION_STATE_INCENTIVE_VIDEO_SEED

                // 这里拿到广告有效数据
                val videoCallbackListener = BCVideoSDK.getInstance().videoCallbackListener
                videoCallbackListener?.onReward(ecpm, info)
            }

            // The eCPM is stored before the close handling runs, because motivationCheckTask and
            // doUnlockEvent read mEcpm.
            override fun onADClose(ecpm: Int) {
                // 去掉播放状态
                rewardVideoStatus = rewardVideoStatus and REWARD_STATE_VISITING_ADV.inv()

                // 记录ECPM
                mEcpm = ecpm

                // 广告关闭处理
                lifecycleScope.launch {
                    adCloseCoroutine(this@VideoAdvMaskFragment, this@VideoAdvMaskFragment)
                }
            }

            override fun onEcpmLevel(ecpmLevel: Int) {
                // Reports the eCPM level for the current task with the ad's platform id and 5,
                // using the passed lambdas as the success and failure handlers.
                homeVm().updateMotivationEcpm(mTaskId, ecpmLevel,
                    service.mediumAdPlatform.toInt(), 5,
                    IgnoreResultLambda, LogEcpmFailLambda)
            }

            // Any ad error releases the busy flag, shows the error text and closes the loading
            // dialog.
            override fun onError(error: com.ex.videosdk.service.Error) {
                // 去掉播放状态
                rewardVideoStatus = rewardVideoStatus and REWARD_STATE_VISITING_ADV.inv()

                ToastUtil.show(error.errorMsg)

                loadingDialog.dismiss()
            }
        })
    }

    /**
     * A missing argument becomes an empty JSON string. The cast to VideoDetailBean then requires a
     * parsed, non-null detail.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mVideoDetail =
            (arguments?.getString("videoDetail") ?: "").jsonToBean(VideoDetailBean::class.java)

        // 初始化遮罩碎片状态
        statusInit(videoDetail = mVideoDetail as VideoDetailBean)
    }

    // 遮罩碎片状态初始化
    private fun statusInit(videoDetail: VideoDetailBean) {
        // launch_type 1 means payment first: is_iaa 1 adds ads without priority. Otherwise ads are
        // always offered with priority (1|2). is_iap 1 adds payment in both cases, so the results
        // are 5, 4, 7 or 3.
        if (SharedViewModels.appViewModel.config.value?.launch_type == 1) {
            // 支付优先，视频包含激励广告
            if (videoDetail.is_iaa == 1) {
                mActivityState = mActivityState or ACTIVITY_STATE_NEED_PLAY_INCENTIVE_ADV
            }

            // 支付优先，但视频不支持支付
            if (videoDetail.is_iap != 1) {
                // Payment-first without in-app payment support only warns and logs; state is not
                // changed here.
                ToastUtil.show(resources.getString(R.string.priority_payment_play_exception))
                Logger.error(
                    String.format(
                        "launch_type: %s, videoDetail: %s",
                        SharedViewModels.appViewModel.config.value?.launch_type?.toString(),
                        videoDetail.toString()
                    )
                )
            }
        } else {
            // 激励优先，视频包含激励广告
            if (videoDetail.is_iaa == 1) {
                mActivityState =
                    mActivityState or (ACTIVITY_STATE_NEED_PLAY_INCENTIVE_ADV or ACTIVITY_STATE_INCENTIVE_PRIORITY)
            } else {
                // Sets the same flags as the is_iaa branch and additionally warns and logs the
                // config and video.
                mActivityState =
                    mActivityState or (ACTIVITY_STATE_NEED_PLAY_INCENTIVE_ADV or ACTIVITY_STATE_INCENTIVE_PRIORITY)
                ToastUtil.show(resources.getString(R.string.priority_motivational_play_exception))
                Logger.error(
                    String.format(
                        "launch_type: %s, videoDetail: %s",
                        SharedViewModels.appViewModel.config.value?.launch_type?.toString(),
                        videoDetail.toString()
                    )
                )
            }
        }

        // 视频支持支付
        if (videoDetail.is_iap == 1) {
            // Payment is offered whenever the video supports it, regardless of launch_type.
            mActivityState = mActivityState or ACTIVITY_STATE_NEED_PAYMENT
        }
    }

    // 恢复可见
    override fun onResume() {
        // Becoming visible again lets pending countdowns, hook results and ad callbacks act on the
        // UI.
        super.onResume()

        mOperationState = mOperationState or OPERATION_STATE_IS_VISIBLE

        // 更新视频播放监听器
        setInstanceAdvListener()

        // Promotes a non-member to member when the shared user type is already 1.
        if (homeVm().userType == 0 && SharedViewModels.appViewModel.userType.value == 1) {
            //用户是非付费用户，并且本地缓存变量标记已经是会员时，直接确认用户是会员
            homeVm().userType = 1
        }
    }

    // 暂停 代码
    override fun onPause() {
        // Clears visibility before pausing so async callbacks skip toasts and ad starts.
        mOperationState = mOperationState and OPERATION_STATE_IS_VISIBLE.inv()
        super.onPause()
    }

    // 停止 代码
    override fun onStop() {
        // Same visibility clear as onPause, covering stop.
        mOperationState = mOperationState and OPERATION_STATE_IS_VISIBLE.inv()
        super.onStop()
    }


    // 视图销毁
    override fun onDestroyView() {
        // 去掉可见状态
        mOperationState = mOperationState and OPERATION_STATE_IS_VISIBLE.inv()

        // 暂停自动计时器
        autoJumpTimerCancel()

        // 支付界面
        dialogPayment.destroy()

        // 充值协议
        dialogRechargePaymentAgreement.destroy()

        // 会员协议
        dialogMemberPaymentAgreement.destroy()

        // 销毁视频播放
        if (mRewardVideoAdvService != null) {
            // The per-play ad is destroyed with the view, but the field keeps its reference.
            mRewardVideoAdvService!!.destroy()
        }

        // Popups and the ad are released before the base view teardown.
        super.onDestroyView()
    }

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

    /**
     * Runs when the payment popup's content view is added, wiring its controls to this fragment.
     */
    inner class PaymentPopupInitializer() : BottomPopupViewEx.OnContentAddedListener {
        override fun onContentAdded(contentView: View) {
            val ivClosePayment = contentView.findViewById<View>(R.id.tvPaymentIvClose)
            ivClosePayment.clickNoRepeat {
                // Closing the popup also releases any pending order state and the payment
                // callback.
                hidePayment()
                // 3 is NEED_PLAY_INCENTIVE_ADV | INCENTIVE_PRIORITY, so == 1 means ads are offered
                // without priority. Example: state 5 gives 1 and the 5-second ad countdown
                // restarts; state 7 gives 3 and it does not.
                if ((mActivityState and 3) == 1) {
                    autoJumpTimerAdd()
                }
            }

            // 会员服务协议
            val string = resources.getString(R.string.dialog_payment_agreement_tip)
            // The first 《…》 pair becomes the recharge agreement link, with the end index including
            // 》. Fixed indices are used when a bracket is missing.
            val tipStart = string.indexOf("《").run { if (this == -1) 6 else this }
            val tipEnd = string.indexOf("》").run { if (this == -1) 14 else this + 1 }

            val tvPaymentAgreementTip = contentView.findViewById<TextView>(R.id.tvPaymentAgreementTip)
            tvPaymentAgreementTip.setClickableSpan(
                getResourcesColor(context!!, R.color.color_FF5731),
                tipStart,
                tipEnd
            ) {
                // Shows the agreement only when it is dismissed, so repeated taps do not stack
                // popups.
                if (dialogRechargePaymentAgreement.isDismiss)
                    dialogRechargePaymentAgreement.show()
            }

            // The second pair is searched after the first link's end, so the two links never
            // overlap when both pairs exist.
            val startIndex = string.indexOf("《", tipEnd).run { if (this == -1) 15 else this }
            val endIndex = string.indexOf("》", tipEnd).run { if (this == -1) string.length else this + 1 }
            tvPaymentAgreementTip.setClickableSpan(
                getResourcesColor(context!!, R.color.color_FF5731),
                startIndex,
                endIndex
            ) {
                // Same dismissed-only guard for the member agreement popup.
                if (dialogMemberPaymentAgreement.isDismiss)
                    dialogMemberPaymentAgreement.show()
            }


            // 产品列表
            val mItemDecoration = GridSpacingItemDecoration(2, getDp2px(15), true)
            // Two-column grid, with a 15 dp spacing decoration added after the adapter is
            // attached.
            contentView.findViewById<RecyclerView>(R.id.rvPaymentGoods)
                .init(GridLayoutManager(requireContext(), 2), adapterPayGoods, false)

            contentView.findViewById<RecyclerView>(R.id.rvPaymentGoods).addItemDecoration(mItemDecoration)
            // Checks run in order: nothing left to unlock, already a member, item disabled, no
            // payment listener, order already in progress. Each failure shows its own toast and
            // stops.
            adapterPayGoods.setOnItemClickListener { adapter, view, position ->
                if (mViewModel.unLockNum <= 0) {
                    ToastUtil.show(resources.getString(R.string.already_unlocked))
                    return@setOnItemClickListener
                }
                if (mViewModel.userType == 1) {
                    ToastUtil.show(resources.getString(R.string.already_is_member))
                    return@setOnItemClickListener
                }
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
                if ((mOperationState and OPERATION_STATE_ORDER_PAYMENT) == OPERATION_STATE_ORDER_PAYMENT) {
                    ToastUtil.show(resources.getString(R.string.during_the_payment))
                    return@setOnItemClickListener
                }
                // Set before creating the order; cleared on create failure, payment success or
                // cancel, and hidePayment.
                mOperationState = mOperationState or OPERATION_STATE_ORDER_PAYMENT

                // 设置选中状态
                adapterPayGoods.items.forEachIndexed { index, item ->
                    if (index == position) {
                        // Single selection: the clicked item gets default 1 and the others 0, and
                        // only items whose value changed are written back to the adapter.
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

                // Needs both the video and an episode number. A created order goes to the inner
                // startPayment overload, not the fragment's.
                mVideoDetail?.let { video ->
                    mVideoDetail?.episode_no?.let { episodeNo ->
                        mViewModel.payOrderCreate(
                            video.video_id,
                            (adapter.items[position] as GoodsListBean).goods_id,
                            episodeNo,
                            (adapter.items[position] as GoodsListBean).pay_strategy_id,
                            { startPayment(adapter, position, it) }
                        ) {
                            // Create failure releases the order flag so another item can be tried,
                            // and closes the loading dialog.
                            mOperationState =
                                mOperationState and OPERATION_STATE_ORDER_PAYMENT.inv()
                            Logger.log(resources.getString(R.string.order_creation_failure))
                            loadingDialog.dismiss()
                        }
                    }
                }
            }

        }

        /**
         * Copies the clicked item into a PaymentGoodsBean and hands it with the order number and
         * activity to the host; with no listener it does nothing.
         */
        private fun startPayment(adapter: BaseQuickAdapter<*, *>, position: Int, order: CreateBean) {
            BCVideoSDK.getInstance().paymentListener?.let { listener ->
                val orderNo: String = order.order_no
                val paymentBean: PaymentGoodsBean = (adapter.items[position] as GoodsListBean).run {
                    return@run PaymentGoodsBean(
                        goodsId = goods_id,
                        goodsTitle = goods_title,
                        goodsType = goods_type,
                        goodsPrice = goods_price,
                        vipValidDays = vip_valid_days,
                        unlockEpisodeNum = unlock_episode_num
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
     * Click action for the recharge agreement close button, bound to one popup.
     */
    class DismissRechargeAgreementAction(
        private val dialog: CenterPopupViewEx
    ) : (View) -> Unit {
        override fun invoke(view: View) {
            dialog.dismiss()
        }
    }

    /**
     * Click action for the member agreement close button, bound to one popup.
     */
    class DismissMemberAgreementAction(
        private val dialog: CenterPopupViewEx
    ) : (View) -> Unit {
        override fun invoke(view: View) {
            dialog.dismiss()
        }
    }


    /**
     * Shows the verification-failure toast and forces the retry panel open.
     */
    inner class AdVerificationFailAction : () -> Unit {
        override fun invoke() {
            ToastUtil.show(resources.getString(R.string.adv_verification_fail))
            // 强制展现失败选择面板
            viewBinding.layoutVideoAdvOutFailTip.visible()
        }
    }
}

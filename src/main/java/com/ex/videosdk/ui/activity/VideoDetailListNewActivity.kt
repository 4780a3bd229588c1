/*
 * Shows one video's episodes as a vertical ViewPager2 of pages, with some pages being ads, and
 * also runs the banner ad, the episode and speed pickers, and the payment dialogs. initView logs
 * in first when no SDK config exists. doInitView then wires the pager, parses the intent JSON,
 * loads the config and banner, and asks HomeVideoViewModel for the video detail. The detail
 * observer asks for the episode list. The list observer fills the pager adapter and the episode
 * dialog, then jumps to the episode to resume. onPageSelected pauses the previous fragment,
 * resumes the new one and reports onStart. The bitmask mFlags is shared by the payment dialogs,
 * the banner close and onPause/onResume, and it decides when a payment confirm popup may appear.
 */
package com.ex.videosdk.ui.activity

import adapterext.itemClickNoRepeat
import adapterext.setOnItemClickNoRepeat
import adv.BannerAdvService
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStateAtLeast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.ex.videosdk.BCVideoSDK
import com.ex.videosdk.R
import com.ex.videosdk.base.activity.BaseActivity
import com.ex.videosdk.base.appViewModel
import com.ex.videosdk.base.eventViewModel
import com.ex.videosdk.bean.EpisodeTypeBean
import com.ex.videosdk.bean.SDKConfig
import com.ex.videosdk.bean.SelectFastGoBean
import com.ex.videosdk.bean.TokenBean
import com.ex.videosdk.bean.order.PaymentGoodsBean
import com.ex.videosdk.databinding.EvsActivityVideoDetailListBinding
import com.ex.videosdk.databinding.EvsDialogFastGoBinding
import com.ex.videosdk.databinding.EvsDialogSelectEpisodeBinding
import com.ex.videosdk.domain.dto.BannerAdvInitConfig
import com.ex.videosdk.domain.qce.open.VideoDetailParams
import com.ex.videosdk.domain.qce.open.VideoStartParams
import com.ex.videosdk.ext.getStatusBarHeight
import com.ex.videosdk.ext.statusBarLight
import com.ex.videosdk.ext.util.jsonToBean
import com.ex.videosdk.ext.util.loadingDelay
import com.ex.videosdk.ext.view.clickNoRepeat
import com.ex.videosdk.ext.view.dp2px
import com.ex.videosdk.ext.view.gone
import com.ex.videosdk.ext.view.init
import com.ex.videosdk.ext.view.setTextEx
import com.ex.videosdk.ext.view.visibleOrGone
import com.ex.videosdk.service.impl.AdvStrategy
import com.ex.videosdk.service.impl.AlternateAdvStrategy
import com.ex.videosdk.service.impl.BannerAdvAdapterServiceImpl
import com.ex.videosdk.service.impl.DefaultAdvStrategy
import com.ex.videosdk.service.listener.OnApiCallbackListener
import com.ex.videosdk.service.listener.OnCallbackListener
import com.ex.videosdk.ui.adapter.AdapterDialogFastGo
import com.ex.videosdk.ui.adapter.GridSpacingItemDecoration
import com.ex.videosdk.ui.adapter.VideoDetailPagerAdapter
import com.ex.videosdk.ui.adapter.dialog.AdapterEpisodeNo
import com.ex.videosdk.ui.adapter.dialog.AdapterEpisodePageNum
import com.ex.videosdk.ui.fragment.VideoDetailFragment
import com.ex.videosdk.ui.viewmodel.HomeVideoViewModel
import com.ex.videosdk.util.ToastUtil
import com.ex.videosdk.veiw.xpop.BottomPopupViewEx
import com.ex.videosdk.veiw.xpop.XPopup
import com.ex.videosdk.veiw.xpop.core.BasePopupView
import com.ex.videosdk.veiw.xpop.interfaces.XPopupCallback
import com.talledor.common.network.base.AppException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import logging.Logger
import request.RequestException
import unnamed.loadServiceInit
import unnamed.showEmpty

/**
 * 视频播放界面
 */
class VideoDetailListNewActivity : BaseActivity<EvsActivityVideoDetailListBinding, HomeVideoViewModel>() {

    //banner广告
    private var mBannerAdvService: BannerAdvService? = null

    //判断首页点击缩略图进入详情页之后是否是推荐页
    private var isFromRecommend = false

    //支付相关
    private var mPaymentActivity: Activity? = null
    /**
     * Order number saved by doPayment. The confirm popup built in onResume reads it with !!, so
     * that popup needs doPayment to have run first.
     */
    internal var mPaymentOrderNo: String? = null
    /**
     * Payment-method popup of the current order. Each doPayment destroys it and builds a new one.
     * It is also destroyed in onDismiss unless the confirm popup was operated, and in onDestroy.
     */
    private var mDialogPayment: BasePopupView? = null

    // 宿主的支付监听，页面销毁时还给它
    private var hostPaymentListener: BCVideoSDK.PaymentListener? = null

    //支付方式，65 为支付宝
    internal var mPaymentMethod = 65

    /**
     * Raw JSON from the "VideoId" intent extra. An empty value makes doInitView abort.
     */
    private var videoDetailJson = ""
    /**
     * Keeps the default instance when parsing fails, because doInitView returns before anything
     * reads it.
     */
    internal var videoDetailBean = VideoDetailParams()
    /**
     * Holds the FLAGS_ bits below. Bits are set with `or` and cleared with `and inv()`, so the
     * other bits are kept. Example: visible 0x08 plus banner closed 0x04 gives 0x0C, and onPause
     * then leaves 0x04.
     */
    internal var mFlags: Int = 0
    /**
     * Becomes true only after a banner show() returns true. setAdvData skips all loading once it
     * is set.
     */
    private var isInitAdv = false

    /** 等待显示支付成功确认提示框  */
    internal val FLAGS_WAIT_SHOW_PAYMENT_CONFIRM = 0x01

    /** 等待显示支付成功确认提示框已被操作(弹窗已关闭)  */
    private val FLAGS_WAIT_SHOW_PAYMENT_CONFIRM_OPERATED = 0x02

    /** 关闭banner  */
    private val FLAGS_CLOSE_BANNER = 0x04

    /** 页面可见  */
    private val FLAGS_VISIBLE = 0x08

    /**
     * Returns without a popup only when the page is hidden and the confirm-wait bit is set.
     * Example: mFlags 0x01 returns, while 0x09 or 0x00 goes on. Otherwise it queues a confirm
     * popup on the given activity.
     */
    internal fun doAlipayInstallTip(activity: Activity) {
        if ((mFlags and this@VideoDetailListNewActivity.FLAGS_VISIBLE) != this@VideoDetailListNewActivity.FLAGS_VISIBLE
            && (mFlags and this@VideoDetailListNewActivity.FLAGS_WAIT_SHOW_PAYMENT_CONFIRM) == this@VideoDetailListNewActivity.FLAGS_WAIT_SHOW_PAYMENT_CONFIRM
        ) {
            return
        }

        //处于回调状态弹窗出现在底部 直到回到当前页Resume时才能将弹窗提示
        lifecycleScope.launch {
            // The popup is built on the payment activity but waits for this activity's lifecycle
            // to reach RESUMED. Because the coroutine belongs to lifecycleScope, it ends with this
            // activity.
            withStateAtLeast(Lifecycle.State.RESUMED) {
                XPopup.Builder(activity)
                    .dismissOnTouchOutside(false)
                    .hasShadowBg(true)
                    .asConfirm(
                        activity.getString(R.string.order_payment_alipay_confirm_title),
                        activity.getString(R.string.order_payment_alipay_confirm_context),
                        {
                            // Both the confirm and the cancel button end the payment through
                            // paymentCancel, so the popup only informs the user.
                            BCVideoSDK.getInstance().paymentCancel()
                        }, {
                            BCVideoSDK.getInstance().paymentCancel()
                        })
                    .show()
            }
        }
    }

    /**
     * 支付方式选择弹窗
     */
    private fun initDialogPayment(paymentActivity: Activity): BasePopupView {
        // The content view exists only after the popup adds it, so the radio and button wiring
        // waits for onContentAdded.
        val popupView = BottomPopupViewEx(paymentActivity, R.layout.evs_dialog_order_payment).apply {
            setListener(object : BottomPopupViewEx.OnContentAddedListener {
                override fun onContentAdded(contentView: View) {
                    // The first check mirrors mPaymentMethod: 65 checks the Alipay radio, and any
                    // other value checks the WeChat radio.
                    if (mPaymentMethod == 65) {
                        contentView.findViewById<RadioGroup>(R.id.paymentMethod).check(R.id.paymentMethodAlipay)
                    } else {
                        contentView.findViewById<RadioGroup>(R.id.paymentMethod).check(R.id.paymentMethodWechat)
                    }

                    // Each change stores the checked RadioButton's tag parsed as an Int. Every
                    // radio therefore needs a numeric tag, or toInt throws.
                    contentView.findViewById<RadioGroup>(R.id.paymentMethod).setOnCheckedChangeListener { _, checkId ->
                        mPaymentMethod = contentView.findViewById<RadioButton>(checkId).tag.toString().toInt()
                    }

                    //确认支付方式
                    contentView.findViewById<View>(R.id.btnSelect).clickNoRepeat(
                        action = PayButtonClickAction(this@VideoDetailListNewActivity, paymentActivity, this@apply)
                    )
                }
            })
        }
        // The wrapper uses this activity as its context, while the content uses paymentActivity.
        // isDestroyOnDismiss(false) keeps it alive until destroy() is called explicitly.
        return XPopup.Builder(this)
            .isDestroyOnDismiss(false)
            .dismissOnTouchOutside(true)
            .hasShadowBg(true)
            .setPopupCallback(object : XPopupCallback {
                // Dismissing always clears the wait bit. When the operated bit 0x02 is clear,
                // closing counts as a cancel and the dialog is released. onResume's confirm
                // buttons set 0x02 before they dismiss, so a verified order is not cancelled here.
                override fun onDismiss(view: BasePopupView) {
                    mFlags = mFlags and this@VideoDetailListNewActivity.FLAGS_WAIT_SHOW_PAYMENT_CONFIRM.inv()
                    if ((mFlags and this@VideoDetailListNewActivity.FLAGS_WAIT_SHOW_PAYMENT_CONFIRM_OPERATED)
                        != this@VideoDetailListNewActivity.FLAGS_WAIT_SHOW_PAYMENT_CONFIRM_OPERATED
                    ) {
                        //关闭后清空
                        BCVideoSDK.getInstance().paymentCancel()
                        mDialogPayment?.destroy()
                        mDialogPayment = null
                    }
                }

                override fun beforeDismiss(view: BasePopupView) {
                }

                override fun beforeShow(view: BasePopupView) {
                }

                // Returning false leaves back-key handling to the popup's default behaviour.
                override fun onBackPressed(view: BasePopupView): Boolean {
                    return false
                }

                override fun onClickOutside(view: BasePopupView) {

                }

                override fun onCreated(view: BasePopupView) {

                }

                override fun onDrag(
                    view: BasePopupView?,
                    value: Int,
                    percent: Float,
                    upOrLeft: Boolean
                ) {

                }

                override fun onKeyBoardStateChanged(view: BasePopupView, height: Int) {

                }

                override fun onShow(view: BasePopupView) {

                }

            })
            .asCustom(popupView)
    }


    /**
     * The close bit stops later onPageSelected calls and setAdvData from showing the banner again
     * for the rest of this screen's life. It is called from the close button and from the banner
     * service's own callback.
     */
    internal fun bannerAdvClose() {
        mFlags = mFlags or this.FLAGS_CLOSE_BANNER
        viewBinding.layoutVideoDetailAdvClose.gone()
        viewBinding.layoutVideoDetailAdv.gone()
    }

    /**
     * Shared by every instance of this activity. It is created once and reused while non-null, and
     * dropped when an instance is destroyed. Each instance sets its own config (activity and banner
     * listener) and callback.
     */
    companion object {
        //banner广告
        private var bannerAdvAdapterService: BannerAdvAdapterServiceImpl? = null
    }

    /**
     * 选集列表滚动位置
     */
    var mPosition = 0

    //视频详情列表
    private val mAdapter: VideoDetailPagerAdapter by lazy {
        // Created empty. The list observer fills and refreshes it.
        VideoDetailPagerAdapter(this, mutableListOf())
    }

    /**
     * Pager index of the last non-ad page selected, or -1 before any. Ad pages never change it, so
     * it still points at the episode shown before the ad.
     */
    internal var currentPlayingPosition = -1

    /**
     * 获取当前正在播放的视频详情
     */
    fun getCurrentVideoDetailFragment(position: Int): VideoDetailFragment? {
        // Returns null for -1 and for ad entries. No upper bound is checked, so the caller must
        // pass an index below the list size. getFragment can still yield null when the page has
        // not been created yet.
        if (position >= 0 && !mAdapter.videoDetailList[position].isAdv) {
            return mAdapter.getFragment(position) as VideoDetailFragment?
        }
        return null
    }



    /**
     * 右上角倍速选项
     */
    internal val fastGoList = listOf(
        SelectFastGoBean(0.75f),
        SelectFastGoBean(1.0f),
        SelectFastGoBean(1.25f),
        SelectFastGoBean(1.50f),
        SelectFastGoBean(2.0f),
    )

    //右上角倍速弹窗适配器
    internal val adapterFastGo by lazy { AdapterDialogFastGo(fastGoList) }

    //选集键盘适配器
    internal val adapterEpisodePageNum by lazy { AdapterEpisodePageNum(mutableListOf()) }

    //选集数字适配器
    private val adapterEpisodeNo by lazy { AdapterEpisodeNo(mutableListOf(), this) }

    //当前选中的分页
    private var selectPageNum = EpisodeTypeBean("")

    private val dialogFastGo: BasePopupView by lazy {
        // Ref lets the close click and the item listener, both built before the popup exists,
        // reach the popup that is assigned further down.
        val xPopup = Ref.ObjectRef<BottomPopupViewEx>()
        val decoration = GridSpacingItemDecoration(5, 15.dp2px, true)
        val binding = EvsDialogFastGoBinding.inflate(this.layoutInflater)
        binding.ivClose.clickNoRepeat(action = FastGoDismissOnClick(xPopup))
        // Five columns with 15dp spacing, one cell per rate in fastGoList.
        binding.recDialogFastGo.init(GridLayoutManager(this, 5), adapterFastGo)

        binding.recDialogFastGo.addItemDecoration(decoration)

        adapterFastGo.setOnItemClickListener(FastGoItemClickListener(this, xPopup))

        xPopup.element = BottomPopupViewEx(this, binding.root)
        val builder = XPopup.Builder(this)
        // The lazy value is the wrapper returned by asCustom. It is built the first time the rate
        // button is clicked, or in onDestroy when the button was never clicked.
        builder.dismissOnTouchOutside(false).hasShadowBg(false).asCustom(xPopup.element)
    }

    //选集弹窗
    private val dialogEpisode: BasePopupView by lazy {
        val binding = EvsDialogSelectEpisodeBinding.inflate(this.layoutInflater)
        val xPopup = BottomPopupViewEx(this, binding.root)
        binding.ivClose.clickNoRepeat {
            xPopup.dismiss()
        }

        // The title is read once, when the lazy is first built, so later detail updates do not
        // reach the dialog.
        binding.tvTitle.setTextEx(mViewModel.liveDataVideoDetail.value?.video_title ?: "")
        //分页键盘布局
        val recDialogSelectPageNum = LinearLayoutManager(this)
        recDialogSelectPageNum.orientation = LinearLayoutManager.HORIZONTAL
        // A horizontal strip of page tabs above a six-column grid of episode numbers.
        binding.recDialogSelectPageNum.init(recDialogSelectPageNum, adapterEpisodePageNum)

        //选集键盘布局
        val decoration = GridSpacingItemDecoration(6, 15.dp2px, true)
        //选集展示
        binding.recDialogSelectEpisode.init(GridLayoutManager(this, 6), adapterEpisodeNo)
        // Must follow the init above, because the adapter's recyclerView is only set once it is
        // attached.
        adapterEpisodeNo.recyclerView.addOnScrollListener(PageScrollListener(this))
        binding.recDialogSelectEpisode.addItemDecoration(decoration)

        // Kept after dismiss so the same popup is shown again on every view-all click. onDestroy
        // releases it.
        XPopup.Builder(this)
            .isDestroyOnDismiss(false) //对于只使用一次的弹窗，建议设置此参数为true。
            .dismissOnTouchOutside(true)
            .hasShadowBg(false)
            .asCustom(xPopup)

    }

    fun setFromRecommend(fromRecommend: Boolean) {
        // doInitView overwrites this from the intent extra, so a call made before doInitView has
        // no lasting effect.
        this.isFromRecommend = fromRecommend
    }

    internal fun doInitView() {
        // Runs first so the page callback and the payment listener exist before any data arrives.
        initAdapter()
        videoDetailJson = intent.getStringExtra("VideoId") ?: ""
        //是不是从推荐页面点击的缩略图, 来判断切换视频是走 详情或推荐 接口
        isFromRecommend = intent.getBooleanExtra("isFromRecommend", false)
        //视频详情解析
        try {
            // A blank extra throws IllegalArgumentException with message "VideoId". The same catch
            // handles it as it handles a JSON parse failure.
            require(videoDetailJson.isNotBlank()) { "VideoId" }
            videoDetailBean = videoDetailJson.jsonToBean(VideoDetailParams::class.java)
        } catch (e: Exception) {
            //视频详情解析错误
            Logger.error(String.format("参数错误: %s", e.message))
            ToastUtil.show(resources.getString(R.string.parameter_error))
            // The delay leaves time for the toast before the screen closes. Returning skips
            // loadsir, the config load and the detail request.
            loadingDelay(3000) {
                finish()
            }
            return
        }

        // Retrying from the load-state view calls getRecommendList(true).
        loadsir =
            loadServiceInit(200, viewBinding.vpVideoDetail) {
                mViewModel.getRecommendList(true)
            }

        //设置选集显示最大坐标-0代表未播放视频
        appViewModel.episodeNoNum.value = 0
        // Without a config, the banner is only set up once getSDKConfig succeeds. On error nothing
        // is shown.
        if (appViewModel.config.value == null) {
            //获取SDK配置
            mViewModel.getSDKConfig(appViewModel.token.value, object : OnApiCallbackListener<SDKConfig> {
                override fun onSuccess(data: SDKConfig) {
                    setAdvData()
                }

                override fun onError(e: AppException?) {
                }
            })
        } else {
            setAdvData()
        }
        //获取视频详情
        mViewModel.getVideoDetail(videoDetailBean.video_id.toString())
    }
    /**
     * 微信支付确认提示
     */
    internal fun doWechatPayInstallTip(activity: Activity) {
        // The same visibility and wait-bit guard as the Alipay tip, but this popup appears at once
        // instead of waiting for RESUMED. The confirm button opens a web page with ACTION_VIEW
        // before cancelling the payment. The cancel button only cancels.
        if ((mFlags and this.FLAGS_VISIBLE) != this.FLAGS_VISIBLE
            && (mFlags and this.FLAGS_WAIT_SHOW_PAYMENT_CONFIRM) == this.FLAGS_WAIT_SHOW_PAYMENT_CONFIRM
        ) {
            return
        }

        XPopup.Builder(activity)
            .dismissOnTouchOutside(false)
            .hasShadowBg(true)
            .asConfirm(activity.getString(R.string.order_payment_wechat_confirm_title),
                activity.getString(R.string.order_payment_wechat_confirm_context),
                {
                    val uri = Uri.parse("https://weixin.qq.com")
                    activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
                    BCVideoSDK.getInstance().paymentCancel()
                }, { BCVideoSDK.getInstance().paymentCancel() })
            .show()
    }

    private fun initAdapter() {
        //点击分页展示对应选集
        adapterEpisodePageNum.addOnItemChildClickListener(R.id.tvPageNum) { adapter, view, position ->
            selectPageNumRec(position)
            // The first episode whose type matches the tapped tab decides mPosition and the scroll.
            var first = true
            // Only the first episode whose type matches the tapped tab is used. Example: tab types
            // [A, B] and episodes [A, A, B, B], so tapping B sets mPosition to 2 and scrolls
            // there.
            adapterEpisodeNo.items.forEachIndexed { index, episode ->
                //判断选集映射关系移动滚动位置
                if (first && episode.type == adapterEpisodePageNum.items[position].type) {
                    first = false
                    mPosition = index
                    smoothMoveToPosition(adapterEpisodeNo.recyclerView, mPosition)
                }
            }

        }

        //点击选集展示列表对应位置
        adapterEpisodeNo.setOnItemClickNoRepeat(200) { adapter, view, index ->
            val position = mViewModel.videoNoAdvList[index].viewPagerPosition
            // The grid index selects a non-ad entry, whose viewPagerPosition is its pager index.
            // Example: pager [ep1, ad, ep2] gives videoNoAdvList [ep1→0, ep2→2], so tapping the
            // second cell jumps to page 2. This needs the grid order to match videoNoAdvList.
            selectEpisodeNo(position)
        }

        //初始化VideoDetailAdapter
        viewBinding.vpVideoDetail.orientation = ViewPager2.ORIENTATION_VERTICAL
        // ViewPager2 keeps up to two pages on each side laid out, so the fragments of neighbouring
        // pages usually exist when they are selected.
        viewBinding.vpVideoDetail.offscreenPageLimit = 2
        viewBinding.vpVideoDetail.adapter = mAdapter
        // 设置页面更改监听回调
        viewBinding.vpVideoDetail.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Ad pages skip all playback bookkeeping and only report onStart and pause the
                // previous episode.
                val videoDetail = mAdapter.videoDetailList[position]
                //切换的条目不为广告时更新视频标题等信息
                if (!videoDetail.isAdv) {
                    val selected = appViewModel.selectRecommendVideoDetail.value
                    // Only the page that matches the video chosen on the recommend screen updates
                    // the shared selection.
                    if (selected != null && selected.video_id == videoDetail.video_id) {
                        // From the recommend screen, a locked episode is published only after the
                        // local unlock check passes. selectRecommendVideoDetail is updated either
                        // way.
                        if (isFromRecommend()) {
                            //来自推荐页才需要处理锁定状态等处理
                            if (videoDetail.is_lock == 0) {
                                //当前集未锁定
                                appViewModel.selectVideoDetail.value = videoDetail
                            } else {
                                //当前集已锁定-判断本地记录当前集是否解锁
                                val isUnLock = mViewModel.checkEpisodeLocalIsUnLock(
                                    videoDetail.video_id,
                                    videoDetail.episode_no
                                )
                                if (isUnLock) {
                                    appViewModel.selectVideoDetail.value = videoDetail
                                }

                            }

                        }
                        appViewModel.selectRecommendVideoDetail.value = videoDetail
                    }

                    //获取播放记录，确定用户是否中途离开
                    if (videoDetail.is_lock == 0 || mViewModel.checkEpisodeLocalIsUnLock(
                            videoDetail.video_id,
                            videoDetail.episode_no
                        )
                    ) {
                        // The play record is fetched only for episodes that can play: unlocked by
                        // the server or unlocked locally.
                        mViewModel.getVideoPlayRecord(
                            videoDetail.video_id.toString(),
                            videoDetail.episode_no,
                            videoDetail.recommend_material_id
                        )

                    }
                    //累计切换集数
                    appViewModel.episodeNoNum.value = appViewModel.episodeNoNum.value?.plus(1)
                    // currentPlayingPosition still holds the previous page here, so its video is
                    // paused. On the first selection it is -1 and nothing is paused.
                    getCurrentVideoDetailFragment(currentPlayingPosition)?.pauseVideo()
                    val currentVideoDetailFragment = getCurrentVideoDetailFragment(position)
                    if (currentVideoDetailFragment != null) {
                        // A null fragment means the page is not created yet. It is only logged,
                        // and playback is left to the fragment.
                        currentVideoDetailFragment.resumeVideo()
                    } else {
                        Logger.error(
                            String.format(
                                "getCurrentVideoDetailFragment is null, position: %s, videoDetail: %s",
                                position,
                                videoDetail.toString()
                            )
                        )
                    }
                    //视频开始播放回调
                    val listener = BCVideoSDK.getInstance().videoCallbackListener
                    // The first argument is fixed at 2 for pages of this screen. The other
                    // arguments copy the selected entry.
                    listener?.onStart(
                        VideoStartParams(
                            2,
                            videoDetail.video_id,
                            videoDetail.video_title,
                            videoDetail.recommend_material_id,
                            videoDetail.episode_no,
                            videoDetail.is_lock,
                            videoDetail.isAdv
                        )
                    )
                    // Updated after the pause and resume so the next selection pauses this page.
                    currentPlayingPosition = position
                    // Runs after the position update so the rate text reaches the newly selected
                    // fragment.
                    upDataRate()
                } else {
                    //广告开始播放回调
                    val listener = BCVideoSDK.getInstance().videoCallbackListener
                    listener?.onStart(
                        VideoStartParams(
                            2,
                            videoDetail.video_id,
                            videoDetail.video_title,
                            videoDetail.recommend_material_id,
                            videoDetail.episode_no,
                            videoDetail.is_lock,
                            videoDetail.isAdv
                        )
                    )
                    // Pauses the last episode. The ad page has no VideoDetailFragment lookup,
                    // because getCurrentVideoDetailFragment returns null for ads.
                    getCurrentVideoDetailFragment(currentPlayingPosition)?.pauseVideo()
                }
                //广告提示仅在广告页显示
                viewBinding.tvVideoDetailAdvTip.visibleOrGone(videoDetail.isAdv)
                // Once the close bit is set the banner stays hidden. Until then it is hidden on ad
                // pages and shown on all other pages.
                if ((mFlags and this@VideoDetailListNewActivity.FLAGS_CLOSE_BANNER) != this@VideoDetailListNewActivity.FLAGS_CLOSE_BANNER) {
                    //广告页隐藏banner
                    viewBinding.layoutVideoDetailAdv.visibleOrGone(!videoDetail.isAdv)
                    viewBinding.layoutVideoDetailAdvClose.visibleOrGone(!videoDetail.isAdv)
                }
            }
        })

        //开启支付功能时设置支付回调
        if ((BCVideoSDK.getInstance().mFlags and 0x20) == 0x20) {
            // Saves the host's listener so onDestroy can put it back. While this screen is alive,
            // doPayment is sent to this screen's dialog.
            hostPaymentListener = BCVideoSDK.getInstance().paymentListener
            BCVideoSDK.getInstance().setPaymentCallback(object : BCVideoSDK.PaymentListener {
                override fun doPayment(
                    orderNo: String,
                    goodsInfo: PaymentGoodsBean,
                    activity: Activity
                ) {
                    mPaymentActivity = activity
                    mPaymentOrderNo = orderNo
                    // A new order starts as not operated, so dismissing its dialog counts as a
                    // cancel until the confirm popup sets the bit.
                    mFlags = mFlags and FLAGS_WAIT_SHOW_PAYMENT_CONFIRM_OPERATED.inv()

                    // Any earlier dialog is released before a new one is built for the new payment
                    // activity.
                    mDialogPayment?.destroy()
                    mDialogPayment = initDialogPayment(activity)
                    mDialogPayment?.show()

                }
            })
        }

    }

    /**
     * 选集弹窗获取当前要跳转的id在哪一页
     */
    private fun selectEpisodeNo(position: Int) {

        //隐藏选集
        if (dialogEpisode.isShow) {
            // Reading dialogEpisode builds the lazy popup if it has not been built yet.
            dialogEpisode.dismiss()
        }
        // After 300 ms, selects the grid item whose vpPosition equals the target pager index,
        // clears all others, flags the move as a dialog jump and moves the pager without
        // animation.
        loadingDelay(300) {
            //更新选中
            adapterEpisodeNo.items.forEach {
                it.isSelect = false
            }

            adapterEpisodeNo.items.forEachIndexed { index, episode ->
                if (episode.vpPosition == position) {
                    //要显示的集对象的position可能和index不同
                    adapterEpisodeNo.items[index].isSelect = true
                }
            }
            adapterEpisodeNo.notifyDataSetChanged()
            mViewModel.setClickDialogToNo(true)
            //清除缓存插入0
            if (position == 0) {
                // Page 0 gets a full adapter refresh before the jump. Other positions jump
                // directly.
                viewBinding.vpVideoDetail.adapter?.notifyDataSetChanged()
                viewBinding.vpVideoDetail.setCurrentItem(0, false)
            } else {
                viewBinding.vpVideoDetail.setCurrentItem(position, false)
            }
        }

    }

    /**
     * 选集点击操作
     *
     */
    internal fun selectPageNumRec(position: Int) {

        // Single selection. Example: with three tabs and position 1, only the middle tab ends up
        // selected and becomes selectPageNum. position must be a valid tab index.
        adapterEpisodePageNum.items.forEach {
            it.isSelect = false
        }
        adapterEpisodePageNum.items[position].isSelect = true
        //更新分页选中
        selectPageNum = adapterEpisodePageNum.items[position]
        adapterEpisodePageNum.notifyDataSetChanged()
    }


    private fun setAdvData() {
        // A closed banner is never reloaded on this screen.
        if ((mFlags and FLAGS_CLOSE_BANNER) == FLAGS_CLOSE_BANNER) {
            return
        }
        if (appViewModel.config.value?.is_banner_placement == 1) {
            // Runs only while the config places a banner and no banner has been shown yet.
            if (!isInitAdv) {
                try {
                    // The shared loader is built once and reused while it is non-null. Its
                    // strategy is fixed at creation: advStrategy 2 picks AlternateAdvStrategy, and
                    // any other value picks DefaultAdvStrategy.
                    if (bannerAdvAdapterService == null) {
                        bannerAdvAdapterService = BannerAdvAdapterServiceImpl()

                        // 初始化广告策略
                        var advStrategy: AdvStrategy = DefaultAdvStrategy()
                        if (BCVideoSDK.getInstance().advStrategy == 2) {
                            advStrategy = AlternateAdvStrategy()
                        }

                        // 设置广告策略
                        bannerAdvAdapterService!!.setStrategy(advStrategy)
                    }

                    //设置广告配置
                    bannerAdvAdapterService!!.setConfig(
                        BannerAdvInitConfig(
                            appViewModel.config.value,
                            this,
                            VideoDetailAdListener(this)
                        )
                    )
                } catch (e: Exception) {
                    //banner广告初始化失败
                    bannerAdvAdapterService = null
                    // On failure the shared loader is dropped, so the next call builds a fresh
                    // one.
                    Logger.warn("BannerAdvAdapterServiceImpl init fail, message: ${e.message}")
                }
                //初始化失败时不再继续
                val bannerAdvAdapterService = Companion.bannerAdvAdapterService ?: return
                try {
                    bannerAdvAdapterService.setCallback(object : OnCallbackListener<BannerAdvService> {
                        // Any banner held before is destroyed before the new one replaces it.
                        // isInitAdv stays false when show() fails, so a later call tries again.
                        override fun onSuccess(data: BannerAdvService) {
                            mBannerAdvService?.destroy()
                            mBannerAdvService = data
                            mBannerAdvService!!.setCallback {
                                bannerAdvClose()
                            }
                            if (!mBannerAdvService!!.show()) {
                                Logger.warn("showAd fail")
                            } else {
                                isInitAdv = true
                            }
                        }

                        override fun onError(e: RequestException?) {
                            Logger.warn("setAdvData fail, message: ${e?.message}")
                        }

                    })
                } catch (e: Exception) {
                    Logger.warn("setAdvData fail, message: ${e.message}")
                }
            }
        }
    }

    /**
     * 同步倍速显示及选中状态
     */
    private fun upDataRate() {
        // Rates are compared with exact Float equality. Example: detailVideoRate 1.25f selects
        // only the third option, and a rate outside the list selects none.
        getCurrentVideoDetailFragment(currentPlayingPosition)?.setFastGoText(mViewModel.detailVideoRate)
        fastGoList.forEach {
            it.isSelect = mViewModel.detailVideoRate == it.rate
        }
        adapterFastGo.notifyDataSetChanged()
    }

    override fun createObserver() {
        //有喜欢按钮点击，修改状态
        mViewModel.liveDataSetLikeChangeEvent.observe(this) {
            val selectVideoDetail = appViewModel.selectVideoDetail.value
            // Changes the stored detail only when the liked video and episode are the ones on this
            // screen. Example: like_count 10 and isLike true gives 11 and is_like 1.
            if (mViewModel.likeVideoId == videoDetailBean.video_id
                && mViewModel.likeEpisodeNo == mViewModel.liveDataVideoDetail.value?.episode_no
            ) {
                mViewModel.liveDataVideoDetail.value!!.like_count = if (mViewModel.isLike) {
                    mViewModel.liveDataVideoDetail.value!!.like_count + 1
                } else {
                    mViewModel.liveDataVideoDetail.value!!.like_count - 1
                }
                mViewModel.liveDataVideoDetail.value!!.is_like = if (mViewModel.isLike) 1 else 0
            }
            // Copies the new values onto the shared selection only when it is the same video and
            // episode.
            if (selectVideoDetail != null && selectVideoDetail.video_id == mViewModel.likeVideoId
                && mViewModel.likeEpisodeNo == mViewModel.liveDataVideoDetail.value?.episode_no
            ) {
                selectVideoDetail.is_like = mViewModel.liveDataVideoDetail.value!!.is_like
                selectVideoDetail.like_count = mViewModel.liveDataVideoDetail.value!!.like_count
            }
            if (isFromRecommend) {
                // Setting the same object again still notifies LiveData observers, so other
                // screens see the new counts.
                appViewModel.selectVideoDetail.value = selectVideoDetail
            }
            if (BCVideoSDK.getInstance().videoCallbackListener != null) {
                BCVideoSDK.getInstance().videoCallbackListener!!.onLikeChangeEvent(mViewModel.isLike)
            }
        }
        //收藏按钮状态
        mViewModel.liveDataSetCollectChangeEvent.observe(this) {
            // Uses likeVideoId and isLike for favorites too. The local counters change only when
            // bit 0x200 of the SDK flags is clear.
            if (mViewModel.likeVideoId == videoDetailBean.video_id) {
                if ((BCVideoSDK.getInstance().mFlags and 0x200) != 0x200) {
                    mViewModel.liveDataVideoDetail.value!!.favorites_count = if (mViewModel.isLike) {
                        mViewModel.liveDataVideoDetail.value!!.favorites_count + 1
                    } else {
                        mViewModel.liveDataVideoDetail.value!!.favorites_count - 1
                    }
                    mViewModel.liveDataVideoDetail.value!!.is_favorites = if (mViewModel.isLike) 1 else 0
                    // Resets the selection count, so the automatic favorite at the fifth page
                    // starts again from zero.
                    appViewModel.episodeNoNum.value = 0
                    eventViewModel.videoDetailCollect.value = mViewModel.isLike
                    //回调方已处理时不再提示
                    val handled = if (BCVideoSDK.getInstance().videoCallbackListener != null) {
                        BCVideoSDK.getInstance().videoCallbackListener!!.onCollectChangeEvent(mViewModel.isLike)
                    } else {
                        false
                    }
                    if (!handled) {
                        if (mViewModel.isLike) {
                            ToastUtil.show(resources.getString(R.string.like_success_tip))
                        } else {
                            ToastUtil.show(resources.getString(R.string.cancel_like_success_tip))
                        }
                    }
                    // Every non-ad page of the same video gets the new favorite state, so each
                    // episode page shows the same count.
                    mAdapter.videoDetailList.forEach { item ->
                        if (!item.isAdv && mViewModel.likeVideoId == item.video_id
                            && mViewModel.liveDataVideoDetail.value != null
                        ) {
                            item.is_favorites = mViewModel.liveDataVideoDetail.value!!.is_favorites
                            item.favorites_count = mViewModel.liveDataVideoDetail.value!!.favorites_count
                        }
                    }
                }
            }
            // Runs whether or not the 0x200 bit is set, and keeps the shared selection in line
            // with the stored detail.
            val selectVideoDetail = appViewModel.selectVideoDetail.value
            if (selectVideoDetail != null && mViewModel.likeVideoId == selectVideoDetail.video_id
                && mViewModel.liveDataVideoDetail.value != null
            ) {
                selectVideoDetail.is_favorites = mViewModel.liveDataVideoDetail.value!!.is_favorites
                selectVideoDetail.favorites_count = mViewModel.liveDataVideoDetail.value!!.favorites_count
                if (isFromRecommend) {
                    appViewModel.selectVideoDetail.value = selectVideoDetail
                }
            }
        }

        //视频详情接口返回结果
        mViewModel.liveDataVideoDetail.observe(this) {
            // Each detail emission reloads the episode list from the start for that video.
            mViewModel.getVideoDetailList(true, mViewModel.liveDataVideoDetail.value!!.video_id)
        }

        //选集标号改变
        appViewModel.episodeNoNum.observe(this) {
            // Fires only when the count is exactly 5. It then favorites the video when it is not
            // favorited yet.
            if (it == 5) {
                val videoDetail = mViewModel.liveDataVideoDetail.value
                if (videoDetail != null && videoDetail.is_favorites == 0) {
                    mViewModel.setVideoSetFavorites(videoDetailBean.video_id.toString(), "", "2")
                }
            }
        }

        //视频详情接口和视频列表接口返回结果
        mViewModel.liveDataVideoDetailList.observe(this) {
            // A refresh clears the pager before adding the new entries. Each entry takes its
            // title, intro, total, favorite state and flags from the stored detail.
            loadsir.showSuccess()
            if (it.isRefresh) {
                mAdapter.videoDetailList.clear()
            }
            if (it.isSuccess && it.listData.isNotEmpty()) {
                it.listData.forEach { bean ->
                    bean.video_title = mViewModel.liveDataVideoDetail.value?.video_title ?: ""
                    bean.introduce = mViewModel.liveDataVideoDetail.value?.introduce ?: ""
                    bean.video_total = mViewModel.liveDataVideoDetail.value?.video_total ?: 0
                    bean.is_favorites = mViewModel.liveDataVideoDetail.value?.is_favorites ?: 0
                    bean.favorites_count = mViewModel.liveDataVideoDetail.value?.favorites_count ?: 0
                    bean.is_iaa = mViewModel.liveDataVideoDetail.value!!.is_iaa
                    bean.is_iap = mViewModel.liveDataVideoDetail.value!!.is_iap
                    bean.wx_registration_number = mViewModel.liveDataVideoDetail.value!!.wx_registration_number
                    mAdapter.addVideoDetail(bean)
                }
                //记录非广告条目在列表中的位置
                mAdapter.videoDetailList.forEachIndexed { index, bean ->
                    if (!bean.isAdv) {
                        // The whole pager list is walked, and each non-ad entry records its own
                        // index and is appended to videoNoAdvList.
                        bean.viewPagerPosition = index
                        mViewModel.videoNoAdvList.add(bean)
                    }
                }
                mAdapter.notifyDataSetChanged()
            } else {
                // On failure or an empty list the empty state is shown, but the dialog lists below
                // are still submitted.
                loadsir.showEmpty()
            }
            adapterEpisodePageNum.submitList(mViewModel.videoPageList)
            adapterEpisodeNo.submitList(mViewModel.videoNoList)
            // The target episode is the detail's last_episode_no as text, replaced by the intent's
            // value when that is 1 or more. Example: intent value 3 gives "3".
            var episodeNo = (mViewModel.liveDataVideoDetail.value?.last_episode_no).toString()
            if (videoDetailBean.last_episode_no >= 1) {
                episodeNo = videoDetailBean.last_episode_no.toString()
            }
            // Both branches index episodeNoList and videoNoAdvList with the same index, so the two
            // lists must line up.
            if (eventViewModel.recommendVideoIsPlayEnd.value == true) {
                //推荐页已播放完当前集，跳到下一集
                mViewModel.episodeNoList.forEachIndexed { index, episode ->
                    if (episodeNo == episode.title && !mViewModel.videoNoAdvList[index].isAdv) {
                        // After the recommend screen finished this episode, the jump goes to the
                        // following page. Example: "3" at index 2 with viewPagerPosition 3 lands
                        // on page 4, which may be an ad.
                        selectEpisodeNo(mViewModel.videoNoAdvList[index].viewPagerPosition + 1)
                        eventViewModel.recommendVideoIsPlayEnd.value = false
                    }
                }
            } else {
                mViewModel.episodeNoList.forEachIndexed { index, episode ->
                    if (episodeNo == episode.title) {
                        selectEpisodeNo(mViewModel.videoNoAdvList[index].viewPagerPosition)
                    }
                }
            }
        }

        //右上角倍速
        mViewModel.videoDetailRateClick.observe(this) {
            // The rate popup is built on first use and reused afterwards.
            dialogFastGo.show()
        }

        //左下角选集显示
        mViewModel.videoDetailViewAllClick.observe(this) {
            // Marks the episode of the current pager page as selected. At -1 nothing is selected.
            adapterEpisodeNo.items.forEach { episode ->
                episode.isSelect = false
            }
            adapterEpisodeNo.items.forEachIndexed { index, episode ->
                if (currentPlayingPosition >= 0 && episode.vpPosition == mAdapter.videoDetailList[currentPlayingPosition].viewPagerPosition) {
                    adapterEpisodeNo.items[index].isSelect = true
                }
            }
            adapterEpisodeNo.notifyDataSetChanged()
            dialogEpisode.show()
        }
        //视频播放结束回调
        eventViewModel.detailVideoIsPlayEnd.observe(this) {
            if (it) {
                // The key is "videoId_episodeNo", for example "12_3", or an empty string when
                // there is no valid position. Each key advances the pager only once.
                val key = if (currentPlayingPosition >= 0 && currentPlayingPosition < mAdapter.videoDetailList.size) {
                    "${mAdapter.videoDetailList[currentPlayingPosition].video_id}_${mAdapter.videoDetailList[currentPlayingPosition].episode_no}"
                } else {
                    ""
                }
                //同一集只自动切换一次
                if (!eventViewModel.recommendVideoIsPlayEndMap.contains(key)) {
                    eventViewModel.recommendVideoIsPlayEndMap.add(key)
                    // ViewPager2 limits the index to the last page, so the end of the last page
                    // does not go past it.
                    viewBinding.vpVideoDetail.currentItem = currentPlayingPosition + 1
                }
            }
        }
        //升级为会员需要更新userType
        appViewModel.userType.observe(this) {
            if (appViewModel.userType.value != null) {
                // Keeps the view model's user type equal to the shared value whenever that value
                // is non-null.
                mViewModel.userType = appViewModel.userType.value!!
            }
        }
        appViewModel.videoStatusChangeEvent.observe(this) {
            // The current index is checked against the list size before it is used.
            if (currentPlayingPosition >= 0 && currentPlayingPosition < mAdapter.videoDetailList.size) {
                val videoDetail = mAdapter.videoDetailList[currentPlayingPosition]
                if (!videoDetail.isAdv) {
                    if (mViewModel.checkEpisodeLocalIsUnLock(videoDetail.video_id, videoDetail.episode_no)) {
                        // The record is fetched again with a material id of 0 once the current
                        // episode counts as unlocked locally.
                        mViewModel.getVideoPlayRecord(videoDetail.video_id.toString(), videoDetail.episode_no, 0)
                    }
                    if (isFromRecommend) {
                        appViewModel.selectVideoDetail.value = mAdapter.videoDetailList[currentPlayingPosition]
                    }
                }
                //同步本地已解锁的选集
                adapterEpisodeNo.items.forEachIndexed { index, episode ->
                    if (episode.isLock == 1 && mViewModel.checkEpisodeLocalIsUnLock(
                            mAdapter.videoDetailList[currentPlayingPosition].video_id,
                            episode.title
                        )
                    ) {
                        // An episode that unlocked locally is cleared both in the grid and on its
                        // pager entry at vpPosition. Its title is passed as the episode number to
                        // the unlock check.
                        episode.isLock = 0
                        mAdapter.videoDetailList[episode.vpPosition].is_lock = 0
                        adapterEpisodeNo.set(index, episode)
                    }
                }
            }
        }
    }

    /**
     * Keeps the screen on and caches the status bar height once. It logs in first when no config
     * exists and runs doInitView after the app observers are ready. A failed login shows a toast
     * and closes the screen after 3 s.
     */
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        statusBarLight(false)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        if (appViewModel.homeHeadHeight.value == null) {
            appViewModel.homeHeadHeight.value = this.getStatusBarHeight()
        }
        //未获取SDK配置时先登录
        if (appViewModel.config.value == null) {
            //手动调用一次登录
            mViewModel.loginSDK(object : OnApiCallbackListener<TokenBean> {
                override fun onSuccess(data: TokenBean) {
                    appViewModel.initAppObserver(this@VideoDetailListNewActivity, this@VideoDetailListNewActivity) {
                        doInitView()
                    }
                }

                override fun onError(e: AppException?) {
                    ToastUtil.show(this@VideoDetailListNewActivity.resources.getString(R.string.login_failed))
                    loadingDelay(3000) {
                        this@VideoDetailListNewActivity.finish()
                    }
                }
            })

        } else {
            doInitView()
        }
    }

    fun isFromRecommend(): Boolean {
        return isFromRecommend
    }

    /**
     * 平滑滚动至所在item位置
     *
     * @param recyclerView 滚动的view
     * @param position item位置
     */
    fun smoothMoveToPosition(recyclerView: RecyclerView, position: Int) {
        //第一个可见位置
        val firstItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0))
        // 最后一个可见位置
        val lastItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.childCount - 1))
        // Three cases based on the visible range. Example: with visible positions 6 to 17, target
        // 3 uses smoothScrollToPosition. Target 10 scrolls by the top of child 4 minus 10dp.
        // Target 30 uses TopSmoothScroller.
        if (position < firstItem) {
            recyclerView.smoothScrollToPosition(position)
            // The rebind after the scroll refreshes the cells that scrolled into view.
            loadingDelay {
                recyclerView.adapter?.notifyDataSetChanged()
            }
        } else if (position <= lastItem) {
            //在当前屏幕，调用smoothScrollBy来滑动到指定位置
            //要移动的距离
            val movePosition = position - firstItem
            if (movePosition >= 0 && movePosition < recyclerView.childCount) {
                val top = recyclerView.getChildAt(movePosition).top
                recyclerView.smoothScrollBy(0, top - 10.dp2px)
            }
        } else {
            //目标位置在当前屏幕之后，滚动并使其置顶
            mPosition = position

            // A scroller object is needed here because the target is not laid out yet, so the
            // layout manager scrolls toward it.
            val smoothScroller: RecyclerView.SmoothScroller = TopSmoothScroller(this)
            smoothScroller.targetPosition = position
            recyclerView.layoutManager?.startSmoothScroll(smoothScroller)
            loadingDelay {
                recyclerView.adapter?.notifyDataSetChanged()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Reading the lazy dialogs here builds any dialog that was never opened, only so it can be
        // destroyed.
        dialogEpisode.onDestroy()
        dialogFastGo.onDestroy()
        if (mBannerAdvService != null) {
            mBannerAdvService?.destroy()
        }
        // The shared banner loader holds this activity; the next screen makes its own.
        bannerAdvAdapterService = null
        if (mDialogPayment != null) {
            mDialogPayment?.destroy()
        }
        if ((BCVideoSDK.getInstance().mFlags and 0x20) == 0x20) {
            // Puts back the listener saved in initAdapter. If the host had none, null is put back.
            BCVideoSDK.getInstance().paymentListener = hostPaymentListener
        }
        // 视频销毁回调
        val videoListLifecycleListener =
            BCVideoSDK.getInstance().gOnVideoDetailListLifecycleListener
        // Tells the host that this screen is gone, after all local cleanup.
        videoListLifecycleListener?.onDestroy()
    }

    override fun showLoading(message: String) {
        //不实现
    }

    override fun dismissLoading() {
        //不实现
    }


    override fun onPause() {
        super.onPause()
        // Clearing the visible bit means a payment tip that arrives while another page is on top
        // is skipped when a confirm is pending.
        mFlags = mFlags and FLAGS_VISIBLE.inv()
        getCurrentVideoDetailFragment(currentPlayingPosition)?.pauseVideo()
    }

    override fun onResume() {
        super.onResume()
        // The visible bit is set before the pending-confirm check below, so tips arriving
        // afterwards are shown.
        mFlags = mFlags or this.FLAGS_VISIBLE
        getCurrentVideoDetailFragment(currentPlayingPosition)?.resumeVideo()
        if (currentPlayingPosition >= 0 && currentPlayingPosition < mAdapter.videoDetailList.size) {
            val videoDetail = mAdapter.videoDetailList[currentPlayingPosition]
            val listener = BCVideoSDK.getInstance().videoCallbackListener
            // Unlike onPageSelected, this call passes six arguments and omits the ad flag.
            listener?.onStart(
                VideoStartParams(
                    2,
                    videoDetail.video_id,
                    videoDetail.video_title,
                    videoDetail.recommend_material_id,
                    videoDetail.episode_no,
                    videoDetail.is_lock
                )
            )
        }
        // Only upgrades the type from 0 to 1. A downgrade is ignored here.
        if (this.mViewModel.userType == 0) {
            if (null != appViewModel.userType.value && appViewModel.userType.value == 1) {
                mViewModel.userType = appViewModel.userType.value!!
            }
        }

        // The wait bit is cleared before the popup is shown, so a second resume does not show it
        // twice.
        if ((mFlags and FLAGS_WAIT_SHOW_PAYMENT_CONFIRM) == FLAGS_WAIT_SHOW_PAYMENT_CONFIRM) {
            val paymentActivity = mPaymentActivity
            if (null != paymentActivity) {
                //展示弹窗显示成功提示
                mFlags = mFlags and FLAGS_WAIT_SHOW_PAYMENT_CONFIRM.inv()
                // Keeps the order number of this moment, so a later doPayment cannot change which
                // order the button verifies.
                val paymentOrderNo = mPaymentOrderNo

                XPopup.Builder(paymentActivity)
                    .dismissOnTouchOutside(true)
                    .hasShadowBg(true)
                    .asConfirm(paymentActivity.getString(R.string.order_payment_confirm_context),
                        paymentActivity.getString(R.string.order_payment_confirm_context),
                        {
                            // The operated bit is set before dismiss, so the payment dialog's
                            // onDismiss does not cancel the verified order.
                            BCVideoSDK.getInstance().paymentSuccessVerify(paymentOrderNo!!)
                            mFlags = mFlags or FLAGS_WAIT_SHOW_PAYMENT_CONFIRM_OPERATED

                            mDialogPayment?.dismiss()
                            mDialogPayment = null
                        }, {
                            //用户选择取消
                            BCVideoSDK.getInstance().paymentCancel()
                            // Cancelling marks the popup as operated but leaves the payment dialog
                            // open.
                            mFlags = mFlags or FLAGS_WAIT_SHOW_PAYMENT_CONFIRM_OPERATED
                        })
                    .show()
            }
        }
    }

    /**
     * The close button hides the banner for the rest of this screen's life through the close bit.
     */
    override fun initClick() {
        viewBinding.layoutVideoDetailAdvClose.clickNoRepeat {
            bannerAdvClose()
        }

    }

}

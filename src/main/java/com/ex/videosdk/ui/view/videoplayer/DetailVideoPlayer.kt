/*
 * A video-detail player view that extends a generic base player with three view bindings (content
 * overlay, top bar, bottom bar) and routes their button taps to clickCallBack. init sets the
 * top-bar offset and the tap-to-show-controls behaviour. initVideoInform then fills the title,
 * introduction, collect, like and share buttons and the registration number from one
 * VideoDetailBean, with some parts gated by bits of BCVideoSDK.instance.mFlags. setLike and
 * setCollect later adjust the shown counts from the stored videoInfo, so initVideoInform should
 * run first for those counts to start from real data.
 */
package com.ex.videosdk.ui.view.videoplayer

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.FrameLayout
import com.ex.videosdk.BCVideoSDK
import com.ex.videosdk.R
import com.ex.videosdk.base.SharedViewModels
import com.ex.videosdk.bean.VideoDetailBean
import com.ex.videosdk.databinding.EvsLayoutVideoBaseBottomBinding
import com.ex.videosdk.databinding.EvsLayoutVideoDetailListTopBinding
import com.ex.videosdk.databinding.EvsLayoutVideoRecommendCententBinding
import com.ex.videosdk.ext.setDrawableStyle
import com.ex.videosdk.ext.util.getResourcesDra
import com.ex.videosdk.ext.util.getResourcesString
import com.ex.videosdk.ext.view.gone
import com.ex.videosdk.ext.view.invisible
import com.ex.videosdk.ext.view.setTextEx
import com.ex.videosdk.ext.view.visible
import com.talledor.common.util.formatToTenThousand

/**
 *视频详情播放器
 */
class DetailVideoPlayer : VideoSDKBasePlayer<EvsLayoutVideoRecommendCententBinding, EvsLayoutVideoDetailListTopBinding, EvsLayoutVideoBaseBottomBinding> {

    /**
     * Holds the bean last passed to initVideoInform; setLike and setCollect read and change its
     * counts, so until then they work on an empty default bean.
     */
    var videoInfo :VideoDetailBean = VideoDetailBean()
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)

    override fun init(context: Context?){
        super.init(context)
        (vbTop.root.layoutParams as FrameLayout.LayoutParams).setMargins(0, (SharedViewModels.getAppViewModel().homeHeadHeight.value?:0)/2, 0, 0)
        // The context parameter is nullable here, and the !! throws if init is handed null.
        vbContent.btnVideoContentViewAll.setTextEx(context!!.getString(R.string.selections)).setBackground(context.getResourcesDra(R.drawable.bg_change_color_100dp))
        // Tapping the root shows the controls only while playing, then restarts the dismiss timer
        // so they hide again.
        vbRoot.root.setOnClickListener {
            if (mCurrentPlayState == PlayState.PLAYING) {
                showAllWidget()
                startDismissControlViewTimer()
            }
        }
        //设置自动解锁点击事件
        vbContent.btnAuto.setOnClickListener {
            clickCallBack?.onAutoUnlockClick()
        }
        //设置支付解锁按钮点击回调
        vbContent.btnToPayment.setOnClickListener {
            clickCallBack?.onPaymentClick()
        }
    }

    /**
     * Returns this for chaining; each call replaces the listeners set by an earlier call with ones
     * bound to the new data.
     */
    fun initVideoInform(data: VideoDetailBean): DetailVideoPlayer{
        videoInfo = data
        //后退
        vbTop.back.setOnClickListener {
            clickCallBack?.onBackClick()
        }
        //快进
        vbTop.tvFastGo.setDrawableStyle(10, 10, 0, R.mipmap.icon_fast_go_white).setOnClickListener {
            clickCallBack?.onFastGoClick()
        }
        //标题
        vbContent.tvVideoContentTitle.setTextEx(data.video_title).setDrawableStyle(10, 10, 1, R.mipmap.icon_right_white)
        //简介
        //简介收缩初始化
        vbContent.tvVideoContentIntroduction.setText(data.introduce,data.episode_no,data.video_total.toString())
        // 是否显示收藏
        if (BCVideoSDK.instance.mFlags and 0x200 != 0x200) {
            vbContent.tvVideoContentCollect.visible()
                vbContent.tvVideoContentCollect.setDrawableStyle(25, 25, 2, if (data.is_favorites == 1) R.mipmap.icon_collect else R.mipmap.icon_uncollect)
                    .setTextEx(data.favorites_count.formatToTenThousand())
                        .setOnClickListener {
                    clickCallBack?.onCollectClick(data)
                }
        }
        //是否显示喜欢
        if (BCVideoSDK.instance.mFlags and 0x400 != 0x400) {
            vbContent.tvVideoContentLike.visible()
            vbContent.tvVideoContentLike.setDrawableStyle(25, 25, 2, if (data.is_like == 1) R.mipmap.icon_like else R.mipmap.icon_dislike)
                .setTextEx(data.like_count.formatToTenThousand()).setOnClickListener {
                    clickCallBack?.onLikeClick(data)
                }
        }
        //是否显示分享
        if (BCVideoSDK.instance.mFlags and 0x40 == 0x40) {
            vbContent.tvVideoContentShare.visible()
            // Image and text from the SDK config win when non-null; otherwise the built-in icon
            // and string are used.
            val shareImg = BCVideoSDK.instance.mVideoSdkConfig.videoShareImg ?: R.mipmap.icon_share
            val shareText =
                BCVideoSDK.instance.mVideoSdkConfig.videoShareText ?: context.getResourcesString(
                    R.string.share
                )
            vbContent.tvVideoContentShare.setDrawableStyle(25, 25, 2, shareImg).setTextEx(shareText).setOnClickListener {
                clickCallBack?.onShareClick(data)
            }
        }

        // 点击查看全部
       vbContent.btnVideoContentViewAll.setOnClickListener{
            clickCallBack?.onViewAllClick(data)
        }
        //底部备案号
        if (!TextUtils.isEmpty(data.wx_registration_number)){
            // Shows the number only when it is non-empty and the app config flags have bit 1 set;
            // a null config or null flags skips it.
            if (SharedViewModels.getAppViewModel().config.value?.flags != null &&  SharedViewModels.getAppViewModel().config.value!!.flags!! and 1 == 1) {
                vbBottom.tvWxRegistrationNumber.text = data.wx_registration_number
                vbBottom.tvWxRegistrationNumber.visible()
            }
        }
        return this
    }

    //隐藏锁定信息
    fun hideLockInfo() {
        vbContent.llButtons.gone()
    }


    /**
     * Flags are the LOCK_STYLE bits OR'd together and default to the auto button alone. For
     * example, 0x3 shows both buttons with 5 formatted into their text, while 0x5 shows only the
     * payment button and keeps its existing text. Buttons whose bit is absent are not hidden here.
     */
    fun showLockInfo(flags : Int = LOCK_STYLE_FLAG_AUTO_BTN_SHOW) {
        vbContent.llButtons.visible()
        // 显示自动解锁
        if (flags and LOCK_STYLE_FLAG_AUTO_BTN_SHOW == LOCK_STYLE_FLAG_AUTO_BTN_SHOW) {
            setBtnAutoText(5)
            vbContent.btnAuto.visible()
        }
        // 显示支付按钮
        if (flags and LOCK_STYLE_FLAG_PAYMENT_BTN_SHOW == LOCK_STYLE_FLAG_PAYMENT_BTN_SHOW) {
            if (flags and LOCK_STYLE_FLAG_INCENTIVE_PRIORITY == 0) {
                setBtnPaymentText(5)
            }
            vbContent.btnToPayment.visible()
        }
    }


    //设置自动解锁文字
    fun setBtnAutoText(time: Int) {
        // The localized template must hold a format placeholder for time, or String.format ignores
        // or rejects the argument.
        vbContent.btnAuto.setText("${String.format(context.getResourcesString(
            R.string.try_see_adv_unlock), time)}")
    }

    // 设置支付解锁文字
    fun setBtnPaymentText(time: Int) {
        vbContent.btnToPayment.setText("${String.format(context.getResourcesString(R.string.try_see_payment_unlock), time)}")
    }
    //显示试看信息
    fun setTrySeeTipText(text: String) {
        vbContent.tvTrySeeTip.setText(text)
    }


    /**
     * 设置倍数按钮文字
     */
    fun setFastGoText(type: Float) {
        // Matches only the exact float constants; any other rate leaves the label unchanged but is
        // still applied to the player below.
        when (type) {
            ONE -> vbTop.tvFastGo.setTextEx(context.getResourcesString(R.string.double_speed)).setDrawableStyle(
                10, 10, 0, R.mipmap.icon_fast_go_white
            )
            ZERO_SEVEN_FIVE ->  vbTop.tvFastGo.setTextEx("0.75X").setDrawableStyle(10, 10, 0, R.mipmap.icon_fast_go_white)
            ONE_TWO_FIVE ->  vbTop.tvFastGo.setTextEx("1.25X").setDrawableStyle(10, 10, 0, R.mipmap.icon_fast_go_white)
            ONE_FIVE ->   vbTop.tvFastGo.setTextEx("1.5X").setDrawableStyle(10, 10, 0, R.mipmap.icon_fast_go_white)
            TWO ->   vbTop.tvFastGo.setTextEx("2.0X").setDrawableStyle(
                10, 10, 0, R.mipmap.icon_fast_go_white
            )
        }
        // The rate is set on the player whether or not a label matched.
        txVodPlayer.setRate(type)
    }

    /**
     * 喜欢
     */

    fun setLike(isLike: Boolean) {
        // Does nothing when like is hidden by bit 0x400, mirroring the visibility check in
        // initVideoInform.
        if (BCVideoSDK.instance.mFlags and 0x400 == 0x400)return
        // The shown count is computed from videoInfo before it is updated: like_count 9 with
        // isLike true shows 10 and then stores 10. A second true call moves it to 11, since
        // repeated states are not checked.
        vbContent.tvVideoContentLike.setDrawableStyle(25, 25, 2, if (isLike) R.mipmap.icon_like else R.mipmap.icon_dislike).setTextEx((if (isLike) (videoInfo.like_count.toDouble()+1) else (videoInfo.like_count.toDouble()-1)).formatToTenThousand())
        videoInfo.like_count = (if (isLike) (videoInfo.like_count+1) else (videoInfo.like_count-1))
    }

    /**
     * 收藏
     */

    fun setCollect(isCollect: Boolean) {
        // Does nothing when collect is hidden by bit 0x200, and otherwise moves the stored count
        // by one per call like setLike.
        if (BCVideoSDK.instance.mFlags and 0x200 == 0x200)return
        // For example, favorites_count 3 with isCollect false shows 2 before the stored value
        // drops to 2.
        vbContent.tvVideoContentCollect.setDrawableStyle(25, 25, 2, if (isCollect) R.mipmap.icon_collect else R.mipmap.icon_uncollect).setTextEx((if (isCollect) (videoInfo.favorites_count.toDouble()+1) else (videoInfo.favorites_count.toDouble()-1)).formatToTenThousand())
        videoInfo.favorites_count = (if (isCollect) (videoInfo.favorites_count+1) else (videoInfo.favorites_count-1))
    }

    /**
     * Outside the PLAYING state this override does nothing, so the controls stay as they are.
     */
    override fun showAllWidget(){
        if (mCurrentPlayState == PlayState.PLAYING) {
            super.showAllWidget()
        }
    }

    /**
     * Hiding is gated the same way, so paused or stopped players keep their controls visible.
     */
    override fun hideAllWidget(){
        if (mCurrentPlayState == PlayState.PLAYING) {
            super.hideAllWidget()
        }
    }

    fun setAutoDismissAllWidget(state: Boolean) {
        // Stores the flag in the base class field that decides whether controls dismiss
        // themselves.
        mAutoDismissAllWidget = state
    }

    //显示后退按钮
    fun showBack() {
        vbTop.back.visible()
    }

    //隐藏后退按钮
    fun hideBack() {
        vbTop.back.gone()
    }

    //隐藏视频基本信息
    fun hideVideoBaseInfo() {
        // invisible keeps the views' layout space, unlike gone used for the back button, so the
        // surrounding layout does not shift.
        vbContent.btnVideoContentViewAll.invisible()
        vbContent.tvVideoContentIntroduction.invisible()
        vbContent.tvVideoContentTitle.invisible()
    }

    //显示视频基本信息
    fun showVideoBaseInfo() {
        vbContent.btnVideoContentViewAll.visible()
        vbContent.tvVideoContentIntroduction.visible()
        vbContent.tvVideoContentTitle.visible()
    }
    /**
     * The float rates are the values setFastGoText matches; the LOCK_STYLE values are single bits
     * meant to be combined for showLockInfo.
     */
    companion object{
        const val ONE = 1.0f
        const val ONE_FIVE = 1.5f
        const val ONE_TWO_FIVE = 1.25f
        const val TWO = 2.0f

        const val ZERO_SEVEN_FIVE = 0.75f

        /**
         * 锁定样式提示 - 显示支付按钮
         */
        const val LOCK_STYLE_FLAG_PAYMENT_BTN_SHOW: Int = 0x1

        /**
         * 锁定样式提示 - 显示自动解锁按钮
         */
        const val LOCK_STYLE_FLAG_AUTO_BTN_SHOW = 0x2

        /**
         * 激励视频优先
         */
        const val LOCK_STYLE_FLAG_INCENTIVE_PRIORITY = 0x4

    }
}

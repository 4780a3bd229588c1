/*
 * Binds one VideoDetailBean onto a recommend-feed player built from three view bindings: the
 * content area (title, introduction, collect, like, view-all), a root layer with the pause icon,
 * and a bottom bar with the registration number. initVideoInform must run first, because it stores
 * the bean in videoInfo, and setCollect and setLike later adjust the counts in that stored bean.
 * Bits in BCVideoSDK.instance.mFlags decide whether the collect and like controls are shown or
 * updated at all. Taps are not handled here; they go out through clickCallBack.
 */
package com.ex.videosdk.ui.view.videoplayer

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import com.ex.videosdk.BCVideoSDK
import com.ex.videosdk.R
import com.ex.videosdk.base.SharedViewModels
import com.ex.videosdk.bean.VideoDetailBean
import com.ex.videosdk.databinding.EvsLayoutVideoBaseBottomBinding
import com.ex.videosdk.databinding.EvsLayoutVideoRecommendCententBinding
import com.ex.videosdk.databinding.EvsLayoutVideoRecommendTopBinding
import com.ex.videosdk.ext.setDrawable
import com.ex.videosdk.ext.view.setTextEx
import com.ex.videosdk.ext.view.visible
import com.ex.videosdk.ext.view.visibleOrGone
import com.talledor.common.util.formatToTenThousand

class RecommendVideoPlayer : VideoSDKBasePlayer<EvsLayoutVideoRecommendCententBinding,EvsLayoutVideoRecommendTopBinding,EvsLayoutVideoBaseBottomBinding> {

    /**
     * Starts as an empty bean and is replaced on each initVideoInform call, so the counts in
     * setCollect and setLike are relative to the last bound video.
     */
    var videoInfo = VideoDetailBean()

    constructor(context: Context):super(context)
    constructor(context: Context, attrs: AttributeSet?):super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int):super(context, attrs, defStyleAttr)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int):super(context, attrs, defStyleAttr, defStyleRes)

    /**
     * 暂停图标仅在非播放状态时显示
     */
    override fun hideAllWidget() {
        // The base hide is replaced so that, while playback is paused or stopped, the pause icon
        // stays on screen.
        vbRoot.ivPause.visibleOrGone(mCurrentPlayState != PlayState.PLAYING)
    }

    fun initVideoInform(data: VideoDetailBean): RecommendVideoPlayer {
        videoInfo = data
        // The title and the introduction are set on every call, whatever the flags.
        vbContent.tvVideoContentTitle.setTextEx(data.video_title).setDrawable(10, 10, 1, R.mipmap.icon_right_white)
        // The middle argument is the episode text: when recommend_material_id is above zero (for
        // example 5) an empty string is passed, while null or 0 passes episode_no.
        vbContent.tvVideoContentIntroduction.setText(data.introduce,if (data.recommend_material_id!=null){if (data.recommend_material_id!! > 0)"" else data.episode_no}else data.episode_no,data.video_total.toString())
        // 标志位0x200置位时不显示收藏
        if (BCVideoSDK.instance.mFlags and 0x200 != 0x200) {
            vbContent.tvVideoContentCollect.visible()
            vbContent.tvVideoContentCollect.setDrawable(25, 25,2, if (data.is_favorites == 1) R.mipmap.icon_collect else R.mipmap.icon_uncollect).setTextEx(formatToTenThousand(data.favorites_count)).setOnClickListener {
                clickCallBack?.onCollectClick(data)
            }
        }
        // 标志位0x400置位时不显示点赞
        if (BCVideoSDK.instance.mFlags and 0x400 != 0x400) {
            vbContent.tvVideoContentLike.visible()
            vbContent.tvVideoContentLike.setDrawable(25, 25,2, if (data.is_like == 1) R.mipmap.icon_like else R.mipmap.icon_dislike).setTextEx(formatToTenThousand(data.like_count)).setOnClickListener {
                clickCallBack?.onLikeClick(data)
            }
        }
        vbContent.btnVideoContentViewAll.setOnClickListener { clickCallBack?.onViewAllClick(data) }
        // A title tap replays whatever click handler the introduction view already has, so both
        // views act the same.
        vbContent.tvVideoContentTitle.setOnClickListener {
            vbContent.tvVideoContentIntroduction.callOnClick()
        }
        // The number is shown only when it is non-empty and bit 1 of the server config flags is
        // set; otherwise this method leaves the view untouched.
        if (!TextUtils.isEmpty(data.wx_registration_number) && SharedViewModels.appViewModel.config.value?.flags!=null){
            if (SharedViewModels.appViewModel.config.value?.flags?.let {
                    it and 1 == 1
                } == true){
                vbBottom.tvWxRegistrationNumber.text = data.wx_registration_number
                vbBottom.tvWxRegistrationNumber.visible()
            }
        }
        // Returns the player so that calls can be chained.
        return this
    }

    /**
     * 设置收藏
     */
    fun setCollect(isCollect: Boolean){
        if (BCVideoSDK.instance.mFlags and 0x200 == 0x200){
            return
        }
        // Each call moves the stored count by exactly one from its current value, for example 12
        // becomes 13 for true and 11 for false. Two calls in a row therefore shift it by two.
        val num = if (isCollect) videoInfo.favorites_count.toDouble()+1 else videoInfo.favorites_count.toDouble()-1
        vbContent.tvVideoContentCollect.setDrawable(25, 25,2, if (isCollect) R.mipmap.icon_collect else R.mipmap.icon_uncollect).setTextEx(formatToTenThousand(num))
        // Writing the value back keeps the next toggle consistent with the number now on screen.
        videoInfo.favorites_count = num.toInt()
    }

    /**
     * 设置点赞
     */
    fun setLike(isLike: Boolean){
        if (BCVideoSDK.instance.mFlags and 0x400 == 0x400){
            return
        }
        // The like count uses the same one-step update as setCollect, for example like_count 0
        // with isLike false gives -1.
        val num = if (isLike) videoInfo.like_count.toDouble()+1 else videoInfo.like_count.toDouble()-1
        vbContent.tvVideoContentLike.setDrawable(25, 25,2, if (isLike) R.mipmap.icon_like else R.mipmap.icon_dislike).setTextEx(formatToTenThousand(num))
        videoInfo.like_count = num.toInt()
    }

    /**
     * 显示暂停图标
     */
    override fun showAllWidget() {
        vbRoot.ivPause.visible()
    }
}

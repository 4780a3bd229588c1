/*
 * Receives banner ad callbacks for VideoDetailListNewActivity. A ready view is added to its advert
 * container, closing is passed to bannerAdvClose, and exposures are reported through its view
 * model with the current video id.
 */
package com.ex.videosdk.ui.activity

import ad.AdViewListener
import android.view.View
import android.widget.FrameLayout
import com.ex.videosdk.bean.SDKConfigMedium
import com.ex.videosdk.ext.util.getScreenWidth
import kotlin.math.round

class VideoDetailAdListener(private val activity: VideoDetailListNewActivity) : AdViewListener {
    override fun onAdViewReady(view: View?) {
        // 添加广告视图到容器
        view?.let {
            // The banner spans the full screen width at a height of width/6.4; a width of 1080px
            // gives 168.75, which rounds to 169.
            val buttonLp = FrameLayout.LayoutParams(
                getScreenWidth(activity),
                round(getScreenWidth(activity) / 6.4f).toInt()
            )
            activity.viewBinding.layoutVideoDetailAdv.addView(
                it, buttonLp
            )
        }
    }

    override fun onError(error: com.ex.videosdk.service.Error) {
    }

    override fun onAdClose() {
        // 广告关闭
        activity.bannerAdvClose()
    }

    /**
     * If item is null, the medium id is sent as empty and the placement id as the text "null".
     */
    override fun postAdExposure(type: Int, item: SDKConfigMedium?) {
        activity.mViewModel.postAdExposure(
            item?.medium_id.orEmpty(),
            item?.play_b_placement_id.toString(),
            activity.videoDetailBean.video_id.toString(),
            type.toString(),
            "2",
            "2"
        )
    }
}

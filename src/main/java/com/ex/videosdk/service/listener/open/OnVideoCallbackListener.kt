/*
 * The host must implement every method except onPlayResume and onPlayPause, which do nothing by
 * default. Most parameters are nullable, so implementations must accept null.
 */
package com.ex.videosdk.service.listener.open

import android.app.Activity
import com.ex.videosdk.domain.qce.open.VideoEndParams
import com.ex.videosdk.domain.qce.open.VideoShareParams
import com.ex.videosdk.domain.qce.open.VideoStartParams
import com.ex.videosdk.domain.qce.open.VideoStateParams
import com.ex.videosdk.domain.qce.open.VideoUnlockParams
import com.ex.videosdk.service.listener.OnApiCallbackListener

/**
 * The host's hooks into the SDK's playback (set with BCVideoSDK.setVideoCallbackListener).
 */
interface OnVideoCallbackListener {

    fun onShare(activity: Activity?, shareParams: VideoShareParams?)

    fun onLikeChangeEvent(isLike: Boolean)

    /**
     * @return true when the host shows the change itself, so the SDK shows no toast.
     */
    fun onCollectChangeEvent(isCollect: Boolean): Boolean

    /**
     * @return true when the host takes over: the reward video then starts only when the host calls
     * [listener]'s onSuccess, with the extra data for the ad.
     */
    fun onStartRewardVideoBefore(listener: OnApiCallbackListener<String>?): Boolean

    fun onUnlock(params: VideoUnlockParams?)

    fun onStart(params: VideoStartParams?)

    fun onEnd(params: VideoEndParams?)

    fun onPlayProgress(page: Int?, current: Long?, duration: Long?, playable: Long?)

    /**
     * The ecpm comes first here, the reverse of the argument order in
     * OnRewardVideoAdvListener.onReward.
     */
    fun onReward(ecpm: Int?, rewardInfo: Map<*, *>?)

    /**
     * Has an empty default, so hosts may leave it out.
     */
    fun onPlayResume(params: VideoStateParams?) {
    }

    fun onPlayPause(params: VideoStateParams?) {
    }
}

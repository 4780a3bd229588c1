/*
 * RewardVideoAdvServiceImpl calls onShow and onExposure, then onReward, then onClose, then
 * onUnlock once the server has checked the task. onError can come at any step.
 */
package com.ex.videosdk.service.listener.open

import com.ex.videosdk.service.Error

/**
 * The course of a reward video started by the host (BCVideoSDK.startRewardVideo).
 */
interface OnRewardVideoAdvListener {

    fun onShow()

    fun onExposure(ecpm: Int)

    fun onReward(rewardInfo: Map<*, *>?, ecpm: Int)

    fun onClose(ecpm: Int)

    fun onError(error: Error)

    /**
     * The episodes the watched ad unlocked, as the server verified them.
     */
    fun onUnlock(episodeList: List<*>?)
}

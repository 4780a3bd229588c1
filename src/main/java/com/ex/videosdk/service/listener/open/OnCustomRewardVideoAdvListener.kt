/*
 * The ecpm from onLoaded is kept and sent again with onReward and onClose. The SDK asks for the
 * video to be shown right after it loads.
 */
package com.ex.videosdk.service.listener.open

/**
 * Told by the host what becomes of one reward video it was asked to load
 * (OnCustomAdvListener.loadRewardVideoAdv).
 */
interface OnCustomRewardVideoAdvListener {

    fun onShow()

    fun onClick()

    fun onClose()

    fun onReward(rewardInfo: Map<*, *>?)

    fun onLoaded(ecpm: Int)

    fun onError(code: Int, message: String?)
}

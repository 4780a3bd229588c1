/*
 * CustomAdv calls initAdv again whenever the SDK's listener changes, and holds all loads until its
 * onSuccess is called. Each load passes a listener for one ad, which the host reports that ad's
 * events to.
 */
package com.ex.videosdk.service.listener.open

import android.app.Activity
import android.view.ViewGroup

/**
 * The host's own ad network (set with BCVideoSDK.setCustomAdvListener): the SDK's ad services set it
 * up once, then load their banner, feed (native express) and reward video ads through it.
 */
interface OnCustomAdvListener {

    /**
     * appId is the medium_id of the medium that the strategy picked.
     */
    fun initAdv(activity: Activity?, appId: String?, listener: OnCustomAdvInitListener)

    fun loadBannerAdv(activity: Activity?, placementId: String?, listener: OnCustomBannerAdvListener)

    /**
     * The ad is drawn into [group], [w] x [h] pixels.
     */
    fun loadNativeExpressAdv(
        activity: Activity?,
        placementId: String?,
        group: ViewGroup?,
        w: Int,
        h: Int,
        listener: OnCustomNativeExpressAdvListener
    )

    /**
     * customData is a JSON string with task_id and extra keys. The SDK calls showRewardVideoAd as
     * soon as onLoaded arrives.
     */
    fun loadRewardVideoAdv(
        activity: Activity?,
        placementId: String?,
        userId: String?,
        customData: String?,
        listener: OnCustomRewardVideoAdvListener
    )

    /**
     * Shows the reward video loaded last.
     */
    fun showRewardVideoAd()
}

/*
 * Loads one reward video per requestAdv call and has it shown on load. initConfig stores the
 * activity, the SDK config and the extra data, and the strategy picks the medium. CustomAdv runs
 * the load once the host's network is set up. A CustomRewardVideoAdvService takes the host's
 * events, is passed to the callback, and turns them into RewardVideoAdvListener calls; it also
 * asks the host to show the ad.
 */
package com.ex.videosdk.service.impl

import advlistener.RewardVideoAdvListener
import advservice.RewardVideoAdvService
import com.ex.videosdk.bean.SDKConfigMedium
import com.ex.videosdk.domain.dto.RewardVideoAdvInitConfig
import com.ex.videosdk.service.Error
import com.ex.videosdk.service.listener.OnCallbackListener
import com.ex.videosdk.service.listener.open.OnCustomAdvListener
import com.ex.videosdk.service.listener.open.OnCustomRewardVideoAdvListener
import com.talledor.common.util.toJson
import request.RequestException

/**
 * Loads reward videos through the host's ad network, with the reward placement of the medium its
 * strategy picks, and shows each as soon as it is loaded.
 */
class RewardVideoAdvAdapterService {

    private var strategy: AdvStrategy = DefaultAdvStrategy()

    private var config: RewardVideoAdvInitConfig? = null

    fun setAdvStrategy(strategy: AdvStrategy) {
        this.strategy = strategy
    }

    fun initConfig(config: RewardVideoAdvInitConfig) {
        this.config = config
    }

    /**
     * Loads a reward video for the reward task [taskId] of [userId]: the task id and the host's extra
     * data go to the ad network as its custom data. [callback] gets the ad once loaded, or the error.
     */
    fun requestAdv(userId: String, taskId: String, callback: OnCallbackListener<in RewardVideoAdvService>) {
        // Without initConfig, the call returns at once and the callback is never told.
        val config = config ?: return
        val medium = strategy.nextMedium(config.config)
        // medium!! below holds because CustomAdv.load calls onError instead of this block when the
        // medium is null.
        CustomAdv.load(config.activity, medium, { callback.onError(it) }) { listener ->
            listener.loadRewardVideoAdv(
                config.activity,
                medium!!.motivation_placement_id,
                userId,
                mapOf("task_id" to taskId, "extra" to config.extra).toJson(),
                CustomRewardVideoAdvService(medium, listener, callback)
            )
        }
    }

    /**
     * Keeps the host listener so it can call showRewardVideoAd on that same listener once the ad
     * is loaded.
     */
    private class CustomRewardVideoAdvService(
        private val medium: SDKConfigMedium,
        private val customAdvListener: OnCustomAdvListener,
        private val callback: OnCallbackListener<in RewardVideoAdvService>
    ) : RewardVideoAdvService, OnCustomRewardVideoAdvListener {

        private var advListener: RewardVideoAdvListener? = null
        private var loaded = false
        /**
         * True from the show request until close, error or destroy; checkIsVisitingAdv reports it.
         */
        private var visiting = false
        private var destroyed = false
        /**
         * The ecpm from onLoaded is sent again with the reward and the close, because the host's
         * onReward and onClose carry none.
         */
        private var ecpm = 0

        override val mediumAdPlatform: String
            get() = medium.ad_platform.toString()

        override fun setAdvListener(listener: RewardVideoAdvListener) {
            advListener = listener
        }

        override fun isInitialized(): Boolean = loaded

        override fun checkIsVisitingAdv(): Boolean = visiting

        override fun destroy() {
            destroyed = true
            visiting = false
            advListener = null
        }

        /**
         * The callback runs before onEcpmLevel, so a caller that sets its advListener in onSuccess
         * still receives the ecpm and the show. A listener set later misses both.
         */
        override fun onLoaded(ecpm: Int) {
            if (destroyed) {
                return
            }
            this.ecpm = ecpm
            loaded = true
            callback.onSuccess(this)
            advListener?.onEcpmLevel(ecpm)
            visiting = true
            customAdvListener.showRewardVideoAd()
        }

        override fun onShow() {
            advListener?.onADShow()
        }

        override fun onClick() {
        }

        /**
         * A null reward info becomes an empty map, because the listener takes a non-null map.
         */
        override fun onReward(rewardInfo: Map<*, *>?) {
            advListener?.onReward(rewardInfo ?: emptyMap<Any, Any>(), ecpm)
        }

        /**
         * Closing ends the visit even when the listener was cleared.
         */
        override fun onClose() {
            visiting = false
            advListener?.onADClose(ecpm)
        }

        /**
         * Any error ends the visit. An error before onLoaded fails the load through the callback;
         * an error after it goes to the advListener.
         */
        override fun onError(code: Int, message: String?) {
            if (destroyed) {
                return
            }
            visiting = false
            if (loaded) {
                advListener?.onError(Error(code, message))
            } else {
                callback.onError(RequestException(code, message ?: ""))
            }
        }
    }
}

/*
 * Loads one banner per setCallback call. The strategy picks a medium from the stored
 * BannerAdvInitConfig, and CustomAdv runs the load once the host's ad network is set up. A
 * CustomBannerAdvService receives the host's events and is also handed to the callback as the
 * BannerAdvService. setConfig must come before setCallback.
 */
package com.ex.videosdk.service.impl

import ad.AdViewListener
import adv.BannerAdvService
import com.ex.videosdk.bean.SDKConfigMedium
import com.ex.videosdk.domain.dto.BannerAdvInitConfig
import com.ex.videosdk.service.Error
import com.ex.videosdk.service.listener.OnCallbackListener
import com.ex.videosdk.service.listener.open.OnCustomBannerAdvListener
import request.RequestException

/**
 * Loads the banner of the episode player through the host's ad network, with the player-B
 * placement of the medium its strategy picks.
 */
class BannerAdvAdapterServiceImpl {

    private var strategy: AdvStrategy = DefaultAdvStrategy()

    private var config: BannerAdvInitConfig? = null

    fun setStrategy(strategy: AdvStrategy) {
        this.strategy = strategy
    }

    fun setConfig(config: BannerAdvInitConfig) {
        this.config = config
    }

    /**
     * Loads a banner; [callback] gets it once loaded, or the error.
     */
    fun setCallback(callback: OnCallbackListener<in BannerAdvService>) {
        // Without setConfig, the call returns at once and the callback is never told.
        val config = config ?: return
        val medium = strategy.nextMedium(config.config)
        // medium!! holds because CustomAdv.load calls onError instead of this block when the
        // medium is null.
        CustomAdv.load(config.activity, medium, { callback.onError(it) }) { listener ->
            listener.loadBannerAdv(
                config.activity,
                medium!!.play_b_placement_id,
                CustomBannerAdvService(medium, config.adViewListener, callback)
            )
        }
    }

    /**
     * One instance exists per load. Its flags keep host events that arrive after destroy from
     * reaching the callback or the ad view listener.
     */
    private class CustomBannerAdvService(
        private val medium: SDKConfigMedium,
        private val adViewListener: AdViewListener?,
        private val callback: OnCallbackListener<in BannerAdvService>
    ) : BannerAdvService, OnCustomBannerAdvListener {

        private var loaded = false
        private var destroyed = false
        private var closeCallback: (() -> Unit)? = null

        override fun setCallback(callback: () -> Unit) {
            closeCallback = callback
        }

        /**
         * Only reports whether the banner may be shown: true after onLoaded and before destroy. It
         * draws nothing itself.
         */
        override fun show(): Boolean = loaded && !destroyed

        override fun destroy() {
            destroyed = true
        }

        /**
         * The ecpm is ignored for banners. Success is reported only if the ad was not destroyed
         * while loading.
         */
        override fun onLoaded(ecpm: Int) {
            if (destroyed) {
                return
            }
            loaded = true
            callback.onSuccess(this)
        }

        override fun onShow() {
            if (!destroyed) {
                // Exposure type 1: the ad was shown.
                adViewListener?.postAdExposure(1, medium)
            }
        }

        override fun onClick() {
        }

        /**
         * The owner's close callback runs first, then the ad view listener is told.
         */
        override fun onClose() {
            if (!destroyed) {
                closeCallback?.invoke()
                adViewListener?.onAdClose()
            }
        }

        /**
         * An error before onLoaded fails the load through the callback, with a null message turned
         * into an empty one. An error after onLoaded goes to the ad view listener instead.
         */
        override fun onError(code: Int, message: String?) {
            if (destroyed) {
                return
            }
            if (loaded) {
                adViewListener?.onError(Error(code, message))
            } else {
                callback.onError(RequestException(code, message ?: ""))
            }
        }
    }
}

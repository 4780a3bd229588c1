/*
 * Loads one feed ad per loadAdv call. init must store a NativeExpressAdvInitConfig first; the
 * strategy then picks the medium, and CustomAdv runs the load once the host's network is set up. A
 * FrameLayout sized from the container is passed to the host, which draws the ad into it. A
 * CustomNativeExpressAdvService hears the host's events, goes to the callback, and gives that view
 * to the feed's listener when shown.
 */
package com.ex.videosdk.service.impl

import adv.NativeExpressAdvService
import android.view.ViewGroup
import android.widget.FrameLayout
import com.ex.videosdk.bean.SDKConfigMedium
import com.ex.videosdk.domain.dto.NativeExpressAdvInitConfig
import com.ex.videosdk.service.Error
import com.ex.videosdk.service.listener.OnCallbackListener
import com.ex.videosdk.service.listener.open.OnCustomNativeExpressAdvListener
import listener.NativeAdvListener
import request.RequestException

/**
 * Loads feed (native express) ads through the host's ad network, with the recommend or player
 * placement of the medium its strategy picks; the host draws each ad into a view of the container's
 * size.
 */
class NativeExpressAdvAdapterService {

    private var strategy: AdvStrategy = DefaultAdvStrategy()

    private var config: NativeExpressAdvInitConfig? = null

    fun setAdvStrategy(strategy: AdvStrategy) {
        this.strategy = strategy
    }

    fun init(config: NativeExpressAdvInitConfig) {
        this.config = config
    }

    /**
     * Loads an ad; [callback] gets it once loaded, or the error.
     */
    fun loadAdv(callback: OnCallbackListener<in NativeExpressAdvService>) {
        // Without init, the call returns at once and the callback is never told.
        val config = config ?: return
        val medium = strategy.nextMedium(config.config)
        CustomAdv.load(config.activity, medium, { callback.onError(it) }) { listener ->
            val metrics = config.activity.resources.displayMetrics
            // A container not yet laid out has width or height 0, so the screen's size is used
            // instead. For example, a 0x0 container on a 1080x2400 screen gives a 1080x2400 view.
            val width = config.container.width.takeIf { it > 0 } ?: metrics.widthPixels
            val height = config.container.height.takeIf { it > 0 } ?: metrics.heightPixels
            // A new view is made per load, so each ad owns the view the host draws into.
            val adView = FrameLayout(config.activity)
            adView.layoutParams = ViewGroup.LayoutParams(width, height)
            // isRecommend is nullable: only true picks the recommend placement, while false and
            // null pick the player placement. medium!! holds because this block never runs with a
            // null medium.
            val placementId = if (config.isRecommend == true) medium!!.recommend_placement_id else medium!!.play_placement_id
            listener.loadNativeExpressAdv(
                config.activity, placementId, adView, width, height,
                CustomNativeExpressAdvService(medium, adView, callback)
            )
        }
    }

    /**
     * One instance per load acts as both the host's listener and the service the feed uses.
     */
    private class CustomNativeExpressAdvService(
        private val medium: SDKConfigMedium,
        private val adView: FrameLayout,
        private val callback: OnCallbackListener<in NativeExpressAdvService>
    ) : NativeExpressAdvService, OnCustomNativeExpressAdvListener {

        private var advListener: NativeAdvListener? = null
        private var loaded = false
        private var destroyed = false

        override fun setAdvListener(listener: NativeAdvListener) {
            advListener = listener
        }

        /**
         * Passes the host-filled view to the feed's listener through onRenderSuccess. Returns
         * false, rendering nothing, before onLoaded or after destroy.
         */
        override fun show(): Boolean {
            if (!loaded || destroyed) {
                return false
            }
            advListener?.onRenderSuccess(adView)
            return true
        }

        /**
         * Clearing the listener silences later show events and any errors that arrive after
         * loading.
         */
        override fun destroy() {
            destroyed = true
            advListener = null
        }

        override fun onLoaded(ecpm: Int) {
            if (destroyed) {
                return
            }
            loaded = true
            callback.onSuccess(this)
        }

        /**
         * Not checked against destroyed, but after destroy advListener is null, so nothing is
         * sent.
         */
        override fun onShow() {
            // Exposure type 1: the ad was shown.
            advListener?.onExposure(1, medium)
        }

        override fun onClick() {
        }

        // The feed keeps the ad's page; the host has taken its content away.
        override fun onClose() {
        }

        /**
         * An error before onLoaded fails the load through the callback. An error after it goes to
         * the feed's listener instead.
         */
        override fun onError(code: Int, message: String?) {
            if (destroyed) {
                return
            }
            if (loaded) {
                advListener?.onError(Error(code, message))
            } else {
                callback.onError(RequestException(code, message ?: ""))
            }
        }
    }
}

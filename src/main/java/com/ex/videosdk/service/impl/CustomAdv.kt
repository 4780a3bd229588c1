/*
 * Holds every ad load until the host's ad network is set up. It remembers the last listener it set
 * up (owner). When the host's listener differs, it calls initAdv with the medium's id and queues
 * loads until that setup's onSuccess runs them in order. Later loads with the same listener are
 * queued while setup is pending, or run at once after it.
 */
package com.ex.videosdk.service.impl

import android.app.Activity
import com.ex.videosdk.BCVideoSDK
import com.ex.videosdk.R
import com.ex.videosdk.bean.SDKConfigMedium
import com.ex.videosdk.service.listener.open.OnCustomAdvInitListener
import com.ex.videosdk.service.listener.open.OnCustomAdvListener
import request.RequestException

/**
 * The host's ad network (BCVideoSDK's custom ad listener), the only one the SDK loads ads from.
 * It is set up (initAdv, with the medium's id) before the first load through each listener.
 */
internal object CustomAdv {

    const val ERROR_NOT_SUPPORTED = 10001

    private var owner: OnCustomAdvListener? = null

    // Loads that wait for the owner to be set up; null once it is.
    private var waiting: MutableList<(OnCustomAdvListener) -> Unit>? = null

    /**
     * Runs [load] with the host's listener once it is set up. Without a custom listener, or without
     * a medium to load from, [onError] gets the SDK's error instead.
     */
    fun load(
        activity: Activity,
        medium: SDKConfigMedium?,
        onError: (RequestException) -> Unit,
        load: (OnCustomAdvListener) -> Unit
    ) {
        val listener = BCVideoSDK.getInstance().getCustomAdvListener()
        if (listener == null || medium == null) {
            onError(RequestException(ERROR_NOT_SUPPORTED, activity.getString(R.string.motivational_videos_not_supported)))
            return
        }
        // A new listener, including one that replaces the old one, starts a fresh setup. Loads
        // queued for the old listener are dropped.
        if (owner !== listener) {
            owner = listener
            waiting = mutableListOf(load)
            listener.initAdv(activity, medium.medium_id, object : OnCustomAdvInitListener {
                override fun onSuccess() {
                    val loads = waiting
                    // A success from a replaced listener, or a repeated success after waiting was
                    // cleared, is ignored.
                    if (owner !== listener || loads == null) {
                        return
                    }
                    waiting = null
                    loads.forEach { it(listener) }
                }
            })
        } else {
            // While setup is pending, the load joins the queue. After setup, waiting is null and
            // the load runs now. If the host never reports success, queued loads never run.
            waiting?.add(load) ?: load(listener)
        }
    }
}

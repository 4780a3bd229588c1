/*
 * CustomAdv runs the loads it queued only after onSuccess is called.
 */
package com.ex.videosdk.service.listener.open

/**
 * Told by the host when its ad network is set up (OnCustomAdvListener.initAdv).
 */
interface OnCustomAdvInitListener {

    fun onSuccess()
}

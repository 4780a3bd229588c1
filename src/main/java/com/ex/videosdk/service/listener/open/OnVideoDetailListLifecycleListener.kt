/*
 * A single callback with no arguments; the SDK expects nothing back from it.
 */
package com.ex.videosdk.service.listener.open

/**
 * Told when the SDK's episode player (VideoDetailListNewActivity) is destroyed.
 */
interface OnVideoDetailListLifecycleListener {

    fun onDestroy()
}

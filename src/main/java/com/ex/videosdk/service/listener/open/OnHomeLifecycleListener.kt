/*
 * A single callback with no arguments; the SDK expects nothing back from it.
 */
package com.ex.videosdk.service.listener.open

/**
 * Told when the SDK's home screen (BCHomeVideoActivity) is destroyed.
 */
interface OnHomeLifecycleListener {

    fun onDestroy()
}

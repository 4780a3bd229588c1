/*
 * For banners, errors before onLoaded fail the load, later ones go to the ad view listener, and
 * the ecpm is ignored.
 */
package com.ex.videosdk.service.listener.open

/**
 * Told by the host what becomes of one ad it was asked to load (OnCustomAdvListener.loadBannerAdv).
 */
interface OnCustomBannerAdvListener {

    fun onShow()

    fun onClick()

    fun onClose()

    fun onLoaded(ecpm: Int)

    fun onError(code: Int, message: String?)
}

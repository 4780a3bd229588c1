/*
 * The host initialises the SDK and then calls the InitCallback, which hands the waiting screen its
 * AppViewModel or the error.
 */
package com.ex.videosdk.service.listener.open

/**
 * Lets the host set up the SDK only when a screen first needs it (BCVideoSDK.setOnApplicationListener):
 * the host initialises the SDK, then tells [callback].
 */
interface OnApplicationListener {

    fun initApplication(callback: InitCallback)
}

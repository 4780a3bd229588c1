/*
 * Wraps a screen's OnCallbackListener for the host. A reported success is checked against whether
 * BCApplication has an AppViewModel, so a host that reports success without initialising the SDK
 * produces an error instead.
 */
package com.ex.videosdk.service.listener.open

import com.ex.videosdk.base.BCApplication
import com.ex.videosdk.service.listener.OnCallbackListener
import com.ex.videosdk.ui.viewmodel.AppViewModel
import request.RequestException

/**
 * Handed to OnApplicationListener.initApplication: the host calls [onSuccess] once it has
 * initialised the SDK (BCVideoSDK.initApplication), or [onError], and the screen that waits gets
 * the AppViewModel or the error.
 */
class InitCallback(private val listener: OnCallbackListener<in AppViewModel>) {

    fun onSuccess() {
        if (BCApplication.isAppViewModelInitialized) {
            listener.onSuccess(BCApplication.appViewModelInstance)
        } else {
            // Code 10000 marks a success reported before the AppViewModel exists.
            listener.onError(RequestException(10000, "application未初始化，请先初始化"))
        }
    }

    /**
     * The exception is passed on as it is, null included.
     */
    fun onError(e: RequestException?) {
        listener.onError(e)
    }
}

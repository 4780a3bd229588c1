/*
 * Handles a loaded SDK config. It stores the config in the shared app view model, runs initConfig
 * with it, and finally tells the optional listener.
 */
package com.ex.videosdk.ui.viewmodel

import com.ex.videosdk.base.SharedViewModels
import com.ex.videosdk.bean.SDKConfig
import com.ex.videosdk.service.listener.OnApiCallbackListener

class SdkConfigSuccessHandler(
    private val callback: OnApiCallbackListener<SDKConfig>?
) : (SDKConfig) -> Unit {
    override fun invoke(config: SDKConfig) {
        // The config value is published before initConfig runs.
        SharedViewModels.getAppViewModel().config.value = config
        SharedViewModels.getAppViewModel().initConfig(config)
        // The listener is notified last, once the app view model already holds the config.
        callback?.onSuccess(config)
    }
}

/*
 * Gives the SDK a view model provider built over the BCApplication instance's own store and its
 * cached factory.
 */
package com.ex.videosdk.base

import androidx.lifecycle.ViewModelProvider
import com.ex.videosdk.BCVideoSDK

class AppViewModelProviderListener : BCVideoSDK.ApplicationListener {
    override fun getAppViewModelProvider(): ViewModelProvider {
        return ViewModelProvider(BCApplication.instance as BCApplication,
            (BCApplication.instance as  BCApplication).getAppFactory())
    }
}

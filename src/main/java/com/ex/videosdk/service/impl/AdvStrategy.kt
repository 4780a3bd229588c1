/*
 * Interface that chooses which medium of an SDKConfig the next ad load uses; the adapter services
 * ask it once per load and may receive null.
 */
package com.ex.videosdk.service.impl

import com.ex.videosdk.bean.SDKConfig
import com.ex.videosdk.bean.SDKConfigMedium

/**
 * Picks the medium of the SDK config (an ad platform with its placements) that the next ad loads
 * from; BCVideoSDK's ad strategy 2 takes turns over the mediums, any other uses the first.
 */
interface AdvStrategy {

    /**
     * @return null when the config has no medium.
     */
    fun nextMedium(config: SDKConfig?): SDKConfigMedium?
}

/**
 * A second name for the same interface, so either name refers to one type.
 */
typealias AdvStrategy2 = AdvStrategy

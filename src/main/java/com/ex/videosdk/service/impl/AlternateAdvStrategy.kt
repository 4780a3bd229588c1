/*
 * Strategy that takes turns over the config's mediums, keeping its position across calls on the
 * same instance.
 */
package com.ex.videosdk.service.impl

import com.ex.videosdk.bean.SDKConfig
import com.ex.videosdk.bean.SDKConfigMedium

/**
 * The ads load from the config's mediums in turn.
 */
class AlternateAdvStrategy : AdvStrategy {

    private var next = 0

    override fun nextMedium(config: SDKConfig?): SDKConfigMedium? {
        val mediums = config?.mediums
        if (mediums.isNullOrEmpty()) {
            return null
        }
        // next grows by one on each call that has mediums, and the modulo wraps it: with 3
        // mediums, calls return indexes 0, 1, 2, 0.
        return mediums[next++ % mediums.size]
    }
}

typealias AlternativeAdvStrategy = AlternateAdvStrategy

typealias SecondaryAdvStrategy = AlternateAdvStrategy

/*
 * Strategy that always takes the first medium of the config.
 */
package com.ex.videosdk.service.impl

import com.ex.videosdk.bean.SDKConfig
import com.ex.videosdk.bean.SDKConfigMedium

/**
 * Every ad loads from the config's first medium.
 */
class DefaultAdvStrategy : AdvStrategy {

    /**
     * A null config, or null or empty mediums, gives null.
     */
    override fun nextMedium(config: SDKConfig?): SDKConfigMedium? = config?.mediums?.firstOrNull()
}

typealias DefaultAdvStrategy2 = DefaultAdvStrategy

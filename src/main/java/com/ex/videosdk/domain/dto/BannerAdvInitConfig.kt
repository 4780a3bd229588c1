package com.ex.videosdk.domain.dto

import ad.AdViewListener
import android.app.Activity
import com.ex.videosdk.bean.SDKConfig

/**
 * What the banner of the episode player loads with: the SDK config (its mediums), the activity,
 * and the listener told of the banner's exposures, errors and close.
 */
class BannerAdvInitConfig(
    val config: SDKConfig?,
    val activity: Activity,
    val adViewListener: AdViewListener? = null
)

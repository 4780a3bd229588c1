package com.ex.videosdk.domain.dto

import android.app.Activity
import com.ex.videosdk.bean.SDKConfig

/**
 * What a reward video loads with: the SDK config (its mediums), the activity, and the host's extra
 * data for the ad.
 */
class RewardVideoAdvInitConfig(
    val config: SDKConfig?,
    val activity: Activity,
    val extra: String?
)

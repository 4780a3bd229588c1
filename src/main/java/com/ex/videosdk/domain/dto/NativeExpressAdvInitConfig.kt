package com.ex.videosdk.domain.dto

import android.app.Activity
import android.view.ViewGroup
import com.ex.videosdk.bean.SDKConfig

/**
 * What a feed (native express) ad loads with: the SDK config (its mediums), the activity, the
 * container that gives the ad its size, and whether it is on the recommend page (else the player).
 */
class NativeExpressAdvInitConfig(
    val config: SDKConfig?,
    val activity: Activity,
    val container: ViewGroup,
    val isRecommend: Boolean?
)

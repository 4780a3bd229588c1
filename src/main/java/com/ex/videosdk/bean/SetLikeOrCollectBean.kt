package com.ex.videosdk.bean

/**
 * The result of a like or follow: the new state of each, 1 on and 0 off.
 */
data class SetLikeOrCollectBean(
    val is_like: Int = 0,
    val is_favorites: Int = 0
)

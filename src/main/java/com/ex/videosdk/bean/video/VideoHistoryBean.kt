/*
 * Holds one history entry: a single search name, empty by default.
 */
package com.ex.videosdk.bean.video

data class VideoHistoryBean(
    val search_name: String = "",
)

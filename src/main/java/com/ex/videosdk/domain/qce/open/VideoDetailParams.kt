/*
 * Open holder of a video id and last episode number, both defaulting to 0.
 */
package com.ex.videosdk.domain.qce.open

open class VideoDetailParams (
    val video_id:Int = 0,
    val last_episode_no:Int = 0
)

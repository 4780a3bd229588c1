/*
 * Open holder of a video id and episode number for sharing, both defaulting to 0.
 */
package com.ex.videosdk.domain.qce.open

open class VideoShareParams(
    val video_id:Int = 0,  //视频ID
    val episode_no:Int = 0, //剧集编号
)

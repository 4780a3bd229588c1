package com.ex.videosdk.bean

/**最近观看视频的bean*/
data class VideoHistoryListItemBean(
        val video_id: Int=0,
        val video_title: String="",
        val logo_img: String="",
        val video_total: Int=0,
        val episode_no: String="",
        val last_play_time: String="")

package com.ex.videosdk.bean

/**观看解锁列表*/
data class VideoUnlockListItemBean(
    val video_id: Int = 0,
    val video_title: String = "",
    val logo_img: String = "",
    val video_total: Int = 0,
    val episode_no: String = "",
     val max_unlock_episode_no: String = "",
    val last_play_time: String = ""
)

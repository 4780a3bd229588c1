/*
 * Holds one video's list entry; every field has a default, and only tag_list may be null.
 */
package com.ex.videosdk.bean.video

data class VideoListBean(
    val video_id: Int = 0, //视频Id
    val video_title: String = "", //视频标题
    val logo_img: String = "",
    val video_total: String = "",
    val tag_list: MutableList<String>? = mutableListOf(),
    val performer: String = "",
    val introduce: String = "",
    val is_new_video: Int = 0,
)

/*
 * Wraps a page of VideoListBean entries; the list starts empty and mutable.
 */
package com.ex.videosdk.bean.video

data class VideoListPageBean(
    val list: MutableList<VideoListBean> = mutableListOf(),
)

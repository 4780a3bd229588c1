package com.ex.videosdk.domain.qce.open

/**
 * unlockType defaults to 1, and each instance gets its own empty episodeNoList.
 */
open class VideoUnlockParams(
    val videoId: Int? = 0,//视频 ID
    val videoTitle: String? = "",//视频名称
    val episodeNoList: List<String> = ArrayList(),//剧集编号列表
    val unlockType: Int? = 1,//解锁方式
    val ecpm: Int? = 0,//广告CPM
)

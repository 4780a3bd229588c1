package com.ex.videosdk.domain.qce.open

/**
 * episodeNo precedes videoTitle here, unlike VideoEndParams, so positional arguments differ.
 */
open class VideoStateParams (
    val page: Int = 0,//当前页面
    val videoId: Int? = 0,//短剧ID
    val episodeNo: String? = "",//剧点编号
    val videoTitle: String? = "",//短剧名称
    val recommendMaterialId: Int? = 0,//剧点ID
    val isLock: Int? = 0,//剧集是否锁定
)

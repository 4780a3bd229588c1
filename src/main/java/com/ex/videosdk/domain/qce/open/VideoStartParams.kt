package com.ex.videosdk.domain.qce.open

/**
 * Same fields as VideoEndParams plus isAdv, which defaults to false.
 */
open class VideoStartParams(
    val page: Int = 0,//当前页面
    val videoId: Int? = 0,//短剧ID
    val videoTitle: String? = "",//短剧名称
    val recommendMaterialId: Int? = 0,//剧点ID
    val episodeNo: String? = "",//剧点编号
    val isLock: Int? = 0,//剧集是否锁定
    val isAdv: Boolean? = false//是否有推广商品
)

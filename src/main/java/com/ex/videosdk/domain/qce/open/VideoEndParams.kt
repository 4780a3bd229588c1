/*
 * Same fields as VideoStartParams minus isAdv; every field but page is nullable, defaulting to 0
 * or empty.
 */
package com.ex.videosdk.domain.qce.open

open class VideoEndParams (
    val page: Int = 0,
    val videoId: Int? = 0,
    val videoTitle: String? = "",
    val recommendMaterialId: Int? = 0,
    val episodeNo: String? = "",
    val isLock: Int? = 0
)

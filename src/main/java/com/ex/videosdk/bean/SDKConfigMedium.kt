/*
 * One medium's ad placement IDs for each page, plus its ad platform, held in SDKConfig's mediums
 * list and Int-keyed map.
 */
package com.ex.videosdk.bean

data class SDKConfigMedium(
    val medium_id: String = "",
    val recommend_placement_id: String = "",// 推荐页广告位ID
    val play_placement_id: String = "",// 播放页广告位ID
    val play_b_placement_id: String = "",// 播放B页广告位ID
    val motivation_placement_id: String = "", // 激励广告位ID
    val ad_platform: Int = 0, // 广告平台
)

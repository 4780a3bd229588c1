package com.ex.videosdk.bean

/**
 * 猜你喜欢
 */
data class RecommendListBean(val list: MutableList<VideoDetailBean> = mutableListOf()) : BaseListBean()

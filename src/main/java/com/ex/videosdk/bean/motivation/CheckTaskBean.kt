package com.ex.videosdk.bean.motivation

/**
 * 检测任务对应的Bean.
 */
data class CheckTaskBean(
    val state: Int = 0,
    val unlock_episode_list: MutableList<String>? = mutableListOf()
)

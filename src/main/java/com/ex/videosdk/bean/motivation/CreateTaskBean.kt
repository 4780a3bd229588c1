package com.ex.videosdk.bean.motivation

/**
 * 创建任务的bean.
 */
data class CreateTaskBean(
    val task_id: String? = "",
    val is_unlock: Int? = 0
)

/*
 * Passes a created task unchanged to the wrapped success callback.
 */
package com.ex.videosdk.ui.viewmodel

import com.ex.videosdk.bean.motivation.CreateTaskBean

class CreateTaskSuccessHandler(
    private val success: (CreateTaskBean) -> Unit
) : (CreateTaskBean) -> Unit {
    override fun invoke(task: CreateTaskBean) = success(task)
}

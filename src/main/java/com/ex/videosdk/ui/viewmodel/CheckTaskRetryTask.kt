/*
 * Runs after the delay to repeat a task check through motivationCheckTask, keeping the task, ecpm
 * and callbacks.
 */
package com.ex.videosdk.ui.viewmodel

import com.ex.videosdk.bean.motivation.CheckTaskBean

class CheckTaskRetryTask(
    private val viewModel: HomeVideoViewModel,
    private val taskId: String,
    private val ecpm: Int,
    private val maxRepeat: Int,
    private val success: (CheckTaskBean) -> Unit,
    private val error: () -> Unit
) : () -> Unit {
    override fun invoke() {
        // The budget drops by one on each call, so a maxRepeat of 2 is passed on as 1.
        viewModel.motivationCheckTask(taskId, ecpm, maxRepeat - 1, success, error)
    }
}

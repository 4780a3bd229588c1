/*
 * Runs after the delay to reissue motivationCheckTask for a failed check, with the same task, ecpm
 * and callbacks.
 */
package com.ex.videosdk.ui.viewmodel

import com.ex.videosdk.bean.motivation.CheckTaskBean

class MotivationCheckRetryTask(
    private val viewModel: HomeVideoViewModel,
    private val taskId: String,
    private val ecpm: Int,
    private val maxRepeat: Int,
    private val success: (CheckTaskBean) -> Unit,
    private val error: () -> Unit
) : () -> Unit {
    override fun invoke() {
        // The budget shrinks by one here, so 3 is passed on as 2.
        viewModel.motivationCheckTask(taskId, ecpm, maxRepeat - 1, success, error)
    }
}

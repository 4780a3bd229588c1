/*
 * Handles a failed task check. While maxRepeat is above zero, it waits 500 ms and runs
 * MotivationCheckRetryTask, which calls motivationCheckTask again with one fewer retry.
 * CheckTaskHandler gives up by passing the pending result to success; this path gives up through
 * error instead.
 */
package com.ex.videosdk.ui.viewmodel

import com.ex.videosdk.bean.motivation.CheckTaskBean
import com.ex.videosdk.ext.util.loadingDelay
import com.talledor.common.network.base.AppException

class MotivationCheckErrorHandler(
    private val maxRepeat: Int,
    private val error: () -> Unit,
    private val viewModel: HomeVideoViewModel,
    private val taskId: String,
    private val ecpm: Int,
    private val success: (CheckTaskBean) -> Unit
) : (AppException) -> Unit {
    override fun invoke(exception: AppException) {
        if (maxRepeat > 0) {
            loadingDelay(
                500L,
                MotivationCheckRetryTask(
                    viewModel = viewModel,
                    taskId = taskId,
                    ecpm = ecpm,
                    maxRepeat = maxRepeat,
                    success = success,
                    error = error
                )
            )
        } else {
            // A budget of 0 or less stops the retries and reports the failure.
            error()
        }
    }
}

/*
 * Handles a failed ecpm update. While maxRepeat is above zero, it waits 500 ms and runs
 * EcpmRetryTask, which calls updateMotivationEcpm again with one fewer retry. The exception's
 * contents are never read, so every failure is treated the same.
 */
package com.ex.videosdk.ui.viewmodel

import com.ex.videosdk.ext.util.loadingDelay
import com.talledor.common.network.base.AppException

class EcpmRetryHandler(
    private val maxRepeat: Int,
    private val error: () -> Unit,
    private val viewModel: HomeVideoViewModel,
    private val taskId: String,
    private val ecpm: Int,
    private val adPlatform: Int,
    private val success: (Any) -> Unit
) : (AppException) -> Unit {
    override fun invoke(exception: AppException) {
        if (maxRepeat > 0) {
            loadingDelay(
                500L,
                EcpmRetryTask(
                    viewModel = viewModel,
                    taskId = taskId,
                    ecpm = ecpm,
                    adPlatform = adPlatform,
                    maxRepeat = maxRepeat,
                    success = success,
                    error = error
                )
            )
        } else {
            // A budget of 0 or less ends the retries, and the caller only learns of the failure
            // through error.
            error()
        }
    }
}

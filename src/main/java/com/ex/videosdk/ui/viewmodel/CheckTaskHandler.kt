/*
 * Handles a task-check result. A state of 0 with retries left waits 500 ms, then runs
 * CheckTaskRetryTask, which calls the view model's motivationCheckTask again with one fewer retry.
 * Any other result goes straight to success.
 */
package com.ex.videosdk.ui.viewmodel

import com.ex.videosdk.bean.motivation.CheckTaskBean
import com.ex.videosdk.ext.util.loadingDelay

class CheckTaskHandler(
    private val maxRepeat: Int,
    private val success: (CheckTaskBean) -> Unit,
    private val viewModel: HomeVideoViewModel,
    private val taskId: String,
    private val ecpm: Int,
    private val error: () -> Unit
) : (CheckTaskBean) -> Unit {
    override fun invoke(result: CheckTaskBean) {
        // While the state is 0 and retries remain, check again after 500 ms
        if (result.state == 0) {
            if (maxRepeat > 0) {
                loadingDelay(
                    500L,
                    CheckTaskRetryTask(
                        viewModel = viewModel,
                        taskId = taskId,
                        ecpm = ecpm,
                        maxRepeat = maxRepeat,
                        success = success,
                        error = error
                    )
                )
            } else {
                // With no retries left (maxRepeat of 0 or less), the still-pending state-0 result
                // is passed to success, not error.
                success(result)
            }
        } else {
            // Any non-zero state ends the polling at once, whatever budget remains.
            success(result)
        }
    }
}

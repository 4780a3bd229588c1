/*
 * Runs after the delay to repeat updateMotivationEcpm with the same task, ecpm, platform and
 * callbacks.
 */
package com.ex.videosdk.ui.viewmodel

class EcpmRetryTask(
    private val viewModel: HomeVideoViewModel,
    private val taskId: String,
    private val ecpm: Int,
    private val adPlatform: Int,
    private val maxRepeat: Int,
    private val success: (Any) -> Unit,
    private val error: () -> Unit
) : () -> Unit {
    override fun invoke() {
        // Lowers the budget by one, so a maxRepeat of 1 is passed on as 0.
        viewModel.updateMotivationEcpm(taskId, ecpm, adPlatform, maxRepeat - 1, success, error)
    }
}

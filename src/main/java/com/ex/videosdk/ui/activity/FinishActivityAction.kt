/*
 * A no-argument callback that finishes the given VideoDetailListNewActivity when invoked.
 */
package com.ex.videosdk.ui.activity

class FinishActivityAction(private val activity: VideoDetailListNewActivity) : Function0<Unit> {
    override fun invoke() {
        activity.finish()
    }
}

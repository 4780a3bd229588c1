/*
 * A no-argument callback that forwards each invocation to the activity's doInitView.
 */
package com.ex.videosdk.ui.activity

class InitViewAction(private val activity: VideoDetailListNewActivity) : Function0<Unit> {
    override fun invoke() {
        activity.doInitView()
    }
}

/*
 * Wraps the owner's doAlipayInstallTip call for this activity as a no-argument action that can be
 * run after a delay.
 */
package com.ex.videosdk.ui.activity

import android.app.Activity

class AlipayInstallTipAction(
    private val owner: VideoDetailListNewActivity,
    private val activity: Activity,
) : () -> Unit {

    override fun invoke() {
        owner.doAlipayInstallTip(activity)
    }
}

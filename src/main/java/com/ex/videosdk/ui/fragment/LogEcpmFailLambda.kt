/*
 * Callback that logs a fixed failure message for the reward ecpm update.
 */
package com.ex.videosdk.ui.fragment

import logging.Logger

object LogEcpmFailLambda: () -> Unit {
    override fun invoke() {
        Logger.log("VideoAdvMaskFragment onReward updateMotivationEcpm fail")
    }
}

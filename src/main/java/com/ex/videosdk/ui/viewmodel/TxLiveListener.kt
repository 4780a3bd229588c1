/*
 * Bridges the TXLiveBase licence callback to the app: on success it sets isTxVideoInit on the
 * shared AppViewModel before calling success, so that code already sees the flag; any other result
 * is only logged.
 */
package com.ex.videosdk.ui.viewmodel

import android.content.Context
import android.util.Log
import com.tencent.rtmp.TXLiveBaseListener

/**
 * Hears the player's licence result: only a loaded licence (result 0) marks the player ready and
 * runs success.
 */
class TxLiveListener(
    private val appViewModel: AppViewModel,
    private val success: () -> Unit,
    private val context: Context
) : TXLiveBaseListener() {
    override fun onLicenceLoaded(result: Int, reason: String?) {
        if (result == 0) {
            appViewModel.isTxVideoInit = true
            success()
        } else {
            Log.e("VideoPlayer", "licence not loaded: $result $reason")
        }
    }
}

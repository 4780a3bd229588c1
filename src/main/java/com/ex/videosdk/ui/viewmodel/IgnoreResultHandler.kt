/*
 * No-op callback that accepts any result and discards it.
 */
package com.ex.videosdk.ui.viewmodel

object IgnoreResultHandler : (Any) -> Unit {
    override fun invoke(result: Any) {
        return
    }
}

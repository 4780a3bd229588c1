package com.ex.videosdk.ui.viewmodel

object IgnoreResultHandler : (Any) -> Unit {
    override fun invoke(it: Any) {
        return
    }
}

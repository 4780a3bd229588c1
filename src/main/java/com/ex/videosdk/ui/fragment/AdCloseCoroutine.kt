package com.ex.videosdk.ui.fragment

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.withResumed

// Closes the ad once the owner is resumed
internal suspend fun adCloseCoroutine(owner: LifecycleOwner, fragment: VideoAdvMaskFragment) {
    // Waits on owner's lifecycle, which may differ from the fragment's own.
    owner.withResumed {
        fragment.doAdClose()
    }
}

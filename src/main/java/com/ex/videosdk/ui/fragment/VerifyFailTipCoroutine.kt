package com.ex.videosdk.ui.fragment

import androidx.lifecycle.withResumed
import com.ex.videosdk.R
import com.ex.videosdk.ext.view.visible
import com.ex.videosdk.util.ToastUtil

// Runs right away when already resumed, otherwise waits until the fragment is resumed
internal suspend fun verifyFailTipCoroutine(fragment: VideoAdvMaskFragment) {
    // withResumed runs the block on the main thread and throws if the fragment is destroyed first.
    fragment.withResumed {
        ToastUtil.show(fragment.resources.getString(R.string.adv_verification_fail))

        // 显示广告审核失败页面
        fragment.viewBinding.layoutVideoAdvOutFailTip.visible()
    }
}

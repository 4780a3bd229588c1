package com.ex.videosdk.ui.fragment

import com.ex.videosdk.R
import com.ex.videosdk.util.ToastUtil

class UnpaidToastLambda(private val fragment: VideoAdvMaskFragment): () -> Unit {
    override fun invoke() {
        // No toast is shown once the fragment is detached.
        val activity = fragment.activity ?: return
        activity.runOnUiThread {
            ToastUtil.show(activity.getString(R.string.order_unpaid))
        }
    }
}

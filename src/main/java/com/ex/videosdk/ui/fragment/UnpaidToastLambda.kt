package com.ex.videosdk.ui.fragment

import com.ex.videosdk.R
import com.ex.videosdk.util.ToastUtil

class UnpaidToastLambda(private val fragment: VideoAdvMaskFragment): () -> Unit {
    override fun invoke() {
        // requireActivity throws if the fragment is detached, so no toast is shown then.
        fragment.requireActivity().runOnUiThread {
            ToastUtil.show(fragment.resources.getString(R.string.order_unpaid))
        }
    }
}

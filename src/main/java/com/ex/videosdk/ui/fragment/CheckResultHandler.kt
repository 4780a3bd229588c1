/*
 * Applies an order check result to the fragment on the UI thread. An unpaid result shows a toast,
 * but only while the visible bit is set in mOperationState. A paid result updates the view model's
 * unlock counters and the shared unlocked-video map according to goods_type. It then calls
 * doPaymentSuccess once the fragment is resumed.
 */
package com.ex.videosdk.ui.fragment

import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import com.ex.videosdk.R
import com.ex.videosdk.base.SharedViewModels
import com.ex.videosdk.bean.order.CheckBean
import com.ex.videosdk.util.ToastUtil
import kotlinx.coroutines.launch

class CheckResultHandler(private val fragment: VideoAdvMaskFragment): (CheckBean) -> Unit {
    override fun invoke(data: CheckBean) {
        // Nothing is done once the fragment is detached.
        val activity = fragment.activity ?: return
        activity.runOnUiThread {
            if (data.pay_state != 1) {
                // Masks out the visible bit, so other bits set in mOperationState do not affect
                // this check.
                if (fragment.mOperationState and VideoAdvMaskFragment.OPERATION_STATE_IS_VISIBLE == VideoAdvMaskFragment.OPERATION_STATE_IS_VISIBLE) {
                    ToastUtil.show(fragment.resources.getString(R.string.order_unpaid))
                }
            } else {
                // With goods_type 1, userType becomes 1 and unLockNum is cleared; an unknown type
                // changes nothing but still reaches doPaymentSuccess.
                if (data.goods_type == 1) {
                    fragment.mViewModel.userType = 1
                    fragment.mViewModel.unLockNum = 0
                } else if (data.goods_type == 2) { // 按集
                    if (!data.episode_no_list.isNullOrEmpty()) {
                        // The count is not clamped, so 5 unlocks minus 3 listed episodes gives 2,
                        // and more episodes give a negative value.
                        fragment.mViewModel.unLockNum -= data.episode_no_list.size
                        for (item in data.episode_no_list) {
                            fragment.mVideoDetail?.let { bean ->
                                val map: MutableMap<String, Int> = if (SharedViewModels.appViewModel.unlockedVideoMap.containsKey(bean.video_id)) {
                                    // The per-video map is created and stored on first use, so
                                    // later episodes add to the same map.
                                    SharedViewModels.appViewModel.unlockedVideoMap[bean.video_id]!!
                                } else {
                                    val newMap: MutableMap<String, Int> = LinkedHashMap()
                                    SharedViewModels.appViewModel.unlockedVideoMap[bean.video_id] = newMap
                                    newMap
                                }
                                // A repeated episode just writes 1 to the same key again.
                                map[item.toInt().toString()] = 1
                            }
                        }
                    }
                } else if (data.goods_type == 3) { // 整部
                    fragment.mViewModel.unLockNum = 0
                    fragment.mVideoDetail?.let { bean ->
                        val map: MutableMap<String, Int> = mutableMapOf("-1" to 1)
                        // Replaces any per-episode map with a single "-1" entry.
                        SharedViewModels.appViewModel.unlockedVideoMap[bean.video_id] = map
                    }
                }
                // The launch is cancelled if the lifecycle is destroyed before the fragment
                // resumes.
                fragment.lifecycleScope.launch {
                    fragment.withResumed {
                        fragment.doPaymentSuccess()
                    }
                }
            }
        }
    }
}

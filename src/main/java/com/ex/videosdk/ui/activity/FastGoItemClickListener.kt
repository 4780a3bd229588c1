/*
 * Handles a tap in the speed list. It updates the playing episode fragment's speed label, marks
 * only the tapped entry as selected, stores its rate in the view model and refreshes the list. It
 * then toasts the new rate and closes the popup.
 */
package com.ex.videosdk.ui.activity

import android.view.View
import com.ex.videosdk.R
import com.ex.videosdk.base.adapter.BaseQuickAdapter
import com.ex.videosdk.util.ToastUtil
import com.ex.videosdk.veiw.xpop.BottomPopupViewEx
import kotlin.jvm.internal.Ref

/**
 * Applies the chosen playback speed and closes the speed picker.
 */
class FastGoItemClickListener(
    private val activity: VideoDetailListNewActivity,
    private val fastGoDialog: Ref.ObjectRef<BottomPopupViewEx>,
) : BaseQuickAdapter.OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val videoDetailFragment = activity.getCurrentVideoDetailFragment(
            activity.currentPlayingPosition
        )
        // With no fragment at the playing position, only the label update is skipped and the rate
        // is still saved below; a missing adapter item falls back to 1f.
        if (videoDetailFragment != null) {
            videoDetailFragment.setFastGoText(
                activity.adapterFastGo.getItem(position)?.rate ?: 1f
            )
        }
        for (b in activity.fastGoList) {
            b.isSelect = false
        }
        // The loop above cleared every entry, so this toggle always sets the tapped entry to true
        // and leaves exactly one entry selected.
        activity.fastGoList[position].isSelect = !activity.fastGoList[position].isSelect
        activity.mViewModel.setDetailVideoRate(activity.fastGoList[position].rate)
        activity.adapterFastGo.notifyDataSetChanged()
        val string: String = java.lang.String.format(
            activity.resources.getString(R.string.switched_playback_speed),
            activity.adapterFastGo.getItem(position)?.rate.toString()
        )
        ToastUtil.show(string)
        fastGoDialog.element?.dismiss()
    }
}

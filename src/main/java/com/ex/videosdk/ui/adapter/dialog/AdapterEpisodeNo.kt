/*
 * Binds one episode-number cell per EpisodeTypeBean in a dialog list, picking the lock icon, the
 * background and the title color from the item's isLock and isSelect flags. Every branch sets both
 * the icon visibility and the background, because a recycled holder may still show the previous
 * item's look.
 */
package com.ex.videosdk.ui.adapter.dialog

import androidx.appcompat.app.AppCompatActivity

import com.ex.videosdk.R
import com.ex.videosdk.base.adapter.BaseBindingAdapter
import com.ex.videosdk.base.adapter.VBViewHolder
import com.ex.videosdk.bean.EpisodeTypeBean
import com.ex.videosdk.databinding.EvsItemDialogSelectEpisodeNoBinding
import com.ex.videosdk.ext.util.getResourcesColor
import com.ex.videosdk.ext.util.getResourcesDra
import com.ex.videosdk.ext.view.invisible
import com.ex.videosdk.ext.view.setTextEx
import com.ex.videosdk.ext.view.visible

class AdapterEpisodeNo(
    val data: MutableList<EpisodeTypeBean>, val activity: AppCompatActivity
) : BaseBindingAdapter<EvsItemDialogSelectEpisodeNoBinding, EpisodeTypeBean>(data) {

    override fun onBindViewHolder(
        holder: VBViewHolder<EvsItemDialogSelectEpisodeNoBinding>,
        position: Int,
        item: EpisodeTypeBean?
    ) {
        val binding = holder.binding
        // Locked means isLock equals 1. A null item falls to the unlocked branch, so it gets the
        // plain unselected background and an empty title.
        if (item != null && item.isLock == 1) {
            binding.ivEpisodeLockIcon.visible()
            binding.root.background = getResourcesDra(
                context,
                if (item.isSelect) R.drawable.bg_change_color_10dp
                else R.color.color_FBF8F3
            )
        } else {
            binding.root.background = getResourcesDra(
                context,
                if (item != null && item.isSelect) {
                    R.drawable.bg_change_color_10dp
                } else {
                    R.drawable.bg_corners_10dp_f9faff
                }
            )
            binding.ivEpisodeLockIcon.invisible()
        }
        // Selection wins over lock for the text color: a selected locked episode is white, an
        // unselected locked one is color_BDAC80, and anything else is black.
        binding.tvEpisodeNo.setTextEx(item?.title ?: "").setTextColor(
            getResourcesColor(
                context,
                if (item != null && item.isSelect) {
                    R.color.white
                } else {
                    if (item != null && item.isLock == 1) {
                        R.color.color_BDAC80
                    } else {
                        R.color.black
                    }
                }
            )
        )
    }
}

/*
 * Binds the row of page-number labels in the episode dialog. It writes each title into tvPageNum,
 * then passes applyStyle the title and either a selected color or the hint color.
 */
package com.ex.videosdk.ui.adapter.dialog

import com.ex.videosdk.R
import com.ex.videosdk.base.adapter.BaseBindingAdapter
import com.ex.videosdk.base.adapter.VBViewHolder
import com.ex.videosdk.bean.EpisodeTypeBean
import com.ex.videosdk.databinding.EvsItemDialogSelectEpisodePageNumBinding
import com.ex.videosdk.ext.applyStyle
import com.ex.videosdk.ext.util.getResourcesColor
import com.ex.videosdk.ext.view.setTextEx

class AdapterEpisodePageNum(data: MutableList<EpisodeTypeBean>) :
    BaseBindingAdapter<EvsItemDialogSelectEpisodePageNumBinding, EpisodeTypeBean>(data) {

    override fun onBindViewHolder(
        holder: VBViewHolder<EvsItemDialogSelectEpisodePageNumBinding>,
        position: Int,
        item: EpisodeTypeBean?
    ) {
        val binding = holder.binding
        // A separator follows every label but the last. With three items, positions 0 and 1 read
        // "title   |   " and position 2 reads just the title.
        binding.tvPageNum.setTextEx(
            if (position != (items.size - 1)) {
                (item?.title + "   |   ")
            } else {
                item?.title
            } ?: ""
        ).applyStyle(
            if (item != null && item.isSelect) {
                getResourcesColor(context, R.color.main_common_button_end_color)
            } else {
                getResourcesColor(context, R.color.main_edit_text_hint_color)
            },
            item?.title ?: ""
        )
    }
}

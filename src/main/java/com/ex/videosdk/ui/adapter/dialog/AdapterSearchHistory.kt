/*
 * Fills each search-history row with the entry's search_name text, one row per VideoHistoryBean in
 * the list given to BaseBindingAdapter. A null item leaves the row showing whatever it was last
 * bound with.
 */
package com.ex.videosdk.ui.adapter.dialog

import com.ex.videosdk.base.adapter.BaseBindingAdapter
import com.ex.videosdk.base.adapter.VBViewHolder
import com.ex.videosdk.bean.video.VideoHistoryBean
import com.ex.videosdk.databinding.EvsItemVideoSearchHistoryBinding

class AdapterSearchHistory(val data: MutableList<VideoHistoryBean>) :
    BaseBindingAdapter<EvsItemVideoSearchHistoryBinding, VideoHistoryBean>(data) {

    override fun onBindViewHolder(
        holder: VBViewHolder<EvsItemVideoSearchHistoryBinding>,
        position: Int,
        item: VideoHistoryBean?
    ) {
        val binding = holder.binding
        item?.apply {
            binding.tvHistoryData.text = search_name
        }
    }
}

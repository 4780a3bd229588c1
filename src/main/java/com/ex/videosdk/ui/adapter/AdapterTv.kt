/*
 * Binds one menu section: a title, a localized more label, and a horizontal nested list built from
 * the section's video_list with AdapterTvItem. Taps on the nested list are throttled and reported
 * upward through onVideoListClick with the tapped video and its index inside the section.
 */
package com.ex.videosdk.ui.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import click.setOnItemClickThrottled
import com.ex.videosdk.R
import com.ex.videosdk.base.adapter.BaseBindingAdapter
import com.ex.videosdk.base.adapter.VBViewHolder
import com.ex.videosdk.bean.BaseListBean
import com.ex.videosdk.bean.TvListBean
import com.ex.videosdk.databinding.EvsLayoutItemTvlistBinding
import com.ex.videosdk.ext.util.getResourcesString
import com.ex.videosdk.ext.view.init

class AdapterTv(
    data: List<TvListBean.Video>,
    val onVideoListClick: (data: BaseListBean.BaseVideoBean, position: Int) -> Unit
) : BaseBindingAdapter<EvsLayoutItemTvlistBinding, TvListBean.Video>(data) {
    override fun onBindViewHolder(
        holder: VBViewHolder<EvsLayoutItemTvlistBinding>,
        position: Int,
        item: TvListBean.Video?
    ) {
        // A fresh inner adapter is built on every bind, and a null item or missing video_list
        // gives an empty strip.
        val adapterItem = AdapterTvItem(item?.video_list ?: arrayListOf())
        with(holder.binding) {
            tvItemTvListTitle.text = item?.menu_name
            tvItemTvListMore.text = getResourcesString(context, R.string.more)
            recItemTvList.run {
                // Qualified because inside run the receiver is the RecyclerView, whose own context
                // would otherwise be picked.
                val manager = LinearLayoutManager(this@AdapterTv.context)
                manager.orientation = LinearLayoutManager.HORIZONTAL
                // The position passed on is the index in the nested list, not the section's row. A
                // null entry becomes an empty BaseVideoBean, so the callback never sees null.
                adapterItem.setOnItemClickThrottled { adapter, view, position ->
                    onVideoListClick(
                        adapter.getItem(position) as BaseListBean.BaseVideoBean?
                            ?: BaseListBean.BaseVideoBean(),
                        position
                    )
                }
                init(manager, adapterItem)
            }
        }
    }
}

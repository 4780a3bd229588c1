/*
 * Binds one cell of the horizontal strip that AdapterTv nests in each section: the title, the
 * total episode count through the complete_set_episode format string, and the cover through load.
 * A null item leaves the title null and passes null into the format.
 */
package com.ex.videosdk.ui.adapter

import com.ex.videosdk.R
import com.ex.videosdk.base.adapter.BaseBindingAdapter
import com.ex.videosdk.base.adapter.VBViewHolder
import com.ex.videosdk.bean.BaseListBean
import com.ex.videosdk.databinding.EvsLayoutItemItemTvlistBinding
import com.ex.videosdk.ext.util.getResourcesString
import com.ex.videosdk.ext.view.load

class AdapterTvItem(data: List<BaseListBean.BaseVideoBean>) :
    BaseBindingAdapter<EvsLayoutItemItemTvlistBinding, BaseListBean.BaseVideoBean>(data) {
    override fun onBindViewHolder(
        holder: VBViewHolder<EvsLayoutItemItemTvlistBinding>,
        position: Int,
        item: BaseListBean.BaseVideoBean?
    ) {
        with(holder.binding) {
            tvItemItemTvTitle.text = item?.video_title
            tvItemItemTvNum.text = String.format(
                getResourcesString(context, R.string.complete_set_episode),
                item?.video_total
            )
            ivItemItemTvImg.load(item?.logo_img)
        }
    }
}

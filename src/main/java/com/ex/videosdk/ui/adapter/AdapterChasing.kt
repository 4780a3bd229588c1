/*
 * Binds one followed-series row. The cover goes through load and the title is set directly. Two
 * localized format strings fill in the series' total episode count and the last episode watched.
 * Only the item passed in is read, and nothing is kept between binds.
 */
package com.ex.videosdk.ui.adapter

import com.ex.videosdk.R
import com.ex.videosdk.base.adapter.BaseBindingAdapter
import com.ex.videosdk.base.adapter.VBViewHolder
import com.ex.videosdk.bean.BaseListBean
import com.ex.videosdk.databinding.EvsLayoutItemChasingBinding
import com.ex.videosdk.ext.util.getResourcesString
import com.ex.videosdk.ext.view.load

class AdapterChasing(data: List<BaseListBean.BaseVideoBean>) :
    BaseBindingAdapter<EvsLayoutItemChasingBinding, BaseListBean.BaseVideoBean>(data) {
    override fun onBindViewHolder(
        holder: VBViewHolder<EvsLayoutItemChasingBinding>,
        position: Int,
        item: BaseListBean.BaseVideoBean?
    ) {
        with(holder.binding) {
            // With a null item, every field below reads null, and both format calls receive null
            // as their argument.
            ivItemCasingImg.load(item?.logo_img)
            tvItemCasingTitle.text = item?.video_title
            tvItemCasingNum.text = String.format(
                getResourcesString(context, R.string.complete_set_episode),
                item?.video_total
            )
            tvItemCasingViewedNum.text = String.format(
                getResourcesString(context, R.string.watch_episode),
                item?.last_episode_no
            )
        }
    }
}

/*
 * Binds one playback-speed option in a speed picker, showing the rate with an X suffix and styling
 * the row by its isSelect flag.
 */
package com.ex.videosdk.ui.adapter

import com.ex.videosdk.R
import com.ex.videosdk.base.adapter.BaseBindingAdapter
import com.ex.videosdk.base.adapter.VBViewHolder
import com.ex.videosdk.bean.SelectFastGoBean
import com.ex.videosdk.databinding.EvsLayoutItemFastGoBinding
import com.ex.videosdk.ext.view.setTextEx
import com.ex.videosdk.ext.util.getResourcesColor
import com.ex.videosdk.ext.util.getResourcesDra

class AdapterDialogFastGo(data: List<SelectFastGoBean>) :
    BaseBindingAdapter<EvsLayoutItemFastGoBinding, SelectFastGoBean>(data) {
    override fun onBindViewHolder(
        holder: VBViewHolder<EvsLayoutItemFastGoBinding>,
        position: Int,
        item: SelectFastGoBean?
    ) {
        with(holder.binding) {
            // For example, a rate of 1.5 renders as 1.5X.
            tvFastGo.setTextEx("${item?.rate}X")
            // Both branches set the text colour and the background, because a recycled holder
            // keeps whatever styling its last item left. A null item gets the unselected look.
            if (item != null && item.isSelect) {
                tvFastGo.setTextColor(getResourcesColor(context, R.color.white))
                tvFastGo.background = getResourcesDra(context, R.drawable.bg_change_color_10dp)
            } else {
                tvFastGo.setTextColor(getResourcesColor(context, R.color.black))
                tvFastGo.background = getResourcesDra(context, R.drawable.bg_corners_10dp_textgary)
            }
        }
    }
}

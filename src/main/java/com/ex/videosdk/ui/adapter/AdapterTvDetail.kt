/*
 * Binds one detailed series card: cover, title, episode total, tags, introduction, a fixed
 * watch-now button with a 15 by 15 play icon, and a chase toggle whose text, icon and colour
 * follow is_favorites.
 */
package com.ex.videosdk.ui.adapter

import com.ex.videosdk.R
import com.ex.videosdk.base.adapter.BaseBindingAdapter
import com.ex.videosdk.base.adapter.VBViewHolder
import com.ex.videosdk.bean.TvDetaiListlBean
import com.ex.videosdk.databinding.EvsLayoutItemTvDetailBinding
import com.ex.videosdk.ext.setDrawableStyle
import com.ex.videosdk.ext.view.setTextEx
import com.ex.videosdk.ext.util.getResourcesColor
import com.ex.videosdk.ext.util.getResourcesString
import com.ex.videosdk.ext.view.load

class AdapterTvDetail(data: List<TvDetaiListlBean.DetailList>) :
    BaseBindingAdapter<EvsLayoutItemTvDetailBinding, TvDetaiListlBean.DetailList>(data) {
    override fun onBindViewHolder(
        holder: VBViewHolder<EvsLayoutItemTvDetailBinding>,
        position: Int,
        item: TvDetaiListlBean.DetailList?
    ) {
        with(holder.binding) {
            ivItemTvDetailImg.load(item?.logo_img)
            tvItemTvDetailTitle.text = item?.video_title
            tvItemTvDetailNum.text = String.format(
                getResourcesString(context, R.string.complete_set_episode),
                item?.video_total
            )
            // joinToString puts ", " between tags, so replacing every comma leaves spaces: ["a",
            // "b"] becomes "a, b" and then "a  b" with two spaces. Commas inside a single tag
            // become spaces too.
            tvItemTvDetailTag.text = item?.tag_list?.joinToString { it }?.replace(",", " ")
            tvItemTvDetailIntroduce.text = item?.introduce
            tvItemTvDetailWatched.setTextEx(getResourcesString(context, R.string.watch_now))
                .setDrawableStyle(15, 15, 0, R.mipmap.icon_play_black)

            // Only is_favorites == 0 shows the chase text, the 20 by 20 add icon and black text.
            // Any other value, and also a null item since null == 0 is false, shows the chased
            // text with zero sizes, no icon and main_header_login_color.
            tvItemTvDetailChasing.setTextEx(getResourcesString(context, if (item?.is_favorites == 0) R.string.chase else R.string.chased_after))
                .setDrawableStyle(
                    if (item?.is_favorites == 0) 20 else 0,
                    if (item?.is_favorites == 0) 20 else 0,
                    0,
                    if (item?.is_favorites == 0) R.mipmap.icon_add_list else 0
                )
                .setTextColor(if (item?.is_favorites == 0) getResourcesColor(context, R.color.black) else getResourcesColor(context, R.color.main_header_login_color))
        }
    }
}

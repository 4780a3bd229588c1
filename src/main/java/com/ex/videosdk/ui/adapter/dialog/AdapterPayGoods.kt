/*
 * Binds each payment option card in the goods dialog with its price, two description lines, an
 * optional label and a state background. The state is checked in a fixed order: disabled first,
 * then default, then plain. So a disabled item is never shown as selected, even when default is 1.
 */
package com.ex.videosdk.ui.adapter.dialog

import android.text.TextUtils

import com.ex.videosdk.R
import com.ex.videosdk.base.adapter.BaseBindingAdapter
import com.ex.videosdk.base.adapter.VBViewHolder
import com.ex.videosdk.bean.order.GoodsListBean
import com.ex.videosdk.databinding.EvsItemDialogSelectPaymentGoodsBinding
import com.ex.videosdk.ext.util.getResourcesDra
import com.ex.videosdk.ext.view.invisible
import com.ex.videosdk.ext.view.visible

class AdapterPayGoods(val data: MutableList<GoodsListBean>) :
    BaseBindingAdapter<EvsItemDialogSelectPaymentGoodsBinding, GoodsListBean>(data) {

    override fun onBindViewHolder(
        holder: VBViewHolder<EvsItemDialogSelectPaymentGoodsBinding>,
        position: Int,
        item: GoodsListBean?
    ) {
        val binding = holder.binding
        item?.apply {
            // goods_price is divided by 100 as a Float, so 1990 shows as 19.9 and 2000 shows as
            // 20.0.
            binding.tvPrice.text = String.format("%s", goods_price.toFloat() / 100)
            binding.tvPreDescribe.text = describe_text
            binding.tvDescribe.text = goods_title
            // An empty or null special_text hides the label; otherwise its text is written in.
            if (TextUtils.isEmpty(special_text)) {
                binding.btnLabel.invisible()
            } else {
                binding.btnLabel.text = special_text
            }
            if (disabled == 1) {
                binding.tvPaymentGoodsSelected.invisible()
                binding.root.background =
                    getResourcesDra(context, R.drawable.bg_payment_goods_disable_color)
            } else {
                // A default equal to 1 marks the preselected option, which shows the check view
                // and the selected background.
                if (default == 1) {
                    binding.tvPaymentGoodsSelected.visible()
                    binding.root.background =
                        getResourcesDra(context, R.drawable.bg_payment_goods_selected_color)
                } else {
                    binding.tvPaymentGoodsSelected.invisible()
                    binding.root.background = getResourcesDra(context, R.drawable.bg_payment_goods_color)
                }
            }
        }
    }
}

/*
 * Binds one order row. A null item is replaced by a default OrderListItemBean, the order number
 * and paid fee go through formatted string resources, and pay_state picks a label from the
 * order_pay_state array.
 */
package com.ex.videosdk.ui.adapter

import com.ex.videosdk.R
import com.ex.videosdk.base.adapter.BaseBindingAdapter
import com.ex.videosdk.base.adapter.VBViewHolder
import com.ex.videosdk.bean.order.OrderListItemBean
import com.ex.videosdk.databinding.EvsLayoutItemOrderListBinding

class OrderListAdapter(data: List<OrderListItemBean>) : BaseBindingAdapter<EvsLayoutItemOrderListBinding, OrderListItemBean>(data) {
    override fun onBindViewHolder(holder: VBViewHolder<EvsLayoutItemOrderListBinding>, position: Int, item: OrderListItemBean?) {
        with(holder.binding) {
            val order = item ?: OrderListItemBean()
            tvOrderGoodsName.text = order.goods_name
            tvOrderNo.text = context.getString(R.string.order_no, order.order_no)
            tvOrderPaidFee.text = context.getString(R.string.order_paid_fee, order.paid_fee)
            // pay_state is used as an index into the array, and an index outside it shows an empty
            // label rather than throwing.
            tvOrderPayState.text = context.resources.getStringArray(R.array.order_pay_state).getOrElse(order.pay_state) { "" }
            tvOrderPayTime.text = order.pay_time
        }
    }
}

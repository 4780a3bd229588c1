package com.ex.videosdk.bean.order

/**
 * pay_state here also allows 8, beyond the 0 to 7 range in CheckBean.
 */
data class OrderListItemBean(
    val order_no: String = "",// 订单号
    val goods_name: String = "",//商品名称
    val paid_fee: Float = 0F, //实际支付
    val pay_state: Int = 0,//商品状态，0:未交易 1:交易成功 2:交易关闭（未支付被关闭）3:交易失败 4:退款中 5:已退款 6:退款拒绝（商家拒绝本次退款） 7退款失败(商家退款完成，但是钱没到账) 8垫资未回款
    val pay_time: String = "",//支付时间
    val refund_fee: Int = 0 //已退款金额
)

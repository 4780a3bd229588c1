/*
 * Carries an order's payment parameters; both parts are nullable and default to null.
 */
package com.ex.videosdk.bean.order

/**
 * 获取订单支付参数
 */
data class CreatePayBean(
    val orderInfo: OrderInfo? = null,
    val paymentInfo: PaymentInfo? = null
) {
    data class OrderInfo(
        //订单号
        var order_no: String = "",
        //第三方支付流水
        val pay_order_no: String = ""
    )

    /**
     * Body is nullable, so it can be null despite its empty-string default.
     */
    data class PaymentInfo(
        //支付认证字符串
        val body: String? = ""
    )
}

package com.ex.videosdk.bean.order

/**
 * 创建订单响应体
 */
data class CreateBean(val order_no: String = "")

/*
 * Holds one payment goods item; all fields default, allowing no-argument construction.
 */
package com.ex.videosdk.bean.order

data class PaymentGoodsBean(
    val goodsId: Int = 0,
    val goodsTitle: String = "",
    val goodsType: Int = 1,
    val goodsPrice: Int = 0,
    val vipValidDays: Int = 0,
    val unlockEpisodeNum: Int = 0,
)

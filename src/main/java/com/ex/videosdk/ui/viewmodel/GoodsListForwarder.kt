/*
 * Passes the fetched goods list unchanged to the wrapped success callback.
 */
package com.ex.videosdk.ui.viewmodel

import com.ex.videosdk.bean.order.GoodsListBean

class GoodsListForwarder(
    private val success: (List<GoodsListBean>) -> Unit
) : (List<GoodsListBean>) -> Unit {
    override fun invoke(goods: List<GoodsListBean>) = success(goods)
}

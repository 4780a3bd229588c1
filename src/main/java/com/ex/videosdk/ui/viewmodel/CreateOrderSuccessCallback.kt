/*
 * Function object that hands each CreateBean straight to the wrapped success callback.
 */
package com.ex.videosdk.ui.viewmodel

import com.ex.videosdk.bean.order.CreateBean

class CreateOrderSuccessCallback(
    private val success: (CreateBean) -> Unit,
) : (CreateBean) -> Unit {
    override fun invoke(order: CreateBean) {
        success.invoke(order)
    }
}

/*
 * Hands each CreatePayBean to the optional success callback; a null callback means nothing
 * happens.
 */
package com.ex.videosdk.ui.viewmodel

import com.ex.videosdk.bean.order.CreatePayBean

class CreatePaySuccessCallback(
    private val success: ((CreatePayBean) -> Unit)?,
) : (CreatePayBean) -> Unit {
    override fun invoke(payment: CreatePayBean) {
        success?.invoke(payment)
    }
}

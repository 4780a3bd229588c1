/*
 * Lets a no-argument error callback stand where an AppException handler is expected, and drops the
 * exception.
 */
package com.ex.videosdk.ui.viewmodel

import com.talledor.common.network.base.AppException

class ErrorCallbackInvoker(
    private val error: () -> Unit
) : (AppException) -> Unit {
    override fun invoke(exception: AppException) = error()
}

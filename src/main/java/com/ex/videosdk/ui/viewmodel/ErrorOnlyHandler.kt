/*
 * Calls the error callback for any AppException and ignores the exception's contents.
 */
package com.ex.videosdk.ui.viewmodel

import com.talledor.common.network.base.AppException

class ErrorOnlyHandler(
    private val error: () -> Unit
) : (AppException) -> Unit {
    override fun invoke(exception: AppException) = error()
}

/*
 * A single shared AppException handler that takes no action on any failure.
 */
package com.ex.videosdk.ui.viewmodel

import com.talledor.common.network.base.AppException

object NoOpErrorConsumer : (AppException) -> Unit {
    override fun invoke(exception: AppException) {
    }
}

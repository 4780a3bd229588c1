/*
 * A stateless AppException handler, shared as one object, that ignores every failure it is given.
 */
package com.ex.videosdk.ui.viewmodel

import com.talledor.common.network.base.AppException

object NoOpErrorHandler : (AppException) -> Unit {
    override fun invoke(exception: AppException) {
    }
}

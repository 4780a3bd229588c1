/*
 * Passes any success result unchanged to the wrapped callback.
 */
package com.ex.videosdk.ui.viewmodel

class SuccessForwarder(
    private val success: (Any) -> Unit
) : (Any) -> Unit {
    override fun invoke(result: Any) = success(result)
}

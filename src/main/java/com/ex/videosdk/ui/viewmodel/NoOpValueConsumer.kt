/*
 * A shared consumer that accepts any value and does nothing with it.
 */
package com.ex.videosdk.ui.viewmodel

object NoOpValueConsumer : (Any) -> Unit {
    override fun invoke(value: Any) {
    }
}

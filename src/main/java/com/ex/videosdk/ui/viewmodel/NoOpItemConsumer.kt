/*
 * A shared consumer that accepts any item and does nothing with it.
 */
package com.ex.videosdk.ui.viewmodel

object NoOpItemConsumer : (Any) -> Unit {
    override fun invoke(item: Any) {
    }
}

/*
 * Result callback that accepts any value and does nothing.
 */
package com.ex.videosdk.ui.fragment

object IgnoreResultLambda: (Any) -> Unit {
    override fun invoke(result: Any) {}
}

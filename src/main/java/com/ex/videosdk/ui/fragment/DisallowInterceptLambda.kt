/*
 * Stops the view's parent from intercepting touch events on the view.
 */
package com.ex.videosdk.ui.fragment

import android.view.View

object DisallowInterceptLambda: (View) -> Unit {
    override fun invoke(view: View) {
        view.parent.requestDisallowInterceptTouchEvent(true)
    }
}

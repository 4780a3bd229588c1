/*
 * Attach-style popup that shows a view supplied by the caller in attachPopupContainer and, on
 * dismissal, runs the base handling before calling the caller's callback.
 */
package com.ex.videosdk.veiw.xpop

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import com.ex.videosdk.veiw.xpop.core.AttachPopupView

/**
 * 弹窗
 */
@SuppressLint("ViewConstructor")
class AttachPopupViewEx(
    context: Context,
    contentView: View,
    private val onDismiss:(() -> Unit))
    : AttachPopupView(context) {

    var contentView: View? = contentView

    override fun addInnerContent() {
        attachPopupContainer.addView(contentView)
    }

    override fun onDismiss() {
        super.onDismiss()
        // Runs after super, so the callback sees the popup already dismissed.
        onDismiss.invoke()
    }
}

/*
 * Centered popup that stores the given view in the inherited contentView field when it is built
 * and adds that view to centerPopupContainer when the base class asks for its inner content.
 */
package com.ex.videosdk.veiw.xpop

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import com.ex.videosdk.veiw.xpop.core.CenterPopupView

@SuppressLint("ViewConstructor")
class CenterPopupViewEx(context: Context, contentView: View):
    CenterPopupView(context) {

    init {
        this.contentView = contentView
    }

    override fun addInnerContent() {
        centerPopupContainer.addView(contentView)
    }
}

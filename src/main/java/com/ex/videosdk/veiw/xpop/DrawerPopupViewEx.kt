/*
 * Drawer popup that keeps a view supplied by the caller and adds it to drawerContentContainer when
 * the base class asks for its inner content.
 */
package com.ex.videosdk.veiw.xpop

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import com.ex.videosdk.veiw.xpop.core.DrawerPopupView

@SuppressLint("ViewConstructor")
class DrawerPopupViewEx(context: Context, contentView: View):
    DrawerPopupView(context) {

    var contentView: View? = contentView

    override fun addInnerContent() {
        drawerContentContainer.addView(contentView)
    }
}

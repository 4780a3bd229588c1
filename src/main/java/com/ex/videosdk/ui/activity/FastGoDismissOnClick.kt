/*
 * Click handler that closes the speed picker popup held in a shared reference.
 */
package com.ex.videosdk.ui.activity

import android.view.View
import com.ex.videosdk.veiw.xpop.BottomPopupViewEx
import kotlin.jvm.internal.Ref

class FastGoDismissOnClick(
    private val dialogFastGo: Ref.ObjectRef<BottomPopupViewEx>,
) : (View) -> Unit {

    override fun invoke(view: View) {
        // The popup is read from the Ref at click time, so it can be assigned after this handler
        // is built; a null reference makes the click do nothing.
        dialogFastGo.element?.dismiss()
    }
}

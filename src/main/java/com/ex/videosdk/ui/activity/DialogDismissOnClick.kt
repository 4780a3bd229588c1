/*
 * Click handler that dismisses the given bottom popup, whichever view was clicked.
 */
package com.ex.videosdk.ui.activity

import android.view.View
import com.ex.videosdk.veiw.xpop.BottomPopupViewEx

class DialogDismissOnClick(
    private val dialogEpisode: BottomPopupViewEx,
) : (View) -> Unit {

    override fun invoke(view: View) {
        dialogEpisode.dismiss()
    }
}

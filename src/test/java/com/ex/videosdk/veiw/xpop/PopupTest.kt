package com.ex.videosdk.veiw.xpop

import android.app.Activity
import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PopupTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun sheetShowsOverTheActivityAndATapOutsideClosesIt() {
        val content = TextView(activity)
        val sheet = BottomPopupViewEx(activity, content)
        XPopup.Builder(activity).isDestroyOnDismiss(false).dismissOnTouchOutside(true).asCustom(sheet).show()
        assertTrue(sheet.isShow)
        assertSame(activity.window.decorView, sheet.parent)
        assertTrue(content.isShown)

        sheet.performClick()
        assertTrue(sheet.isDismiss)
        assertNull(sheet.parent)
        // Kept after dismiss, it shows again.
        sheet.show()
        assertTrue(content.isShown)
    }

    @Test
    fun confirmRunsItsListenerAndCloses() {
        var confirmed = 0
        var cancelled = 0
        val dialog = XPopup.Builder(activity).dismissOnTouchOutside(false)
            .asConfirm("Pay", "Paid?", { confirmed++ }, { cancelled++ }).show()
        val found = ArrayList<View>()
        activity.window.decorView.findViewsWithText(found, activity.getString(android.R.string.ok), View.FIND_VIEWS_WITH_TEXT)
        found.single().performClick()
        assertEquals(1, confirmed)
        assertEquals(0, cancelled)
        assertFalse(dialog.isShow)
    }
}

/*
 * Checks how handleListResult moves a list screen between its state pages and its adapter, on
 * Robolectric. The first test goes refresh-empty, then refresh-failed, and then taps the error
 * page. The second test feeds three results in a row and reads the adapter's items.
 */
package unnamed

import android.view.ContextThemeWrapper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ex.videosdk.R
import com.ex.videosdk.bean.video.VideoHistoryBean
import com.ex.videosdk.refresh.SmartRefreshLayoutEx
import com.ex.videosdk.ui.adapter.dialog.AdapterSearchHistory
import network2.DataState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stateview.StateViewBuilder

@RunWith(RobolectricTestRunner::class)
class LoadStateHelperTest {
    /**
     * Views are built on the SDK's AppTheme, so the attributes their layouts take from the theme
     * resolve.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    @Test
    fun emptyThenFailedRefreshShowTheirPagesAndATapReloads() {
        // The state pages as the SDK's start registers them.
        StateViewBuilder.newBuilder().addStateView(LoadingProgressView()).addStateView(ErrorStateView())
            .addStateView(EmptyStateView()).setDefaultStateView(LoadingProgressView::class.java).commit()
        val refresh = SmartRefreshLayoutEx(context)
        val list = RecyclerView(context)
        // The list has a parent before setupDebouncedClick takes it.
        FrameLayout(context).addView(list)
        var reloads = 0
        // reloads counts the calls of this lambda; one tap on the error page must bring it to 1.
        val loadsir = setupDebouncedClick(0, list) { reloads++ }
        val adapter = AdapterSearchHistory(mutableListOf())

        // An image of its own goes to the empty page's image, not its title.
        loadsir.showEmptyContent("Nothing yet", img = "no-image")
        // A refresh that came back empty shows the empty page with the title set just before. It
        // also makes the list INVISIBLE, not GONE.
        handleListResult(DataState<VideoHistoryBean>(isRefresh = true, isEmpty = true), adapter, loadsir, list, refresh)
        val title = loadsir.loadLayout.findViewById<TextView>(R.id.tvCallBackEmptyTitle)
        assertEquals("Nothing yet", title.text.toString())
        assertEquals(View.INVISIBLE, list.visibility)

        // A failed refresh (isOk false) shows msg on the error page. The empty title is then no
        // longer found under loadLayout, so the pages replace each other rather than stack.
        handleListResult(DataState<VideoHistoryBean>(isOk = false, msg = "Network down", isRefresh = true), adapter, loadsir, list, refresh)
        val error = loadsir.loadLayout.findViewById<TextView>(R.id.error_text)
        assertEquals("Network down", error.text.toString())
        assertNull(loadsir.loadLayout.findViewById<View>(R.id.tvCallBackEmptyTitle))

        // A tap on the error page reloads.
        generateSequence(error as View) { it.parent as? View }.first { it.parent === loadsir.loadLayout }.performClick()
        assertEquals(1, reloads)
    }

    @Test
    fun loadMoreAppendsEachPageTheLastOneToo() {
        val refresh = SmartRefreshLayoutEx(context)
        val list = RecyclerView(context)
        FrameLayout(context).addView(list)
        val loadsir = setupDebouncedClick(0, list) {}
        val adapter = AdapterSearchHistory(mutableListOf())
        // page("a") gives a one-item list of VideoHistoryBean whose search_name is "a".
        fun page(vararg words: String) = words.map { VideoHistoryBean(it) }.toMutableList()

        // A refresh, a load-more and a last page (listEmpty) each bring one item. All three are
        // appended in order, so the adapter ends with a, b, c, including the last page's item.
        handleListResult(DataState(isRefresh = true, isListData = page("a")), adapter, loadsir, list, refresh)
        handleListResult(DataState(listMore = true, isListData = page("b")), adapter, loadsir, list, refresh)
        handleListResult(DataState(listEmpty = true, isListData = page("c")), adapter, loadsir, list, refresh)
        assertEquals(listOf("a", "b", "c"), adapter.getItems().map { it.search_name })
    }
}

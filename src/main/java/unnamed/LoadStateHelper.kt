/*
 * Connects state pages to list screens: it registers a view with a debounced reload callback,
 * fills in the error and empty pages, and routes paged DataState results to the adapter, the
 * refresh layout and the visible page. handleListResult is the main path, and it calls
 * showEmptyPage or showErrorPage, which bind their content and then show the page. The
 * LoadStateHelper object and the short aliases forward to these top-level functions unchanged.
 */
package unnamed

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ex.videosdk.R
import com.ex.videosdk.base.adapter.BaseQuickAdapter
import com.ex.videosdk.ext.view.load
import com.ex.videosdk.ext.view.visibleOrGone
import com.ex.videosdk.refresh.SmartRefreshLayoutEx
import loadstate.LoadsirManager
import loadstate.LoadsirWrapper
import network2.DataState

// Shared by every registered view, so reloads are debounced globally.
private var lastClickTime: Long = 0

/**
 * The view is registered with the default manager so reload clicks pass through the debounce, and
 * the success page is shown at once so the content starts out visible.
 */
fun setupDebouncedClick(intervalMillis: Long, view: View, callback: () -> Unit): LoadsirWrapper {
    val service = LoadsirManager.getDefault().register(view) { handleDebouncedClick(intervalMillis, callback, it) }
    service.showSuccess()
    return service
}

fun handleDebouncedClick(intervalMillis: Long, callback: () -> Unit, view: View) {
    val currentTime = System.currentTimeMillis()
    // A zero timestamp means no click has run yet, so the first click always goes through. With a
    // 500 ms interval and a run at 1000, a click at 1300 is dropped, while one at 1500 runs and
    // becomes the new reference time.
    if (lastClickTime == 0L || (currentTime - lastClickTime >= intervalMillis)) {
        lastClickTime = currentTime
        callback.invoke()
    }
}

fun scrollToTop(recyclerView: RecyclerView) {
    recyclerView.smoothScrollToPosition(0)
}

fun LoadsirWrapper.showErrorContent(message: String) {
    // An empty message leaves whatever text the error page already shows.
    if (message.isNotEmpty()) {
        setCallback(ErrorStateView::class.java) { context, view ->
            bindErrorMessage(message, context, view)
        }
    }
}

fun LoadsirWrapper.showEmptyContent(
    title: String = "",
    titleTry: String = "",
    img: String = "",
    showReload: Boolean = true
) {
    setCallback(EmptyStateView::class.java) { context, view ->
        bindEmptyContent(title,titleTry, img,showReload, context, view)
    }
}

private fun bindErrorMessage(message: String, context: Context, view: View) {
    view.findViewById<TextView>(R.id.error_text).text = message
}

private fun bindEmptyContent(title: String,titleTry: String, img: String,visible: Boolean, context: Context, view: View) {
    if (title.isNotEmpty()) {
        view.findViewById<TextView>(R.id.tvCallBackEmptyTitle).text = title
    }
    if (titleTry.isNotEmpty()) {
        view.findViewById<TextView>(R.id.tvCallBackEmptyTry).text = titleTry
    }
    if (img.isNotEmpty()) {
        view.findViewById<ImageView>(R.id.ivCallBackEmptyImg).load(img)
    }
    // The flag only shows or hides the title text view, and the try text and image keep their
    // current visibility.
    view.findViewById<View>(R.id.tvCallBackEmptyTitle).visibleOrGone(visible)
}

/**
 * A success with no items shows the empty page. A refresh replaces the list and scrolls to the top
 * 300 ms later. A page that has more data is appended and load-more is finished, while a last page
 * is appended and paging is marked as done. A failed refresh shows the error page with its
 * message, and a failed load-more only stops further paging.
 */
fun <T> handleListResult(
    data: DataState<T>,
    baseQuickAdapter: BaseQuickAdapter<T, *>,
    loadService: LoadsirWrapper,
    recyclerView: RecyclerView,
    refreshLayout: SmartRefreshLayoutEx
) {
    if (data.isSuccess()) {
        if (data.isEmpty()) {
            refreshLayout.finishRefresh()
            baseQuickAdapter.submitList(data.listData())
            loadService.showEmptyPage()
        } else if (data.isRefresh()) {
            refreshLayout.finishRefresh()
            baseQuickAdapter.submitList(data.listData())
            // Posting to the view defers the scroll until after submitList has returned.
            recyclerView.postDelayed({ scrollToTop(recyclerView) }, 300)
            loadService.showSuccess()
        } else if (data.hasMore()) {
            baseQuickAdapter.addAll(data.listData())
            data.listData().addAll(baseQuickAdapter.getItems())
            refreshLayout.finishLoadMore()
            loadService.showSuccess()
        } else {
            baseQuickAdapter.addAll(data.listData())
            refreshLayout.finishLoadMoreWithNoMoreData()
            loadService.showSuccess()
        }
    } else if (data.isRefresh()) {
        refreshLayout.finishRefresh()
        loadService.showErrorPage(data.errorMessage())
    } else {
        refreshLayout.finishLoadMoreWithNoMoreData()
    }
}

fun LoadsirWrapper.showErrorPage(message: String) {
    // Content is bound before the page is switched, so with an empty message the error page keeps
    // its earlier text.
    showErrorContent(message)
    showCallback(ErrorStateView::class.java)
}

fun LoadsirWrapper.showEmptyPage(
    title: String = "",
    titleTry: String = "",
    img: String = "",
    visible: Boolean = true
) {
    showEmptyContent(title, titleTry,img,visible)
    showCallback(EmptyStateView::class.java)
}

fun loadServiceInit(intervalMillis: Long, view: View, callback: () -> Unit): LoadsirWrapper =
    setupDebouncedClick(intervalMillis, view, callback)

fun LoadsirWrapper.showEmpty() = showEmptyPage()

fun LoadsirWrapper.showEmptyView() = showEmptyPage()

fun LoadsirWrapper.showError(message: String) = showErrorPage(message)

/**
 * The same helpers for callers that name them through this object.
 */
object LoadStateHelper {
    fun setupDebouncedClick(intervalMillis: Long, view: View, callback: () -> Unit): LoadsirWrapper =
        unnamed.setupDebouncedClick(intervalMillis, view, callback)

    fun loadServiceInit(intervalMillis: Long, view: View, callback: () -> Unit): LoadsirWrapper =
        unnamed.setupDebouncedClick(intervalMillis, view, callback)

    fun <T> handleListResult(
        resultState: DataState<T>,
        collectionAdapter: BaseQuickAdapter<T, *>,
        loadSir: LoadsirWrapper,
        recyclerView: RecyclerView,
        smartRefresh: SmartRefreshLayoutEx
    ) = unnamed.handleListResult(resultState, collectionAdapter, loadSir, recyclerView, smartRefresh)

    fun showContent(loadSir: LoadsirWrapper) = loadSir.showSuccess()

    fun showErrorPage(loadSir: LoadsirWrapper, message: String) = loadSir.showErrorPage(message)
}

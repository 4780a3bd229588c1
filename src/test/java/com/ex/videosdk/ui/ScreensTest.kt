/*
 * Robolectric tests that open the SDK's screens from a plain host activity and check them against
 * data on TestBackend's server. Before each test, the SDK's content provider is set up and the SDK
 * is initialised for a new user. Helpers block on server answers (answer, waitUntil), follow each
 * started intent into the next activity (next, startedDrama) and read the laid-out rows of lists.
 * Follows, likes and orders live on the server, so a test confirms its clicks through later server
 * calls, not only through what the screen shows.
 */
package com.ex.videosdk.ui

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.ex.videosdk.BCVideoSDK
import com.ex.videosdk.BCVideoSDKApi
import com.ex.videosdk.R
import com.ex.videosdk.base.Ktx
import com.ex.videosdk.base.SharedViewModels
import com.ex.videosdk.bean.VideoDetailBean
import com.ex.videosdk.refresh.SmartRefreshLayoutEx
import com.ex.videosdk.service.listener.OnApiCallbackListener
import com.ex.videosdk.ui.activity.OrderListActivity
import com.ex.videosdk.ui.activity.TvDetailListActivity
import com.ex.videosdk.ui.activity.VideoDetailListNewActivity
import com.ex.videosdk.ui.activity.VideoSearchActivity
import com.ex.videosdk.ui.BCHomeFragment
import com.ex.videosdk.ui.fragment.RecommendNewFragment
import com.ex.videosdk.ui.fragment.VideoRecommFragment
import com.ex.videosdk.ui.view.ToolBarEx
import com.ex.videosdk.ui.viewmodel.HomeVideoViewModel
import com.ex.videosdk.util.VideoSearchHistoryRepository
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener
import com.talledor.common.network.base.AppException
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import executor.TaskExecutor
import start.TestBackend
import start.TestBackend.waitUntil
import tablayout.SlidingTabLayout

/**
 * The SDK's list screens (S1-S5, S9, S10) as a host starts them, on the backend stand-in's data.
 */
@RunWith(RobolectricTestRunner::class)
class ScreensTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = TestBackend.server
    private lateinit var host: AppCompatActivity

    @Before
    fun setUpSdk() {
        // The SDK's start-up provider, as the process starts it.
        Robolectric.setupContentProvider(Ktx::class.java)
        // A user id based on nanoTime gives each test its own server-side user, so one test's
        // follows and orders don't appear in another.
        val userId = "feed-" + System.nanoTime()
        TestBackend.initSdk(app, userId, 1)
        // A bare AppCompatActivity is the host that launches the SDK screens and records their
        // start intents.
        host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    }

    /**
     * Unlike HostApiTest's helper, this one throws AssertionError from inside the error callback
     * instead of collecting the error.
     */
    private fun <T> answer(request: (OnApiCallbackListener<T>) -> Unit): T {
        var data: T? = null
        request(object : OnApiCallbackListener<T> {
            override fun onSuccess(answer: T) {
                data = answer
            }

            override fun onError(e: AppException) = throw AssertionError(e.errorMsg)
        })
        waitUntil("the server") { data != null }
        return data!!
    }

    /**
     * Reads page 1 of the server's follow list as video ids. Tests poll it until a click is seen
     * to have reached the server.
     */
    private fun followed(): List<Int> = answer { l -> BCVideoSDKApi.instance.getFavoriteList(1, l) }.list.map { it.video_id }

    /** The screen the last one started, started in turn. */
    private fun <A : Activity> next(from: Activity, type: Class<A>): A {
        // Consumes the next started intent, so successive calls check successive launches in
        // order. It then builds and fully sets up the target activity from that intent.
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    private fun home(tab: Int): BCHomeVideoActivity {
        BCVideoSDK.instance.jumpHomeVideoActivity(host, tab)
        return next(host, BCHomeVideoActivity::class.java)
    }

    /**
     * Only the children currently laid out, not every adapter item. Where the count matters, some
     * waits also check adapter.itemCount.
     */
    private fun RecyclerView.rows(): List<View> = (0 until childCount).map { getChildAt(it) }

    private fun RecyclerView.texts(id: Int): List<String> = rows().map { it.findViewById<TextView>(id)!!.text.toString() }

    /**
     * The list screens use a wrapper layout found by the given id, and the RecyclerView inside it
     * is rec_base. The wait covers the wrapper being added after start-up.
     */
    private fun Activity.list(id: Int): RecyclerView {
        waitUntil("the list") { findViewById<View>(id) != null }
        return findViewById<View>(id)!!.findViewById(R.id.rec_base)!!
    }

    /**
     * The detail screen gets its drama as JSON in the VideoId extra. Decoding it with Gson gives
     * the video_id to compare.
     */
    private fun startedDrama(from: Activity): Int {
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(VideoDetailListNewActivity::class.java.name, intent.component!!.className)
        return com.google.gson.Gson().fromJson(intent.getStringExtra("VideoId"), VideoDetailBean::class.java).video_id
    }

    @Test
    fun homeShowsItsTabsOpensTheDefaultOneAndSearch() {
        // A screen of density 2, with the back icon.
        RuntimeEnvironment.setQualifiers("xhdpi")
        // 1 or 16 combines two flag bits into 17. The back icon checked below must be shown with
        // this setting.
        BCVideoSDK.instance.setFlags(1 or 16)
        val home = home(1)
        val tabs = home.findViewById<SlidingTabLayout>(R.id.tabHome)!!
        // The tabs are filled in after the screen starts, so the test waits for all three before
        // reading their labels in order.
        waitUntil("the tabs") { tabs.tabCount == 3 }
        assertEquals(
            listOf(R.string.chasing_list, R.string.drama_list, R.string.recommend_list).map { home.getString(it) },
            (0 until 3).map { (tabs.getChildAt(it) as TextView).text.toString() }
        )
        // Tab 1 was asked for, so the pager opens on the drama list, the second of the three.
        assertEquals(1, home.findViewById<ViewPager2>(R.id.vpHome)!!.currentItem)

        // The search and back icons sit halfway between the tabs and the screen's edges, in pixels.
        val search = home.findViewById<View>(R.id.ivSearch)!!
        val back = home.findViewById<View>(R.id.ivBack)!!
        waitUntil("the icons") { search.isShown && back.isShown }
        val gap = (home.resources.displayMetrics.widthPixels - tabs.width) / 2
        // Each margin is half the space the icon leaves in its gap. On a 720-pixel screen with
        // tabs 400 wide, the gap is 160, and a 48-pixel icon gets (160 - 48) / 2 = 56. abs keeps
        // the margin positive when the icon is wider than the gap.
        assertEquals(Math.abs(gap - search.width) / 2, (search.layoutParams as ViewGroup.MarginLayoutParams).rightMargin)
        assertEquals(Math.abs(gap - back.width) / 2, (back.layoutParams as ViewGroup.MarginLayoutParams).leftMargin)

        home.findViewById<View>(R.id.ivSearch)!!.performClick()
        assertEquals(VideoSearchActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }

    @Test
    fun overscrollOnTheLastTabOpensOneDetailScreen() {
        val home = home(2)
        // The last tab's feed has loaded once a recommended video is selected in the shared app
        // view model.
        waitUntil("a recommended video") { SharedViewModels.appViewModel.selectRecommendVideoDetail.value != null }
        val pager = home.findViewById<ViewPager2>(R.id.vpHome)!!
        // A finger dragging further left on the last tab, which the pager cannot follow.
        val list = pager.getChildAt(0)
        // The pager's first child receives the touch stream. Touches go at mid-height so they stay
        // inside it.
        val y = list.height / 2f
        // Every event has down time and event time 0; only the action and x change.
        fun touch(action: Int, x: Float) = list.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))
        touch(MotionEvent.ACTION_DOWN, 300f)
        // The finger wavers: the pager leaves the last page a little and comes back to it twice.
        for (x in listOf(260, 320, 240, 320, 200)) {
            touch(MotionEvent.ACTION_MOVE, x.toFloat())
            shadowOf(Looper.getMainLooper()).idle()
        }
        // The moves go to 260, 320, 240, 320 and 200, alternating either side of the down at 300.
        // The finger lifts at 200, 100 pixels left of where it started.
        touch(MotionEvent.ACTION_UP, 200f)
        // Half a second of main-looper time lets any delayed start of the detail screen run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // One detail screen opens, for video 101, even though the last page was re-entered twice.
        // The null check below fails if a second start was queued.
        assertEquals(101, startedDrama(home))
        assertEquals(null, shadowOf(home).nextStartedActivity)
    }

    private fun recommendPage(home: BCHomeVideoActivity, materialId: Int): VideoRecommFragment {
        // Walks the fragment tree depth-first, because the recommend pages sit inside nested child
        // fragment managers.
        fun Fragment.all(): List<Fragment> = childFragmentManager.fragments.flatMap { listOf(it) + it.all() }
        var page: VideoRecommFragment? = null
        waitUntil("the recommend page of material $materialId") {
            page = home.supportFragmentManager.fragments.flatMap { listOf(it) + it.all() }
                .filterIsInstance<VideoRecommFragment>()
                .firstOrNull { it.videoDetail?.recommend_material_id == materialId && it.view != null }
            // A page counts only once its view exists, so callers may use requireView on it.
            page != null
        }
        return page!!
    }

    @Test
    fun recommendFeedShowsTheServersVideosAndLikeAndFollowReachTheServer() {
        val home = home(2)
        val page = recommendPage(home, 9001)
        val view = page.requireView()
        assertEquals("归来的长公主", page.videoDetail!!.video_title)
        // The inner recommend pager inside the home pager holds the server's three feed items.
        assertEquals(3, home.findViewById<View>(R.id.vpHome)!!.findViewById<ViewPager2>(R.id.vpRecommend)!!.adapter!!.itemCount)

        view.findViewById<View>(R.id.tvVideoContentLike)!!.performClick()
        // The count shows 1 on screen once the like call has returned.
        waitUntil("the like on the screen") { view.findViewById<TextView>(R.id.tvVideoContentLike)!!.text.toString() == "1" }
        // A separate HomeVideoViewModel loads the feed again to confirm that is_like was stored on
        // the server, not only shown.
        val feed = HomeVideoViewModel()
        feed.getRecommendList(true)
        waitUntil("the feed again") { feed.liveDataRecommendList.value != null }
        assertEquals(1, feed.liveDataRecommendList.value!!.listData.first().is_like)

        view.findViewById<View>(R.id.tvVideoContentCollect)!!.performClick()
        // The follow is confirmed through followed(), polling until video 101 is on the server's
        // list.
        waitUntil("the follow on the server") { 101 in followed() }

        // The detail screen's current video replaces the first one, which is playing.
        SharedViewModels.appViewModel.selectVideoDetail.value = page.videoDetail!!.copy(video_title = "另一部")
        // The page's videoDetail follows the shared selectVideoDetail, as the copied title shows.
        assertEquals("另一部", page.videoDetail!!.video_title)

        // A refresh puts the server's list on new pages.
        home.supportFragmentManager.fragments.filterIsInstance<BCHomeFragment>().single().childFragmentManager.fragments
            .filterIsInstance<RecommendNewFragment>().single().mViewModel.getRecommendList(true)
        // The refresh runs on the RecommendNewFragment view model inside BCHomeFragment. The page
        // for material 9001 must come back with the server's title, not the one set above.
        waitUntil("the refreshed page") { recommendPage(home, 9001).videoDetail!!.video_title == "归来的长公主" }
    }

    @Test
    fun dramaMenusListTheServersMenusAndADramaOpensTheDetail() {
        val home = home(1)
        val menus = home.list(R.id.recBaseTvList)
        // Two menus from the server, each a row with its own inner list of dramas.
        waitUntil("the menus") { menus.childCount == 2 }
        assertEquals(listOf("热播榜", "都市"), menus.texts(R.id.tvItemTvListTitle))

        // Clicking the second drama of the first menu opens video 102.
        menus.rows()[0].findViewById<RecyclerView>(R.id.recItemTvList)!!.getChildAt(1).performClick()
        assertEquals(102, startedDrama(home))

        // The second menu's more link opens its full list with menuId 2.
        menus.rows()[1].findViewById<View>(R.id.tvItemTvListMore)!!.performClick()
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(TvDetailListActivity::class.java.name, intent.component!!.className)
        assertEquals(2, intent.getIntExtra("menuId", 0))
    }

    @Test
    fun menuDramaListFollowsADramaOnTheServer() {
        // Menu 1 is opened straight from the host, without going through home.
        BCVideoSDK.instance.jumpTvDetailList(host, 1)
        val screen = next(host, TvDetailListActivity::class.java)
        val rows = screen.list(R.id.baseRecTvDetail)
        // Waits for all three items in the adapter and at least one laid-out row before clicking.
        waitUntil("the dramas") { rows.adapter!!.itemCount == 3 && rows.childCount > 0 }
        assertEquals("热播榜", screen.findViewById<ToolBarEx>(R.id.toolbarTvDetail)!!.tvTitle!!.text)

        fun chase() = rows.rows()[0].findViewById<TextView>(R.id.tvItemTvDetailChasing)!!
        chase().performClick()
        waitUntil("the follow on the server") { 101 in followed() }
        // The row's label changes to the chased_after text only after the server has the follow.
        waitUntil("the row followed") { chase().text == screen.getString(R.string.chased_after) }
    }

    @Test
    fun menuDramaListShowsItsErrorPageWhenTheLoginFails() {
        // Initialising again with a wrong sign makes the login fail, so the list screen gets an
        // error instead of data. Its error page shows the failure's message text.
        BCVideoSDK.instance.initVideoSDK(app, "bc-standin-app", "refused", 0, "not-the-sign")
        BCVideoSDK.instance.jumpTvDetailList(host, 1)
        val screen = next(host, TvDetailListActivity::class.java)
        waitUntil("the error page") { screen.findViewById<View>(R.id.llError)?.isShown == true }
        assertEquals("签名错误", screen.findViewById<TextView>(R.id.error_text)!!.text.toString())
        // A pull to refresh that fails stops its indicator.
        val refresh = screen.findViewById<SmartRefreshLayoutEx>(R.id.refresh_base)!!
        // The listener records that Refreshing was reached. The wait then also needs the state
        // back at None, so a refresh left running after the failure would time out.
        var refreshing = false
        refresh.setOnMultiListener(object : SimpleMultiListener() {
            override fun onStateChanged(layout: RefreshLayout, old: RefreshState, new: RefreshState) {
                refreshing = refreshing || new == RefreshState.Refreshing
            }
        })
        refresh.autoRefresh()
        waitUntil("the failed refresh finished") { refreshing && refresh.state == RefreshState.None }
    }

    @Test
    fun followListShowsFollowedDramasAndOpensOne() {
        // Logs in first, so that the view model's follow call below has a token.
        answer { l -> TaskExecutor.execute(l) }
        val follow = HomeVideoViewModel()
        // Follows video 103 through the view model before home opens; the arguments are passed as
        // strings.
        follow.setVideoSetFavorites("103", "", "2")
        waitUntil("the follow") { follow.liveDataSetCollectChangeEvent.value != null }
        val home = home(0)
        val grid = home.list(R.id.recBaseChasing)
        // The follow grid then holds only that drama, and clicking it opens 103.
        waitUntil("the followed dramas") { grid.childCount == 1 }
        grid.getChildAt(0).performClick()
        assertEquals(103, startedDrama(home))
    }

    @Test
    fun emptyFollowListSwitchesHomeToTheDramaTab() {
        // The new user follows nothing, so tab 0 shows its empty page.
        val home = home(0)
        val pager = home.findViewById<ViewPager2>(R.id.vpHome)!!
        waitUntil("the empty page") { home.findViewById<View>(R.id.llEmpty)?.isShown == true }
        // Tapping the empty page moves the pager to tab 1, the drama list.
        home.findViewById<View>(R.id.llEmpty)!!.performClick()
        waitUntil("the drama tab") { pager.currentItem == 1 }
    }

    private fun search(screen: VideoSearchActivity, query: String) {
        screen.findViewById<EditText>(R.id.etSearchInput)!!.setText(query)
        screen.findViewById<View>(R.id.tvSearchBtn)!!.performClick()
    }

    private fun VideoSearchActivity.history() = findViewById<RecyclerView>(R.id.rvHistoryList)!!.adapter!!.itemCount

    @Test
    fun searchHighlightsTheQueryAndRemembersIt() {
        // Search history is kept in a repository outside the screen, so it is cleared before the
        // counts below are checked.
        VideoSearchHistoryRepository.clearAll()
        val home = home(1)
        home.findViewById<View>(R.id.ivSearch)!!.performClick()
        val screen = next(home, VideoSearchActivity::class.java)
        search(screen, "长公主")
        val results = screen.findViewById<RecyclerView>(R.id.rvSearchVideoList)!!
        waitUntil("the results") { results.childCount == 1 }
        val title = results.getChildAt(0).findViewById<TextView>(R.id.tvVideoTitle)!!.text as Spanned
        assertEquals("归来的长公主", title.toString())
        val span = title.getSpans(0, title.length, ForegroundColorSpan::class.java).single()
        // 长公主 starts at index 3 of 归来的长公主 and is three characters long, so the highlight runs from
        // 3 to 6.
        assertEquals(3, title.getSpanStart(span))
        assertEquals(6, title.getSpanEnd(span))
        assertEquals(listOf("长公主"), VideoSearchHistoryRepository.findAll().map { it.searchName })
        assertEquals(1, screen.history())

        // Cleared history stays cleared when the next search is remembered.
        screen.findViewById<View>(R.id.tvHistoryRecovery)!!.performClick()
        Thread.sleep(600)
        search(screen, "总裁")
        assertEquals(listOf("总裁"), VideoSearchHistoryRepository.findAll().map { it.searchName })
        assertEquals(1, screen.history())
    }

    @Test
    fun ordersAreListedFromTheServer() {
        // Buys the membership goods and marks the order paid on the server, so the list shows one
        // completed purchase.
        val vip = answer(BCVideoSDKApi.instance::getAppGoodsList).first { it.goods_type == 1 }
        val order = answer { l -> BCVideoSDKApi.instance.createOrder(vip.goods_id, l) }.order_no
        server.markPaid(order)
        // OrderListActivity is started straight from the host, with no extras.
        host.startActivity(Intent(host, OrderListActivity::class.java))
        val screen = next(host, OrderListActivity::class.java)
        val rows = screen.list(R.id.baseRecOrderList)
        waitUntil("the orders") { rows.childCount == 1 }
        assertEquals("月度会员", rows.texts(R.id.tvOrderGoodsName).single())
        // The number is formatted with the order_no string resource, so this check follows that
        // resource's format.
        assertEquals(screen.getString(R.string.order_no, order), rows.texts(R.id.tvOrderNo).single())
        // The paid fee shows two decimals after the currency sign: 18.00 for the monthly
        // membership.
        assertEquals("实付：¥18.00", rows.texts(R.id.tvOrderPaidFee).single())
        assertEquals("交易成功", rows.texts(R.id.tvOrderPayState).single())
    }
}

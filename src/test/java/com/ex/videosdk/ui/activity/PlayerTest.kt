/*
 * Drives the SDK's episode-player screen end to end under Robolectric against the test backend,
 * with the host's ad network and payment handler replaced by recording fakes. Before any test,
 * setUpSdk registers a fresh user, HostAds and the order-recording payment callback. The open
 * helper then launches the screen through the SDK's own jump call, and page, popupList and the
 * player and mask accessors wait for its fragments and reach into them. Tests move playback on by
 * advancing the main looper's clock. They read lock state both from the screen's view model and,
 * through serverLocks, from the server itself.
 */
package com.ex.videosdk.ui.activity

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.ex.videosdk.BCVideoSDK
import com.ex.videosdk.R
import com.ex.videosdk.base.Ktx
import com.ex.videosdk.bean.order.PaymentGoodsBean
import com.ex.videosdk.domain.qce.open.VideoDetailParams
import com.ex.videosdk.service.listener.open.OnCustomAdvInitListener
import com.ex.videosdk.service.listener.open.OnCustomAdvListener
import com.ex.videosdk.service.listener.open.OnCustomBannerAdvListener
import com.ex.videosdk.service.listener.open.OnCustomNativeExpressAdvListener
import com.ex.videosdk.service.listener.open.OnCustomRewardVideoAdvListener
import com.ex.videosdk.bean.VideoDetailBean
import com.ex.videosdk.ui.fragment.AdvFragment
import com.ex.videosdk.ui.fragment.VideoAdvMaskFragment
import com.ex.videosdk.ui.fragment.VideoDetailFragment
import com.ex.videosdk.ui.view.videoplayer.DetailVideoPlayer
import com.ex.videosdk.ui.viewmodel.HomeVideoViewModel
import com.ex.videosdk.util.VideoInformRepository
import com.google.gson.JsonParser
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import start.TestBackend
import start.TestBackend.waitUntil

/**
 * The episode player (S6) and its unlocks by reward ad (S7) and by payment (S8), from the screen's
 * start on the backend stand-in's drama 101: 12 episodes, the first 3 free, a feed ad after every 4.
 */
@RunWith(RobolectricTestRunner::class)
class PlayerTest {
    /**
     * The Robolectric application, handed to the SDK and to Ktx before each test.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The shared backend; tests call rewardVerified and markPaid on it to act as the ad network's
     * server and as the payment provider.
     */
    private val server = TestBackend.server
    private lateinit var host: AppCompatActivity
    /**
     * Fresh for each test, so positions saved and episodes unlocked by one test are not seen by
     * the next.
     */
    private lateinit var userId: String
    private val ads = HostAds()
    /**
     * Order numbers the SDK passed to the host's payment callback, in arrival order; nothing
     * counts as paid until a test marks an order paid on the server.
     */
    private val orders = mutableListOf<String>()

    /**
     * The host's ad network: set up at once; a reward video loads, plays to its reward (the network
     * telling the server) and closes, or, without fill, fails to load.
     */
    inner class HostAds : OnCustomAdvListener {
        // When false, every reward-video load fails at once with "no fill", which leaves a locked
        // episode locked.
        var fill = true
        // Placement id of each native express load, which is how the ad pages ask for ads; nothing
        // is ever rendered into the group.
        val feedPlacements = mutableListOf<String?>()
        // Listener of the last reward load that filled, kept for showRewardVideoAd; it stays null
        // until one load has filled.
        private var reward: OnCustomRewardVideoAdvListener? = null
        // Task id read from the last filled reward load's custom data, reported to the server when
        // the ad is shown.
        private var taskId = ""

        // Initialization succeeds synchronously, so the SDK can go straight on to loading ads.
        override fun initAdv(activity: Activity?, appId: String?, listener: OnCustomAdvInitListener) = listener.onSuccess()

        // Banner loads are never answered: no banner callback is called.
        override fun loadBannerAdv(activity: Activity?, placementId: String?, listener: OnCustomBannerAdvListener) {}

        override fun loadNativeExpressAdv(
            activity: Activity?, placementId: String?, group: ViewGroup?, w: Int, h: Int,
            listener: OnCustomNativeExpressAdvListener
        ) {
            feedPlacements += placementId
        }

        override fun loadRewardVideoAdv(
            activity: Activity?, placementId: String?, userId: String?, customData: String?,
            listener: OnCustomRewardVideoAdvListener
        ) {
            // Returning the Unit result of onError ends the load with the error reported and no
            // new listener or task id kept.
            if (!fill) return listener.onError(-1, "no fill")
            // The SDK's custom data is a JSON object whose "task_id" the server needs to credit
            // the reward; non-JSON data or a missing key throws here.
            taskId = JsonParser.parseString(customData).asJsonObject["task_id"].asString
            reward = listener
            // Reported as loaded at once, so the SDK can show the ad without waiting.
            listener.onLoaded(120)
        }

        override fun showRewardVideoAd() {
            // Throws a NullPointerException if no load has filled yet.
            val listener = reward!!
            listener.onShow()
            // The server is told before onReward and onClose go to the SDK, so the task is already
            // verified when the SDK reacts to either of them.
            server.rewardVerified(taskId)
            listener.onReward(mapOf("task_id" to taskId))
            listener.onClose()
        }
    }

    @Before
    fun setUpSdk() {
        // The SDK's Ktx provider is not in the manifest: the toasts' application is set here.
        Ktx.app = app
        // nanoTime keeps the user id unique across tests run in the same process.
        userId = "player-" + System.nanoTime()
        TestBackend.initSdk(app, userId, 0)
        // The SDK instance outlives a single test, so a video callback set elsewhere is cleared
        // here.
        BCVideoSDK.instance.gVideoCallbackListener = null
        BCVideoSDK.instance.setCustomAdvListener(ads)
        // The callback only records the order number; no payment is made.
        BCVideoSDK.instance.setPaymentCallback(object : BCVideoSDK.PaymentListener {
            override fun doPayment(orderNo: String, goodsInfo: PaymentGoodsBean, activity: Activity) {
                orders += orderNo
            }
        })
        // A plain host activity, created, started and resumed, that the SDK's jump calls launch
        // from.
        host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    }

    /**
     * Robolectric records an activity started from host instead of launching it. The recorded
     * intent is taken, and the player screen is built from it and brought to resumed. Each open
     * consumes one recorded intent.
     */
    private fun open(episode: Int): VideoDetailListNewActivity {
        BCVideoSDK.instance.jumpVideoDetailList(host, VideoDetailParams(101, episode))
        val intent = shadowOf(host).nextStartedActivity
        return Robolectric.buildActivity(VideoDetailListNewActivity::class.java, intent).setup().get()
    }

    /**
     * Waits until the page at the playing position shows that episode and has its view created.
     * Episode numbers are compared as strings, since the beans hold them that way. waitUntil fails
     * the test if the screen never reaches the episode.
     */
    private fun VideoDetailListNewActivity.page(episode: String): VideoDetailFragment {
        var page: VideoDetailFragment? = null
        waitUntil("episode $episode on screen") {
            page = getCurrentVideoDetailFragment(currentPlayingPosition)
                ?.takeIf { it.videoDetail?.episode_no == episode && it.view != null }
            page != null
        }
        return page!!
    }

    /**
     * Throws if the page's layout has no player.
     */
    private val VideoDetailFragment.player get() = requireView().findViewById<DetailVideoPlayer>(R.id.playDetail)!!

    /**
     * The page's single lock mask; single() throws if the page has none or more than one.
     */
    private val VideoDetailFragment.mask
        get() = childFragmentManager.fragments.filterIsInstance<VideoAdvMaskFragment>().single()

    /**
     * Waits until the popup list with that id is shown and has exactly that many row views, so
     * clicking a row by index hits a row that is laid out.
     */
    private fun Activity.popupList(id: Int, rows: Int): RecyclerView {
        var list: RecyclerView? = null
        waitUntil("the popup's rows") {
            list = window.decorView.findViewById(id)
            list?.isShown == true && list!!.childCount == rows
        }
        return list!!
    }

    /**
     * Reads lock state from the server rather than from the screen. A fresh view model loads drama
     * 101's list, ad rows are dropped, and each episode number maps to its is_lock value: 1 for
     * locked and 0 for unlocked in the tests below.
     */
    private fun serverLocks(): Map<String, Int> {
        val vm = HomeVideoViewModel()
        vm.getVideoDetailList(true, 101)
        waitUntil("the episodes") { vm.liveDataVideoDetailList.value != null }
        return vm.liveDataVideoDetailList.value!!.listData.filter { !it.isAdv }.associate { it.episode_no to it.is_lock }
    }

    @Test
    fun episodesPlayAndSwipeSpeedAndPickerWorkAndThePositionIsRestored() {
        val screen = open(2)
        val pager = screen.findViewById<ViewPager2>(R.id.vpVideoDetail)!!
        val second = screen.page("2")
        // The 12 episodes plus an ad page after episodes 4 and 8 make 14 pages; no page follows
        // episode 12.
        assertEquals(14, pager.adapter!!.itemCount)
        waitUntil("episode 2 playing") { second.player.isPlaying }

        second.requireView().findViewById<View>(R.id.tvFastGo)!!.performClick()
        // The speed popup has 5 rows, and the fifth, at index 4, is 2.0x; the choice shows in the
        // button's text and in a toast.
        screen.popupList(R.id.recDialogFastGo, 5).getChildAt(4).performClick()
        assertEquals(2.0f, screen.mViewModel.detailVideoRate)
        assertEquals("2.0X", second.requireView().findViewById<TextView>(R.id.tvFastGo)!!.text.toString())
        assertEquals(screen.getString(R.string.switched_playback_speed, "2.0"), ShadowToast.getTextOfLatestToast())

        // At play end the next episode plays: 10 s at 2x.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        // Episode 2 started at 2x, so its 10 s end within 5 s of clock and the 6 s idled cover
        // them. Episode 3 then sits at index 2, after episodes 1 and 2 at indexes 0 and 1.
        val third = screen.page("3")
        assertEquals(2, pager.currentItem)
        waitUntil("episode 3 playing") { third.player.isPlaying }
        assertFalse(second.player.isPlaying)
        // Two seconds of clock at 2x give episode 3 about 4 of playback, the least the saved
        // position is checked for below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        third.requireView().findViewById<View>(R.id.btnVideoContentViewAll)!!.performClick()
        // The picker lists all 12 episodes; index 1 is episode 2, which brings back the very page
        // shown before.
        screen.popupList(R.id.recDialogSelectEpisode, 12).getChildAt(1).performClick()
        assertEquals(second, screen.page("2"))
        assertEquals(1, pager.currentItem)
        assertFalse(third.player.isPlaying)
        // Leaving episode 3 stored its position for this user, drama and episode; the test reads
        // the repository directly.
        val saved = VideoInformRepository.findVideoInform(userId, 101, 3)!!.currentTime
        assertTrue(saved >= 4)

        // After the screen is finished, reopening at episode 3 must resume no earlier than the
        // stored position.
        screen.finish()
        val again = open(3).page("3")
        waitUntil("episode 3 playing again") { again.player.isPlaying }
        assertTrue(again.player.currentTime >= saved)
    }

    /** As a menu's "立即观看" opens it: no last episode given, the server's is episode 1. */
    @Test
    fun aDramaOpenedAtItsStartPlaysEpisodeOneThenTheNext() {
        val screen = open(0)
        val first = screen.page("1")
        waitUntil("episode 1 playing") { first.player.isPlaying }
        // The progress bar takes the theme's seek bar style: a track and a thumb.
        val progress = first.requireView().findViewById<SeekBar>(R.id.bottomProgress)!!
        assertNotNull(progress.progressDrawable)
        assertNotNull(progress.thumb)
        // Ten seconds of episode 1 at normal speed end within the 11 s idled, and the pager moves
        // on to episode 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
        val second = screen.page("2")
        waitUntil("episode 2 playing") { second.player.isPlaying }
        assertFalse(first.player.isPlaying)
    }

    @Test
    fun theAdPageBetweenEpisodesAsksForThePlayersPlacement() {
        val screen = open(3)
        screen.page("3")
        // Index 4 is the ad page after episode 4, since indexes 0 to 3 hold episodes 1 to 4; with
        // smooth scrolling off it binds at once.
        screen.findViewById<ViewPager2>(R.id.vpVideoDetail)!!.setCurrentItem(4, false)
        // A recommend feed's ad page, shown too, keeps its own placement.
        host.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, AdvFragment.newInstance(VideoDetailBean(isAdv = true, isAdvItem = true))).commitNow()
        // One load comes from the player's ad page and one from the separately added feed
        // fragment; their order is not fixed, so they are compared as a set.
        waitUntil("the ad pages' loads") { ads.feedPlacements.size == 2 }
        assertEquals(setOf("feed-play-1", "feed-recommend-1"), ads.feedPlacements.toSet())
    }

    @Test
    fun withoutAVideoIdTheScreenSaysSoAndCloses() {
        // Built with no intent at all, so no video id reaches the screen.
        val screen = Robolectric.buildActivity(VideoDetailListNewActivity::class.java).setup().get()
        waitUntil("the parameter error") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.parameter_error) }
        waitUntil("the screen closed") { screen.isFinishing }
    }

    @Test
    fun theSdksOwnPaymentSheetGivesTheHostsPaymentListenerBack() {
        // The host's listener, as installed by setUpSdk.
        val hosts = BCVideoSDK.instance.paymentListener
        // The flag is set before the jump, so the screen launched next runs with it.
        BCVideoSDK.instance.setFlags(0x20)
        BCVideoSDK.instance.jumpVideoDetailList(host, VideoDetailParams(101, 2))
        val screen = Robolectric.buildActivity(VideoDetailListNewActivity::class.java, shadowOf(host).nextStartedActivity).setup()
        screen.get().page("2")
        // While the screen is alive, the SDK's payment listener is the screen's own, not the
        // host's.
        assertNotSame(hosts, BCVideoSDK.instance.paymentListener)
        // Taking the screen through pause, stop and destroy must put the host's very listener
        // back.
        screen.pause().stop().destroy()
        assertSame(hosts, BCVideoSDK.instance.paymentListener)
    }

    @Test
    fun aLockedEpisodeUnlocksAfterTheRewardAd() {
        // Episodes 1 to 3 are free, so episode 4 opens locked. With fill on, HostAds loads and
        // plays the reward at once, and the episode unlocks without any click.
        val fourth = open(4).page("4")
        waitUntil("episode 4 unlocked and playing") { fourth.player.isPlaying }
        assertFalse(fourth.mask.viewBinding.ivFragmentMask.isShown)
        // The server agrees: 0 means unlocked.
        assertEquals(0, serverLocks()["4"])
    }

    @Test
    fun aLockedEpisodeStaysLockedWhenTheAdFails() {
        // Reward loads fail, so nothing unlocks episode 4.
        ads.fill = false
        val fourth = open(4).page("4")
        // The load error's message reaches the user as a toast.
        waitUntil("the ad's failure") { ShadowToast.getTextOfLatestToast()?.contains("no fill") == true }
        assertTrue(fourth.mask.viewBinding.ivFragmentMask.isShown)
        assertFalse(fourth.player.isPlaying)
        // Still 1 on the server, meaning locked.
        assertEquals(1, serverLocks()["4"])
    }

    /** Episode 4 locked, its ad failed; the host is asked to pay for 5 episodes from there. */
    private fun orderFiveEpisodes(): VideoDetailFragment {
        ads.fill = false
        val screen = open(4)
        val fourth = screen.page("4")
        waitUntil("the ad's failure") { ShadowToast.getTextOfLatestToast()?.contains("no fill") == true }
        // The mask's payment button opens the goods list.
        fourth.mask.viewBinding.btnToPayment.performClick()
        // Three goods are offered; the one at index 1 is the five-episode purchase picked here.
        screen.popupList(R.id.rvPaymentGoods, 3).getChildAt(1).performClick()
        // Waits until the SDK hands the order to the host's doPayment.
        waitUntil("the host asked to pay") { orders.size == 1 }
        return fourth
    }

    @Test
    fun aPaidOrderUnlocksByItsGoodsType() {
        val fourth = orderFiveEpisodes()
        // The server is marked paid before the SDK verifies, so verification finds the order paid.
        server.markPaid(orders.single())
        BCVideoSDK.instance.paymentSuccessVerify(orders.single())
        waitUntil("episode 4 unlocked and playing") { fourth.player.isPlaying }
        val vm = fourth.mViewModel
        // Five episodes counted from episode 4 are 4, 5, 6, 7 and 8; episode 9 stays locked.
        assertTrue((4..8).all { vm.checkEpisodeLocalIsUnLock(101, "$it") })
        assertFalse(vm.checkEpisodeLocalIsUnLock(101, "9"))
    }

    @Test
    fun anUnpaidOrderStaysLocked() {
        val fourth = orderFiveEpisodes()
        // Verified without markPaid, so the server still holds the order as unpaid.
        BCVideoSDK.instance.paymentSuccessVerify(orders.single())
        waitUntil("the unpaid order") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.order_unpaid) }
        assertTrue(fourth.mask.viewBinding.ivFragmentMask.isShown)
        assertFalse(fourth.player.isPlaying)
        // Episode 4 is not unlocked locally either.
        assertFalse(fourth.mViewModel.checkEpisodeLocalIsUnLock(101, "4"))
    }
}

/*
 * Exercises the plugin from the Dart side. DartSide invokes methods on the cached engine's channel
 * and records every call the native side makes back to Dart. Each test drives an exchange, then
 * checks the replies, the calls Dart received and the SDK's resulting state. The call helper idles
 * the main looper after each invoke so the reply is ready, while received and until poll, with a
 * ten-second wall-clock limit, for calls that arrive later. The player and platform-view tests
 * build real SDK screens and fragments from the intents and views the plugin produces, and the
 * backend is told of rewards and payments.
 */
package com.example.bc_drama_plugin

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ex.videosdk.R
import org.robolectric.shadows.ShadowToast
import com.elnetro.jingbin.miniseries.MainActivity
import com.ex.videosdk.BCVideoSDK
import com.ex.videosdk.BCVideoSDKApi
import com.ex.videosdk.base.BCApplication
import com.ex.videosdk.bean.UserInfoBean
import com.ex.videosdk.service.listener.OnApiCallbackListener
import com.ex.videosdk.ui.BCHomeFragment
import com.ex.videosdk.ui.BCHomeVideoActivity
import com.ex.videosdk.ui.activity.TvDetailListActivity
import com.ex.videosdk.ui.activity.VideoDetailListNewActivity
import com.ex.videosdk.ui.fragment.ChasingFragment
import com.ex.videosdk.ui.fragment.RecommendNewFragment
import com.ex.videosdk.ui.fragment.TvListFragment
import com.example.bc_drama_plugin.native_view.BCChasingView
import com.talledor.common.network.base.AppException
import common.LanguageManager
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.stub.DartSide
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import start.TestApp
import start.TestBackend
import java.time.Duration

/** The plugin's channel "bc_drama_plugin" and its platform views, played from the Dart side. */
@RunWith(RobolectricTestRunner::class)
class BcDramaPluginTest {
    /**
     * The Robolectric application; intents for activities the plugin starts are read back from its
     * shadow.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The shared backend, on which tests report ad rewards and payments.
     */
    private val server = TestBackend.server
    /**
     * Wraps the engine cached as "default_engine"; it is built after startProcess so that the
     * engine exists.
     */
    private lateinit var dart: DartSide
    /**
     * The host activity; destroying it leaves the plugin with no activity.
     */
    private lateinit var main: ActivityController<MainActivity>
    /**
     * Calls from the native side that received has already handed out. Two calls of one method are
     * therefore matched in turn, and notReceived ignores calls already seen.
     */
    private val taken = HashSet<DartSide.Call>()

    @Before
    fun startApp() {
        // Must run before the engine lookup below, whose !! fails if no engine is cached.
        TestApp.startProcess()
        dart = DartSide(FlutterEngineCache.getInstance().get("default_engine")!!)
        // Created, started and resumed, so the plugin has an activity for its jumps and views.
        main = Robolectric.buildActivity(MainActivity::class.java).setup()
    }

    /**
     * Idles the main looper after each invoke so the work the plugin posted for the call has run
     * before the result is read.
     */
    private fun call(method: String, args: Map<String, Any?>? = null) =
        dart.invoke("bc_drama_plugin", method, args).also { idle() }

    /**
     * Sends the login fields Dart would pass; a test can give a different secret to see the login
     * refused.
     */
    private fun init(userId: String, secret: String = "standin-secret-5f2c") = call(
        "bc_initBCVideoSDK", mapOf(
            "appId" to "bc-standin-app", "userId" to userId, "appSecret" to secret,
            "flag" to 1, "envType" to 0, "isDebug" to false
        )
    )

    /**
     * Runs only the main-looper tasks already due, without moving the clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Polls for up to 10 s of wall time. Each pass sleeps 10 ms so background threads can
     * progress, and advances the main looper's clock by 10 ms so delayed tasks run. On timeout the
     * failure lists every call Dart received.
     */
    private fun until(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out; Dart received ${dart.received}" }
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        }
    }

    /** The next call of that method the native side made to Dart. */
    private fun received(method: String): DartSide.Call {
        var call: DartSide.Call? = null
        until {
            // Only calls not yet in taken qualify, so the earliest unseen call of the method is
            // picked.
            call = dart.received.firstOrNull { it.method == method && it !in taken }
            call != null
        }
        // Marked taken, so the next received of the same method waits for a later call.
        return call!!.also { taken += it }
    }

    /**
     * Checks at once without waiting, so it sees only calls whose work has already run, as after
     * call's idle.
     */
    private fun notReceived(method: String) = assertTrue(dart.received.none { it.method == method && it !in taken })

    /**
     * Asks the SDK for the user info under the current login and returns whichever arrives first:
     * the bean on success or the AppException on failure.
     */
    private fun userInfo(): Any {
        var answer: Any? = null
        BCVideoSDKApi.instance.getUserInfo(object : OnApiCallbackListener<UserInfoBean> {
            override fun onSuccess(data: UserInfoBean) {
                answer = data
            }

            override fun onError(e: AppException) {
                answer = e
            }
        })
        until { answer != null }
        return answer!!
    }

    /** The episode player of drama 101 opened from Dart at that episode, Dart's ad network set up. */
    private fun player(episode: Int): VideoDetailListNewActivity {
        // Set before the jump so the player's ad requests go to Dart.
        call("bc_setCustomAdvCallback")
        // The player's licence is refused by the Tencent stand-in: the test begins behind it.
        BCApplication.appViewModelInstance.isTxVideoInit = true
        call("bc_jumpToVideoDetailList", mapOf("videoId" to 101, "lastEpisodeNo" to episode))
        // The started intent is read from the application's shadow, and the screen is built from
        // it and brought to resumed.
        val screen = Robolectric.buildActivity(VideoDetailListNewActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // The screen's ad setup asks Dart to initialize its network; answering success lets the
        // screen go on to load its ads.
        received("bc_onCustomAdvInit")
        call("bc_customAdvInitSuccess")
        return screen
    }

    /** The shown view with that id on the screen, as a finger finds it. */
    private fun Activity.shown(id: Int): View? {
        // Searches the view tree depth first. A hidden view ends the search in its subtree, since
        // isShown is false for all of its children too.
        fun find(view: View): View? = when {
            !view.isShown -> null
            view.id == id -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        // Null when no shown view has the id.
        return find(window.decorView)
    }

    @Test
    fun initSignsTheLoginAndTheTokenCarriesLaterCalls() {
        // With a wrong secret the init call itself still succeeds; the refusal shows on the first
        // call that needs the login.
        assertTrue(init("user-p1", secret = "another-secret").isSuccess)
        assertTrue(userInfo() is AppException)

        // A second init with the default secret logs in, and the user info then carries the same
        // user id.
        assertTrue(init("user-p1").isSuccess)
        assertEquals("user-p1", (userInfo() as UserInfoBean).user_id)
        assertTrue(BCApplication.appViewModelInstance.token.value!!.isNotEmpty())
    }

    @Test
    fun settingsReachTheSdk() {
        init("user-p2")
        // Saved now and put back at the end of the test.
        val language = LanguageManager.getInstance().getLanguageType()
        val strategy = BCVideoSDK.getInstance().advStrategy
        val rate = BCVideoSDK.getInstance().language.toDouble()
        // Language 2 is stored in LanguageManager.
        assertTrue(call("bc_setLanguage", mapOf("language" to 2)).isSuccess)
        assertEquals(2, LanguageManager.getInstance().getLanguageType())
        assertTrue(call("bc_setAdvStrategy", mapOf("strategy" to 2)).isSuccess)
        assertEquals(2, BCVideoSDK.getInstance().advStrategy)
        // The rate is read back as a Float from the SDK's language property, the same property the
        // saved rate above was read from.
        assertTrue(call("bc_setVideoDetailDefaultRate", mapOf("rate" to 1.5)).isSuccess)
        assertEquals(1.5f, BCVideoSDK.getInstance().language)
        // For the status bar height, only the reply is checked.
        assertTrue(call("bc_setStatusBarHeight", mapOf("height" to 24)).isSuccess)
        assertTrue(call("bc_setHomeHeight", mapOf("height" to 80)).isSuccess)
        assertEquals(80, BCApplication.appViewModelInstance.homeHeadHeight.value)
        // The SDK is one for the process: the tests after this one get its settings back.
        call("bc_setLanguage", mapOf("language" to language))
        call("bc_setAdvStrategy", mapOf("strategy" to strategy))
        call("bc_setVideoDetailDefaultRate", mapOf("rate" to rate))
        call("bc_setHomeHeight", mapOf("height" to -1))
    }

    @Test
    fun rewardVideoPlaysThroughDartsAdsAndUnlocks() {
        init("user-p7")
        // Dart awaits each call: every one is answered.
        assertTrue(call("bc_setCustomAdvCallback").isSuccess)
        // The start call answers true at once; the ad exchange follows as calls made to Dart.
        assertEquals(true, call("bc_startRewardVideo", mapOf("videoId" to 101, "extra" to "from-dart")).value)

        // The SDK first asks Dart to initialize the ad network, here with app id medium-1; the
        // load request comes only after Dart answers success.
        assertEquals("medium-1", received("bc_onCustomAdvInit").argument("appId"))
        assertTrue(call("bc_customAdvInitSuccess").isSuccess)
        // The load request names the placement and the user; its uniqueId ties every later Dart
        // event to this one ad.
        val load = received("bc_onAdvLoadRewardVideo")
        assertEquals("reward-1", load.argument("placementId"))
        assertEquals("user-p7", load.argument("userId"))
        val id = mapOf("uniqueId" to load.argument("uniqueId"))
        // Once Dart reports the load, the SDK asks Dart to show the ad.
        assertTrue(call("bc_customAdvRewardVideoLoadSuccess", id).isSuccess)
        received("bc_onAdvShowRewardVideo")

        assertTrue(call("bc_customAdvRewardVideoShow", id).isSuccess)
        received("bc_onRewardVideoAdvShow")
        // Show, exposure and reward are each echoed back, and exposure and reward carry ecpm 1.
        assertEquals(1, received("bc_onRewardVideoAdvExposure").argument("ecpm"))
        assertTrue(call("bc_customAdvRewardVideoReward", id).isSuccess)
        assertEquals(1, received("bc_onRewardVideoAdvReward").argument("ecpm"))
        // The ad network's server tells the backend of the reward, as it does for a real ad.
        server.rewardVerified(JSONObject(load.argument("customData") as String).getString("task_id"))
        assertTrue(call("bc_customAdvRewardVideoClose", id).isSuccess)
        received("bc_onRewardVideoAdvClose")
        // After close, with the reward verified on the server, Dart is told which episodes were
        // unlocked; the list must not be empty.
        assertTrue((received("bc_onRewardVideoAdvUnlock").argument("episodeNoList") as List<*>).isNotEmpty())

        // Closed: the listener is gone, a late event for that id reaches nobody.
        call("bc_customAdvRewardVideoShow", id)
        notReceived("bc_onRewardVideoAdvShow")
    }

    @Test
    fun rewardVideoFailsWithoutActivityOrAd() {
        init("user-p7b")
        call("bc_setCustomAdvCallback")
        // Drama 102 here, not 101.
        call("bc_startRewardVideo", mapOf("videoId" to 102, "extra" to ""))
        received("bc_onCustomAdvInit")
        call("bc_customAdvInitSuccess")
        val id = mapOf("uniqueId" to received("bc_onAdvLoadRewardVideo").argument("uniqueId"))
        // A load error for this id reaches Dart as an error with code 1 and a fixed message.
        call("bc_customAdvRewardVideoLoadError", id)
        val error = received("bc_onRewardVideoAdvError")
        assertEquals(mapOf("code" to 1, "message" to "加载广告失败"), error.arguments)
        // A load success sent after the error is ignored: the SDK does not ask for the ad to be
        // shown.
        call("bc_customAdvRewardVideoLoadSuccess", id)
        notReceived("bc_onAdvShowRewardVideo")

        // A pending load is dropped by bc_disposeAdvertisement too.
        call("bc_startRewardVideo", mapOf("videoId" to 102, "extra" to ""))
        // The ad network was already initialized once, so this start goes straight to a load
        // request.
        val pending = mapOf("uniqueId" to received("bc_onAdvLoadRewardVideo").argument("uniqueId"))
        assertTrue(call("bc_disposeAdvertisement").isSuccess)
        // The load success sent after disposal finds no pending load.
        call("bc_customAdvRewardVideoLoadSuccess", pending)
        notReceived("bc_onAdvShowRewardVideo")

        // With the host activity destroyed the plugin has no activity, and the start call fails
        // with NO_ACTIVITY.
        main.pause().stop().destroy()
        assertEquals("NO_ACTIVITY", call("bc_startRewardVideo", mapOf("videoId" to 101, "extra" to "")).errorCode)
    }

    @Test
    fun screensTellDartWhenTheyAreDestroyed() {
        init("user-p4")
        // Both lifecycle callbacks are set before any screen opens.
        call("bc_setHomeLifeCycleCallback")
        call("bc_setVideoDetailListLifeCycleCallback")
        call("bc_jumpToHomeVideo")
        // The home screen is built from the recorded intent and taken straight through to
        // destroyed.
        Robolectric.buildActivity(BCHomeVideoActivity::class.java, shadowOf(app).nextStartedActivity).setup()
            .pause().stop().destroy()
        received("bc_onHomeLifeCycleDestroy")
        // Only the home callback fires for the home screen.
        notReceived("bc_onVideoDetailListLifeCycleCallback")
        call("bc_jumpToVideoDetailList", mapOf("videoId" to 101, "lastEpisodeNo" to 1))
        Robolectric.buildActivity(VideoDetailListNewActivity::class.java, shadowOf(app).nextStartedActivity).setup()
            .pause().stop().destroy()
        // The detail screen's destruction is reported through its own callback.
        received("bc_onVideoDetailListLifeCycleCallback")
    }

    @Test
    fun recommendFeedTellsDartOfPlayback() {
        init("user-p5")
        // Registers Dart for playback events before the feed view exists.
        assertTrue(call("bc_setVideoCallback").isSuccess)
        // Creates the recommend platform view with id 5 and no creation params.
        dart.createView("bc_recommend_view", 5, null)
        val start = received("bc_onVideoPlayStart")
        // The start event carries exactly these keys.
        assertEquals(setOf("episodeNo", "isAdv", "isLock", "page", "recommendMaterialId", "videoId", "videoTitle"), (start.arguments as Map<*, *>).keys)
        assertTrue(start.argument("videoId") as Int > 0)
        // Eleven seconds of clock let the first video play through, which sends progress and then
        // end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
        val progress = received("bc_onVideoPlayProgress")
        assertTrue((progress.argument("duration") as Number).toLong() > 0)
        // The end event is for the same video that started.
        assertEquals(start.argument("videoId"), received("bc_onVideoPlayEnd").argument("videoId"))
    }

    @Test
    fun paymentGoesToDartAndItsOutcomeBackToTheUnlockScreen() {
        // nanoTime makes the user new, so no earlier run has unlocked episode 4 for it.
        init("user-p6-" + System.nanoTime())
        call("bc_setPaymentCallback")
        // Episode 4 is locked, so opening it starts a reward-video load through Dart.
        val screen = player(4)
        // Dart's ad network has no reward video for the locked episode.
        call("bc_customAdvRewardVideoLoadError", mapOf("uniqueId" to received("bc_onAdvLoadRewardVideo").argument("uniqueId")))
        // Waits for the mask's payment button to show after the failed load.
        until { screen.shown(R.id.btnToPayment) != null }
        screen.shown(R.id.btnToPayment)!!.performClick()
        // Three goods are listed; the one at index 1 unlocks five episodes, as the request below
        // reports.
        until { (screen.shown(R.id.rvPaymentGoods) as RecyclerView?)?.childCount == 3 }
        (screen.shown(R.id.rvPaymentGoods) as RecyclerView).getChildAt(1).performClick()

        val request = received("bc_onPaymentRequest")
        val orderNo = request.argument("orderNo") as String
        // The payment request carries exactly these keys.
        assertEquals(setOf("orderNo", "goodsId", "goodsTitle", "goodsType", "goodsPrice", "vipValidDays", "unlockEpisodeNum"), (request.arguments as Map<*, *>).keys)
        assertEquals(5, request.argument("unlockEpisodeNum"))
        // Cancelling answers true, and the screen shows a toast about the cancellation.
        assertEquals(true, call("bc_cancelPayment").value)
        until { ShadowToast.getTextOfLatestToast() == app.getString(R.string.order_cancelled) }
        // Verifying before the server has the order paid still answers true, but the toast says
        // the order is unpaid and the payment button stays.
        assertEquals(true, call("bc_paymentSuccessVerify", mapOf("orderNo" to orderNo)).value)
        until { ShadowToast.getTextOfLatestToast() == app.getString(R.string.order_unpaid) }
        assertTrue(screen.shown(R.id.btnToPayment) != null)

        // Once the server has the order paid, verification unlocks the episode and the payment
        // button leaves the screen.
        server.markPaid(orderNo)
        call("bc_paymentSuccessVerify", mapOf("orderNo" to orderNo))
        until { screen.shown(R.id.btnToPayment) == null }
    }

    @Test
    fun playerBannerLoadsThroughDartAndCloses() {
        init("user-p3")
        val screen = player(1)
        // Opening episode 1 asks Dart for the player's banner.
        val load = received("bc_onAdvLoadBanner")
        assertEquals("banner-play-1", load.argument("placementId"))
        val id = mapOf("uniqueId" to load.argument("uniqueId"))
        // Load success followed by show makes the screen's ad area visible.
        call("bc_customAdvBannerLoadSuccess", id)
        call("bc_customAdvBannerShow", id)
        val banner = screen.findViewById<View>(R.id.layoutVideoDetailAdv)!!
        until { banner.isShown }
        // A close whose uniqueId is one off belongs to no banner and changes nothing; the id
        // arrived from Dart as a Long.
        call("bc_customAdvBannerClose", mapOf("uniqueId" to (id["uniqueId"] as Long) + 1))
        assertTrue(banner.isShown)
        // The matching close hides the area, which shows as soon as call has idled.
        call("bc_customAdvBannerClose", id)
        assertFalse(banner.isShown)
    }

    @Test
    fun lockedEpisodeUnlockedByDartsRewardAdTellsDart() {
        init("user-p5b-" + System.nanoTime())
        // Routes the player's reward and unlock events to Dart.
        call("bc_setVideoCallback")
        // Episode 4 is locked; its reward load request is answered with success below.
        player(4)
        val load = received("bc_onAdvLoadRewardVideo")
        val id = mapOf("uniqueId" to load.argument("uniqueId"))
        call("bc_customAdvRewardVideoLoadSuccess", id)
        received("bc_onAdvShowRewardVideo")
        call("bc_customAdvRewardVideoShow", id)
        call("bc_customAdvRewardVideoReward", id)
        // The server learns of the reward before the ad closes, so the unlock after close goes
        // through.
        server.rewardVerified(JSONObject(load.argument("customData") as String).getString("task_id"))
        call("bc_customAdvRewardVideoClose", id)

        // The reward event carries ecpm 1 and empty reward info.
        assertEquals(mapOf("ecpm" to 1, "rewardInfo" to emptyMap<Any, Any>()), received("bc_onVideoOnReward").arguments)
        val unlock = received("bc_onVideoUnlockEpisode")
        assertEquals(101, unlock.argument("videoId"))
        assertEquals("归来的长公主", unlock.argument("videoTitle"))
        // Episode numbers arrive as strings.
        assertTrue((unlock.argument("episodeNoList") as List<*>).contains("4"))
        assertEquals(1, unlock.argument("ecpm"))
    }

    @Test
    fun stopAndStartVideoPauseAndResumeThePlayers() {
        init("user-p8")
        // bc_stopVideo sets the shared videoIsStop value to 1, and bc_startVideo sets it back to
        // 0.
        assertTrue(call("bc_stopVideo").isSuccess)
        assertEquals(1, BCApplication.appViewModelInstance.videoIsStop.value)
        assertTrue(call("bc_startVideo").isSuccess)
        assertEquals(0, BCApplication.appViewModelInstance.videoIsStop.value)
    }

    @Test
    fun jumpsOpenTheirScreensOnTheActivity() {
        init("user-p9")
        // The jump answers true and starts the detail screen, passing its parameters as a JSON
        // string extra.
        assertEquals(true, call("bc_jumpToVideoDetailList", mapOf("videoId" to 101, "lastEpisodeNo" to 4)).value)
        val detail = shadowOf(app).nextStartedActivity
        assertEquals(VideoDetailListNewActivity::class.java.name, detail.component!!.className)
        val params = JSONObject(detail.getStringExtra("VideoId")!!)
        assertEquals(101, params.getInt("video_id"))
        assertEquals(4, params.getInt("last_episode_no"))
        // The menu jump passes its id as an int extra.
        assertEquals(true, call("bc_jumpToTvDetailList", mapOf("menuId" to 7)).value)
        val menu = shadowOf(app).nextStartedActivity
        assertEquals(TvDetailListActivity::class.java.name, menu.component!!.className)
        assertEquals(7, menu.getIntExtra("menuId", 0))

        // A host whose activity is not a FragmentActivity.
        FlutterEngineCache.getInstance().get("default_engine")!!.activityControlSurface
            .attachToActivity(Robolectric.buildActivity(Activity::class.java).setup().get())
        // With a plain Activity attached, both jumps fail with INVALID_ACTIVITY_TYPE.
        assertEquals("INVALID_ACTIVITY_TYPE", call("bc_jumpToTvDetailList", mapOf("menuId" to 7)).errorCode)
        assertEquals("INVALID_ACTIVITY_TYPE", call("bc_jumpToVideoDetailList", mapOf("videoId" to 101)).errorCode)
        // After detaching, no activity is left, and both jumps fail with NO_ACTIVITY.
        FlutterEngineCache.getInstance().get("default_engine")!!.activityControlSurface.detachFromActivity()
        assertEquals("NO_ACTIVITY", call("bc_jumpToVideoDetailList", mapOf("videoId" to 101)).errorCode)
        assertEquals("NO_ACTIVITY", call("bc_jumpToTvDetailList", mapOf("menuId" to 7)).errorCode)
    }

    @Test
    fun disposeCallsAnswerAndOtherMethodsAreNotImplemented() {
        // These calls answer even without init.
        assertTrue(call("bc_disposeVideo").isSuccess)
        assertTrue(call("bc_disposeAll").isSuccess)
        // bc_openWallet gets the channel's not-implemented reply.
        assertTrue(call("bc_openWallet").isNotImplemented)
    }

    @Test
    fun platformViewsShowTheirFragmentsUntilDisposed() {
        init("user-p11")
        // Each platform view type is mapped to the fragment it must host.
        val fragments = mapOf(
            "bc_home_view" to BCHomeFragment::class.java, "bc_chasing_view" to ChasingFragment::class.java,
            "bc_video_menu_view" to TvListFragment::class.java, "bc_recommend_view" to RecommendNewFragment::class.java
        )
        val manager = main.get().supportFragmentManager
        // The index serves as the view id, 0 to 3.
        fragments.entries.forEachIndexed { id, (type, fragmentClass) ->
            assertTrue(dart.createView(type, id, null).isSuccess)
            // Idles so the fragment transaction runs.
            idle()
            val fragment = manager.fragments.single { fragmentClass.isInstance(it) }
            assertTrue(fragment.isResumed)
            assertTrue(fragment.requireView().isAttachedToWindow)
            assertTrue(dart.disposeView(id).isSuccess)
            idle()
            // After dispose the fragment is removed, and no fragment of its type remains.
            assertFalse(fragment.isAdded)
            assertNull(manager.fragments.firstOrNull { fragmentClass.isInstance(it) })
        }

        // A view that the Flutter UI shows only after a frame gets its fragment then.
        val late = BCChasingView(main.get(), 9, null)
        idle()
        // Adding the view to the content frame attaches it, and only then is its fragment added.
        main.get().findViewById<ViewGroup>(android.R.id.content).addView(late.view)
        idle()
        assertTrue(manager.fragments.single { it is ChasingFragment }.requireView().isAttachedToWindow)
        late.dispose()
        idle()
    }
}

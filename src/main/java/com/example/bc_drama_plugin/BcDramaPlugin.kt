/*
 * Bridges a Flutter app and the BCVideoSDK singleton over the "bc_drama_plugin" method channel, in
 * both directions. Calls from Dart arrive in onMethodCall, which reads named arguments, configures
 * or drives the SDK, and answers each call with success, an error code or notImplemented. SDK
 * callbacks travel the other way: each anonymous listener calls a companion forward function,
 * which calls a send method that packs a map and posts it to the UI thread, where an invoke
 * function fires the matching "bc_on..." event on the channel. Custom ad loads are matched to
 * Dart's later replies through three maps keyed by a millisecond id, and the plugin itself is the
 * ViewModelStoreOwner whose store holds the SDK's view models.
 */
package com.example.bc_drama_plugin

import android.app.Activity
import android.app.Application
import android.content.Context
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.ex.videosdk.BCVideoSDK
import com.ex.videosdk.bean.order.PaymentGoodsBean
import com.ex.videosdk.domain.qce.open.VideoDetailParams
import com.ex.videosdk.domain.qce.open.VideoEndParams
import com.ex.videosdk.domain.qce.open.VideoShareParams
import com.ex.videosdk.domain.qce.open.VideoStartParams
import com.ex.videosdk.domain.qce.open.VideoUnlockParams
import com.ex.videosdk.service.Error
import com.ex.videosdk.service.listener.OnApiCallbackListener
import com.ex.videosdk.service.listener.open.OnCustomAdvInitListener
import com.ex.videosdk.service.listener.open.OnCustomAdvListener
import com.ex.videosdk.service.listener.open.OnCustomBannerAdvListener
import com.ex.videosdk.service.listener.open.OnCustomNativeExpressAdvListener
import com.ex.videosdk.service.listener.open.OnCustomRewardVideoAdvListener
import com.ex.videosdk.service.listener.open.OnHomeLifecycleListener
import com.ex.videosdk.service.listener.open.OnRewardVideoAdvListener
import com.ex.videosdk.service.listener.open.OnVideoCallbackListener
import com.ex.videosdk.service.listener.open.OnVideoDetailListLifecycleListener
import com.example.bc_drama_plugin.native_view.BCBaseViewFactory
import com.example.bc_drama_plugin.native_view.BCChasingView
import com.example.bc_drama_plugin.native_view.BCHomeView
import com.example.bc_drama_plugin.native_view.BCRecommendView
import com.example.bc_drama_plugin.native_view.BCVideoMenuView
import io.flutter.Log
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result
import java.math.BigInteger
import java.security.MessageDigest

/**
 * Plays four roles at once: the engine-level Flutter plugin that owns the channel, the handler for
 * every Dart call, the ActivityAware holder of the current host activity, and the owner of the
 * ViewModelStore given to the SDK. SDK events are only forwarded after Dart has called the
 * matching bc_set...Callback method, because that call is what installs the listener.
 */
class BcDramaPlugin : FlutterPlugin, MethodCallHandler, ActivityAware, ViewModelStoreOwner {
    /**
     * Set in onAttachedToEngine; every invoke function in the companion reads it, so no event can
     * be sent before the engine has attached.
     */
    private lateinit var channel: MethodChannel
    /**
     * The application context from the engine binding, used for the package name, the Application
     * cast and the view-model factory; it is only set after onAttachedToEngine.
     */
    private lateinit var context: Context
    /**
     * Tracks the host activity through the ActivityAware callbacks and is null between a detach
     * and the next attach. Every send method drops its event while it is null, and the jump and
     * reward-video calls answer NO_ACTIVITY instead.
     */
    private var activity: Activity? = null
    /**
     * Filled on first use by getViewModelFactory and then reused, so every provider the SDK asks
     * for is built with the same factory.
     */
    private var viewModelFactory: ViewModelProvider.Factory? = null

    /**
     * Holds the init listener from the latest initAdv call; bc_customAdvInitSuccess completes it,
     * and the dispose calls set it back to null, after which an init success from Dart is ignored.
     */
    private var advInitListener: OnCustomAdvInitListener? = null
    /**
     * The store handed to the SDK in initApplication and returned by viewModelStore; view models
     * created through getAppViewModelProvider are kept in it for as long as this plugin instance
     * lives.
     */
    private val ownViewModelStore = ViewModelStore()
    /**
     * Keyed by the millisecond timestamp taken when the SDK asked for a load, moved on past an id
     * still waiting. Dart sends that value back as "uniqueId", which routes each callback to the
     * matching SDK listener. An entry is removed only on close, on load error, or by a dispose call.
     */
    private val rewardVideoAdvListeners = hashMapOf<Long, OnCustomRewardVideoAdvListener>()
    /**
     * Same id scheme and lifetime as the reward video map, for native express loads; the width and
     * height sent with a load are not kept here.
     */
    private val nativeExpressAdvListeners = hashMapOf<Long, OnCustomNativeExpressAdvListener>()
    /**
     * Same id scheme and lifetime again, for banner loads; ids are unique only within one map, so
     * a banner and a native express load can share a number, which is harmless because each Dart
     * reply method names its kind.
     */
    private val bannerAdvListeners = hashMapOf<Long, OnCustomBannerAdvListener>()

    /**
     * Always returns the one store, so repeated ViewModelProvider instances built with this owner
     * share the same view models.
     */
    override val viewModelStore: ViewModelStore
        get() = ownViewModelStore

    /**
     * Runs once per engine: opens the channel, keeps the application context and registers the
     * four platform view types. Each factory gets a lambda instead of the activity itself, so a
     * view created later reads whatever activity is current at that moment, which may be null.
     */
    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        // The channel name has to match the one the Dart side opens, or no calls reach this
        // handler and no events reach Dart.
        channel = MethodChannel(flutterPluginBinding.binaryMessenger, "bc_drama_plugin")
        channel.setMethodCallHandler(this)
        context = flutterPluginBinding.applicationContext

        // The view type strings are what Dart passes to its platform view widgets; each one maps
        // to a single native view class through BCBaseViewFactory.
        flutterPluginBinding.platformViewRegistry.apply {
            registerViewFactory(
                "bc_home_view",
                BCBaseViewFactory({ activity }, BCHomeView::class.java)
            )
            registerViewFactory(
                "bc_chasing_view",
                BCBaseViewFactory({ activity }, BCChasingView::class.java)
            )
            registerViewFactory(
                "bc_video_menu_view",
                BCBaseViewFactory({ activity }, BCVideoMenuView::class.java)
            )
            registerViewFactory(
                "bc_recommend_view",
                BCBaseViewFactory({ activity }, BCRecommendView::class.java)
            )
        }
    }

    /**
     * Dispatches on the method name, and every branch answers the result exactly once; unknown
     * names get notImplemented. Arguments are read with elvis defaults, so a missing or null
     * argument falls back to 0, false, an empty string or the listed value instead of failing the
     * call.
     */
    override fun onMethodCall(call: MethodCall, result: Result) {
        Log.d("BcDramaPlugin", "onMethodCall: ${call.method}")
        Log.d("BcDramaPlugin", "call.arguments: ${call.arguments}")
        when (call.method) {
            "bc_initBCVideoSDK" -> {
                Log.d("BcDramaPlugin", "packageName: ${context.packageName}")
                // Both SDK init calls below take the Application, so the application context is
                // cast to it here.
                val application = context.applicationContext as Application

                // 抽剧时间戳
                val timestamp = System.currentTimeMillis() / 1000L
                // 应用包名
                val packageName = context.packageName
                // 抽剧应用ID
                val appId = call.argument<String>("appId") ?: ""
                // 抽剧用户ID
                val userId = call.argument<String>("userId") ?: ""
                // 抽剧应用密钥
                val appSecret = call.argument<String>("appSecret") ?: ""
                // SDK标志位
                val flag = call.argument<Int>("flag") ?: 0
                // 抽剧环境类型
                val envType = call.argument<Int>("envType") ?: 0
                // 是否开启调试模式
                val isDebug = call.argument<Boolean>("isDebug") ?: false

                // Flags, environment type and debug mode are set before initVideoSDK, so they are
                // already in place when the init call runs.
                BCVideoSDK.getInstance().setFlags(flag)
                BCVideoSDK.getInstance().setEnvType(envType)
                // The Boolean from Dart becomes the integer the SDK takes: true gives 1, while
                // false or a missing isDebug gives 0.
                if (isDebug) {
                    BCVideoSDK.getInstance().setDebug(1)
                } else {
                    BCVideoSDK.getInstance().setDebug(0)
                }

                // The field names and their order define the signed text, so reordering or
                // renaming any of them changes the sign. Example: appId "a1", package "p",
                // timestamp 42, userId "u1" gives
                // "app_id=a1&package_name=p&timestamp=42&user_id=u1&app_secret=<secret>". Missing
                // arguments are signed as empty values.
                val content =
                    "app_id=${appId}&package_name=$packageName&timestamp=$timestamp&user_id=$userId&app_secret=$appSecret"
                // The sign is the MD5 of the content text above, encoded as UTF-8 bytes by
                // Kotlin's toByteArray.
                val md5 = MessageDigest.getInstance("MD5")
                val digest = md5.digest(content.toByteArray())
                // Signum 1 makes BigInteger read the 16 digest bytes as a non-negative number, and
                // toString(16) writes that number in lowercase hex without leading zeros.
                val sign = BigInteger(1, digest).toString(16)

                // The same timestamp in seconds and the same appId and userId that went into the
                // sign are passed here, so the sign only matches these exact values. Example: a
                // clock reading of 42999 ms gives timestamp 42 in both places.
                BCVideoSDK.getInstance().initVideoSDK(application, appId, userId, timestamp, sign)
                // Hands the SDK this plugin's ViewModelStore and a provider source; each
                // bc_initBCVideoSDK call repeats this with the same store.
                BCVideoSDK.getInstance()
                    .initApplication(application, viewModelStore, object : BCVideoSDK.ApplicationListener {
                        // Builds a new ViewModelProvider on every request, but all of them use
                        // this plugin as owner and the cached factory, so a given view model class
                        // resolves to the same instance across requests.
                        override fun getAppViewModelProvider(): ViewModelProvider {
                            return ViewModelProvider(
                                this@BcDramaPlugin,
                                getViewModelFactory()
                            )
                        }

                    })
                // Dart gets success as soon as both init calls return.
                result.success(null)
            }

            "bc_setLanguage" -> {
                // A missing language falls back to 1 and is passed to the SDK unchanged.
                val language = call.argument<Int>("language") ?: 1
                Log.d("BcDramaPlugin", "setLanguage: $language")
                BCVideoSDK.getInstance().setLanguage(language)
                result.success(null)
            }

            "bc_setAdvStrategy" -> {
                // A missing strategy falls back to 0 and is passed to the SDK unchanged.
                val strategy = call.argument<Int>("strategy") ?: 0
                Log.d("BcDramaPlugin", "setAdvStrategy: $strategy")
                BCVideoSDK.getInstance().setAdvStrategy(strategy)
                result.success(null)
            }

            "bc_setCustomAdvCallback" -> {
                // Installs the custom ad listener. Each load callback stores the SDK's listener
                // under a fresh id and tells Dart to load; Dart's later bc_customAdv* calls look
                // the listener up by that id and drive it.
                BCVideoSDK.getInstance().setCustomAdvListener(object : OnCustomAdvListener {
                    // The init listener is kept on the plugin until Dart reports success through
                    // bc_customAdvInitSuccess, and a second initAdv overwrites it. A null appId is
                    // sent to Dart as an empty string.
                    override fun initAdv(
                        activity: Activity?,
                        appId: String?,
                        listener: OnCustomAdvInitListener
                    ) {
                        Log.d("BcDramaPlugin", "自定义广告初始化")
                        setAdvInitListener(this@BcDramaPlugin, listener)
                        forwardCustomAdvInit(this@BcDramaPlugin, appId ?: "")
                    }

                    // Dart receives only the id and the placement; the activity argument is not
                    // used.
                    override fun loadBannerAdv(
                        activity: Activity?,
                        placementId: String?,
                        listener: OnCustomBannerAdvListener
                    ) {
                        Log.d("BcDramaPlugin", "加载Banner广告")
                        // The id is the current time in milliseconds, moved on past any id still
                        // waiting, so two banner loads in the same millisecond keep both listeners.
                        var uniqueId = System.currentTimeMillis()
                        // Example: if id 5000 is still waiting and a load arrives at 5000 ms, it
                        // is stored under 5001, and a third load in that millisecond gets 5002.
                        while (bannerAdvListenersOf(this@BcDramaPlugin).containsKey(uniqueId)) uniqueId++
                        bannerAdvListenersOf(this@BcDramaPlugin)[uniqueId] = listener
                        // The listener is stored before Dart is told, so a reply arriving right
                        // after the event still finds it.
                        forwardAdvLoadBanner(this@BcDramaPlugin, uniqueId, placementId ?: "")
                    }

                    // The activity and the ViewGroup are not used; Dart receives the width and
                    // height as the SDK gave them, together with the id and the placement.
                    override fun loadNativeExpressAdv(
                        activity: Activity?,
                        placementId: String?,
                        group: ViewGroup?,
                        w: Int,
                        h: Int,
                        listener: OnCustomNativeExpressAdvListener
                    ) {
                        Log.d("BcDramaPlugin", "加载NativeExpress广告")
                        // Same millisecond id scheme as banners.
                        var uniqueId = System.currentTimeMillis()
                        // Same collision stepping as for banners, but checked against the native
                        // express map only.
                        while (nativeExpressAdvListenersOf(this@BcDramaPlugin).containsKey(uniqueId)) uniqueId++
                        nativeExpressAdvListenersOf(this@BcDramaPlugin)[uniqueId] = listener
                        forwardAdvLoadNativeExpress(
                            this@BcDramaPlugin,
                            uniqueId,
                            placementId ?: "",
                            w,
                            h
                        )
                    }

                    // Null userId and customData are sent to Dart as empty strings, as is a null
                    // placement.
                    override fun loadRewardVideoAdv(
                        activity: Activity?,
                        placementId: String?,
                        userId: String?,
                        customData: String?,
                        listener: OnCustomRewardVideoAdvListener
                    ) {
                        Log.d("BcDramaPlugin", "加载激励视频")
                        // Same millisecond id scheme as banners.
                        var uniqueId = System.currentTimeMillis()
                        // Same collision stepping, checked against the reward video map only.
                        while (rewardVideoAdvListenersOf(this@BcDramaPlugin).containsKey(uniqueId)) uniqueId++
                        rewardVideoAdvListenersOf(this@BcDramaPlugin)[uniqueId] = listener
                        forwardLoadRewardVideo(
                            this@BcDramaPlugin,
                            uniqueId,
                            placementId ?: "",
                            userId ?: "",
                            customData ?: ""
                        )
                    }

                    // This request carries no id, so the event Dart receives names no particular
                    // earlier load.
                    override fun showRewardVideoAd() {
                        forwardShowRewardVideo(this@BcDramaPlugin)
                    }
                })
                // Dart gets success once the listener is installed; the load and show events come
                // later as separate channel calls.
                result.success(null)
            }

            "bc_customAdvBannerRenderSuccess" -> {
                result.success(null)
            }

            "bc_customAdvBannerShow" -> {
                // The id must come back as a Long. A millisecond timestamp is beyond Int range, so
                // the standard codec sends it to Dart and back as a 64-bit value. A missing id
                // becomes 0, and when no listener is stored under the id the call does nothing but
                // still answers success.
                val uniqueId = call.argument<Long>("uniqueId") ?: 0L
                val listener = bannerAdvListeners[uniqueId]
                // The listener stays in the map after show, so click and close replies for the
                // same id still reach it.
                listener?.onShow()
                result.success(null)
            }

            "bc_customAdvBannerClick" -> {
                val uniqueId = call.argument<Long>("uniqueId") ?: 0L
                val listener = bannerAdvListeners[uniqueId]
                listener?.onClick()
                result.success(null)
            }

            "bc_customAdvBannerClose" -> {
                // Close is the normal end of a banner: the listener is told first and then
                // removed, so later show or click replies for this id find nothing.
                val uniqueId = call.argument<Long>("uniqueId") ?: 0L
                val listener = bannerAdvListeners[uniqueId]
                listener?.onClose()
                bannerAdvListeners.remove(uniqueId)
                result.success(null)
            }

            "bc_customAdvBannerLoadSuccess" -> {
                val uniqueId = call.argument<Long>("uniqueId") ?: 0L
                val listener = bannerAdvListeners[uniqueId]
                // onLoaded always receives 1 from this bridge, whatever Dart sent along.
                listener?.onLoaded(1)
                result.success(null)
            }

            "bc_customAdvBannerLoadError" -> {
                val uniqueId = call.argument<Long>("uniqueId") ?: 0L
                val listener = bannerAdvListeners[uniqueId]
                // The SDK always gets code 1 and the same fixed message here, whatever the cause
                // on the Dart side.
                listener?.onError(1, "加载广告失败")
                // 失败后移除监听器
                bannerAdvListeners.remove(uniqueId)
                result.success(null)
            }

            "bc_customAdvNativeExpressShow" -> {
                val uniqueId = call.argument<Long>("uniqueId") ?: 0L
                val listener = nativeExpressAdvListeners[uniqueId]
                // Same lookup as for banners, against the native express map.
                listener?.onShow()
                result.success(null)
            }

            "bc_customAdvNativeExpressClick" -> {
                val uniqueId = call.argument<Long>("uniqueId") ?: 0L
                val listener = nativeExpressAdvListeners[uniqueId]
                listener?.onClick()
                result.success(null)
            }

            "bc_customAdvNativeExpressClose" -> {
                val uniqueId = call.argument<Long>("uniqueId") ?: 0L
                val listener = nativeExpressAdvListeners[uniqueId]
                // Same close rule as for banners: notify first, then drop the entry.
                listener?.onClose()
                nativeExpressAdvListeners.remove(uniqueId)
                result.success(null)
            }

            "bc_customAdvNativeExpressRenderSuccess" -> {
                result.success(null)
            }

            "bc_customAdvNativeExpressLoadSuccess" -> {
                val uniqueId = call.argument<Long>("uniqueId") ?: 0L
                val listener = nativeExpressAdvListeners[uniqueId]
                // As with banners, onLoaded always receives 1.
                listener?.onLoaded(1)
                result.success(null)
            }

            "bc_customAdvNativeExpressLoadError" -> {
                val uniqueId = call.argument<Long>("uniqueId") ?: 0L
                val listener = nativeExpressAdvListeners[uniqueId]
                // Same as the banner load error: fixed code 1 and message, then the entry is
                // removed.
                listener?.onError(1, "加载广告失败")
                // 失败后移除监听器
                nativeExpressAdvListeners.remove(uniqueId)
                result.success(null)
            }

            "bc_customAdvRewardVideoShow" -> {
                val uniqueId = call.argument<Long>("uniqueId") ?: 0L
                val listener = rewardVideoAdvListeners[uniqueId]
                // Same lookup as for banners, against the reward video map.
                listener?.onShow()
                result.success(null)
            }

            "bc_customAdvRewardVideoClick" -> {
                val uniqueId = call.argument<Long>("uniqueId") ?: 0L
                val listener = rewardVideoAdvListeners[uniqueId]
                listener?.onClick()
                result.success(null)
            }

            "bc_customAdvRewardVideoClose" -> {
                val uniqueId = call.argument<Long>("uniqueId") ?: 0L
                val listener = rewardVideoAdvListeners[uniqueId]
                // Closing ends the reward video entry, so a reward reply sent after this close
                // finds no listener and is not passed on.
                listener?.onClose()
                rewardVideoAdvListeners.remove(uniqueId)
                result.success(null)
            }

            "bc_customAdvRewardVideoReward" -> {
                val uniqueId = call.argument<Long>("uniqueId") ?: 0L
                val listener = rewardVideoAdvListeners[uniqueId]
                // The reward reaches the SDK with null details; only the id from Dart is used to
                // pick the listener.
                listener?.onReward(null)
                result.success(null)
            }

            "bc_customAdvRewardVideoLoadSuccess" -> {
                val uniqueId = call.argument<Long>("uniqueId") ?: 0L
                val listener = rewardVideoAdvListeners[uniqueId]
                // As with the other kinds, onLoaded always receives 1.
                listener?.onLoaded(1)
                result.success(null)
            }

            "bc_customAdvRewardVideoLoadError" -> {
                val uniqueId = call.argument<Long>("uniqueId") ?: 0L
                val listener = rewardVideoAdvListeners[uniqueId]
                // Same as the banner load error: fixed code 1 and message, then the entry is
                // removed.
                listener?.onError(1, "加载广告失败")
                // 失败后移除监听器
                rewardVideoAdvListeners.remove(uniqueId)
                result.success(null)
            }

            "bc_customAdvInitSuccess" -> {
                // Completes the latest initAdv; when no initAdv has arrived yet or a dispose has
                // cleared the listener, nothing happens and Dart still gets success.
                advInitListener?.onSuccess()
                result.success(null)
            }

            "bc_setVideoDetailListLifeCycleCallback" -> {
                // Only onDestroy is passed on, as the bc_onVideoDetailListLifeCycleCallback event
                // with no arguments.
                BCVideoSDK.getInstance()
                    .setOnVideoDetailListLifecycleListener(object :
                        OnVideoDetailListLifecycleListener {
                        override fun onDestroy() {
                            forwardVideoDetailListDestroy(this@BcDramaPlugin)
                        }
                    })
                result.success(null)
            }

            "bc_setHomeLifeCycleCallback" -> {
                // Only onDestroy is passed on, as the bc_onHomeLifeCycleDestroy event with no
                // arguments.
                BCVideoSDK.getInstance().setOnHomeLifecycleListener(object : OnHomeLifecycleListener {
                    override fun onDestroy() {
                        forwardHomeDestroy(this@BcDramaPlugin)
                    }
                })
                result.success(null)
            }

            "bc_setVideoCallback" -> {
                // Of these callbacks, only unlock, start, end, progress and reward are sent to
                // Dart; share and the like change do nothing here, and the two Boolean callbacks
                // answer false without asking Dart.
                BCVideoSDK.getInstance().setVideoCallbackListener(object : OnVideoCallbackListener {
                    override fun onShare(activity: Activity?, shareParams: VideoShareParams?) {
                    }

                    override fun onLikeChangeEvent(isLike: Boolean) {
                    }

                    override fun onCollectChangeEvent(isCollect: Boolean): Boolean {
                        return false
                    }

                    override fun onStartRewardVideoBefore(listener: OnApiCallbackListener<String>?): Boolean {
                        return false
                    }


                    override fun onUnlock(params: VideoUnlockParams?) {
                        forwardVideoUnlock(this@BcDramaPlugin, params)
                    }

                    override fun onStart(params: VideoStartParams?) {
                        forwardVideoStart(this@BcDramaPlugin, params)
                    }

                    override fun onEnd(params: VideoEndParams?) {
                        forwardVideoEnd(this@BcDramaPlugin, params)
                    }

                    // Null values become 0 in sendVideoProgressRequest, so Dart always receives
                    // four numbers.
                    override fun onPlayProgress(
                        page: Int?,
                        current: Long?,
                        duration: Long?,
                        playable: Long?
                    ) {
                        forwardVideoProgress(this@BcDramaPlugin, page, current, duration, playable)
                    }

                    // A null ecpm becomes 0 and a null rewardInfo becomes an empty map before the
                    // event is sent.
                    override fun onReward(ecpm: Int?, rewardInfo: Map<*, *>?) {
                        forwardVideoReward(this@BcDramaPlugin, ecpm, rewardInfo)
                    }

                })
                result.success(null)
            }

            "bc_setVideoDetailDefaultRate" -> {
                // A Dart double arrives as Double, so the rate is read as Double and narrowed to
                // Float; a missing rate gives 1.25.
                val rate = call.argument<Double>("rate")?.toFloat() ?: 1.25f
                Log.d("BcDramaPlugin", "setDetailVideoDefaultRate: $rate")
                BCVideoSDK.getInstance().setDetailVideoDefaultRate(rate)
                result.success(null)
            }

            "bc_setStatusBarHeight" -> {
                // A missing height becomes 0 and is passed to the SDK unchanged; the same holds
                // for bc_setHomeHeight below.
                val height = call.argument<Int>("height") ?: 0
                Log.d("BcDramaPlugin", "setStatusBarHeight: $height")
                BCVideoSDK.getInstance().setStatusBarHeight(height)
                result.success(null)
            }

            "bc_setHomeHeight" -> {
                val height = call.argument<Int>("height") ?: 0
                Log.d("BcDramaPlugin", "setHomeHeight: $height")
                BCVideoSDK.getInstance().setHomeHeight(height)
                result.success(null)
            }

            "bc_setPaymentCallback" -> {
                // The SDK calls doPayment with an order number and goods; Dart receives them as
                // bc_onPaymentRequest, and the channel methods that answer the SDK are
                // bc_paymentSuccessVerify and bc_cancelPayment.
                BCVideoSDK.getInstance().setPaymentCallback(object : BCVideoSDK.PaymentListener {
                    override fun doPayment(
                        orderNo: String,
                        goodsInfo: PaymentGoodsBean,
                        activity: Activity
                    ) {
                        forwardPayment(this@BcDramaPlugin, orderNo, goodsInfo)
                    }
                })
                result.success(null)
            }

            "bc_startRewardVideo" -> {
                // A missing videoId becomes 0 and a missing extra an empty string before the SDK
                // is asked to start.
                val videoId = call.argument<Int>("videoId") ?: 0
                val extra = call.argument<String>("extra") ?: ""
                Log.d("BcDramaPlugin", "startRewardVideo: $videoId, $extra")
                // Copied into a local because activity is a mutable property that Kotlin cannot
                // smart-cast, and so the check and the use see the same value.
                val currentActivity = activity
                if (currentActivity != null) {
                    // The listener passed here lives only for this start. Its events reach Dart as
                    // bc_onRewardVideoAdv* calls that carry no id, so two overlapping starts
                    // cannot be told apart on the Dart side.
                    val started = BCVideoSDK.getInstance()
                        .startRewardVideo(
                            currentActivity,
                            videoId,
                            extra,
                            object : OnRewardVideoAdvListener {
                                override fun onShow() {
                                    forwardRewardVideoShow(this@BcDramaPlugin)
                                }

                                override fun onExposure(ecpm: Int) {
                                    forwardRewardVideoExposure(this@BcDramaPlugin, ecpm)
                                }

                                override fun onReward(rewardInfo: Map<*, *>?, ecpm: Int) {
                                    forwardRewardVideoReward(
                                        this@BcDramaPlugin,
                                        rewardInfo,
                                        ecpm
                                    )
                                }

                                override fun onClose(ecpm: Int) {
                                    forwardRewardVideoClose(this@BcDramaPlugin, ecpm)
                                }

                                override fun onError(error: Error) {
                                    forwardRewardVideoError(this@BcDramaPlugin, error)
                                }

                                override fun onUnlock(episodeList: List<*>?) {
                                    forwardRewardVideoUnlock(this@BcDramaPlugin, episodeList)
                                }

                            })
                    // The SDK's answer: false when it cannot start one (no API view model). The
                    // ad's outcome reaches Dart later through the bc_onRewardVideoAdv* events.
                    result.success(started)
                } else {
                    // Without an activity the SDK is not called at all and no reward video event
                    // follows.
                    result.error("NO_ACTIVITY", "Activity is not available", null)
                }
            }

            "bc_stopVideo" -> {
                BCVideoSDK.getInstance().stopVideo()
                result.success(null)
            }

            "bc_startVideo" -> {
                BCVideoSDK.getInstance().startVideo()
                result.success(null)
            }

            "bc_paymentSuccessVerify" -> {
                val orderNo = call.argument<String>("orderNo") ?: ""
                BCVideoSDK.getInstance().paymentSuccessVerify(orderNo)
                // Answers true once the SDK call returns; no result from the SDK is passed back to
                // Dart.
                result.success(true)
            }

            "bc_cancelPayment" -> {
                BCVideoSDK.getInstance().paymentCancel()
                // Answers true once the SDK call returns, as with verification.
                result.success(true)
            }

            "bc_jumpToHomeVideo" -> {
                val currentActivity = activity
                if (currentActivity != null) {
                    Log.d("BcDramaPlugin", "currentActivity: ${currentActivity.javaClass.name}")
                    // Needs only a plain Activity, unlike the two detail-list jumps below, which
                    // require a FragmentActivity.
                    BCVideoSDK.getInstance().jumpHomeVideoActivity(currentActivity)
                    result.success(true)
                } else {
                    result.error("NO_ACTIVITY", "Activity is not available", null)
                }
            }

            "bc_jumpToVideoDetailList" -> {
                val videoId = call.argument<Int>("videoId") ?: 0
                val lastEpisodeNo = call.argument<Int>("lastEpisodeNo") ?: 0
                // A missing videoId or lastEpisodeNo becomes 0 before the params are built, so the
                // SDK always gets two numbers.
                val videoDetailParams = VideoDetailParams(videoId, lastEpisodeNo)
                val currentActivity = activity
                if (currentActivity != null) {
                    Log.d("BcDramaPlugin", "currentActivity: ${currentActivity.javaClass.name}")
                    // A host activity that is not a FragmentActivity gets INVALID_ACTIVITY_TYPE,
                    // and the SDK is not called.
                    if (currentActivity is FragmentActivity) {
                        BCVideoSDK.getInstance()
                            .jumpVideoDetailList(currentActivity, videoDetailParams)
                        result.success(true)
                    } else {
                        result.error(
                            "INVALID_ACTIVITY_TYPE",
                            "Activity must be a FragmentActivity",
                            null
                        )
                    }
                } else {
                    result.error("NO_ACTIVITY", "Activity is not available", null)
                }
            }

            "bc_jumpToTvDetailList" -> {
                // A missing menuId becomes 0; the same activity checks as for the video detail
                // list follow.
                val menuId = call.argument<Int>("menuId") ?: 0
                val currentActivity = activity
                if (currentActivity != null) {
                    if (currentActivity is FragmentActivity) {
                        BCVideoSDK.getInstance().jumpTvDetailList(currentActivity, menuId)
                        result.success(true)
                    } else {
                        result.error(
                            "INVALID_ACTIVITY_TYPE",
                            "Activity must be a FragmentActivity",
                            null
                        )
                    }
                } else {
                    result.error("NO_ACTIVITY", "Activity is not available", null)
                }
            }

            "bc_disposeVideo" -> {
                disposeVideo()
                result.success(null)
            }

            "bc_disposeAdvertisement" -> {
                // Forgets the init listener and every stored ad listener without telling the SDK,
                // so replies still on their way for those ids find nothing.
                disposeAdvertisements()
                result.success(null)
            }

            "bc_disposeAll" -> {
                // Clears the same ad state as bc_disposeAdvertisement and then runs disposeVideo.
                disposeAll()
                result.success(null)
            }

            else -> {
                result.notImplemented()
            }
        }
    }

    /**
     * Only the handler is removed; the stored listeners, the activity and the channel field stay
     * as they are.
     */
    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel.setMethodCallHandler(null)
    }

    /**
     * The activity is replaced on each attach or reattach and cleared on each detach, so events
     * sent during a configuration change are dropped.
     */
    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        activity = binding.activity
    }

    override fun onDetachedFromActivityForConfigChanges() {
        activity = null
    }

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        activity = binding.activity
    }

    override fun onDetachedFromActivity() {
        activity = null
    }

    /**
     * Each send method follows one pattern: build the argument map when there is data, log it,
     * then post the invoke to the current activity's UI thread, because Flutter channel calls must
     * be made on the platform main thread. With no activity the event is dropped without notice,
     * and no send method reports success or failure to its caller.
     */
    private fun sendCustomAdvInitRequest(appId: String) {
        val arguments = mapOf(
            "appId" to appId,
        )
        Log.d("BcDramaPlugin", "sendCustomAdvInitRequest: $arguments")
        val currentActivity = activity
        if (currentActivity != null) {
            currentActivity.runOnUiThread {
                invokeCustomAdvInit(this, arguments)
            }
        }
    }

    /**
     * The id in this map is the key under which the banner listener was just stored, and Dart must
     * send it back unchanged.
     */
    private fun sendCustomAdvLoadBannerRequest(uniqueId: Long, placementId: String) {
        val arguments = mapOf(
            "uniqueId" to uniqueId,
            "placementId" to placementId,
        )
        Log.d("BcDramaPlugin", "sendCustomAdvLoadBannerRequest: $arguments")
        val currentActivity = activity
        if (currentActivity != null) {
            currentActivity.runOnUiThread {
                invokeAdvLoadBanner(this, arguments)
            }
        }
    }

    /**
     * Width and height go to Dart under the names "width" and "height", though they arrive here as
     * w and h.
     */
    private fun sendCustomAdvLoadNativeExpressRequest(
        uniqueId: Long,
        placementId: String,
        width: Int,
        height: Int
    ) {
        val arguments = mapOf(
            "uniqueId" to uniqueId,
            "placementId" to placementId,
            "width" to width,
            "height" to height,
        )
        Log.d("BcDramaPlugin", "sendCustomAdvLoadNativeExpressRequest: $arguments")
        val currentActivity = activity
        if (currentActivity != null) {
            currentActivity.runOnUiThread {
                invokeAdvLoadNativeExpress(this, arguments)
            }
        }
    }

    /**
     * Every string value is non-null here because the ad callback replaced nulls with empty
     * strings.
     */
    private fun sendCustomAdvLoadRewardVideoRequest(
        uniqueId: Long,
        placementId: String,
        userId: String,
        customData: String
    ) {
        val arguments = mapOf(
            "uniqueId" to uniqueId,
            "placementId" to placementId,
            "userId" to userId,
            "customData" to customData,
        )
        Log.d("BcDramaPlugin", "sendCustomAdvLoadRewardVideoRequest: $arguments")
        val currentActivity = activity
        if (currentActivity != null) {
            currentActivity.runOnUiThread {
                invokeAdvLoadRewardVideo(this, arguments)
            }
        }
    }

    /**
     * No arguments are sent; the event only says that the SDK wants a reward video shown.
     */
    private fun sendCustomAdvShowRewardVideoRequest() {
        Log.d("BcDramaPlugin", "sendCustomAdvShowRewardVideoRequest")
        val currentActivity = activity
        if (currentActivity != null) {
            currentActivity.runOnUiThread {
                invokeAdvShowRewardVideo(this)
            }
        }
    }

    /**
     * Posted with no arguments when the SDK reports that its home screen was destroyed.
     */
    private fun sendHomeDestroyRequest() {
        Log.d("BcDramaPlugin", "sendHomeDestroyRequest")
        val currentActivity = activity
        if (currentActivity != null) {
            currentActivity.runOnUiThread {
                invokeHomeLifeCycleDestroy(this)
            }
        }
    }

    /**
     * Posted with no arguments when the SDK reports that its video detail list was destroyed.
     */
    private fun sendVideoDetailListDestroyRequest() {
        Log.d("BcDramaPlugin", "sendVideoDetailListDestroyRequest")
        val currentActivity = activity
        if (currentActivity != null) {
            currentActivity.runOnUiThread {
                invokeVideoDetailListLifeCycle(this)
            }
        }
    }

    /**
     * episodeNo is the one field passed on even when null, while sendVideoEndRequest turns a
     * missing episodeNo into an empty string; the other fields get 0, false or empty defaults.
     */
    private fun sendVideoStartRequest(videoStartParams: VideoStartParams?) {
        val arguments = mapOf(
            "episodeNo" to videoStartParams?.episodeNo,
            "isAdv" to (videoStartParams?.isAdv ?: false),
            "isLock" to (videoStartParams?.isLock ?: 0),
            "page" to (videoStartParams?.page ?: 0),
            "recommendMaterialId" to (videoStartParams?.recommendMaterialId ?: ""),
            "videoId" to (videoStartParams?.videoId ?: 0),
            "videoTitle" to (videoStartParams?.videoTitle ?: ""),
        )
        Log.d("BcDramaPlugin", "sendVideoStartRequest: $arguments")
        val currentActivity = activity
        if (currentActivity != null) {
            currentActivity.runOnUiThread {
                invokeVideoPlayStart(this, arguments)
            }
        }
    }

    /**
     * A null params object still yields a full map: empty episodeNo and title, 0 for isLock, page
     * and videoId.
     */
    private fun sendVideoEndRequest(videoEndParams: VideoEndParams?) {
        val arguments = mapOf(
            "episodeNo" to (videoEndParams?.episodeNo ?: ""),
            "isLock" to (videoEndParams?.isLock ?: 0),
            "page" to (videoEndParams?.page ?: 0),
            "recommendMaterialId" to (videoEndParams?.recommendMaterialId ?: ""),
            "videoId" to (videoEndParams?.videoId ?: 0),
            "videoTitle" to (videoEndParams?.videoTitle ?: ""),
        )
        Log.d("BcDramaPlugin", "sendVideoEndRequest: $arguments")
        val currentActivity = activity
        if (currentActivity != null) {
            currentActivity.runOnUiThread {
                invokeVideoPlayEnd(this, arguments)
            }
        }
    }

    /**
     * A null params object still yields a full map: ecpm 0, an empty episode list, unlockType 0,
     * videoId 0 and an empty title.
     */
    private fun sendVideoUnlockRequest(videoUnlockParams: VideoUnlockParams?) {
        val arguments = mapOf(
            "ecpm" to (videoUnlockParams?.ecpm ?: 0),
            "episodeNoList" to (videoUnlockParams?.episodeNoList ?: emptyList<Int>()),
            "unlockType" to (videoUnlockParams?.unlockType ?: 0),
            "videoId" to (videoUnlockParams?.videoId ?: 0),
            "videoTitle" to (videoUnlockParams?.videoTitle ?: ""),
        )
        Log.d("BcDramaPlugin", "sendVideoUnlockRequest: $arguments")
        val currentActivity = activity
        if (currentActivity != null) {
            currentActivity.runOnUiThread {
                invokeVideoUnlockEpisode(this, arguments)
            }
        }
    }

    /**
     * Example: a progress call with page 2, current 1500 and null duration and playable sends page
     * 2, current 1500, duration 0 and playable 0.
     */
    private fun sendVideoProgressRequest(
        page: Int?,
        current: Long?,
        duration: Long?,
        playable: Long?
    ) {
        val arguments = mapOf(
            "page" to (page ?: 0),
            "current" to (current ?: 0L),
            "duration" to (duration ?: 0L),
            "playable" to (playable ?: 0L),
        )
        Log.d("BcDramaPlugin", "sendVideoProgressRequest: $arguments")
        val currentActivity = activity
        if (currentActivity != null) {
            currentActivity.runOnUiThread {
                invokeVideoPlayProgress(this, arguments)
            }
        }
    }

    /**
     * A null rewardInfo is sent as an empty map here, while sendRewardVideoAdvRewardRequest sends
     * a null rewardInfo as it is.
     */
    private fun sendVideoRewardRequest(ecpm: Int?, rewardInfo: Map<*, *>?) {
        val arguments = mapOf(
            "ecpm" to (ecpm ?: 0),
            "rewardInfo" to (rewardInfo ?: emptyMap<Any, Any>())
        )
        Log.d("BcDramaPlugin", "sendVideoRewardRequest: $arguments")
        val currentActivity = activity
        if (currentActivity != null) {
            currentActivity.runOnUiThread {
                invokeVideoOnReward(this, arguments)
            }
        }
    }

    /**
     * The ecpm is already a non-null Int from the SDK, so it is sent without a default.
     */
    private fun sendRewardVideoAdvExposureRequest(ecpm: Int) {
        val arguments = mapOf(
            "ecpm" to ecpm,
        )
        Log.d("BcDramaPlugin", "sendRewardVideoAdvExposureRequest: $arguments")
        val currentActivity = activity
        if (currentActivity != null) {
            currentActivity.runOnUiThread {
                invokeRewardVideoAdvExposure(this, arguments)
            }
        }
    }

    /**
     * Sent with no arguments when the started reward video is shown.
     */
    private fun sendRewardVideoAdvShowRequest() {
        Log.d("BcDramaPlugin", "sendRewardVideoAdvShowRequest")
        val currentActivity = activity
        if (currentActivity != null) {
            currentActivity.runOnUiThread {
                invokeRewardVideoAdvShow(this)
            }
        }
    }

    /**
     * episodeList is sent as given, null included; its elements must be types the standard message
     * codec can encode.
     */
    private fun sendRewardVideoAdvUnlockRequest(episodeList: List<*>?) {
        val arguments = mapOf(
            "episodeNoList" to episodeList,
        )
        Log.d("BcDramaPlugin", "sendRewardVideoAdvUnlockRequest: $arguments")
        val currentActivity = activity
        if (currentActivity != null) {
            currentActivity.runOnUiThread {
                invokeRewardVideoAdvUnlock(this, arguments)
            }
        }
    }

    /**
     * Sent with the ecpm the SDK reports on close.
     */
    private fun sendRewardVideoAdvCloseRequest(ecpm: Int) {
        val arguments = mapOf(
            "ecpm" to ecpm,
        )
        Log.d("BcDramaPlugin", "sendRewardVideoAdvCloseRequest: $arguments")
        val currentActivity = activity
        if (currentActivity != null) {
            currentActivity.runOnUiThread {
                invokeRewardVideoAdvClose(this, arguments)
            }
        }
    }

    /**
     * rewardInfo may be null here and reaches Dart as null.
     */
    private fun sendRewardVideoAdvRewardRequest(rewardInfo: Map<*, *>?, ecpm: Int) {
        val arguments = mapOf(
            "rewardInfo" to rewardInfo,
            "ecpm" to ecpm,
        )
        Log.d("BcDramaPlugin", "sendRewardVideoAdvRewardRequest: $arguments")
        val currentActivity = activity
        if (currentActivity != null) {
            currentActivity.runOnUiThread {
                invokeRewardVideoAdvReward(this, arguments)
            }
        }
    }

    /**
     * A null errorCode becomes 0 and a null errorMsg an empty string, so Dart always gets both
     * keys.
     */
    private fun sendRewardVideoAdvErrorRequest(error: Error) {
        val arguments = mapOf(
            "code" to (error.errorCode ?: 0),
            "message" to (error.errorMsg ?: ""),
        )
        Log.d("BcDramaPlugin", "sendRewardVideoAdvErrorRequest: $arguments")
        val currentActivity = activity
        if (currentActivity != null) {
            currentActivity.runOnUiThread {
                invokeRewardVideoAdvError(this, arguments)
            }
        }
    }

    /**
     * Only goodsTitle gets a default; the other goods fields are sent as the bean holds them,
     * together with the order number.
     */
    private fun sendPaymentRequest(orderNo: String, goodsInfo: PaymentGoodsBean) {
        val arguments = mapOf(
            "orderNo" to orderNo,
            "goodsId" to goodsInfo.goodsId,
            "goodsTitle" to (goodsInfo.goodsTitle ?: ""),
            "goodsType" to goodsInfo.goodsType,
            "goodsPrice" to goodsInfo.goodsPrice,
            "vipValidDays" to goodsInfo.vipValidDays,
            "unlockEpisodeNum" to goodsInfo.unlockEpisodeNum
        )
        Log.d("BcDramaPlugin", "sendPaymentRequest: $arguments")
        val currentActivity = activity
        if (currentActivity != null) {
            currentActivity.runOnUiThread {
                invokePaymentRequest(this, arguments)
            }
        }
    }

    /**
     * Creates the AndroidViewModelFactory for the application on first use and keeps it; the !!
     * holds because the branch above has just assigned the field when it was null and only this
     * method writes it.
     */
    private fun getViewModelFactory(): ViewModelProvider.Factory {
        if (viewModelFactory == null) {
            viewModelFactory = ViewModelProvider.AndroidViewModelFactory.getInstance(
                context.applicationContext as Application
            )
        }
        return viewModelFactory!!
    }

    /**
     * Only forgets listeners on this side; nothing is sent to the SDK or to Dart.
     */
    private fun disposeAdvertisements() {
        advInitListener = null

        rewardVideoAdvListeners.clear()
        nativeExpressAdvListeners.clear()
        bannerAdvListeners.clear()
    }

    private fun disposeVideo() {

    }

    /**
     * Leaves every ad map empty and the init listener null, then calls disposeVideo.
     */
    private fun disposeAll() {
        advInitListener = null

        rewardVideoAdvListeners.clear()
        nativeExpressAdvListeners.clear()
        bannerAdvListeners.clear()

        disposeAdvertisements()
        disposeVideo()
    }

    /**
     * Three layers of private helpers live here: accessors for the listener maps and the init
     * listener, forward functions that the anonymous SDK listeners call, and invoke functions that
     * each fire one named channel event. All take the plugin as a parameter, so every call reaches
     * the instance whose listener the SDK called.
     */
    companion object {
        /**
         * Used by the reward video load callback both to step the id past taken keys and to store
         * the listener.
         */
        private fun rewardVideoAdvListenersOf(plugin: BcDramaPlugin): HashMap<Long, OnCustomRewardVideoAdvListener> {
            return plugin.rewardVideoAdvListeners
        }

        private fun nativeExpressAdvListenersOf(plugin: BcDramaPlugin): HashMap<Long, OnCustomNativeExpressAdvListener> {
            return plugin.nativeExpressAdvListeners
        }

        private fun bannerAdvListenersOf(plugin: BcDramaPlugin): HashMap<Long, OnCustomBannerAdvListener> {
            return plugin.bannerAdvListeners
        }

        /**
         * Overwrites any earlier init listener, so only the latest initAdv can be completed from
         * Dart.
         */
        private fun setAdvInitListener(
            plugin: BcDramaPlugin,
            listener: OnCustomAdvInitListener
        ) {
            plugin.advInitListener = listener
        }

        /**
         * Each forward function only passes its arguments on to the instance's send method of the
         * same kind.
         */
        private fun forwardCustomAdvInit(plugin: BcDramaPlugin, appId: String) {
            plugin.sendCustomAdvInitRequest(appId)
        }

        private fun forwardAdvLoadBanner(plugin: BcDramaPlugin, uniqueId: Long, placementId: String) {
            plugin.sendCustomAdvLoadBannerRequest(uniqueId, placementId)
        }

        private fun forwardAdvLoadNativeExpress(plugin: BcDramaPlugin, uniqueId: Long, placementId: String, w: Int, h: Int) {
            plugin.sendCustomAdvLoadNativeExpressRequest(uniqueId, placementId, w, h)
        }

        private fun forwardLoadRewardVideo(plugin: BcDramaPlugin, uniqueId: Long, placementId: String, userId: String, customData: String) {
            plugin.sendCustomAdvLoadRewardVideoRequest(uniqueId, placementId, userId, customData)
        }

        private fun forwardShowRewardVideo(plugin: BcDramaPlugin) {
            plugin.sendCustomAdvShowRewardVideoRequest()
        }

        private fun forwardHomeDestroy(plugin: BcDramaPlugin) {
            plugin.sendHomeDestroyRequest()
        }

        private fun forwardVideoDetailListDestroy(plugin: BcDramaPlugin) {
            plugin.sendVideoDetailListDestroyRequest()
        }

        private fun forwardVideoStart(plugin: BcDramaPlugin, videoStartParams: VideoStartParams?) {
            plugin.sendVideoStartRequest(videoStartParams)
        }

        private fun forwardVideoEnd(plugin: BcDramaPlugin, videoEndParams: VideoEndParams?) {
            plugin.sendVideoEndRequest(videoEndParams)
        }

        private fun forwardVideoUnlock(plugin: BcDramaPlugin, videoUnlockParams: VideoUnlockParams?) {
            plugin.sendVideoUnlockRequest(videoUnlockParams)
        }

        private fun forwardVideoProgress(
            plugin: BcDramaPlugin,
            page: Int?,
            current: Long?,
            duration: Long?,
            playable: Long?
        ) {
            plugin.sendVideoProgressRequest(page, current, duration, playable)
        }

        private fun forwardVideoReward(plugin: BcDramaPlugin, ecpm: Int?, rewardInfo: Map<*, *>?) {
            plugin.sendVideoRewardRequest(ecpm, rewardInfo)
        }

        private fun forwardRewardVideoShow(plugin: BcDramaPlugin) {
            plugin.sendRewardVideoAdvShowRequest()
        }

        private fun forwardRewardVideoExposure(plugin: BcDramaPlugin, ecpm: Int) {
            plugin.sendRewardVideoAdvExposureRequest(ecpm)
        }

        private fun forwardRewardVideoReward(plugin: BcDramaPlugin, rewardInfo: Map<*, *>?, ecpm: Int) {
            plugin.sendRewardVideoAdvRewardRequest(rewardInfo, ecpm)
        }

        private fun forwardRewardVideoUnlock(plugin: BcDramaPlugin, episodeList: List<*>?) {
            plugin.sendRewardVideoAdvUnlockRequest(episodeList)
        }

        private fun forwardRewardVideoClose(plugin: BcDramaPlugin, ecpm: Int) {
            plugin.sendRewardVideoAdvCloseRequest(ecpm)
        }

        private fun forwardRewardVideoError(plugin: BcDramaPlugin, error: Error) {
            plugin.sendRewardVideoAdvErrorRequest(error)
        }

        private fun forwardPayment(
            plugin: BcDramaPlugin,
            orderNo: String,
            goodsInfo: PaymentGoodsBean
        ) {
            plugin.sendPaymentRequest(orderNo, goodsInfo)
        }

        /**
         * Each invoke function maps one event name to a channel call. The names must match the
         * cases the Dart side handles, no reply from Dart is requested, and every caller posts
         * these calls through runOnUiThread.
         */
        private fun invokeCustomAdvInit(plugin: BcDramaPlugin, arguments: Map<*, *>) {
            plugin.channel.invokeMethod("bc_onCustomAdvInit", arguments)
        }

        private fun invokeAdvLoadBanner(plugin: BcDramaPlugin, arguments: Map<*, *>) {
            plugin.channel.invokeMethod("bc_onAdvLoadBanner", arguments)
        }

        private fun invokeAdvLoadNativeExpress(plugin: BcDramaPlugin, arguments: Map<*, *>) {
            plugin.channel.invokeMethod("bc_onAdvLoadNativeExpress", arguments)
        }

        private fun invokeAdvLoadRewardVideo(plugin: BcDramaPlugin, arguments: Map<*, *>) {
            plugin.channel.invokeMethod("bc_onAdvLoadRewardVideo", arguments)
        }

        /**
         * Events that carry no data pass null as their arguments.
         */
        private fun invokeAdvShowRewardVideo(plugin: BcDramaPlugin) {
            plugin.channel.invokeMethod("bc_onAdvShowRewardVideo", null)
        }

        private fun invokeHomeLifeCycleDestroy(plugin: BcDramaPlugin) {
            plugin.channel.invokeMethod("bc_onHomeLifeCycleDestroy", null)
        }

        private fun invokeVideoDetailListLifeCycle(plugin: BcDramaPlugin) {
            plugin.channel.invokeMethod("bc_onVideoDetailListLifeCycleCallback", null)
        }

        private fun invokeVideoPlayStart(plugin: BcDramaPlugin, arguments: Map<*, *>) {
            plugin.channel.invokeMethod("bc_onVideoPlayStart", arguments)
        }

        private fun invokeVideoUnlockEpisode(plugin: BcDramaPlugin, arguments: Map<*, *>) {
            plugin.channel.invokeMethod("bc_onVideoUnlockEpisode", arguments)
        }

        private fun invokeVideoPlayEnd(plugin: BcDramaPlugin, arguments: Map<*, *>) {
            plugin.channel.invokeMethod("bc_onVideoPlayEnd", arguments)
        }

        private fun invokeVideoPlayProgress(plugin: BcDramaPlugin, arguments: Map<*, *>) {
            plugin.channel.invokeMethod("bc_onVideoPlayProgress", arguments)
        }

        private fun invokeVideoOnReward(plugin: BcDramaPlugin, arguments: Map<*, *>) {
            plugin.channel.invokeMethod("bc_onVideoOnReward", arguments)
        }

        private fun invokeRewardVideoAdvShow(plugin: BcDramaPlugin) {
            plugin.channel.invokeMethod("bc_onRewardVideoAdvShow", null)
        }

        private fun invokeRewardVideoAdvExposure(plugin: BcDramaPlugin, arguments: Map<*, *>) {
            plugin.channel.invokeMethod("bc_onRewardVideoAdvExposure", arguments)
        }

        private fun invokeRewardVideoAdvReward(plugin: BcDramaPlugin, arguments: Map<*, *>) {
            plugin.channel.invokeMethod("bc_onRewardVideoAdvReward", arguments)
        }

        private fun invokeRewardVideoAdvUnlock(plugin: BcDramaPlugin, arguments: Map<*, *>) {
            plugin.channel.invokeMethod("bc_onRewardVideoAdvUnlock", arguments)
        }

        private fun invokeRewardVideoAdvClose(plugin: BcDramaPlugin, arguments: Map<*, *>) {
            plugin.channel.invokeMethod("bc_onRewardVideoAdvClose", arguments)
        }

        private fun invokeRewardVideoAdvError(plugin: BcDramaPlugin, arguments: Map<*, *>) {
            plugin.channel.invokeMethod("bc_onRewardVideoAdvError", arguments)
        }

        /**
         * Carries the map built in sendPaymentRequest, with the order number and goods fields
         * under their own keys.
         */
        private fun invokePaymentRequest(plugin: BcDramaPlugin, arguments: Map<*, *>) {
            plugin.channel.invokeMethod("bc_onPaymentRequest", arguments)
        }
    }
}

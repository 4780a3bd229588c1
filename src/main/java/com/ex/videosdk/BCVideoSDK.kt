/*
 * Keeps one process-wide SDK object that stores the host app's setup (ids, signature, timestamp,
 * listeners, flags, sizes and config) in internal fields and hands the rest of its calls to
 * BCApplication, SharedViewModels, ActivityLauncher, EnvConfig and LanguageManager. Calls must
 * come in order: initApplication installs the ViewModelStore and provider, and until then every
 * call that touches the app view model is dropped without error. The five-argument initVideoSDK
 * stores the Application, which the four-argument overload and logout require, or they throw.
 * Navigation methods only pack intent extras and start activities. Reward video requests reuse one
 * lazily created service kept in mVideoSdkData.
 */
package com.ex.videosdk

import common.LanguageManager
import logging.Logger
import android.app.Activity
import android.app.Application
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.ex.videosdk.base.BCApplication
import com.ex.videosdk.base.SharedViewModels
import com.ex.videosdk.bean.VideoDetailBean
import com.ex.videosdk.bean.order.PaymentGoodsBean
import com.ex.videosdk.domain.dto.BCVideoSdkConfig
import com.ex.videosdk.domain.dto.BCVideoSdkData
import com.ex.videosdk.domain.qce.open.VideoDetailParams
import com.ex.videosdk.service.impl.RewardVideoAdvServiceImpl
import com.ex.videosdk.service.listener.open.OnApplicationListener
import com.ex.videosdk.service.listener.open.OnCustomAdvListener
import com.ex.videosdk.service.listener.open.OnHomeLifecycleListener
import com.ex.videosdk.service.listener.open.OnRewardVideoAdvListener
import com.ex.videosdk.service.listener.open.OnVideoCallbackListener
import com.ex.videosdk.service.listener.open.OnVideoDetailListLifecycleListener
import com.ex.videosdk.ui.BCHomeFragment
import com.ex.videosdk.ui.BCHomeVideoActivity
import com.ex.videosdk.ui.PageParamCons
import com.ex.videosdk.ui.activity.TvDetailListActivity
import com.ex.videosdk.ui.activity.VideoDetailListNewActivity
import com.ex.videosdk.ui.fragment.ChasingFragment
import com.ex.videosdk.ui.fragment.RecommendNewFragment
import com.ex.videosdk.ui.fragment.TvListFragment
import com.ex.videosdk.util.ActivityLauncher
import com.talledor.common.util.toJson
import env.EnvConfig

@Suppress("unused")
class BCVideoSDK private constructor() {

    companion object {
        /**
         * Without the JvmName the property getter would compile to getInstance(), which would
         * clash with the explicit getInstance() below; Java callers therefore see instanceValue()
         * and getInstance() as two ways to reach the same object.
         */
        @get:JvmName("instanceValue")
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            BCVideoSDK()
        }

        fun getInstance(): BCVideoSDK = instance
    }

    /**
     * Only the five-argument initVideoSDK sets this; while it is null, the four-argument
     * initVideoSDK and logout throw.
     */
    internal var application: Application? = null

    // 应用id
    internal var appId = ""
    /**
     * Filled from application.packageName in the five-argument initVideoSDK; the four-argument
     * overload leaves it unchanged.
     */
    internal var packageName: String = ""

    // 用户id
    internal var userId = ""

    // 时间戳
    internal var timestamp:Long = 0L

    // 签名
    internal var sign: String = ""

    internal var mDebug = 0

    /**
     * Supplies the ViewModelProvider that initApplication passes to BCApplication.initialize.
     */
    interface ApplicationListener {
        fun getAppViewModelProvider(): ViewModelProvider
    }

    /**
     * Set both by initApplication and by setApplicationListener; replacing it later does not run
     * BCApplication.initialize again.
     */
    internal var applicationListener: ApplicationListener? = null

    internal var gOnHomeLifecycleListener: OnHomeLifecycleListener? = null

    internal var gOnVideoDetailListLifecycleListener: OnVideoDetailListLifecycleListener? = null

    internal var gOnApplicationListener: OnApplicationListener? = null

    /**
     * Defaults to 1 and is read back through advStrategy.
     */
    internal var mAdvStrategy = 1

    // 设置广告回调
    internal var gCustomAdvListener: OnCustomAdvListener? = null

    // 默认播放倍速
    internal var mDetailVideoDefaultRate = 1.25f

    internal var gVideoCallbackListener: OnVideoCallbackListener? = null

    // 头部高度
    internal var mHomeHeight = -1
    /**
     * -1 means not set; unlike setHomeHeight, setStatusBarHeight only stores the value and pushes
     * nothing to a view model.
     */
    internal var mStatusBarHeight = -1

    // 支付回调
    internal var paymentCallback: PaymentCallback? = null

    /**
     * Set by the setPaymentCallback overload that takes a PaymentListener; nothing in this class
     * calls it.
     */
    internal var paymentListener: PaymentListener? = null

    /**
     * Read once, inside initApplication, so setFlags has to be called before initApplication to
     * affect initialization.
     */
    internal var mFlags = 0
    internal var mVideoSdkConfig = BCVideoSdkConfig()

    internal var mVideoSdkData = BCVideoSdkData()

    /**
     * The application and store go into BCApplication before initialize runs with the listener's
     * provider and the current mFlags.
     */
    fun initApplication(
            application: Application,
            viewModelStore: ViewModelStore,
            listener: ApplicationListener
    ) {
        this.applicationListener = listener
        BCApplication.instance = application
        BCApplication.mAppViewModelStore = viewModelStore
        BCApplication.initialize(this.applicationListener!!.getAppViewModelProvider(), mFlags)
    }


    /**
     * Overwrites every identity field on each call, so calling it again with new values replaces
     * the old user and signature.
     */
    fun initVideoSDK(
            application: Application,
            appId: String,
            userId: String,
            timestamp: Long,
            sign: String
    ) {
        this.application = application
        this.appId = appId
        this.packageName = application.packageName
        this.userId = userId
        this.timestamp = timestamp
        this.sign = sign
    }

    @Throws(Exception::class)
    fun initVideoSDK(
            appId: String,
            userId: String,
            timestamp: Long,
            sign: String
    ) {
        if (application == null) {
            throw Exception("请先初始application")
        }
        this.appId = appId
        this.userId = userId
        this.timestamp = timestamp
        this.sign = sign
    }

    /**
     * Each read builds a new fragment, so callers that need one instance must keep the reference
     * themselves.
     */
    val bCHomeFragment: BCHomeFragment
        get() = BCHomeFragment.newInstance()


    fun jumpHomeVideoActivity(activity: Activity) {
        ActivityLauncher.startActivity(activity, BCHomeVideoActivity::class)
    }

    @Throws(Exception::class)
    fun jumpHomeVideoActivity(activity: Activity, defaultSelectTab: Int) {
        // Accepts 0, 1 and 2 only; for example 3 or -1 throws before any activity starts.
        if (defaultSelectTab in 0..2) {
            ActivityLauncher.startActivity(activity, BCHomeVideoActivity::class, "defaultSelectTab" to defaultSelectTab)
        } else {
            throw Exception("defaultSelectTab 只允许在0-2之间")
        }
    }

    fun jumpHomeVideoActivity(activity: FragmentActivity) {
        ActivityLauncher.startActivity(activity, BCHomeVideoActivity::class)
    }

    @Throws(Exception::class)
    fun jumpHomeVideoActivity(activity: FragmentActivity, defaultSelectTab: Int) {
        if (defaultSelectTab in 0..2) {
            ActivityLauncher.startActivity(activity, BCHomeVideoActivity::class, "defaultSelectTab" to defaultSelectTab)
        } else {
            throw Exception("defaultSelectTab 只允许在0-2之间")
        }
    }

    fun jumpHomeVideoActivity(fragment: Fragment) {
        ActivityLauncher.startActivity(fragment, BCHomeVideoActivity::class)
    }

    @Throws(Exception::class)
    fun jumpHomeVideoActivity(fragment: Fragment, defaultSelectTab: Int) {
        if (defaultSelectTab in 0..2) {
            ActivityLauncher.startActivity(fragment, BCHomeVideoActivity::class, "defaultSelectTab" to defaultSelectTab)
        } else {
            throw Exception("defaultSelectTab 只允许在0-2之间")
        }
    }

    fun jumpVideoDetail(activity: FragmentActivity, videoId: Int) {
        // The id is wrapped in a VideoDetailBean and sent as JSON under "VideoId"; the list
        // variants send VideoDetailParams JSON under the same key, so the activity receives either
        // shape there. This overload sends no "isFromRecommend" extra.
        ActivityLauncher.startActivity(activity, VideoDetailListNewActivity::class, "VideoId" to VideoDetailBean(videoId = videoId).toJson())
    }

    fun jumpVideoDetail(fragment: Fragment, videoId: Int, isFromRecommend: Boolean = false) {
        ActivityLauncher.startActivity(fragment, VideoDetailListNewActivity::class, "VideoId" to VideoDetailBean(videoId = videoId).toJson(), "isFromRecommend" to isFromRecommend)
    }

    fun jumpVideoDetailList(fragment: Fragment, videoInfo: VideoDetailParams, isFromRecommend: Boolean = false) {
        // isFromRecommend defaults to false when the caller leaves it out.
        ActivityLauncher.startActivity(fragment, VideoDetailListNewActivity::class, "VideoId" to videoInfo.toJson(), "isFromRecommend" to isFromRecommend)
    }


    fun jumpVideoDetailList(activity: FragmentActivity, videoInfo: VideoDetailParams) {
        ActivityLauncher.startActivity(activity, VideoDetailListNewActivity::class, "VideoId" to videoInfo.toJson())
    }


    /**
     * Unlike the detail calls, menuId goes in as a plain Int extra, not JSON.
     */
    fun jumpTvDetailList(fragment: Fragment, menuId: Int) {
        ActivityLauncher.startActivity(fragment, TvDetailListActivity::class, "menuId" to menuId)
    }


    fun jumpTvDetailList(activity: FragmentActivity, menuId: Int) {
        ActivityLauncher.startActivity(activity, TvDetailListActivity::class, "menuId" to menuId)
    }

    /**
     * 开始视频播放
     */
    fun startVideo() {
        if (BCApplication.isAppViewModelInitialized()) {
            // videoIsStop uses 0 for play and 1 for stop; a call made before initApplication is
            // lost, not queued.
            SharedViewModels.getAppViewModel().videoIsStop.value = 0
        }
    }

    /**
     * 停止视频播放
     */
    fun stopVideo() {
        if (BCApplication.isAppViewModelInitialized()) {
            SharedViewModels.getAppViewModel().videoIsStop.value = 1
        }
    }

    @Throws(Exception::class)
    fun logout() {
        // Checks the Application first, so logout throws before init even if a view model exists.
        if (application == null) {
            throw Exception("请先初始application")
        }
        if (BCApplication.isAppViewModelInitialized()) {
            // Logout clears the shared token to an empty string; before the view model exists this
            // step is skipped without error.
            SharedViewModels.getAppViewModel().token.value = ""
        }
    }

    /**
     * 支付成功回调
     */
    fun paymentSuccessVerify(orderSn: String) {
        // Does nothing while no PaymentCallback is assigned.
        paymentCallback?.doPaymentSuccess(orderSn)

    }

    /**
     * 支付取消回调
     */
    fun paymentCancel() {
        // Like paymentSuccessVerify, this does nothing while no PaymentCallback is set.
        paymentCallback?.doCancelPayment()
    }

    fun setHomeHeight(height: Int) {
        this.mHomeHeight = height
        // The height is always stored, but only values of 0 or more are pushed; for example -1
        // stays local. A value stored before the view model exists is not pushed later.
        if (mHomeHeight >= 0) {
            if (BCApplication.isAppViewModelInitialized()) {
                SharedViewModels.getAppViewModel().homeHeadHeight.value = mHomeHeight
            }
        }
    }

    fun setStatusBarHeight(height: Int) {
        this.mStatusBarHeight = height
    }

    /**
     * 设置分享语
     */
    public fun setVideoShareText(text: String) {
        // Stored in mVideoSdkConfig, not in a field of this class.
        this.mVideoSdkConfig.setVideoShareText(text)
    }

    /**
     * 设置分享图片
     */
    public fun setVideoShareImg(img: Int) {
        mVideoSdkConfig.setVideoShareImg(img)
    }

    /**设置默认首页tab **/
    public fun setHomeCurrentFragment(homeCurrentFragment: PageParamCons.HomeTab) {
        if (BCApplication.isAppViewModelInitialized()) {
            // Not kept in this class, so a tab chosen before the view model exists is dropped,
            // unlike setHomeHeight which keeps mHomeHeight.
            SharedViewModels.getAppViewModel().homeCurrentFragment = homeCurrentFragment
        }
    }

    /**设置debug 模式 **/
    public fun setDebug(debug: Int) {
        mDebug = debug
    }

    /**
     * 设置环境
     * */
    public fun setEnvType(envType: Int) {
        // Writes the global EnvConfig.envType, so it affects every user of EnvConfig, not just
        // this object.
        EnvConfig.envType = envType
    }


    /**
     * 设置语言
     */
    public fun setLanguage(language: Int) {
        // Forwards to the LanguageManager singleton; nothing is stored here.
        LanguageManager.getInstance().setLanguage(language)
    }

    /**
     * 设置详情页默认播放倍速
     */
    fun setDetailVideoDefaultRate(rate: Float) {
        mDetailVideoDefaultRate = rate
    }

    val language: Float
        get() = mDetailVideoDefaultRate

    fun getUserId(): String {
        return userId
    }

    fun setApplicationListener(listener: ApplicationListener) {
        this.applicationListener = listener;
    }

    fun setOnApplicationListener(listener: OnApplicationListener) {
        this.gOnApplicationListener = listener;
    }

    fun setOnHomeLifecycleListener(listener: OnHomeLifecycleListener) {
        this.gOnHomeLifecycleListener = listener;
    }

    fun setOnVideoDetailListLifecycleListener(listener: OnVideoDetailListLifecycleListener) {
        this.gOnVideoDetailListLifecycleListener = listener;
    }

    fun setAdvStrategy(advStrategy: Int) {
        this.mAdvStrategy = advStrategy;
    }

    val advStrategy: Int
        get() = mAdvStrategy

    public fun setCustomAdvListener(listener: OnCustomAdvListener) {
        this.gCustomAdvListener = listener
    }

    public fun getCustomAdvListener(): OnCustomAdvListener? {
        return this.gCustomAdvListener
    }

    public fun setVideoCallbackListener(videoCallbackListener: OnVideoCallbackListener) {
        this.gVideoCallbackListener = videoCallbackListener
    }

    public val videoCallbackListener: OnVideoCallbackListener?
        get() = this.gVideoCallbackListener

    public val videoMenuFragment: TvListFragment
        get() = TvListFragment.newInstance(1)

    public val recommendFragment: RecommendNewFragment
        get() = RecommendNewFragment.newInstance(1)

    public val chasingFragment: ChasingFragment
        get() = ChasingFragment.newInstance(1)

    /**
     * 设置支付监听
     */
    public fun setPaymentCallback(listener: PaymentListener) {
        // Two overloads share this name: this one stores a PaymentListener, and the one below
        // stores a PaymentCallback.
        this.paymentListener = listener
    }

    /**
     * 设置支付结果回调
     */
    public fun setPaymentCallback(callback: PaymentCallback?) {
        // Passing null clears the callback, so paymentSuccessVerify and paymentCancel then do
        // nothing.
        this.paymentCallback = callback
    }

    public fun setFlags(flags: Int) {
        this.mFlags = flags
    }

    /**
     * 启动激励视频广告
     * @param onRewardVideoAdvListener 广告播放回调
     */
    public fun startRewardVideo(activity: Activity, videoId: Int, extra: String, onRewardVideoAdvListener: OnRewardVideoAdvListener): Boolean {
        // Checks the GApi view model, not the app view model the other calls check.
        if (BCApplication.isGApiViewModelInitialized()) {
            // Locking on mVideoSdkData means concurrent callers create at most one service and do
            // not swap listeners in the middle of another start.
            synchronized(mVideoSdkData) {
                var rewardVideoAdvService = mVideoSdkData.getOpenRewardVideoAdvService()
                if (rewardVideoAdvService == null) {
                    rewardVideoAdvService = RewardVideoAdvServiceImpl()
                    mVideoSdkData.setOpenRewardVideoAdvService(rewardVideoAdvService)
                }
                // The listener is replaced on every call, so only the listener from the latest
                // request gets events.
                rewardVideoAdvService.setOnRewardVideoAdvListener(onRewardVideoAdvListener)
                rewardVideoAdvService.startRewardVideo(activity, videoId, extra)
            }
            // True means only that the service was asked to start, not that an ad played or a
            // reward was granted.
            return true
        } else {
            Logger.log("api未启用，或application未初始化")
            return false
        }

    }

    /**
     * Carries the order number, goods details and the Activity that the payment runs from.
     */
    interface PaymentListener {
        /**
         * 包含需要支付的订单号
         */
        fun doPayment(orderNo: String, goodsInfo: PaymentGoodsBean, activity: Activity)
    }

    /**
     * Receives the results that the host reports back through paymentSuccessVerify and
     * paymentCancel.
     */
    interface PaymentCallback {
        /**
         * 支付成功
         */
        fun doPaymentSuccess(orderSn: String)

        /**取消支付 */
        fun doCancelPayment()
    }
}

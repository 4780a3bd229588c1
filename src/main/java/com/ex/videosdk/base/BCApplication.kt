/*
 * A base Application that is also a ViewModelStoreOwner, so app-wide view models live in one
 * static store held by the companion. onCreate records the instance, creates that store, installs
 * AppViewModelProviderListener in the SDK and runs initialize, which fetches the shared view
 * models and sets the refresh and state-view defaults. The companion's lateinit fields throw if
 * read before initialize; withApplication instead passes a waiting caller to the SDK's application
 * listener.
 */
package com.ex.videosdk.base

import common.LanguageManager
import logging.Logger
import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.multidex.MultiDex
import com.ex.videosdk.BCVideoSDK
import com.ex.videosdk.refresh.SmartRefreshLayoutEx
import com.ex.videosdk.refresh.classicsfooter.ClassicsFooter
import com.ex.videosdk.refresh.classicshead.ClassicsHeader
import com.ex.videosdk.service.listener.OnCallbackListener
import com.ex.videosdk.service.listener.open.InitCallback
import com.ex.videosdk.ui.viewmodel.ApiViewModel
import com.ex.videosdk.ui.viewmodel.AppViewModel
import com.ex.videosdk.ui.viewmodel.EventViewModel
import com.ex.videosdk.util.AppInitializer
import stateview.StateViewBuilder
import request.RequestException
import com.scwang.smart.refresh.layout.api.RefreshLayout
import unnamed.EmptyStateView
import unnamed.ErrorStateView
import unnamed.LoadingProgressView

abstract class BCApplication: Application(), ViewModelStoreOwner {
    private var mFactory: ViewModelProvider.Factory? = null
    var mFlags = 0
    /**
     * Builds the AndroidViewModelFactory on the first call and caches it, so every later provider
     * reuses the same factory.
     */
    internal fun getAppFactory(): ViewModelProvider.Factory {
        if (mFactory == null) {
            mFactory = ViewModelProvider.AndroidViewModelFactory.getInstance(instance as Application)
        }
        return mFactory!!
    }
    /**
     * Uses the provider from the SDK's application listener when one is set; otherwise builds one
     * over this application's own store.
     */
    fun getAppViewModelProvider(): ViewModelProvider {
        if (BCVideoSDK.getInstance().applicationListener != null) {
            return BCVideoSDK.getInstance().applicationListener!!.getAppViewModelProvider()
        }
        return ViewModelProvider(this, getAppFactory())
    }

    /**
     * Backed by the companion's static store, so every provider built on this owner shares the
     * same view model instances; reading it before onCreate assigns the store throws.
     */
    override val viewModelStore: ViewModelStore
        get() = mAppViewModelStore

    override fun onCreate() {
        super.onCreate()
        instance = this
        MultiDex.install(instance)
        AppInitializer()
        // Has to come before the provider is built below, because that provider reads
        // viewModelStore.
        mAppViewModelStore = ViewModelStore()
        BCVideoSDK.getInstance().applicationListener = AppViewModelProviderListener()
        // Merges the SDK's flags into any set earlier: for example 0 or 3 gives 3, so 3 and 1 is 1
        // and initialize creates the API view model.
        mFlags = mFlags or BCVideoSDK.getInstance().mFlags
        initialize(getAppViewModelProvider(), mFlags)
    }


    companion object {
        @SuppressLint("StaticFieldLeak")
        lateinit var instance: Context
        lateinit var mAppViewModelStore: ViewModelStore
        lateinit var appViewModelInstance: AppViewModel
        lateinit var eventViewModelInstance: EventViewModel
        lateinit var gApiViewModelInstance: ApiViewModel

        val isAppViewModelInitialized: Boolean
            /**
             * The JvmName keeps this getter from clashing on the JVM with the function of the same
             * name below.
             */
            @JvmName("appViewModelInitialized") get() = ::appViewModelInstance.isInitialized

        fun isAppViewModelInitialized() = ::appViewModelInstance.isInitialized

        val isInstanceInitialized: Boolean
            get() = ::instance.isInitialized

        fun isGApiViewModelInitialized() = ::gApiViewModelInstance.isInitialized

        /**
         * Throws if initialize ran without flag bit 1, because the lateinit field was never
         * assigned.
         */
        fun getApiService(): ApiViewModel = gApiViewModelInstance

        /**
         * True once the SDK holds a non-empty login token.
         */
        fun isLogin() = isAppViewModelInitialized() && !appViewModelInstance.token.value.isNullOrEmpty()
        /**
         * Replaces instance with the context returned by switchLanguage, then fetches the shared
         * view models from the given provider; once appViewModelInstance is set, isLogin and
         * withApplication treat the app as ready.
         */
        fun initialize(appViewModelProviderInstance: ViewModelProvider, flags: Int) {
            Logger.e("BCVideoSdkVersion: 1.1.14")
            val languageManager = LanguageManager.getInstance()
            val context: Context = languageManager.switchLanguage(instance)
            instance = context
            eventViewModelInstance = appViewModelProviderInstance.get(EventViewModel::class.java)
            appViewModelInstance = appViewModelProviderInstance.get(AppViewModel::class.java)
            // Flag bit 1 enables the API view model
            if ((flags and 1) == 1) {
                gApiViewModelInstance = appViewModelProviderInstance.get(ApiViewModel::class.java)
            }
            SmartRefreshLayoutEx.setDefaultRefreshHeaderCreator { context: Context, _: RefreshLayout ->
                ClassicsHeader(context).apply {
                    setEnableLastTime(false)
                }
            }
            SmartRefreshLayoutEx.setDefaultRefreshFooterCreator { context: Context, _: RefreshLayout ->
                ClassicsFooter(context)
            }

            // Registers the loading, error and empty state views and makes the loading view the
            // default.
            StateViewBuilder.newBuilder()
                .addStateView(LoadingProgressView())
                .addStateView(ErrorStateView())
                .addStateView(EmptyStateView())
                .setDefaultStateView(LoadingProgressView::class.java)
                .commit()
        }

        /**
         * Calls onSuccess at once when the app view model exists. Otherwise it hands the listener,
         * wrapped in InitCallback, to the SDK's application listener. It fails with error code
         * 10000 only when neither is available.
         */
        fun withApplication(listener: OnCallbackListener<in AppViewModel>) {
            if (isAppViewModelInitialized) {
                listener.onSuccess(appViewModelInstance)
            } else {
                if (BCVideoSDK.getInstance().gOnApplicationListener != null) {
                    val gOnApplicationListener = BCVideoSDK.getInstance().gOnApplicationListener
                    gOnApplicationListener!!.initApplication(InitCallback(listener))
                } else {
                    listener.onError(RequestException(10000, "application未初始化，请先初始化"))
                }
            }
        }

        fun getAppViewModel(listener: OnCallbackListener<in AppViewModel>) = withApplication(listener)

        fun onAppReady(listener: OnCallbackListener<in AppViewModel>) = withApplication(listener)

    }
}

/*
 * Shows one native express ad for a video detail item that arrives as JSON in the fragment
 * arguments. When the view is created it builds a loader with a strategy picked from the SDK's
 * advStrategy value, then loads an ad through AdCallback. AdCallback stores the loaded service,
 * attaches AdNativeListener and shows the ad. That listener puts the rendered view into layoutAdv
 * and reports exposures to the view model. The bit field mFlags records whether a load is running
 * and whether an ad is shown, and the lifecycle methods detach, reattach, reload or drop the ad.
 */
package com.ex.videosdk.ui.fragment

import callback.SmartFragmentCallback

import logging.Logger

import android.os.Bundle
import android.view.View

import adv.NativeExpressAdvService

import com.ex.videosdk.R
import com.ex.videosdk.base.SharedViewModels
import com.ex.videosdk.base.fragment.BaseFragment
import com.ex.videosdk.bean.SDKConfigMedium
import com.ex.videosdk.bean.VideoDetailBean
import com.ex.videosdk.databinding.EvsFragmentAdvBinding
import com.ex.videosdk.domain.dto.NativeExpressAdvInitConfig
import com.ex.videosdk.ext.util.jsonToBean
import com.ex.videosdk.ext.view.visibleOrGone
import com.ex.videosdk.service.impl.AlternativeAdvStrategy
import com.ex.videosdk.service.impl.DefaultAdvStrategy
import com.ex.videosdk.service.impl.NativeExpressAdvAdapterService
import com.ex.videosdk.service.listener.OnCallbackListener
import com.ex.videosdk.ui.viewmodel.HomeVideoViewModel
import com.ex.videosdk.util.ToastUtil
import com.talledor.common.util.toJson

import listener.NativeAdvListener

import request.RequestException

class AdvFragment : BaseFragment<EvsFragmentAdvBinding, HomeVideoViewModel>(), SmartFragmentCallback {


    /**
     * Left empty, so the item comes only from the arguments that newInstance writes.
     */
    override fun initSmartFragmentData(bean: VideoDetailBean) {

    }


    /**
     * Bit values for mFlags: 1 means a load is running and 2 means an ad is shown, so a value of 3
     * means both.
     */
    private val FLAGS_LOADING_ADV = 1
    private val FLAGS_LOAD_SUCCESS = 2
    private var mFlags = 0
    /**
     * Keeps the last rendered view so onResume can put it back after onPause or onStop removed it
     * from the container.
     */
    var nativeExpressADView: View? = null

    // 广告
    private var nativeExpressAdvService: NativeExpressAdvService? = null

    /**
     * This page's own loader, made once with its activity, container and recommend flag.
     */
    private var nativeExpressAdvAdapterService: NativeExpressAdvAdapterService? = null
    /**
     * True between onResume and onPause or onStop, and only then does a load failure show a toast.
     */
    private var isVisibles = false
    var videoDetail: VideoDetailBean? = null

    override fun isNavigation(): Boolean {
        return false
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        val json=arguments?.getString("videoDetail") ?: ""
        videoDetail = json.jsonToBean(VideoDetailBean::class.java)
        initAdv()
    }

    override fun createObserver() {
    }
    inner class AdCallback() : OnCallbackListener<Any?> {
        override fun onSuccess(data: Any?) {
            // The cast expects the success data to be a NativeExpressAdvService; any other type
            // throws ClassCastException.
            onAdLoaded(data as NativeExpressAdvService)
        }

        fun onAdLoaded(advService: NativeExpressAdvService) {
            // Destroys any earlier service before the new one replaces it.
            nativeExpressAdvService?.destroy()
            nativeExpressAdvService = advService

            // 后再展示广告
            val listener = AdNativeListener(this@AdvFragment)
            // The listener is set before doShowAd so the render and exposure callbacks of this
            // show reach it.
            nativeExpressAdvService!!.setAdvListener(listener)

            doShowAd()
        }

        override fun onError(exception: RequestException?) {
            // doShowFail clears both flag bits, so the next onResume starts a fresh load.
            doShowFail()
            val code = exception!!.code
            val message = exception.message
            Logger.error("广告加载失败, 原因：code: $code, message: $message")
           if (isVisibles)
            // The toast is posted to the activity's UI thread.
            requireActivity().runOnUiThread { showLoadFailToast(this@AdvFragment, exception) }
        }

        private fun showLoadFailToast(fragment: AdvFragment, exception: RequestException) {
            ToastUtil.show(String.format(fragment.resources.getString(R.string.adv_load_fail), exception.message))
        }

        /**
         * 广告生命周期回调
         */
        inner class AdNativeListener(
            private val fragment: AdvFragment
        ) : NativeAdvListener {
            override fun onRenderSuccess(view: View) {
                fragment.nativeExpressADView = view
                // Removes earlier children so the container holds only the newest ad view.
                if (fragment.viewBinding.layoutAdv.childCount > 0) {
                    fragment.viewBinding.layoutAdv.removeAllViews()
                }

                fragment.viewBinding.layoutAdv.addView(view)
            }
            override fun onRenderFail(view: View?) {
                // Drops the service and cached view, so a later resume loads again instead of
                // reusing them.
                fragment.doShowFail()
                ToastUtil.show("onRenderFail")
            }


            override fun onError(error: com.ex.videosdk.service.Error) {
                fragment.doShowFail()
                ToastUtil.show(error.errorMsg ?: "")

            }

            override fun onExposure(index: Int, medium: SDKConfigMedium?) {
                // The placement id and the type ("1" or "2") depend on whether the item is a
                // recommend item; for example, a recommend item sends recommend_placement_id and
                // "1". The video id is sent empty when the selected recommend item is itself an
                // ad.
                fragment.mViewModel.postAdExposure(
                    medium?.medium_id ?: "",
                    if (fragment.videoDetail?.isRecommend() == true) medium?.recommend_placement_id?:"" else medium?.play_placement_id ?: "",
                    if (SharedViewModels.getAppViewModel().selectRecommendVideoDetail.value?.isAdv == true) "" else "${SharedViewModels.getAppViewModel().selectRecommendVideoDetail.value?.video_id}",
                    "$index", if (fragment.videoDetail?.isRecommend() == true) "1" else "2", "1"
                )
            }
        }

    }

    private fun doShowAd() {
        // When the ad is already shown nothing is redone; with mFlags 3 the line below leaves 2.
        if (mFlags and FLAGS_LOAD_SUCCESS == FLAGS_LOAD_SUCCESS) {

        } else if (nativeExpressAdvService!!.show()) {
            mFlags = mFlags or FLAGS_LOAD_SUCCESS

        } else {
            Logger.error("还未初始化1")
        }
        // Clears the loading bit in every branch, whether or not the ad was shown.
        mFlags = mFlags and FLAGS_LOADING_ADV.inv()
    }


    fun doShowFail() {
        // Masking with the inverse of 3 clears both bits and keeps any others.
        mFlags = mFlags and (FLAGS_LOADING_ADV or FLAGS_LOAD_SUCCESS).inv()
        nativeExpressAdvService?.destroy()
        nativeExpressAdvService = null

        nativeExpressADView = null
    }

    private fun initAdv() {
        try {
            // 服务未创建， 则先创建
            if (nativeExpressAdvAdapterService == null) {
                nativeExpressAdvAdapterService = NativeExpressAdvAdapterService()
                val default = DefaultAdvStrategy()
                // An advStrategy of 2 selects AlternativeAdvStrategy, and any other value keeps
                // the default one.
                val strategy = if (com.ex.videosdk.BCVideoSDK.getInstance().advStrategy == 2) {
                    AlternativeAdvStrategy()
                } else {
                    default
                }
                nativeExpressAdvAdapterService!!.setAdvStrategy(strategy)
                nativeExpressAdvAdapterService!!.init(NativeExpressAdvInitConfig(
                    SharedViewModels.getAppViewModel().config.value,
                    requireActivity(),
                    viewBinding.layoutAdv,
                    videoDetail?.isRecommend()
                ))
            }


        } catch (ex: RequestException) {
            Logger.warn("NativeExpressAdvAdapterServiceImpl initView fail, message: ${ex.message}")
            // A failed init leaves the loader null, so the method returns below and the next
            // onResume tries again.
            nativeExpressAdvAdapterService = null
        }

        // 初始化未成功， 直接返回
        if (nativeExpressAdvAdapterService == null) {
            return
        }

        try {
            // 正在加载中， 直接返回
            if ((mFlags and FLAGS_LOADING_ADV) != 0) {
                return
            } else {
                mFlags = mFlags or FLAGS_LOADING_ADV
            }
            // A service that is already loaded but not yet shown is shown again without another
            // request.
            if (nativeExpressAdvService == null) {
                nativeExpressAdvAdapterService!!.loadAdv(AdCallback())
            } else {
                doShowAd()
            }
        } catch (ex: RequestException) {
            Logger.warn("initView fail, message: ${ex.message}")
            // Clears the loading bit so a later call can retry.
            mFlags = mFlags and FLAGS_LOADING_ADV.inv()
        }
    }

    override fun onResume() {
        super.onResume()
        isVisibles = true
        // Empties the container before the cached view is added back, so the view is never added
        // twice.
        if (viewBinding.layoutAdv.childCount > 0 &&nativeExpressADView!=null) {
            viewBinding.layoutAdv.removeAllViews()
        }
        // If nothing is shown yet, it loads or shows the ad; otherwise it only reattaches the
        // cached view.
        if ( mFlags and FLAGS_LOAD_SUCCESS != FLAGS_LOAD_SUCCESS) {
            initAdv()
        } else if (nativeExpressADView != null) {
            viewBinding.layoutAdv.addView(nativeExpressADView)
        }
    }

    override fun lazyLoadData() {
        // The tip is visible only for recommend items, and it is hidden when the item could not be
        // read.
        viewBinding.tvAdvTip.visibleOrGone(videoDetail?.isRecommend() ?: false)

    }


    override fun onStop() {
        if (viewBinding.layoutAdv.childCount > 0&&nativeExpressADView!=null) {
            viewBinding.layoutAdv.removeAllViews()
        }
        isVisibles = false
        super.onStop()
    }


    override fun onPause() {
        super.onPause()
        if (viewBinding.layoutAdv.childCount > 0 &&nativeExpressADView!=null) {
            viewBinding.layoutAdv.removeAllViews()
        }
        isVisibles = false
    }

    override fun onDestroyView() {
        if (viewBinding.layoutAdv.childCount > 0 &&nativeExpressADView!=null) {
            viewBinding.layoutAdv.removeAllViews()
        }
        // Destroys the ad service before its reference is dropped.
        nativeExpressAdvService?.destroy()
        // The ad, its view and the loader belong to this view; a new view loads anew into its own
        // container.
        nativeExpressAdvService = null
        nativeExpressADView = null
        mFlags = 0
        nativeExpressAdvAdapterService = null
        super.onDestroyView()
    }
    companion object {
        const val TAG = "AdvFragment"

        /**
         * Stores the bean as JSON under "videoDetail", the key that initView reads back.
         */
        fun newInstance(bean: VideoDetailBean): AdvFragment {
            val fragment = AdvFragment()
            val bundle = Bundle()
            bundle.putString("videoDetail", bean.toJson())
            fragment.arguments = bundle
            return fragment
        }
    }

}

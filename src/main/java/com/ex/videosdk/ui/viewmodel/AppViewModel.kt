/*
 * Holds app-wide shared state for the video SDK: login token, server config, user type, selected
 * video details, status events and a local cache of unlocked episodes. loginSDK posts the token,
 * initAppObserver reacts to each config value by setting up the Tencent live/player license and
 * log level, and initConfig indexes the media entries of a config. changeVideoStatus and
 * checkEpisodeLocalIsUnLock read and write SharedViewModels.appViewModel rather than this, so they
 * act on the shared instance even when called on another one.
 */
package com.ex.videosdk.ui.viewmodel

import android.content.Context
import android.os.Build
import android.util.Log
import androidx.lifecycle.LifecycleOwner
import com.ex.videosdk.BCVideoSDK
import com.ex.videosdk.base.SharedViewModels
import com.ex.videosdk.base.viewmodel.BaseViewModel
import com.ex.videosdk.bean.SDKConfig
import com.ex.videosdk.bean.TokenBean
import com.ex.videosdk.bean.VideoDetailBean
import com.ex.videosdk.ext.request
import com.ex.videosdk.service.listener.OnApiCallbackListener
import com.ex.videosdk.ui.PageParamCons
import com.tencent.rtmp.TXLiveBase
import com.talledor.common.livedata.EventLiveData
import network.RetrofitClient

class AppViewModel : BaseViewModel() {

    // 是否禁止滚动
    var isDisableScroll = false

    // 腾讯视频初始化
    var isTxVideoInit = false

    // 登陆Token
    var token = EventLiveData<String>()

    /**
     * RecommendVideoPlayer reads bit 1 of this config's flags to decide whether to show the
     * registration number.
     */
    var config = EventLiveData<SDKConfig>()

    var userType = EventLiveData<Int>()

    var homeHeadHeight = EventLiveData<Int>()

    // 选中的视频详情
    val selectVideoDetail = EventLiveData<VideoDetailBean>()

    var episodeNoNum = EventLiveData<Int>()

    // 选中的推荐视频详情
    val selectRecommendVideoDetail = EventLiveData<VideoDetailBean>()

    // 首页当前浏览的标签
    var homeCurrentFragment = PageParamCons.HomeTab.Recommend

    // 视频是否停止
    val videoIsStop = EventLiveData<Int>()

    // 本地已解锁视频的缓存数据 剧ID -> (分集编号 -> 值)
    val unlockedVideoMap = mutableMapOf<Int,MutableMap<String,Int>>()

    // 视频状态变化事件
    var videoStatusChangeEvent = EventLiveData<Int>()

    /**
     * 递增视频状态变化事件的值以通知观察者
     */
    fun changeVideoStatus(){
        // The first call sets the value to 1, and each later call adds one (1, 2, 3…), so every
        // change is a new value that observers see.
        if (SharedViewModels.appViewModel.videoStatusChangeEvent.value==null){
            SharedViewModels.appViewModel.videoStatusChangeEvent.value = 1
        }else{
            SharedViewModels.appViewModel.videoStatusChangeEvent.value = SharedViewModels.appViewModel.videoStatusChangeEvent.value!!.plus(1)
        }
    }

    /**
     * 检测是否本地解锁的视频
     */
    fun checkEpisodeLocalIsUnLock(userType:Int,videoId:Int,episodeNo:String):Boolean{
        // Only userType 0 consults the cache; any other user type is treated as unlocked.
        if (userType == 0){
            if (SharedViewModels.appViewModel.unlockedVideoMap.containsKey(videoId)){
                if (SharedViewModels.appViewModel.unlockedVideoMap[videoId]!!.containsKey(episodeNo)){
                    return true
                }
                // An entry under key "-1" unlocks every episode of that series; for example, a map
                // of 7 to {"-1"} returns true for any episode of series 7.
                if (SharedViewModels.appViewModel.unlockedVideoMap[videoId]!!.containsKey("-1")){
                    return true
                }
            }
            return false
        }else{
            return true
        }
    }

    /**
     * 监听配置并初始化腾讯播放器License
     */
    fun initAppObserver(viewLifecycleOwner: LifecycleOwner, context:Context, success:()->Unit){
        // This runs on every config emission. isTxVideoInit is not set here, so the license branch
        // repeats until something else sets the field.
        config.observe(viewLifecycleOwner) {
            if (isTxVideoInit){
                success()
            }else{
                TXLiveBase.getInstance().setLicence(BCVideoSDK.instance.application, it.license_url, it.license_key)
            }
            when {
                // The 0x80 bit is checked first, so when both bits are set the level is 1; with
                // neither bit set it is 3.
                BCVideoSDK.instance.mFlags and 0x80 == 0x80 -> {
                    TXLiveBase.setLogLevel(1)
                }
                BCVideoSDK.instance.mFlags and 0x100 == 0x100 -> {
                    TXLiveBase.setLogLevel(2)
                }
                else -> {
                    TXLiveBase.setLogLevel(3)
                }
            }
            Log.i("VideoPlayer", "license_url: ${it.license_url}")
            // The listener receives this view model and success, so it can finish initialization
            // after the license branch.
            TXLiveBase.setListener(TxLiveListener(this,success,context))
            TXLiveBase.updateNetworkTime()
        }
    }

    /**
     * Builds mediumAdPlatformMap keyed by ad_platform; a later medium with the same platform
     * overwrites an earlier one, and null mediums leave the map unchanged.
     */
    fun initConfig(sdKConfig: SDKConfig){
        sdKConfig.mediums?.let { list ->
            list.forEach { medium ->
                sdKConfig.mediumAdPlatformMap[medium.ad_platform] = medium
            }
        }
    }

    fun loginSDK(callback: OnApiCallbackListener<TokenBean>) {
        val hashMap = mutableMapOf<String,String>().apply {
            put("app_id", BCVideoSDK.instance.appId)
            put("package_name", BCVideoSDK.instance.packageName)
            put("timestamp", BCVideoSDK.instance.timestamp.toString())
            put("sign", BCVideoSDK.instance.sign)
            put("user_id", BCVideoSDK.instance.userId)
            put("os","1")
            put("model", Build.MODEL)
            put("manufacturer", Build.MANUFACTURER)
            put("product", Build.PRODUCT)
        }
        // On success the token is posted to the token LiveData before the callback runs, so the
        // callback can read it; on failure only the callback is told.
        request({ RetrofitClient.create().login(toJson(hashMap)) }, {
            token.value = it.token
            callback.onSuccess(it)
        }, {
            callback.onError(it)
        }, false, false)
    }
}

/*
 * Keeps shared view-model state: plain flags and a string set read directly, and observable
 * holders publishing the current video detail and play-end, click and collect events.
 */
package com.ex.videosdk.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import com.ex.videosdk.base.viewmodel.BaseViewModel
import com.ex.videosdk.bean.VideoDetailBean
import com.talledor.common.livedata.EventLiveData

class EventViewModel : BaseViewModel() {

    //初始化广告状态
    var advInitFlag = 0

    var unionAdvInitSuccess = false

    val currentVideoDetailInfo = MutableLiveData<VideoDetailBean>()

    val recommendVideoIsPlayEnd = EventLiveData<Boolean>()

    /**
     * A set, so a repeated string is stored once.
     */
    var recommendVideoIsPlayEndMap = mutableSetOf<String>()

    val detailVideoIsPlayEnd = EventLiveData<Boolean>()

    var chasingEmptyClick = EventLiveData<Boolean>()

    val videoDetailCollect = EventLiveData<Boolean>()

}

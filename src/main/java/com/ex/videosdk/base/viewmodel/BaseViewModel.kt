/*
 * Builds the parameter maps sent with requests, each carrying a token taken from the shared
 * AppViewModel, turns them into JSON request bodies, and holds the loading events that
 * BaseVmFragment observes to show and hide its loading dialog.
 */
package com.ex.videosdk.base.viewmodel

import android.text.TextUtils
import androidx.lifecycle.ViewModel
import com.ex.videosdk.base.BCApplication
import com.ex.videosdk.base.SharedViewModels
import com.ex.videosdk.ext.util.toRequestBody
import com.google.gson.Gson
import com.talledor.common.livedata.EventLiveData
import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * 描述　: ViewModel基类
 */
open class BaseViewModel : ViewModel() {

    /**
     * 默认的 loading 事件，首次使用时创建
     */
    val loadingChange: LoadingChange by lazy { LoadingChange() }

    var page = 1

    /**
     * The token key is always present: it holds an empty string when the AppViewModel is not
     * initialized or its token value is null.
     */
    fun createParams(): MutableMap<String, Any> {
        val params: MutableMap<String, Any> = mutableMapOf()
        if (BCApplication.isAppViewModelInitialized()) {
            val token = SharedViewModels.appViewModel.token.value
            token?.let {
                params["token"] = token
            } ?: run {
                params["token"] = ""
            }
        } else {
            params["token"] = ""
        }

        return params
    }

    fun createParams(token: String?): MutableMap<String, Any> {
        val params: MutableMap<String, Any> = mutableMapOf()
        // A null or empty token falls back to createParams(); otherwise the map holds only the
        // given token, so "abc" gives {token=abc}.
        return if (TextUtils.isEmpty(token)) {
            createParams()
        } else {
            params["token"] = token!!
            params
        }
    }

    fun createListParams(page: Int): MutableMap<String, Any> {
        val params: MutableMap<String, Any> = mutableMapOf()
        if (BCApplication.isAppViewModelInitialized()) {
            val token = SharedViewModels.appViewModel.token.value
            token?.let {
                params["token"] = token
            } ?: run {
                params["token"] = ""
            }
        } else {
            params["token"] = ""
        }

        // Page values go in as strings; page 2 yields page="2" and page_size="15".
        params["page"] = "$page"
        params["page_size"] = "15"

        return params
    }

    fun toJson(params: Map<String, Any>): RequestBody {
        val json = Gson().toJson(params)
        // Gson writes the map as a JSON object in insertion order, for example
        // {"token":"","page":"1","page_size":"15"}.
        return json.toRequestBody(MediaType.parse("application/json;charset=UTF-8"))
    }

    /**
     * 页面添加默认的loading 弹窗 可自行选择
     */
    inner class LoadingChange {

        val showLoadingEvent: EventLiveData<String> by lazy { EventLiveData<String>() }

        val dismissLoadingEvent: EventLiveData<Boolean> by lazy { EventLiveData<Boolean>() }

    }
}

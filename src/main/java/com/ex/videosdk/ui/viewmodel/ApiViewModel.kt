/*
 * Wraps SDK backend endpoints: each method builds a parameter map, serializes it with toJson, and
 * hands the ApiClient.api call to the request extension, which routes the result to a listener or
 * to a pair of lambdas. Order, list, user and config calls start from createParams or
 * createListParams(page). The motivation-ad calls build their map by hand from appViewModel.token.
 * getSDKConfig also writes its result into the shared appViewModel before notifying the caller,
 * and two calls retry themselves after a 500 ms loadingDelay, counting maxRepeat down to zero.
 */
package com.ex.videosdk.ui.viewmodel

import com.ex.videosdk.base.appViewModel
import com.ex.videosdk.base.viewmodel.BaseViewModel
import com.ex.videosdk.bean.BaseListBean
import com.ex.videosdk.bean.PageListBean
import com.ex.videosdk.bean.SDKConfig
import com.ex.videosdk.bean.UserInfoBean
import com.ex.videosdk.bean.VideoHistoryListItemBean
import com.ex.videosdk.bean.VideoUnlockListItemBean
import com.ex.videosdk.bean.motivation.CheckTaskBean
import com.ex.videosdk.bean.motivation.CreateTaskBean
import com.ex.videosdk.bean.order.CheckBean
import com.ex.videosdk.bean.order.CreateBean
import com.ex.videosdk.bean.order.GoodsListBean
import com.ex.videosdk.bean.order.OrderListItemBean
import com.ex.videosdk.ext.request
import com.ex.videosdk.ext.util.loadingDelay
import com.ex.videosdk.service.listener.OnApiCallbackListener
import com.talledor.common.network.base.AppException
import network.ApiClient

class ApiViewModel : BaseViewModel() {

    fun checkOrder(orderSn: String, callback: OnApiCallbackListener<CheckBean>) {
        val map = createParams()
        // The caller's orderSn is sent under the key order_no on top of the base parameters.
        map["order_no"] = orderSn
        request(apiData = { ApiClient.api.checkOrder(toJson(map)) }, success = {
            callback.onSuccess(it)
        }, error = {
            callback.onError(it)
        }, isShowErrorToast = false)
    }

    fun createOrder(goodsId: Int, callback: OnApiCallbackListener<CreateBean>) {
        val map = createParams()

        // Only goods_id comes from the caller; video_id, episode_no and pay_strategy_id are always
        // sent as 0.
        map["video_id"] = 0
        map["goods_id"] = goodsId
        map["episode_no"] = 0
        map["pay_strategy_id"] = 0

        request(apiData = { ApiClient.api.createOrder(toJson(map)) }, success = {
            callback.onSuccess(it)
        }, error = {
            callback.onError(it)
        }, isShowErrorToast = false)
    }

    fun getAppGoodsList(callback: OnApiCallbackListener<MutableList<GoodsListBean>>) {
        val map = createParams()
        request(apiData = { ApiClient.api.getAppGoodsList(toJson(map)) }, success = {
            callback.onSuccess(it)
        }, error = {
            callback.onError(it)
        }, isShowErrorToast = false)
    }

    fun getFavoriteList(page: Int, callback: OnApiCallbackListener<PageListBean<BaseListBean.BaseVideoBean>>) {
        val map = createListParams(page)
        // Unlike the other paged calls, the success handler copies page, page_size, pages, total
        // and list from the response into a new PageListBean instead of passing the response
        // through.
        request(apiData = { ApiClient.api.getFavoriteList(toJson(map)) }, success = {
            callback.onSuccess(it.let { data -> PageListBean(data.page, data.page_size, data.pages, data.total, data.list) })
        }, error = {
            callback.onError(it)
        }, isShowErrorToast = false)
    }

    fun getOrderList(page: Int, callback: OnApiCallbackListener<PageListBean<OrderListItemBean>>) {
        val map = createListParams(page)
        request(apiData = { ApiClient.api.getOrderList(toJson(map)) }, success = {
            callback.onSuccess(it)
        }, error = {
            callback.onError(it)
        }, isShowErrorToast = false)
    }

    fun getSDKConfig(callback: OnApiCallbackListener<SDKConfig>) {
        val map = createParams()
        // On success, the config is stored in appViewModel.config, then passed to initConfig, and
        // only then given to the listener, so the shared state is already updated when the
        // callback runs.
        request(apiData = { ApiClient.api.getSDKConfig(toJson(map)) }, success = {
            appViewModel.config.value = it
            appViewModel.initConfig(it)
            callback.onSuccess(it)
        }, error = {
            callback.onError(it)
        }, isShowErrorToast = false)
    }

    fun getUserInfo(callback: OnApiCallbackListener<UserInfoBean>) {
        val map = createParams()
        request(apiData = { ApiClient.api.getUserInfo(toJson(map)) }, success = {
            callback.onSuccess(it)
        }, error = {
            callback.onError(it)
        }, isShowErrorToast = false)
    }

    fun getVideoHistoryList(page: Int, callback: OnApiCallbackListener<PageListBean<VideoHistoryListItemBean>>) {
        val map = createListParams(page)
        request(apiData = { ApiClient.api.getVideoHistoryList(toJson(map)) }, success = {
            callback.onSuccess(it)
        }, error = {
            callback.onError(it)
        }, isShowErrorToast = false)
    }

    fun getVideoUnlockList(page: Int, callback: OnApiCallbackListener<PageListBean<VideoUnlockListItemBean>>) {
        val map = createListParams(page)
        request(apiData = { ApiClient.api.getVideoUnlockList(toJson(map)) }, success = {
            callback.onSuccess(it)
        }, error = {
            callback.onError(it)
        }, isShowErrorToast = false)
    }

    /**
     * 验证激励广告任务是否完成
     * @param taskId String 任务 ID
     * @param ecpm Int eCPM 值
     * @param maxRepeat Int 最大重复验证次数
     * @param success (CheckTaskBean) -> Unit 成功回调
     * @param error (AppException) -> Unit 失败回调
     */
    fun motivationCheckTask(taskId: String, ecpm: Int, maxRepeat: Int, success: (CheckTaskBean) -> Unit, error: (AppException) -> Unit) {
        // The motivation calls skip createParams; the token falls back to an empty string when
        // appViewModel.token holds null.
        val map = mutableMapOf<String, Any>()
        map["token"] = appViewModel.token.value ?: ""
        map["task_id"] = taskId
        map["ecpm"] = ecpm
        request(
            apiData = { ApiClient.api.motivationCheckTask(toJson(map)) },
            success = {
                if (it.state == 0 && maxRepeat > 0) {
                    // A response with state 0 is polled again while retries remain. Both this path
                    // and the error path decrement the same maxRepeat budget. For example, with
                    // maxRepeat 2 and state 0 every time, three requests are made about 500 ms
                    // apart, and the third result reaches success even though its state is still
                    // 0.
                    loadingDelay(500) {
                        motivationCheckTask(taskId, ecpm, maxRepeat - 1, success, error)
                    }
                } else {
                    success.invoke(it)
                }
            },
            error = {
                if (maxRepeat > 0) {
                    // Errors are retried under the same budget, so error is invoked only when a
                    // request fails after maxRepeat has reached 0. A success on any attempt ends
                    // the chain.
                    loadingDelay(500) {
                        motivationCheckTask(taskId, ecpm, maxRepeat - 1, success, error)
                    }
                } else {
                    error.invoke(it)
                }
            },
            isShowErrorToast = false)
    }

    /**
     * 创建激励广告任务
     * @param videoId Int 视频 ID
     * @param adPlatform Int 广告平台
     * @param success (CreateTaskBean) -> Unit 成功回调
     * @param error (AppException) -> Unit 失败回调
     */
    fun motivationCreateLastEpisodeTask(videoId: Int, adPlatform: Int, success: (CreateTaskBean) -> Unit, error: (AppException) -> Unit) {
        val map = mutableMapOf<String, Any>()
        map["token"] = appViewModel.token.value ?: ""
        map["video_id"] = videoId
        map["ad_platform"] = adPlatform
        // This is the only call here with isShowErrorToast set to true, so its failures show a
        // toast as well as reaching the error lambda.
        request(
            apiData = { ApiClient.api.motivationCreateLastEpisodeTask(toJson(map)) },
            success = { success.invoke(it) },
            error = { error.invoke(it) },
            isShowErrorToast = true)
    }

    /**
     * 更新激励广告 eCPM
     * @param taskId String 任务 ID
     * @param ecpm Int eCPM 值
     * @param adPlatform Int 广告平台
     * @param maxRepeat Int 最大重复次数
     * @param success (Any) -> Unit 成功回调
     * @param error () -> Unit 失败回调
     */
    fun updateMotivationEcpm(
        taskId: String,
        ecpm: Int,
        adPlatform: Int,
        maxRepeat: Int,
        success: (Any) -> Unit,
        error: () -> Unit
    ) {
        val map = mutableMapOf<String, Any>()
        map["token"] = appViewModel.token.value ?: ""
        map["task_id"] = taskId
        map["ecpm"] = ecpm
        map["ad_platform"] = adPlatform
        request(
            apiData = { ApiClient.api.updateMotivationEcpm(toJson(map)) },
            success = { success.invoke(it) },
            error = {
                if (maxRepeat > 0) {
                    // Only failures are retried; any successful response is forwarded at once.
                    // With maxRepeat 1, one retry follows after 500 ms, and if that also fails,
                    // error is called.
                    loadingDelay(500) {
                        updateMotivationEcpm(taskId, ecpm, adPlatform, maxRepeat - 1, success, error)
                    }
                } else {
                    // The error callback takes no argument, so the AppException from the last
                    // attempt is not passed to the caller.
                    error.invoke()
                }
            },
            isShowErrorToast = false)
    }
}

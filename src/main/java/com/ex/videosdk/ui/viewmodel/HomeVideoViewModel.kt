/*
 * Turns each screen action into one server request: every method fills a parameter map from
 * createParams or createListParams, serializes it with toJson and hands the API call to request
 * with a success and an error handler. The list loaders all move one page counter, so paging one
 * list also moves the page of the others. Their answers reach the screens as DataState values on
 * the EventLiveData fields, built by listState and errorState. The episode load also rebuilds the
 * picker lists and unLockNum read by the player, and the order and task checks hand their own
 * arguments to their handlers.
 */
package com.ex.videosdk.ui.viewmodel

import com.ex.videosdk.BCVideoSDK
import com.ex.videosdk.base.SharedViewModels
import com.ex.videosdk.base.viewmodel.BaseViewModel
import com.ex.videosdk.bean.BaseListBean
import com.ex.videosdk.bean.EpisodeTypeBean
import com.ex.videosdk.bean.SDKConfig
import com.ex.videosdk.bean.TokenBean
import com.ex.videosdk.bean.TvDetaiListlBean
import com.ex.videosdk.bean.TvListBean
import com.ex.videosdk.bean.VideoDetailBean
import com.ex.videosdk.bean.motivation.CheckTaskBean
import com.ex.videosdk.bean.motivation.CreateTaskBean
import com.ex.videosdk.bean.order.CheckBean
import com.ex.videosdk.bean.order.CreateBean
import com.ex.videosdk.bean.order.CreatePayBean
import com.ex.videosdk.bean.order.GoodsListBean
import com.ex.videosdk.bean.video.VideoListBean
import com.ex.videosdk.ext.request
import com.ex.videosdk.service.listener.OnApiCallbackListener
import com.talledor.common.livedata.EventLiveData
import com.talledor.common.network.base.AppException
import network.ApiClient
import network2.DataState

/**
 * The view model of the home tabs, the drama lists, search and the episode player with its unlock
 * mask: every server call of those screens, and the state they share.
 */
class HomeVideoViewModel : BaseViewModel() {

    // 会员类型，1 为会员
    var userType = 0

    // 本剧尚未解锁的集数
    var unLockNum = 0

    // 最近一次点赞/追剧的结果与对象
    var isLike = false
    /**
     * setVideoSetFavorites writes these before its request is sent, so they describe the latest
     * attempt even when that request fails.
     */
    var likeVideoId = 0
    var likeEpisodeNo = ""

    // 推荐流中距上个广告的视频数
    var advCounter = 0

    // 详情页播放倍速
    var detailVideoRate = BCVideoSDK.instance.mDetailVideoDefaultRate
        /**
         * Only setDetailVideoRate writes this. The start value is read from the SDK once, when the
         * view model is made, so a later change of that default does not reach an existing
         * instance.
         */
        private set

    private var clickDialogToNo = false

    /**
     * Holds the menu name from the last successful getTvDetailList; a failed load keeps the
     * previous title.
     */
    var tvDetailListTitle = ""

    // 选集：按 30 集分页、每集一项（不含广告页），与 videoNoAdvList 下标一一对应
    val videoPageList = mutableListOf<EpisodeTypeBean>()
    /**
     * videoNoList and episodeNoList receive the same EpisodeTypeBean instance for each episode, so
     * a change made to an item through one list is seen through the other.
     */
    val videoNoList = mutableListOf<EpisodeTypeBean>()
    val episodeNoList = mutableListOf<EpisodeTypeBean>()
    val videoNoAdvList = mutableListOf<VideoDetailBean>()

    /**
     * Each list stream carries a listState value on success and an errorState value on failure.
     */
    val liveDataRecommendList = EventLiveData<DataState<VideoDetailBean>>()
    val liveDataVideoDetailList = EventLiveData<DataState<VideoDetailBean>>()
    val liveDataTvList = EventLiveData<DataState<TvListBean.Video>>()
    val liveDataTvDetailList = EventLiveData<DataState<TvDetaiListlBean.DetailList>>()
    val liveDataChasingList = EventLiveData<DataState<BaseListBean.BaseVideoBean>>()
    val liveSearchVideoList = EventLiveData<DataState<VideoListBean>>()
    val liveDataVideoDetail = EventLiveData<VideoDetailBean>()
    val liveDataSetLikeChangeEvent = EventLiveData<Int>()
    val liveDataSetCollectChangeEvent = EventLiveData<Int>()

    // 详情页右上角倍速、左下角选集的点击
    val videoDetailRateClick = EventLiveData<Boolean>()
    val videoDetailViewAllClick = EventLiveData<Boolean>()

    fun setDetailVideoRate(rate: Float) {
        detailVideoRate = rate
    }

    fun setClickDialogToNo(clickDialogToNo: Boolean) {
        this.clickDialogToNo = clickDialogToNo
    }

    /**
     * The answer depends on userType as it stands at call time, so a membership change must be
     * stored in userType before asking.
     */
    fun checkEpisodeLocalIsUnLock(videoId: Int, episodeNo: String): Boolean =
        SharedViewModels.appViewModel.checkEpisodeLocalIsUnLock(userType, videoId, episodeNo)

    /**
     * Logs in (the token lands in appViewModel), then loads the SDK config that the screens wait
     * for.
     */
    fun loginSDK(callback: OnApiCallbackListener<TokenBean>? = null) {
        SharedViewModels.appViewModel.loginSDK(object : OnApiCallbackListener<TokenBean> {
            override fun onSuccess(data: TokenBean) {
                // The config request starts with the new token before the caller hears of the
                // login, and with a null callback, so the caller is not told when the config
                // arrives.
                getSDKConfig(data.token, null)
                callback?.onSuccess(data)
            }

            // A login failure goes to TokenErrorHandler together with the caller's callback, which
            // may be null.
            override fun onError(exception: AppException) = TokenErrorHandler(callback)(exception)
        })
    }

    fun getSDKConfig(token: String?, callback: OnApiCallbackListener<SDKConfig>?) {
        val map = createParams(token)
        request({ ApiClient.api.getSDKConfig(toJson(map)) }, SdkConfigSuccessHandler(callback),
            SdkConfigErrorHandler(callback), false, false)
    }

    fun getRecommendList(isRefresh: Boolean) {
        // A refresh sets page to 1 and each further load adds 1: refresh then load more asks for
        // pages 1 and 2, but a load of another list in between moves the same counter.
        page = if (isRefresh) 1 else page + 1
        val map = createListParams(page)
        // A failure posts errorState with the same isRefresh, so the screen can tell a failed
        // refresh from a failed load of a further page.
        request({ ApiClient.api.getRecommendList(toJson(map)) }, RecommendListHandler(isRefresh, this),
            { liveDataRecommendList.value = errorState(isRefresh, it) })
    }

    fun getChasingList(isRefresh: Boolean) {
        page = if (isRefresh) 1 else page + 1
        val map = createListParams(page)
        request({ ApiClient.api.getChasingList(toJson(map)) },
            { liveDataChasingList.value = listState(isRefresh, it.list) },
            { liveDataChasingList.value = errorState(isRefresh, it) })
    }

    fun getTvList(isRefresh: Boolean) {
        page = if (isRefresh) 1 else page + 1
        val map = createListParams(page)
        request({ ApiClient.api.getTvList(toJson(map)) },
            { liveDataTvList.value = listState(isRefresh, it.list) },
            { liveDataTvList.value = errorState(isRefresh, it) })
    }

    fun getTvDetailList(isRefresh: Boolean, menuId: Int) {
        page = if (isRefresh) 1 else page + 1
        val map = createListParams(page)
        map["menu_id"] = menuId
        request({ ApiClient.api.getTvDetailList(toJson(map)) }, {
            // The title is stored before the list is posted, so an observer of
            // liveDataTvDetailList can already read the new tvDetailListTitle.
            tvDetailListTitle = it.nemu_name
            liveDataTvDetailList.value = listState(isRefresh, it.list)
        }, { liveDataTvDetailList.value = errorState(isRefresh, it) })
    }

    fun getVideoList(isRefresh: Boolean, keyword: String) {
        page = if (isRefresh) 1 else page + 1
        val map = createListParams(page)
        map["keyword"] = keyword
        request({ ApiClient.api.getVideoList(toJson(map)) },
            { liveSearchVideoList.value = listState(isRefresh, it.list) },
            { liveSearchVideoList.value = errorState(isRefresh, it) })
    }

    fun getVideoDetail(videoId: String) {
        val map = createParams()
        map["video_id"] = videoId
        // Only the success lambda writes liveDataVideoDetail here, and it posts the whole answer
        // rather than a DataState.
        request({ ApiClient.api.getVideoDetail(toJson(map)) }, { liveDataVideoDetail.value = it },
            IgnoreAppErrorCallback)
    }

    /**
     * Episodes of one drama. With feed placement on, an ad page follows every play_ad_gap episodes;
     * the picker lists (pages of 30, one item per episode) point at each episode's pager position.
     */
    fun getVideoDetailList(isRefresh: Boolean, videoId: Int) {
        val map = createParams()
        map["video_id"] = videoId
        request({ ApiClient.api.getVideoDetailList(toJson(map)) }, { list ->
            val config = SharedViewModels.appViewModel.config.value
            val gap = if (config?.is_flow_placement == 1) config.play_ad_gap else 0
            val pages = mutableListOf<VideoDetailBean>()
            // All four lists are rebuilt from scratch on every successful answer, whatever
            // isRefresh is; on failure they keep their previous contents.
            videoPageList.clear()
            videoNoList.clear()
            episodeNoList.clear()
            videoNoAdvList.clear()
            list.forEachIndexed { index, bean ->
                if (gap > 0 && index > 0 && index % gap == 0) {
                    pages.add(VideoDetailBean(isAdv = true))
                }
                // index / 30 is the picker group and pages.size the episode's pager position,
                // taken before the episode is added: in the example above the fourth episode gets
                // group 0 and position 4.
                val episode = EpisodeTypeBean(bean.episode_no, index / 30, pages.size, isLock = bean.is_lock)
                videoNoList.add(episode)
                episodeNoList.add(episode)
                pages.add(bean)
            }
            // One group label per 30 episodes, the last cut at the list size: 65 episodes give
            // 1-30, 31-60 and 61-65 with groups 0, 1 and 2; an empty list gives no group.
            for (start in list.indices step 30) {
                videoPageList.add(EpisodeTypeBean("${start + 1}-${minOf(start + 30, list.size)}", start / 30))
            }
            // Counts the episodes whose is_lock is 1; it is stored before the pages are posted, so
            // observers already see the new count.
            unLockNum = list.count { it.is_lock == 1 }
            // The posted list is the pager list with its ad pages, so its size and its DataState
            // flags count ad pages too.
            liveDataVideoDetailList.value = listState(isRefresh, pages)
        }, { liveDataVideoDetailList.value = errorState(isRefresh, it) })
    }

    fun getVideoPlayRecord(videoId: String, episodeNo: String, materialId: Int?) {
        val map = createParams()
        map["video_id"] = videoId
        map["episode_no"] = episodeNo
        // A null materialId is sent as 0.
        map["recommend_material_id"] = materialId ?: 0
        request({ ApiClient.api.getVideoPlayRecord(toJson(map)) }, IgnoreResultHandler, IgnoreErrorHandler,
            false, false)
    }

    /**
     * type "1" likes an episode, "2" follows the drama, "4" likes a recommend material (its id in
     * episodeId).
     */
    fun setVideoSetFavorites(videoId: String, episodeId: String, type: String) {
        // toInt throws on a videoId that is not a decimal integer, before any field changes or any
        // request is made.
        likeVideoId = videoId.toInt()
        likeEpisodeNo = episodeId
        val map = createParams()
        map["video_id"] = videoId
        map["episode_no"] = episodeId
        map["type"] = type
        request({ ApiClient.api.setVideoSetFavorites(toJson(map)) }, LikeCountUpdater(type, this),
            IgnoreAppErrorHandler)
    }

    fun setMaterialClick(materialId: Int, playTime: Int) {
        val map = createParams()
        map["recommend_material_id"] = materialId
        map["play_time"] = playTime
        request({ ApiClient.api.setMaterialClick(toJson(map)) }, NoOpItemConsumer, NoOpErrorConsumer,
            false, false)
    }

    /**
     * pageType "1" recommend, "2" detail; adKind "1" feed, "2" banner.
     */
    fun postAdExposure(
        mediumId: String, placementId: String, videoId: String, index: String, pageType: String,
        adKind: String
    ) {
        val map = createParams()
        map["medium_id"] = mediumId
        map["placement_id"] = placementId
        map["video_id"] = videoId
        map["index"] = index
        map["page_type"] = pageType
        // adKind is sent under the key ad_type.
        map["ad_type"] = adKind
        request({ ApiClient.api.postAdExposure(toJson(map)) }, NoOpValueConsumer, NoOpErrorHandler,
            false, false)
    }

    fun getGoodsList(
        videoId: Int, episodeNo: String, success: (List<GoodsListBean>) -> Unit, error: () -> Unit
    ) {
        val map = createParams()
        map["video_id"] = videoId
        map["episode_no"] = episodeNo
        // The error callback takes no arguments, so the caller learns that the request failed but
        // not why.
        request({ ApiClient.api.getGoodsList(toJson(map)) }, GoodsListForwarder(success),
            ErrorOnlyHandler(error))
    }

    fun payOrderCreate(
        videoId: Int, goodsId: Int, episodeNo: String, payStrategyId: Int,
        success: (CreateBean) -> Unit, error: (AppException) -> Unit
    ) {
        val map = createParams()
        map["video_id"] = videoId
        map["goods_id"] = goodsId
        map["episode_no"] = episodeNo
        map["pay_strategy_id"] = payStrategyId
        // Unlike getGoodsList, the error side passes the AppException on to the caller.
        request({ ApiClient.api.createOrder(toJson(map)) }, CreateOrderSuccessCallback(success),
            AppErrorForwarder(error))
    }

    /**
     * Asks the server for the payment data of an order; payMethod 65 is Alipay.
     */
    fun payOrderCreateByOrderNo(
        orderNo: String, payMethod: Int, success: ((CreatePayBean) -> Unit)?,
        error: ((AppException) -> Unit)?
    ) {
        val map = createParams()
        map["order_no"] = orderNo
        map["pay_method"] = payMethod
        // Both callbacks may be null; they go to their wrappers as they are.
        request({ ApiClient.api.createPay(toJson(map)) }, CreatePaySuccessCallback(success),
            AppErrorForwarder(error))
    }

    /**
     * Checks an order; while it is unpaid and maxRepeat allows, checks again every 500 ms. The
     * last answer reaches success whatever its pay_state.
     */
    fun payOrderCheck(orderSn: String, maxRepeat: Int, success: (CheckBean) -> Unit, onError: () -> Unit) {
        val map = createParams()
        map["order_no"] = orderSn
        // Both handlers receive this view model, the order number, maxRepeat and both callbacks,
        // which is everything a further payOrderCheck call needs.
        request({ ApiClient.api.checkOrder(toJson(map)) },
            PayOrderPoller(this, orderSn, onError, success, maxRepeat),
            PayOrderErrorHandler(this, orderSn, onError, success, maxRepeat), false, false)
    }

    fun motivationCreateTask(
        videoId: Int, episodeNo: String, adPlatform: Int, success: (CreateTaskBean) -> Unit,
        error: () -> Unit
    ) {
        val map = createParams()
        map["video_id"] = videoId
        map["episode_no"] = episodeNo
        map["ad_platform"] = adPlatform
        request({ ApiClient.api.motivationCreateTask(toJson(map)) }, CreateTaskSuccessHandler(success),
            ErrorCallbackAdapter(error))
    }

    fun motivationCheckTask(
        taskId: String, ecpm: Int, maxRepeat: Int, success: (CheckTaskBean) -> Unit, error: () -> Unit
    ) {
        val map = createParams()
        map["task_id"] = taskId
        map["ecpm"] = ecpm
        // As with payOrderCheck, both handlers get every argument of this method plus the view
        // model, so either has what the next check needs.
        request({ ApiClient.api.motivationCheckTask(toJson(map)) },
            CheckTaskHandler(maxRepeat, success, this, taskId, ecpm, error),
            MotivationCheckErrorHandler(maxRepeat, error, this, taskId, ecpm, success), false, false)
    }

    fun updateMotivationEcpm(
        taskId: String, ecpm: Int, adPlatform: Int, maxRepeat: Int, success: (Any) -> Unit,
        error: () -> Unit
    ) {
        val map = createParams()
        map["task_id"] = taskId
        map["ecpm"] = ecpm
        map["ad_platform"] = adPlatform
        // Only the error handler gets what a repeat of this call needs (task id, ecpm, platform,
        // maxRepeat and both callbacks); a success is only forwarded.
        request({ ApiClient.api.updateMotivationEcpm(toJson(map)) }, SuccessForwarder(success),
            EcpmRetryHandler(maxRepeat, error, this, taskId, ecpm, adPlatform, success), false, false)
    }

    /**
     * A refresh with no items sets isEmpty and listEmpty; a later page with items sets listMore; a
     * later page with no items sets only listEmpty, which is how the end of the list shows.
     */
    private fun <T> listState(isRefresh: Boolean, list: MutableList<T>) = DataState(
        isOk = true, msg = "", isRefresh = isRefresh, listEmpty = list.isEmpty(),
        listMore = list.isNotEmpty() && !isRefresh, isEmpty = list.isEmpty() && isRefresh,
        isListData = list
    )

    /**
     * Carries the server message from errorMsg and an empty list, with every list flag false, so a
     * failure never reads as an empty list.
     */
    private fun <T> errorState(isRefresh: Boolean, exception: AppException) = DataState(
        isOk = false, msg = exception.errorMsg, isRefresh = isRefresh, listEmpty = false,
        listMore = false, isEmpty = false, isListData = mutableListOf<T>()
    )
}

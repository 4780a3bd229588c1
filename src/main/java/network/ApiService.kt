/*
 * Declares the backend endpoints as Retrofit suspend functions. Each takes a RequestBody the
 * caller has already built and returns ApiResponse wrapping the data type. The paths are relative,
 * so Retrofit resolves each one against the base URL RetrofitClient was built with. The type
 * argument tells the Gson converter how to read the data field, so it must match the server's
 * JSON.
 */
package network

import com.ex.videosdk.bean.ChasingListBean
import com.ex.videosdk.bean.PageListBean
import com.ex.videosdk.bean.RecommendListBean
import com.ex.videosdk.bean.SDKConfig
import com.ex.videosdk.bean.SetLikeOrCollectBean
import com.ex.videosdk.bean.TokenBean
import com.ex.videosdk.bean.TvDetaiListlBean
import com.ex.videosdk.bean.TvListBean
import com.ex.videosdk.bean.UserInfoBean
import com.ex.videosdk.bean.VideoDetailBean
import com.ex.videosdk.bean.VideoHistoryListItemBean
import com.ex.videosdk.bean.VideoUnlockListItemBean
import com.ex.videosdk.bean.motivation.CheckTaskBean
import com.ex.videosdk.bean.motivation.CreateTaskBean
import com.ex.videosdk.bean.order.CheckBean
import com.ex.videosdk.bean.order.CreateBean
import com.ex.videosdk.bean.order.CreatePayBean
import com.ex.videosdk.bean.order.GoodsListBean
import com.ex.videosdk.bean.order.OrderListItemBean
import com.ex.videosdk.bean.video.VideoListPageBean
import com.talledor.common.network.base.ApiResponse
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The backend's calls. Each is a POST of the request's JSON (encrypted on the way by
 * EncryptedJsonInterceptor) to the path of the method's name; every answer is {code, msg, data}.
 */
interface ApiService {

    /**
     * The TokenBean's token field is the login token the other calls run behind.
     */
    @POST("login")
    suspend fun login(@Body body: RequestBody): ApiResponse<TokenBean>

    @POST("getSDKConfig")
    suspend fun getSDKConfig(@Body body: RequestBody): ApiResponse<SDKConfig>

    @POST("getUserInfo")
    suspend fun getUserInfo(@Body body: RequestBody): ApiResponse<UserInfoBean>

    @POST("getFavoriteList")
    suspend fun getFavoriteList(@Body body: RequestBody): ApiResponse<ChasingListBean>

    /**
     * Paged answers come wrapped in PageListBean. The tests read total and list from it and ask
     * for page 1 first.
     */
    @POST("getVideoHistoryList")
    suspend fun getVideoHistoryList(@Body body: RequestBody): ApiResponse<PageListBean<VideoHistoryListItemBean>>

    @POST("getVideoUnlockList")
    suspend fun getVideoUnlockList(@Body body: RequestBody): ApiResponse<PageListBean<VideoUnlockListItemBean>>

    @POST("getOrderList")
    suspend fun getOrderList(@Body body: RequestBody): ApiResponse<PageListBean<OrderListItemBean>>

    @POST("getRecommendList")
    suspend fun getRecommendList(@Body body: RequestBody): ApiResponse<RecommendListBean>

    @POST("getVideoDetail")
    suspend fun getVideoDetail(@Body body: RequestBody): ApiResponse<VideoDetailBean>

    /**
     * Unlike the paged calls, the data here is a bare list of video details.
     */
    @POST("getVideoDetailList")
    suspend fun getVideoDetailList(@Body body: RequestBody): ApiResponse<MutableList<VideoDetailBean>>

    /**
     * Typed Any, so Gson builds the data as plain maps, lists, strings and numbers, with no fixed
     * class.
     */
    @POST("getVideoPlayRecord")
    suspend fun getVideoPlayRecord(@Body body: RequestBody): ApiResponse<Any>

    @POST("setVideoSetFavorites")
    suspend fun setVideoSetFavorites(@Body body: RequestBody): ApiResponse<SetLikeOrCollectBean>

    @POST("setMaterialClick")
    suspend fun setMaterialClick(@Body body: RequestBody): ApiResponse<Any>

    @POST("getTvList")
    suspend fun getTvList(@Body body: RequestBody): ApiResponse<TvListBean>

    @POST("getTvDetailList")
    suspend fun getTvDetailList(@Body body: RequestBody): ApiResponse<TvDetaiListlBean>

    @POST("getChasingList")
    suspend fun getChasingList(@Body body: RequestBody): ApiResponse<ChasingListBean>

    @POST("getVideoList")
    suspend fun getVideoList(@Body body: RequestBody): ApiResponse<VideoListPageBean>

    @POST("postAdExposure")
    suspend fun postAdExposure(@Body body: RequestBody): ApiResponse<Any>

    /**
     * Both goods calls return a bare list. The tests pick the item with goods_type 1 to pass to
     * createOrder.
     */
    @POST("getAppGoodsList")
    suspend fun getAppGoodsList(@Body body: RequestBody): ApiResponse<MutableList<GoodsListBean>>

    @POST("getGoodsList")
    suspend fun getGoodsList(@Body body: RequestBody): ApiResponse<MutableList<GoodsListBean>>

    /**
     * createOrder returns the order_no that checkOrder and getOrderList then report. In the tests,
     * checkOrder's pay_state is 0 until the server records payment and 1 after.
     */
    @POST("createOrder")
    suspend fun createOrder(@Body body: RequestBody): ApiResponse<CreateBean>

    @POST("createPay")
    suspend fun createPay(@Body body: RequestBody): ApiResponse<CreatePayBean>

    @POST("checkOrder")
    suspend fun checkOrder(@Body body: RequestBody): ApiResponse<CheckBean>

    /**
     * This call and motivationCreateLastEpisodeTask both answer with CreateTaskBean.
     */
    @POST("motivationCreateTask")
    suspend fun motivationCreateTask(@Body body: RequestBody): ApiResponse<CreateTaskBean>

    @POST("motivationCreateLastEpisodeTask")
    suspend fun motivationCreateLastEpisodeTask(@Body body: RequestBody): ApiResponse<CreateTaskBean>

    @POST("motivationCheckTask")
    suspend fun motivationCheckTask(@Body body: RequestBody): ApiResponse<CheckTaskBean>

    @POST("updateMotivationEcpm")
    suspend fun updateMotivationEcpm(@Body body: RequestBody): ApiResponse<Any>
}

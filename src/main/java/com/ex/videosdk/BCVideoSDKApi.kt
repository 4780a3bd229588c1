/*
 * Gives a host app one shared entry point for SDK settings, user info, paged favorite, history,
 * unlock and order lists, the goods list, and creating and checking orders. Each public method
 * first calls checkToken, which throws when userId is empty and otherwise passes a forwarding
 * listener to TaskExecutor.execute. Only when that listener reports success does the method send
 * its request through BCApplication.getApiService(). Errors from either stage reach the caller's
 * onError, and results pass through unchanged, except in checkOrder, which may first update
 * userType in the shared app view model.
 */
package com.ex.videosdk

import android.text.TextUtils
import com.ex.videosdk.base.BCApplication
import com.ex.videosdk.base.SharedViewModels
import com.ex.videosdk.bean.BaseListBean
import com.ex.videosdk.bean.PageListBean
import com.ex.videosdk.bean.SDKConfig
import com.ex.videosdk.bean.UserInfoBean
import com.ex.videosdk.bean.VideoHistoryListItemBean
import com.ex.videosdk.bean.VideoUnlockListItemBean
import com.ex.videosdk.bean.order.CheckBean
import com.ex.videosdk.bean.order.CreateBean
import com.ex.videosdk.bean.order.GoodsListBean
import com.ex.videosdk.bean.order.OrderListItemBean
import com.ex.videosdk.service.listener.OnApiCallbackListener
import com.talledor.common.network.base.AppException
import executor.TaskExecutor
import request.RequestException
import kotlin.LazyThreadSafetyMode

/**
 *
 * 对外提供的接口
 *
 */
class BCVideoSDKApi private constructor() {

    /**
     * The constructor is private, so callers reach this class only through instance.
     */
    companion object {
        /**
         * SYNCHRONIZED mode makes concurrent first accesses build a single object, and every later
         * access returns that same object; the class holds no fields of its own.
         */
        val instance: BCVideoSDKApi by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            BCVideoSDKApi()
        }
    }

    /**
     * The shared first stage of every public method: the caller's listener hears the outcome of
     * TaskExecutor.execute, and each public method starts its real request only from that
     * listener's onSuccess.
     */
    private fun checkToken(onApiCallbackListener: OnApiCallbackListener<String>) {
        // This check runs on the calling thread before anything is scheduled, so an empty or null
        // userId ends the call right away.
        if (TextUtils.isEmpty(BCVideoSDK.instance.userId)) {
            // This is thrown to the caller of the public method, not delivered through onError, so
            // callers must catch RequestException around any method of this class when no userId
            // is set.
            throw RequestException("userId 不能为空")
        }
        // The anonymous listener only relays both outcomes to the listener passed in, so
        // checkToken adds no handling of its own after the userId check.
        TaskExecutor.execute(object : OnApiCallbackListener<String> {
            override fun onError(exception: AppException) {
                onApiCallbackListener.onError(exception)
            }

            override fun onSuccess(data: String) {
                onApiCallbackListener.onSuccess(data)
            }
        })

    }


    /**
     * 获取SDK设置
     */
    fun getSDKConfig(onApiCallbackListener: OnApiCallbackListener<SDKConfig>) {
        // Shows the two-stage pattern that every method below repeats: the checkToken stage relays
        // its error, and its success starts the service call, whose own error or result is relayed
        // in turn.
        checkToken(object : OnApiCallbackListener<String> {
            override fun onError(exception: AppException) {
                onApiCallbackListener.onError(exception)
            }

            override fun onSuccess(data: String) {

                // Runs only after checkToken succeeds, so a failure in that first stage means no
                // config request is sent.
                BCApplication.getApiService().getSDKConfig(object :
                    OnApiCallbackListener<SDKConfig> {
                    override fun onError(exception: AppException) {
                        onApiCallbackListener.onError(exception)
                    }

                    override fun onSuccess(data: SDKConfig) {
                        onApiCallbackListener.onSuccess(data)
                    }

                })
            }
        })

    }

    /**
     * 获取用户信息
     */
    fun getUserInfo(onApiCallbackListener: OnApiCallbackListener<UserInfoBean>) {
        // Follows the same relay as getSDKConfig; the UserInfoBean reaches the caller as the
        // service returns it.
        checkToken(object : OnApiCallbackListener<String> {
            override fun onError(exception: AppException) {
                onApiCallbackListener.onError(exception)
            }

            override fun onSuccess(data: String) {
                BCApplication.getApiService().getUserInfo(object :
                    OnApiCallbackListener<UserInfoBean> {
                    override fun onError(exception: AppException) {
                        onApiCallbackListener.onError(exception)
                    }

                    override fun onSuccess(data: UserInfoBean) {
                        onApiCallbackListener.onSuccess(data)
                    }

                })
            }
        })
    }

    /**
     * 获取点赞列表
     */
    fun getFavoriteList(
        page: Int,
        onApiCallbackListener: OnApiCallbackListener<PageListBean<BaseListBean.BaseVideoBean>>
    ) {
        // The page argument is not checked here; it goes unchanged to the service call once
        // checkToken succeeds.
        checkToken(object : OnApiCallbackListener<String> {
            override fun onError(exception: AppException) {
                onApiCallbackListener.onError(exception)
            }

            override fun onSuccess(data: String) {
                // page is captured by the inner listener, so the value given to getFavoriteList is
                // the one sent, even though the request starts later in the success callback.
                BCApplication.getApiService().getFavoriteList(
                    page,
                    object : OnApiCallbackListener<PageListBean<BaseListBean.BaseVideoBean>> {
                        override fun onError(exception: AppException) {
                            onApiCallbackListener.onError(exception)
                        }

                        override fun onSuccess(data: PageListBean<BaseListBean.BaseVideoBean>) {
                            onApiCallbackListener.onSuccess(data)
                        }

                    })
            }
        })
    }

    /**
     * 获取观看记录
     */
    fun getVideoHistoryList(
        page: Int,
        onApiCallbackListener: OnApiCallbackListener<PageListBean<VideoHistoryListItemBean>>
    ) {
        // Same paging relay as getFavoriteList, but for watch history items.
        checkToken(object : OnApiCallbackListener<String> {
            override fun onError(exception: AppException) {
                onApiCallbackListener.onError(exception)
            }

            override fun onSuccess(data: String) {
                BCApplication.getApiService().getVideoHistoryList(
                    page,
                    object : OnApiCallbackListener<PageListBean<VideoHistoryListItemBean>> {
                        override fun onError(exception: AppException) {
                            onApiCallbackListener.onError(exception)
                        }

                        override fun onSuccess(data: PageListBean<VideoHistoryListItemBean>) {
                            onApiCallbackListener.onSuccess(data)
                        }


                    })
            }
        })
    }

    /**
     * 获取解锁记录
     */
    fun getVideoUnlockList(
        page: Int,
        onApiCallbackListener: OnApiCallbackListener<PageListBean<VideoUnlockListItemBean>>
    ) {
        // Same paging relay, returning pages of unlock records.
        checkToken(object : OnApiCallbackListener<String> {
            override fun onError(exception: AppException) {
                onApiCallbackListener.onError(exception)
            }

            override fun onSuccess(data: String) {
                BCApplication.getApiService().getVideoUnlockList(
                    page,
                    object : OnApiCallbackListener<PageListBean<VideoUnlockListItemBean>> {
                        override fun onError(exception: AppException) {
                            onApiCallbackListener.onError(exception)
                        }

                        override fun onSuccess(data: PageListBean<VideoUnlockListItemBean>) {
                            onApiCallbackListener.onSuccess(data)
                        }

                    })
            }
        })

    }

    /**
     * 获取订单列表
     */
    fun getOrderList(
        page: Int,
        onApiCallbackListener: OnApiCallbackListener<PageListBean<OrderListItemBean>>
    ) {
        // Same paging relay, returning pages of order items.
        checkToken(object : OnApiCallbackListener<String> {
            override fun onError(exception: AppException) {
                onApiCallbackListener.onError(exception)
            }

            override fun onSuccess(data: String) {

                BCApplication.getApiService().getOrderList(
                    page,
                    object : OnApiCallbackListener<PageListBean<OrderListItemBean>> {
                        override fun onError(exception: AppException) {
                            onApiCallbackListener.onError(exception)
                        }

                        override fun onSuccess(data: PageListBean<OrderListItemBean>) {
                            onApiCallbackListener.onSuccess(data)
                        }

                    })
            }
        })

    }

    /**
     * 获取APP商品列表
     */
    fun getAppGoodsList(onApiCallbackListener: OnApiCallbackListener<MutableList<GoodsListBean>>) {
        // Takes no page; the goods list reaches the caller as a single MutableList, exactly as the
        // service returns it.
        checkToken(object : OnApiCallbackListener<String> {
            override fun onError(exception: AppException) {
                onApiCallbackListener.onError(exception)
            }

            override fun onSuccess(data: String) {

                BCApplication.getApiService().getAppGoodsList(
                    object : OnApiCallbackListener<MutableList<GoodsListBean>> {
                        override fun onError(exception: AppException) {
                            onApiCallbackListener.onError(exception)
                        }

                        override fun onSuccess(data: MutableList<GoodsListBean>) {
                            onApiCallbackListener.onSuccess(data)
                        }

                    })
            }
        })

    }


    /**
     * 商品下单
     */
    fun createOrder(goodsId: Int, onApiCallbackListener: OnApiCallbackListener<CreateBean>) {

        // goodsId is sent only after checkToken succeeds; the CreateBean result is passed on
        // untouched.
        checkToken(object : OnApiCallbackListener<String> {
            override fun onError(exception: AppException) {
                onApiCallbackListener.onError(exception)
            }

            override fun onSuccess(data: String) {

                BCApplication.getApiService().createOrder(
                    goodsId,
                    object : OnApiCallbackListener<CreateBean> {
                        override fun onError(exception: AppException) {
                            onApiCallbackListener.onError(exception)
                        }

                        override fun onSuccess(data: CreateBean) {
                            onApiCallbackListener.onSuccess(data)
                        }

                    })
            }
        })

    }

    /**
     * 检查订单是否支付
     */
    fun checkOrder(orderSn: String, onApiCallbackListener: OnApiCallbackListener<CheckBean>) {

        // Differs from the other methods: a successful check can change shared app state before
        // the caller is told.
        checkToken(object : OnApiCallbackListener<String> {
            override fun onError(exception: AppException) {
                onApiCallbackListener.onError(exception)
            }

            override fun onSuccess(data: String) {

                BCApplication.getApiService().checkOrder(orderSn,
                    object : OnApiCallbackListener<CheckBean> {
                        override fun onError(exception: AppException) {
                            onApiCallbackListener.onError(exception)
                        }

                        override fun onSuccess(data: CheckBean) {
                            // All three conditions must hold. For example, goods_type 1, pay_state
                            // 1 and a logged-in user cause 1 to be posted to userType, while
                            // pay_state 0 or a logged-out user leaves userType as it is.
                            if (data.goods_type == 1 && data.pay_state == 1 && BCApplication.isLogin()) {
                                // postValue hands the update to the view model's observers and
                                // does not set the value on this thread, so the caller's onSuccess
                                // below may run before observers see the change.
                                SharedViewModels.getAppViewModel().userType.postValue(1)

                            }
                            // Runs whether or not userType was updated, so the caller always gets
                            // the CheckBean and must read pay_state itself to learn whether
                            // payment went through.
                            onApiCallbackListener.onSuccess(data)
                        }

                    })
            }
        })


    }


}

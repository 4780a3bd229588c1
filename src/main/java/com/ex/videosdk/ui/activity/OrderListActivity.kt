/*
 * Shows the user's orders page by page in a pull-to-refresh list. initView sets up the load-state
 * view, whose retry action reloads page one, then loads the first page. Each load runs
 * TaskExecutor first, and only its success starts the getOrderList request. Each outcome, success
 * or failure, becomes a DataState that showOrders hands to LoadStateHelper together with the
 * adapter, the load-state view, the RecyclerView and the refresh layout. mViewModel.page holds the
 * last page that loaded, and initAdapter must assign mOrderListAdapter before any result reaches
 * showOrders.
 */
package com.ex.videosdk.ui.activity

import android.os.Bundle
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.ex.videosdk.base.BCApplication
import com.ex.videosdk.base.activity.BaseRefreshRecyclerActivity
import com.ex.videosdk.bean.PageListBean
import com.ex.videosdk.bean.order.OrderListItemBean
import com.ex.videosdk.databinding.EvsActivityOrderListBinding
import com.ex.videosdk.ext.getStatusBarHeight
import com.ex.videosdk.ext.statusBarLight
import com.ex.videosdk.ext.view.init
import com.ex.videosdk.service.listener.OnApiCallbackListener
import com.ex.videosdk.ui.adapter.OrderListAdapter
import com.ex.videosdk.ui.viewmodel.OrderViewModel
import com.talledor.common.network.base.AppException
import executor.TaskExecutor
import java.util.ArrayList
import network2.DataState
import unnamed.LoadStateHelper

class OrderListActivity :
    BaseRefreshRecyclerActivity<EvsActivityOrderListBinding, OrderViewModel>() {

    private lateinit var mOrderListAdapter: OrderListAdapter

    override fun initAdapter() {
        super.initAdapter()
        mOrderListAdapter = OrderListAdapter(ArrayList())
        viewBinding.baseRecOrderList.recBase.init(
            LinearLayoutManager(this),
            mOrderListAdapter
        )
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        loadsir =
            LoadStateHelper.setupDebouncedClick(200, viewBinding.baseRecOrderList.refreshBase) {
                // The retry action always restarts from page one and never continues from the
                // current page.
                initData(true)
            }
        //头部高度加上状态栏高度
        with(viewBinding.head) {
            val layoutParams = this.layoutParams as FrameLayout.LayoutParams
            layoutParams.height += getStatusBarHeight(this@OrderListActivity)
        }
        //设置白色状态栏
        statusBarLight(this, true)
        initData(true)
    }


    /**
     * Loads the user's orders from the server: the first page on a refresh, else the next one.
     */
    override fun initData(isRefresh: Boolean) {
        // For example, after page 3 has loaded, a load-more asks for page 4, while a refresh asks
        // for page 1 again.
        val page = if (isRefresh) 1 else mViewModel.page + 1
        // The String this step delivers is not used. Its success only opens the way to the order
        // request.
        TaskExecutor.execute(object : OnApiCallbackListener<String> {
            override fun onSuccess(data: String) {
                BCApplication.getApiService().getOrderList(page, object : OnApiCallbackListener<PageListBean<OrderListItemBean>> {
                    override fun onSuccess(data: PageListBean<OrderListItemBean>) {
                        // The page advances only on success, so after a failed load-more the next
                        // attempt asks for the same page again.
                        mViewModel.page = page
                        // A refresh that returns no items gives listEmpty=true, isEmpty=true and
                        // listMore=false. A load-more that returns 10 items gives listEmpty=false,
                        // isEmpty=false and listMore=true.
                        showOrders(DataState(isRefresh = isRefresh, listEmpty = data.list.isEmpty(),
                            listMore = data.list.isNotEmpty() && !isRefresh,
                            isEmpty = data.list.isEmpty() && isRefresh, isListData = data.list))
                    }

                    override fun onError(exception: AppException) = showError(exception)
                })
            }

            override fun onError(exception: AppException) = showError(exception)

            // Both stages share this failure path. It keeps isRefresh so the failed state matches
            // the kind of load that was asked for.
            private fun showError(exception: AppException) =
                showOrders(DataState(isOk = false, msg = exception.errorMsg, isRefresh = isRefresh))
        })
    }

    private fun showOrders(state: DataState<OrderListItemBean>) = LoadStateHelper.handleListResult(
        state, mOrderListAdapter, loadsir, viewBinding.baseRecOrderList.recBase,
        viewBinding.baseRecOrderList.refreshBase
    )

    /**
     * Left empty because results arrive through the API callbacks in initData, not through
     * observers.
     */
    override fun createObserver() {

    }

    override fun showLoading(message: String) {
    }

    override fun dismissLoading() {
    }

    override fun initClick() {

    }
}

package com.ex.videosdk.ui.activity

import android.os.Bundle
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.ex.videosdk.base.activity.BaseRefreshRecyclerActivity
import com.ex.videosdk.bean.OrderListItemBean
import com.ex.videosdk.databinding.EvsActivityOrderListBinding
import com.ex.videosdk.ext.getStatusBarHeight
import com.ex.videosdk.ext.statusBarLight
import com.ex.videosdk.ext.view.init
import com.ex.videosdk.ui.adapter.OrderListAdapter
import com.ex.videosdk.ui.viewmodel.OrderViewModel
import java.util.ArrayList
import unnamed.LoadStateHelper

class OrderListActivity :
    BaseRefreshRecyclerActivity<EvsActivityOrderListBinding, OrderViewModel>() {

    private lateinit var mOrderListAdapter: OrderListAdapter

    override fun initAdapter() {
        super.initAdapter()
        // The adapter starts empty and initData fills it; it has to exist before initView calls
        // initData, or the lateinit read throws.
        mOrderListAdapter = OrderListAdapter(ArrayList())
        viewBinding.baseRecOrderList.recBase.init(
            LinearLayoutManager(this),
            mOrderListAdapter
        )
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Tapping the load-state view reloads as a refresh; the helper debounces these clicks
        // using the 200 passed here.
        loadsir =
            LoadStateHelper.setupDebouncedClick(200, viewBinding.baseRecOrderList.recBase) {
                initData(true)
            }
        //头部高度加上状态栏高度
        with(viewBinding.head) {
            val layoutParams = this.layoutParams as FrameLayout.LayoutParams
            // The header grows by the status bar height so its content clears the status bar.
            layoutParams.height += getStatusBarHeight(this@OrderListActivity)
        }
        //设置白色状态栏
        statusBarLight(this, true)
        initData(true)
    }


    /**
     * Every call appends the same two sample items, whatever isRefresh is.
     */
    override fun initData(isRefresh: Boolean) {
        //获取列表的示例数据
        mOrderListAdapter.addAll(
            listOf(
                OrderListItemBean(1, "123", 42f),
                OrderListItemBean(1, "123", 42f)
            )
        )
    }

    override fun createObserver() {

    }

    override fun showLoading(message: String) {
    }

    override fun dismissLoading() {
    }

    override fun initClick() {

    }
}

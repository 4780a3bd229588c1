/*
 * Adds pull-to-refresh and load-more to the base activity by wiring the layout's refresh_base view
 * to initData: true on refresh, false on load-more.
 */
package com.ex.videosdk.base.activity

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.ex.videosdk.R
import com.ex.videosdk.base.viewmodel.BaseViewModel
import com.ex.videosdk.refresh.SmartRefreshLayout

abstract class BaseRefreshRecyclerActivity<VB : ViewBinding, VM : BaseViewModel> : BaseActivity<VB, VM>() {

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initAdapter()
    }

    open fun initAdapter() {
        // The content view must contain a SmartRefreshLayout with this id, or the listener calls
        // fail on a null view.
        findViewById<SmartRefreshLayout>(R.id.refresh_base).run {
            //监听加载更多事件
            setOnLoadMoreListener { initData(false) }
            //监听刷新事件
            setOnRefreshListener { initData(true) }
        }
    }

    /**
     * 初始化数据，上拉下拉会回调此方法
     * @param isRefresh true 下拉刷新 false 上拉加载
     */
    abstract fun initData(isRefresh: Boolean = true)

}

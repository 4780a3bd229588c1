/*
 * Connects a SmartRefreshLayout with id refresh_base in the fragment's view to the abstract
 * initData. Pull-to-refresh calls initData(true) and load-more calls initData(false). The lookup
 * runs from onViewCreated after the base class's own setup. Subclasses can change it by overriding
 * initAdapter or supply another layout through the setter.
 */
package com.ex.videosdk.base.fragment

import android.os.Bundle
import android.view.View

import androidx.viewbinding.ViewBinding

import com.ex.videosdk.R
import com.ex.videosdk.base.viewmodel.BaseViewModel
import com.ex.videosdk.refresh.SmartRefreshLayout

/**
 * @desc   :带下拉刷新和加载更多的 Fragment 基础类
 */
abstract class BaseRefreshRecyclerFragment<VB : ViewBinding, VM : BaseViewModel> : BaseFragment<VB, VM>() {

    private var mRefreshLayout: SmartRefreshLayout?=null

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)


    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initAdapter(view)
    }

    override fun lazyLoadData() {

    }

    fun getMRefreshLayout(): SmartRefreshLayout? {
        return mRefreshLayout
    }

    open fun initAdapter(view: View) {
        // If the view has no refresh_base, the field stays null and no listeners are attached.
        mRefreshLayout = view.findViewById<SmartRefreshLayout?>(R.id.refresh_base)

        mRefreshLayout?.setOnLoadMoreListener {
            initData(false)
        }

        mRefreshLayout?.setOnRefreshListener {
            initData(true)
        }

    }

    fun setMRefreshLayout(mRefreshLayout: SmartRefreshLayout?) {
        this.mRefreshLayout = mRefreshLayout
    }

    abstract fun initData(isRefresh: Boolean = true)




}

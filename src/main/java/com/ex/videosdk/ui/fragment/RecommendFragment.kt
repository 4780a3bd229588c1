/*
 * Shows recommended items as swipeable pages, where each item's type picks a video page or an ad
 * page. The first page is requested lazily, and later pages are requested by the adapter's
 * load-more callback. Both arrive through liveDataRecommendList and are either appended or swapped
 * into the adapter. The item under the current page is published to the shared
 * selectRecommendVideoDetail. Pulling to refresh only plays the header animation and never
 * requests data.
 */
package com.ex.videosdk.ui.fragment

import android.os.Bundle
import androidx.viewpager2.widget.ViewPager2
import com.ex.videosdk.base.SharedViewModels
import com.ex.videosdk.base.adapter.viewpage2.SmartViewPager2Adapter
import com.ex.videosdk.base.fragment.BaseFragment
import com.ex.videosdk.bean.VideoDetailBean
import com.ex.videosdk.databinding.EvsFragmentRecommendBinding
import com.ex.videosdk.ext.util.loadingDelay
import com.ex.videosdk.ui.PageParamCons
import com.ex.videosdk.ui.viewmodel.HomeVideoViewModel
import callback.LoadMoreCallback
import unnamed.setupDebouncedClick
import unnamed.showEmptyView
import unnamed.showErrorContent

class RecommendFragment :
    BaseFragment<EvsFragmentRecommendBinding, HomeVideoViewModel>() {

    companion object {
        @JvmStatic
        fun newInstance(): RecommendFragment {
            return RecommendFragment()
        }
    }

    /**
     * Built on first access, and building it binds the adapter to vpRecommend, so it must not be
     * touched before the view binding exists. The first access is in initView. Pages are keyed by
     * the VideoOrAdv ordinal, and up to 15 offscreen pages are kept.
     */
    private val mAdapter by lazy {
        SmartViewPager2Adapter.Builder<VideoDetailBean>(this).addPage(
            PageParamCons.VideoOrAdv.VIDEO.ordinal, VideoRecommendFragment::class.java
        ).addPage(PageParamCons.VideoOrAdv.ADV.ordinal, AdvFragment::class.java)
            .setOffscreenPageLimit(15).setLoadMoreEnabled(true)
            .bindViewPager(viewBinding.vpRecommend).setData(arrayListOf())
    }

    override fun showLoading(message: String) {
    }

    override fun dismissLoading() {
    }

    override fun isNavigation(): Boolean = false

    override fun createObserver() {
        // A successful empty result shows the empty view. A refresh fills or replaces the data. A
        // later page appends and either ends loading or marks that no more data remains. A failed
        // refresh shows the error view, and a failed load-more only stops the loading state.
        mViewModel.liveDataRecommendList.observe(viewLifecycleOwner) {
            if (it.isSuccess) {
                if (it.isEmpty) {
                    mAdapter.finishRefresh()
                    mAdapter.addData(it.listData)
                    loadsir.showEmptyView()
                } else if (it.isRefresh) {
                    mAdapter.finishRefresh()
                    // The first refresh appends to the empty adapter, and later refreshes replace
                    // what it holds.
                    if (mAdapter.getDataList().isEmpty()) {
                        mAdapter.addData(it.listData)
                    } else {
                        mAdapter.refreshData(it.listData)
                    }
                    loadsir.showSuccess()
                } else if (!it.hasNoMore) {
                    mAdapter.addData(it.listData)
                    mAdapter.finishLoadMore()
                    loadsir.showSuccess()
                } else {
                    mAdapter.addData(it.listData)
                    mAdapter.finishLoadMoreWithNoMoreData()
                    loadsir.showSuccess()
                }
            } else if (it.isRefresh) {
                loadsir.showErrorContent(it.errMessage)
            } else {
                mAdapter.finishLoadMore()
            }
        }

        SharedViewModels.appViewModel.homeHeadHeight.observe(viewLifecycleOwner) {
            // The header is 1/1.3 of the shared height; for example, 130 gives 100f.
            viewBinding.refreshRecommend.setHeaderHeight((it / 1.3).toFloat())
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // A debounced retry click requests the first page again.
        loadsir = setupDebouncedClick(200L, viewBinding.vpRecommend) {
            mViewModel.getRecommendList(true)
        }

        // Paging is driven by the adapter's load-more callback, not by the refresh layout.
        viewBinding.refreshRecommend.setEnableLoadMore(false)
        // Only finishes the pull animation after loadingDelay; no request is made.
        viewBinding.refreshRecommend.setOnRefreshListener {
            loadingDelay {
                it.finishRefresh()
            }
        }
        mAdapter.setOnLoadMoreListener(object : LoadMoreCallback {
            override fun onLoadMore(adapter: SmartViewPager2Adapter<*>) {
                mViewModel.getRecommendList(false)
            }
        })
        viewBinding.vpRecommend.adapter = mAdapter
        viewBinding.vpRecommend.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int, positionOffset: Float, positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                SharedViewModels.appViewModel.selectRecommendVideoDetail.value =
                    mAdapter.getItem(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })
    }

    /**
     * Requests the first page, with refresh set to true, on lazy load.
     */
    override fun lazyLoadData() {
        mViewModel.getRecommendList(true)
    }

}

/*
 * Shows a pageable list of video details in a ViewPager2, seeded from a VideoDetailBean parsed
 * from a JSON intent extra. initView parses the extra, wires the load-state view, the adapter and
 * a page listener, then asks HomeVideoViewModel for the list. createObserver takes each result
 * from liveDataVideoDetailList and pushes it into the adapter and the load-state view. The item on
 * the selected page is published to a shared event view model.
 */
package com.ex.videosdk.ui.activity

import callback.SmartAdapterCallback
import android.os.Bundle
import androidx.core.view.ViewCompat
import androidx.viewpager2.widget.ViewPager2
import com.ex.videosdk.base.SharedViewModels
import com.ex.videosdk.base.activity.BaseActivity
import com.ex.videosdk.base.adapter.viewpage2.SmartViewPager2Adapter
import com.ex.videosdk.bean.VideoDetailBean
import com.ex.videosdk.databinding.EvsActivityVideoDetailListBinding
import com.ex.videosdk.ext.util.jsonToBean
import com.ex.videosdk.ui.PageParamCons
import com.ex.videosdk.ui.fragment.AdvFragment
import com.ex.videosdk.ui.fragment.VideoDetailListFragment
import com.ex.videosdk.ui.viewmodel.HomeVideoViewModel
import unnamed.LoadStateHelper

/**
 * 视频列表详情页面
 */
class VideoDetailListActivity : BaseActivity<EvsActivityVideoDetailListBinding, HomeVideoViewModel>() {

    /**
     * Keeps the raw JSON string read from the "VideoId" extra; it is empty when the extra is
     * absent.
     */
    var videoDetailJson: String = ""

    var videoDetailBean: VideoDetailBean = VideoDetailBean()

    /**
     * Registered on liveDataVideoDetailList; the result's flags choose between a full reload, a
     * load-more append or an error display.
     */
    override fun createObserver() {
        mViewModel.liveDataVideoDetailList.observe(this) {
            // Each fetched item takes the title, introduction and total from the bean passed in,
            // so every page shows the same series-level text.
            it.data.forEach { data ->
                data.video_title = videoDetailBean.video_title
                data.introduce = videoDetailBean.introduce
                data.video_total = videoDetailBean.video_total
            }
            if (it.isSuccess) {
                // A refresh replaces the whole list and shows the content page.
                if (it.isRefresh) {
                    mAdapter.clearData()
                    mAdapter.setData(it.data)
                    LoadStateHelper.showContent(loadsir)
                } else {
                    if (it.isError) {
                        mAdapter.clearData()
                        if (mAdapter.getData().isEmpty()) {
                            mAdapter.setData(it.data)
                        } else {
                            mAdapter.addData(it.data)
                        }
                        loadsir.showSuccess()
                    } else if (!it.isLastPage) {
                        mAdapter.setData(it.data)
                        mAdapter.finishLoadMore()
                        loadsir.showSuccess()
                    } else {
                        mAdapter.setData(it.data)
                        mAdapter.finishLoadMoreWithNoMore()
                        loadsir.showSuccess()
                    }
                }
            } else {
                // A failure with isError shows the full error page with its message; any other
                // failure just ends the pending load-more.
                if (it.isError) {
                    LoadStateHelper.showErrorPage(loadsir, it.errorMessage)
                } else {
                    mAdapter.finishLoadMore()
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        val json = intent.getStringExtra("VideoId") ?: ""
        videoDetailJson = json
        videoDetailBean = json.jsonToBean(VideoDetailBean::class.java)
        // A click on the load-state view, debounced by 200 ms, triggers a refresh request for the
        // same video_id.
        loadsir = LoadStateHelper.setupDebouncedClick(200L, viewBinding.vpVideoDetail) {
            mViewModel.getVideoDetailList(isRefresh = true, videoId = videoDetailBean.video_id)
        }
        mAdapter.setAdapterCallback(object : SmartAdapterCallback {
            override fun onAdapterReady(smartAdapter: SmartViewPager2Adapter<*>) {
                // Once the adapter reports it is ready, another non-refresh request for the list
                // is made.
                mViewModel.getVideoDetailList(isRefresh = false, videoId = videoDetailBean.video_id)
            }
        })
        viewBinding.vpVideoDetail.setAdapter(mAdapter)
        mViewModel.getVideoDetailList(isRefresh = false, videoId = videoDetailBean.video_id)
        viewBinding.vpVideoDetail.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Posts the item on the newly selected page so that other screens observing
                // currentVideoDetailInfo can react.
                SharedViewModels.eventViewModel.currentVideoDetailInfo.value =
                    mAdapter.getItem(position)
            }
        })
        val windowInsetsController = ViewCompat.getWindowInsetsController(this.window.decorView)
        // 状态栏图标显示为浅色
        windowInsetsController?.isAppearanceLightStatusBars = false
    }

    val recommendVideoInfo: VideoDetailBean
        get() = videoDetailBean

    /**
     * Built on first use; it depends on viewBinding, so it must not be touched before the binding
     * exists. It maps the VIDEO and ADV ordinals to their fragments, keeps up to 15 pages and
     * starts with an empty list.
     */
    private val mAdapter: SmartViewPager2Adapter<VideoDetailBean> by lazy {
        SmartViewPager2Adapter.Builder<VideoDetailBean>(this@VideoDetailListActivity)
            .addPage(PageParamCons.VideoOrAdv.VIDEO.ordinal, VideoDetailListFragment::class.java)
            .addPage(PageParamCons.VideoOrAdv.ADV.ordinal, AdvFragment::class.java)
            .setPageLimit(15)
            .setSmoothScroll(true)
            .attachTo(viewBinding.vpVideoDetail)
            .initData(mutableListOf<VideoDetailBean>())
    }

    /**
     * Left empty, so nothing is shown here; loading and error states go through loadsir.
     */
    override fun showLoading(message: String) {

    }

    override fun dismissLoading() {

    }

    override fun initClick() {

    }

}

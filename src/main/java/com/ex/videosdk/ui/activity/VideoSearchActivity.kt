/*
 * Lets the user type a query, run a paged video search through HomeVideoViewModel and keep a
 * most-recent-first search history, held both in VideoSearchHistoryRepository and in an in-memory
 * LinkedList shown as a wrapping list of chips. A search-button click saves the query to history,
 * hides the history box, shows the result area and calls initData(true); the refresh, load-more
 * and retry callbacks also go through initData. Results arrive on liveSearchVideoList and are
 * handed to LoadStateHelper with the adapter, loadsir and refresh view. mSearchInputContent is the
 * shared query that every search path reads; clearing it returns the screen to the history view.
 */
package com.ex.videosdk.ui.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.ex.videosdk.BCVideoSDK
import com.ex.videosdk.base.activity.BaseActivity
import com.ex.videosdk.base.adapter.viewpage2.layoutmanager.AutoLineFeedLayoutManager
import com.ex.videosdk.bean.video.VideoHistoryBean
import com.ex.videosdk.bean.video.VideoListBean
import com.ex.videosdk.dao.entity.VideoSearchHistoryDaoEntity
import com.ex.videosdk.databinding.EvsDialogVideoSearchBinding
import com.ex.videosdk.domain.qce.open.VideoDetailParams
import com.ex.videosdk.ext.statusBarLight
import com.ex.videosdk.ext.view.afterTextChange
import com.ex.videosdk.ext.view.clickNoRepeat
import com.ex.videosdk.ext.view.getDp2px
import com.ex.videosdk.ext.view.gone
import com.ex.videosdk.ext.view.init
import com.ex.videosdk.ext.view.invisible
import com.ex.videosdk.ext.view.setTextEx
import com.ex.videosdk.ext.view.statusBarHeights
import com.ex.videosdk.ext.view.visible
import com.ex.videosdk.ui.adapter.GridSpacingItemDecoration
import com.ex.videosdk.ui.adapter.dialog.AdapterSearchHistory
import com.ex.videosdk.ui.adapter.dialog.AdapterVideoList
import com.ex.videosdk.ui.viewmodel.HomeVideoViewModel
import com.ex.videosdk.util.VideoSearchHistoryRepository
import unnamed.LoadStateHelper
import logging.Logger
import java.util.LinkedList

/**
 * 视频 - 搜索视频页面
 *
 */
class VideoSearchActivity : BaseActivity<EvsDialogVideoSearchBinding, HomeVideoViewModel>() {

    // 搜索框的搜索内容
    private var mSearchInputContent = ""

    // 历史记录列表适配器
    private val mAdapterHistoryLinkList = LinkedList<VideoHistoryBean>()
    /**
     * Built lazily on first use, so repository history is read once; a null result gives an
     * adapter over a separate empty list, while later clicks always submit mAdapterHistoryLinkList
     * itself.
     */
    private val mAdapterHistoryList by lazy {
        val historyList = VideoSearchHistoryRepository.findAll()
        if (historyList != null) {
            for (history in historyList) {
                val videoHistoryBean = VideoHistoryBean(history.searchName)
                // addFirst reverses repository order, e.g. rows [a, b, c] become [c, b, a].
                mAdapterHistoryLinkList.addFirst(videoHistoryBean)
            }

            AdapterSearchHistory(mAdapterHistoryLinkList)
        } else {
            AdapterSearchHistory(arrayListOf())
        }
    }

    // 适配器
    private val mAdapterVideoList: AdapterVideoList by lazy { AdapterVideoList(arrayListOf()) }

    /**
     * Checks current visibility before toggling, so the icon only changes on an empty/non-empty
     * switch; invisible keeps its layout space.
     */
    private fun etSearchInputChangeEvent(searchInputContent: String) {
        mSearchInputContent = searchInputContent
        if (TextUtils.isEmpty(searchInputContent) && viewBinding.ivSearchCloseIcon.isVisible) {
            viewBinding.ivSearchCloseIcon.invisible()
        } else if (TextUtils.isEmpty(searchInputContent).not() && viewBinding.ivSearchCloseIcon.isVisible.not()) {
            viewBinding.ivSearchCloseIcon.visible()
        }
    }

    /**
     * Empty query means no request; callers pass true on search, refresh and retry, and false on
     * load-more.
     */
    private fun initData(isRefresh: Boolean) {
        if (TextUtils.isEmpty(mSearchInputContent)) {
            return
        }
        mViewModel.getVideoList(isRefresh, mSearchInputContent)
    }

    override fun createObserver() {
        mViewModel.run {

            /**
             * 视频列表
             */
            liveSearchVideoList.observe(this@VideoSearchActivity) {
                // The helper decides from the result how to fill mAdapterVideoList and which load
                // state or refresh state to show.
                LoadStateHelper.handleListResult(
                    it, mAdapterVideoList,
                    loadsir, viewBinding.rvSearchVideoList, viewBinding.refreshBase
                )
            }
        }
    }

    override fun dismissLoading() {
        loadingDialog.dismiss()
    }

    override fun initClick() {
        viewBinding.run {

            /**
             * 返回
             */
            back.clickNoRepeat {
                // With no query, back closes the page; otherwise it resets to the history view
                // exactly as the close icon does.
                if (TextUtils.isEmpty(mSearchInputContent)) {
                    finish()
                } else {
                    etSearchInput.setTextEx("")
                    // Called directly so mSearchInputContent and the close icon are reset here as
                    // well.
                    etSearchInputChangeEvent("")
                    clHistoryBox.visible()
                    refreshBase.invisible()
                    loadsir.loadLayout.gone()
                }
            }

            /**
             * 清空历史记录
             */
            tvHistoryRecovery.clickNoRepeat {
                // Repository, in-memory list and adapter are each cleared so none of them shows
                // stale entries.
                VideoSearchHistoryRepository.clearAll()
                mAdapterHistoryLinkList.clear()
                mAdapterHistoryList.submitList(arrayListOf())
            }

            /**
             * 点击搜索
             */
            tvSearchBtn.clickNoRepeat {
                // Reads the field at click time instead of trusting mSearchInputContent.
                mSearchInputContent = viewBinding.etSearchInput.text.toString()

                if (TextUtils.isEmpty(mSearchInputContent)) {
                    return@clickNoRepeat
                }

                // Any stored entries with the same text are deleted from the repository and the
                // in-memory list, so a repeated query moves to the front: [b, a] then searching a
                // gives [a, b].
                val searchHistoryList = VideoSearchHistoryRepository.findBySearchName(mSearchInputContent)
                if (searchHistoryList != null && searchHistoryList.isNotEmpty()) {

                    // 先删除保存在公共库里面的历史记录, 然后再在mAdapterHistoryLinkList中删除对应的记录；
                    // 之后再更新内存中的mAdapterHistoryLinkList和历史记录的公共库
                    VideoSearchHistoryRepository.delete(searchHistoryList)
                    for (data in searchHistoryList) {
                        val iterator = mAdapterHistoryLinkList.iterator()
                        while (iterator.hasNext()) {
                            val element = iterator.next()
                            if (element.search_name == data.searchName) {
                                iterator.remove()
                            }
                        }
                    }
                }

                // Insert, prepend and submit happen in that order; an
                // UnsupportedOperationException is only logged and the search still runs below.
                try {
                    VideoSearchHistoryRepository.insert(VideoSearchHistoryDaoEntity(mSearchInputContent))
                    mAdapterHistoryLinkList.addFirst(VideoHistoryBean(mSearchInputContent))
                    mAdapterHistoryList.submitList(mAdapterHistoryLinkList)
                } catch (e: UnsupportedOperationException) {
                    Logger.error(String.format("mAdapterHistoryList add UnsupportedOperationException, message: ${e.message}"))
                    e.printStackTrace()
                }

                // The adapter gets the query before any results arrive.
                mAdapterVideoList.setSearchTitle(mSearchInputContent)
                viewBinding.refreshBase.visible()
                clHistoryBox.gone()
                loadsir.loadLayout.visible()
                initData(true)
            }

            etSearchInput.afterTextChange { searchInputContent ->
                etSearchInputChangeEvent(searchInputContent)
            }

            // 清空输入框并进入历史记录
            ivSearchCloseIcon.clickNoRepeat {
                etSearchInput.setTextEx("")
                etSearchInputChangeEvent("")
                clHistoryBox.visible()
                refreshBase.invisible()
                loadsir.loadLayout.gone()
            }
        }
    }

    /**
     * The message argument is ignored; only the shared loading dialog is shown.
     */
    override fun showLoading(message: String) {
        loadingDialog.show()
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // 状态页配置
        viewBinding.run {
            // Sets up the load-state view over refreshBase with a 500L argument and a retry
            // callback that reruns page one; it stays invisible until the first search.
            loadsir =
                LoadStateHelper.loadServiceInit(500L, refreshBase) {
                    initData(true)
                }
            loadsir.loadLayout.invisible()

            // Load-more asks for the following page only when a query exists.
            refreshBase.setOnLoadMoreListener {
                if (TextUtils.isEmpty(mSearchInputContent) == false) {
                    initData(false)
                }
            }
            // Pull-to-refresh reloads from page one for the current query.
            refreshBase.setOnRefreshListener {
                if (TextUtils.isEmpty(mSearchInputContent) == false) {
                    initData(true)
                }
            }
        }
        // 初始化沉浸式
        statusBarLight(true)
        // One-shot listener: it removes itself first, then pushes tvHead down by the status-bar
        // height plus 5 dp, which needs a laid-out view.
        viewBinding.tvHead.viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    //防止调用多次
                    viewBinding.tvHead.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    //获取策略实例的
                    val layoutParams = (viewBinding.tvHead.layoutParams as ViewGroup.MarginLayoutParams)
                    //设置控件的外边距
                    layoutParams.setMargins(0, statusBarHeights() + 5.getDp2px(), 0, 0)
                    //为控件设置 改变 后的 策略
                    viewBinding.tvHead.layoutParams = layoutParams
                }
            }
        )

        initHistoryAdapter()

        initVideoListAdapter()
    }

    /**
     * 初始化历史记录列表适配器
     */
    private fun initHistoryAdapter() {
        // 初始化历史记录列表适配器
        val manager = AutoLineFeedLayoutManager(this)
        // Horizontal orientation with the auto line-feed manager lets history chips wrap onto new
        // lines.
        manager.orientation = LinearLayoutManager.HORIZONTAL

        viewBinding.rvHistoryList.init(
            manager,
            mAdapterHistoryList,
            false,
            false
        )
        // Adds 5 dp spacing between history chips.
        val gridSpacingItemDecoration = GridSpacingItemDecoration(0, 5.getDp2px(), true)
        viewBinding.rvHistoryList.addItemDecoration(gridSpacingItemDecoration)
        mAdapterHistoryList.run {
            setOnItemClickListener { adapter, view, position ->
                mSearchInputContent = (adapter.items[position] as VideoHistoryBean).search_name
                viewBinding.etSearchInput.setTextEx((adapter.items[position] as VideoHistoryBean).search_name)
                viewBinding.etSearchInput.setSelection((adapter.items[position] as VideoHistoryBean).search_name.length)
            }
        }
    }

    /**
     * 初始化视频列表适配器
     */
    private fun initVideoListAdapter() {
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        viewBinding.rvSearchVideoList.init(
            layoutManager,
            mAdapterVideoList,
            false,
            false
        )
        mAdapterVideoList.run {
            // Opens the detail screen for the tapped item, passing only its video_id.
            setOnItemClickListener { adapter, view, position ->

                // 跳转详情
                BCVideoSDK.getInstance().jumpVideoDetailList(
                    this@VideoSearchActivity, VideoDetailParams(
                        (adapter.items[position] as VideoListBean).video_id
                    )
                )
            }
        }
    }
}

/*
 * Shows the followed videos as a three-column grid with pull-to-refresh and an empty-state button.
 * Each onResume waits for BCApplication to be ready and then calls initData(true), which runs a
 * TaskExecutor task and only then asks the view model for the list. List results reach the
 * fragment through liveDataChasingList, and handleListResult spreads them over the adapter, the
 * loadsir view and the refresh layout. The grid's top margin follows the shared homeHeadHeight
 * value. When bit 1 of the launch state is set, this fragment also registers the app observer and
 * logs in to the SDK.
 */
package com.ex.videosdk.ui.fragment

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.ex.videosdk.BCVideoSDK
import com.ex.videosdk.base.BCApplication
import com.ex.videosdk.base.SharedViewModels
import com.ex.videosdk.base.fragment.BaseRefreshRecyclerFragment
import com.ex.videosdk.databinding.EvsFragmentChasingBinding
import com.ex.videosdk.domain.qce.open.VideoDetailParams
import com.ex.videosdk.ext.getStatusBarHeight
import com.ex.videosdk.ext.util.loadingDelay
import com.ex.videosdk.ext.view.dp2px
import com.ex.videosdk.ext.view.init
import com.ex.videosdk.service.listener.OnApiCallbackListener
import com.ex.videosdk.service.listener.OnCallbackListener
import com.ex.videosdk.ui.adapter.AdapterChasing
import com.ex.videosdk.ui.adapter.GridSpacingItemDecoration
import com.ex.videosdk.ui.viewmodel.AppViewModel
import com.ex.videosdk.ui.viewmodel.HomeVideoViewModel
import com.talledor.common.network.base.AppException
import request.RequestException
import click.setOnDebouncedItemClick
import unnamed.handleListResult
import unnamed.setupDebouncedClick
import unnamed.showEmptyContent
import executor.TaskExecutor
import logging.Logger
import network2.DataState

class ChasingFragment :
    BaseRefreshRecyclerFragment<EvsFragmentChasingBinding, HomeVideoViewModel>() {
    /**
     * Holds the bit flags from the arguments, 0 by default; only bit 1 is ever tested, in
     * createObserver.
     */
    private var mState = 0

    /**
     * Assigned in initAdapter; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var adapterChasing: AdapterChasing

    companion object {

        private const val PARAM_STATE = "gState"

        @JvmStatic
        fun newInstance(): ChasingFragment {
            val fragment = ChasingFragment()
            val args = Bundle().apply {
                putInt(PARAM_STATE, 0)
            }
            fragment.arguments = args
            return fragment
        }

        @JvmStatic
        fun newInstance(state: Int): ChasingFragment {
            val fragment = ChasingFragment()
            val args = Bundle().apply {
                putInt(PARAM_STATE, state)
            }
            fragment.arguments = args
            return fragment
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // requireArguments throws if the fragment was built without arguments; a missing key reads
        // as 0.
        mState = requireArguments().getInt(PARAM_STATE)

        // A click on the empty-state view, debounced to 200 ms, only raises chasingEmptyClick;
        // other code must react to that flag.
        loadsir = setupDebouncedClick(200L, viewBinding.recBaseChasing.refreshBase) {
            SharedViewModels.eventViewModel.chasingEmptyClick.value = true
        }
        loadsir.showEmptyContent("暂无追剧，去剧单挑选几部吧", "去剧场", showReload = false)

        // Before any height is published the value is null, so the margin falls back to just 10
        // dp.
        val height = SharedViewModels.appViewModel.homeHeadHeight.value ?: 0;
        setHomeHeight(height)
    }

    override fun createObserver() {
        mViewModel.liveDataChasingList.observe(viewLifecycleOwner) {
            handleListResult(
                it,
                adapterChasing,
                loadsir,
                viewBinding.recBaseChasing.recBase,
                viewBinding.recBaseChasing.refreshBase
            )
        }
        // Re-applies the margin on every change, including the value the login path below writes.
        SharedViewModels.appViewModel.homeHeadHeight.observe(viewLifecycleOwner) {
            setHomeHeight(it)
        }

        //启动标记含1时初始化App监听并登录SDK
        if ((mState and 1) == 1) {
            // Once ready and after loadingDelay, the SDK's mHomeHeight is published if it is 0 or
            // more; for example, -1 publishes the status bar height instead.
            SharedViewModels.appViewModel.initAppObserver(viewLifecycleOwner, requireContext()) {
                loadingDelay {
                    if (BCVideoSDK.instance.mHomeHeight >= 0) {
                        SharedViewModels.appViewModel.homeHeadHeight.value =
                            BCVideoSDK.instance.mHomeHeight
                    } else {
                        SharedViewModels.appViewModel.homeHeadHeight.value =
                            getStatusBarHeight(mActivity)
                    }
                }
            }
            // Starts right after the observer is registered and does not wait for its callback.
            mViewModel.loginSDK()
        }
    }

    /**
     * 设置首页顶部高度
     */
    private fun setHomeHeight(height: Int) {
        // The cast throws ClassCastException unless the parent lays the view out with FrameLayout
        // params. With a height of 60 px, the top margin is 60 plus 10 dp in pixels.
        val lp = viewBinding.recBaseChasing.root.layoutParams as FrameLayout.LayoutParams
        lp.setMargins(
            0, height + 10.dp2px, 0, 0
        )
        // Setting the params back requests a new layout, so the changed margin takes effect.
        viewBinding.recBaseChasing.root.layoutParams = lp
    }

    override fun initData(isRefresh: Boolean) {
        // The list request is only sent after this task succeeds; its failure is the list's.
        TaskExecutor.execute(object : OnApiCallbackListener<String> {
            override fun onSuccess(data: String?) {
                mViewModel.getChasingList(isRefresh)
            }

            override fun onError(error: AppException?) {
                // Posts a failed result that keeps the refresh flag, so handleListResult treats it
                // like a failed list load; a null error gives an empty message.
                mViewModel.liveDataChasingList.value = DataState(isOk = false, msg = error?.errorMsg ?: "", isRefresh = isRefresh)
            }
        })
    }

    override fun initAdapter(view: View) {
        super.initAdapter(view)
        // Spacing of 5 dp for a span of 3, which matches the GridLayoutManager below.
        val decoration = GridSpacingItemDecoration(
            3, 5.dp2px, true
        )
        adapterChasing = AdapterChasing(arrayListOf())
        // An item that cannot be found opens details with video id 0.
        adapterChasing.setOnDebouncedItemClick { _, _, position ->
            BCVideoSDK.instance.jumpVideoDetailList(
                this,
                VideoDetailParams(adapterChasing.getItem(position)?.video_id ?: 0)
            )
        }
        viewBinding.recBaseChasing.recBase.init(
            GridLayoutManager(context, 3), adapterChasing
        )
        viewBinding.recBaseChasing.recBase.addItemDecoration(decoration)
    }

    override fun dismissLoading() {

    }

    override fun showLoading(message: String) {

    }

    override fun isNavigation(): Boolean = false

    /**
     * Left empty; the list is loaded from onResume instead.
     */
    override fun lazyLoadData() {

    }

    override fun onResume() {
        super.onResume()
        // Every resume reloads the list from the first page and clears keep-screen-on on the host
        // window.
        BCApplication.onAppReady(object : OnCallbackListener<AppViewModel> {
            override fun onSuccess(appViewModel: AppViewModel?) {
                requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                initData(true)
            }

            override fun onError(error: RequestException?) {
                // On failure the error is only logged and the list is not reloaded.
                Logger.error("ChasingFragment onResume error: ${error?.message}")
            }
        })
    }

}

/*
 * Shows a refreshable list of TV entries and turns each list result into adapter, state-view and
 * refresh-layout updates through LoadStateHelper. Every load goes through initData, which runs an
 * executor task first and only then asks the view model for the list. If that task fails, its
 * error is posted into the same live data the list observer reads. The state bits passed at
 * creation decide whether the fragment also sets up the app observer, publishes a header height
 * and calls loginSDK. The list sits below the shared home header height plus 10.dp2px, and that
 * offset is re-applied when the height changes if the app view model is initialized.
 */
package com.ex.videosdk.ui.fragment

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.ex.videosdk.BCVideoSDK
import com.ex.videosdk.R
import com.ex.videosdk.base.BCApplication
import com.ex.videosdk.base.SharedViewModels
import com.ex.videosdk.base.adapter.BaseQuickAdapter
import com.ex.videosdk.base.fragment.BaseRefreshRecyclerFragment
import com.ex.videosdk.databinding.EvsFragmentTvListBinding
import com.ex.videosdk.domain.qce.open.VideoDetailParams
import com.ex.videosdk.ext.getStatusBarHeight
import com.ex.videosdk.ext.util.loadingDelay
import com.ex.videosdk.ext.view.dp2px
import com.ex.videosdk.ext.view.init
import com.ex.videosdk.service.listener.OnApiCallbackListener
import com.ex.videosdk.ui.adapter.AdapterTv
import com.ex.videosdk.ui.viewmodel.HomeVideoViewModel
import com.talledor.common.network.base.AppException
import executor.TaskExecutor
import network2.DataState
import unnamed.LoadStateHelper

class TvListFragment :
    BaseRefreshRecyclerFragment<EvsFragmentTvListBinding, HomeVideoViewModel>() {
    /**
     * Bit flags read from the arguments in initView; only the lowest bit is tested, in
     * createObserver.
     */
    private var mState = 0
    lateinit var adapterTv: AdapterTv

    private fun setHomeHeight(height: Int) {
        (viewBinding.recBaseTvList.root.layoutParams as FrameLayout.LayoutParams).apply {
            setMargins(
                0,
                height + (10.dp2px),
                0,
                0
            )
            viewBinding.recBaseTvList.root.layoutParams = this
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mState = requireArguments().getInt(PARAM_STATE)
        // The returned helper is kept in loadsir for the list observer, and its click handler
        // restarts a full refresh.
        loadsir = LoadStateHelper.setupDebouncedClick(
            500L,
            viewBinding.recBaseTvList.refreshBase
        ) {
            initData(true)
        }
        // A height that has not been published yet counts as 0.
        setHomeHeight(
            if (SharedViewModels.getAppViewModel().homeHeadHeight.value == null) 0
            else SharedViewModels.getAppViewModel().homeHeadHeight.value!!
        )
    }

    /**
     * Left empty, so loading calls show nothing here; progress appears only through loadsir and
     * the refresh layout.
     */
    override fun dismissLoading() {
    }

    override fun isNavigation(): Boolean {
        return false
    }

    override fun showLoading(message: String) {

    }

    override fun createObserver() {
        mViewModel.liveDataTvList.observe(viewLifecycleOwner) {
            // Receives every DataState, both the view model's results and the error states set in
            // initData.
            LoadStateHelper.handleListResult(
                it,
                adapterTv,
                loadsir,
                viewBinding.recBaseTvList.recBase,
                viewBinding.recBaseTvList.refreshBase
            )
        }
        if (BCApplication.isAppViewModelInitialized) {
            SharedViewModels.getAppViewModel().homeHeadHeight.observe(viewLifecycleOwner) {
                setHomeHeight(it)
            }
        }
        // Bit test: a state of 1 or 3 enables this block, while 0 or 2 do not.
        if (mState and 1 == 1) {
            if (BCApplication.isAppViewModelInitialized) {
                SharedViewModels.getAppViewModel().initAppObserver(
                    viewLifecycleOwner,
                    requireContext()
                ) {
                    loadingDelay {
                        // A nonnegative SDK height, including 0, is used as it is; a negative one
                        // falls back to the status bar height. Either value reaches setHomeHeight
                        // through the observer above.
                        if (BCVideoSDK.getInstance().mHomeHeight >= 0) {
                            SharedViewModels.getAppViewModel().homeHeadHeight.value =
                                BCVideoSDK.getInstance().mHomeHeight
                        } else {
                            SharedViewModels.getAppViewModel().homeHeadHeight.value =
                                getStatusBarHeight(mActivity)
                        }
                    }
                }
            }
            // Runs whenever the bit is set, even if the app view model is not initialized.
            mViewModel.loginSDK()
        }
    }

    override fun lazyLoadData() {
        initData(true)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the window's keep-screen-on flag is always cleared while this
        // list shows.
        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun initAdapter(view: View) {
        super.initAdapter(view)
        // Tapping an item opens the video detail for its video_id; the lambda's second argument is
        // ignored.
        adapterTv = AdapterTv(arrayListOf()) { videoBean, _ ->
            BCVideoSDK.getInstance().jumpVideoDetailList(
                this,
                VideoDetailParams(videoBean.video_id)
            )
        }
        adapterTv.addOnItemChildClickListener(R.id.tvItemTvListMore,
            object : BaseQuickAdapter.OnItemChildClickListener {
                override fun onItemChildClick(
                    adapter: BaseQuickAdapter<*, *>,
                    view: View,
                    position: Int
                ) {
                    BCVideoSDK.getInstance().jumpTvDetailList(this@TvListFragment,
                        adapterTv.getItem(position)?.menu_id ?: 0)
                }
            })
        viewBinding.recBaseTvList.recBase.apply {
            init(
                LinearLayoutManager(this@TvListFragment.context),
                adapterTv
            )
        }
    }

    override fun initData(refresh: Boolean) {
        // The list is fetched only after this task reports success; its failure is the list's.
        TaskExecutor.execute(object : OnApiCallbackListener<String> {
            override fun onSuccess(result: String) {
                mViewModel.getTvList(refresh)
            }

            override fun onError(e: AppException) {
                // Carries the error message and the refresh flag, so handleListResult gets them as
                // for any other result.
                mViewModel.liveDataTvList.value = DataState(isOk = false, msg = e.errorMsg, isRefresh = refresh)
            }
        })
    }

    companion object {
        private const val PARAM_STATE = "gState"

        @JvmStatic
        fun newInstance(): TvListFragment {
            val args = Bundle().apply {
                // Zero sets no state bits, so the fragment neither sets up the app observer nor
                // logs in.
                putInt(PARAM_STATE, 0x00000000)
            }
            val fragment = TvListFragment()
            fragment.arguments = args
            return fragment
        }

        @JvmStatic
        fun newInstance(state: Int): TvListFragment {
            val args = Bundle().apply {
                putInt(PARAM_STATE, state)
            }
            val fragment = TvListFragment()
            fragment.arguments = args
            return fragment
        }
    }
}

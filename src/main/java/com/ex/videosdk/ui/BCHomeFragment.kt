/*
 * Hosts the home screen: a tab strip over a ViewPager2 with three fragments, plus optional search
 * and back icons controlled by bits of BCVideoSDK.instance.mFlags. initView applies the flags and
 * starts the SDK login. The tabs are built only when the app observer's callback fires, through
 * doTxVideoInit, which then selects defaultSelectTab. The pager callback publishes the current tab
 * to the shared app view model. Dragging past the last page opens the selected recommended video's
 * detail list once per drag.
 */
package com.ex.videosdk.ui

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout

import androidx.viewpager2.widget.ViewPager2

import com.ex.videosdk.BCVideoSDK
import com.ex.videosdk.R
import com.ex.videosdk.base.SharedViewModels
import com.ex.videosdk.base.fragment.BaseFragment
import com.ex.videosdk.databinding.EvsFragmentHomeBinding
import com.ex.videosdk.domain.qce.open.VideoDetailParams
import com.ex.videosdk.ext.getStatusBarHeight
import com.ex.videosdk.ext.setImmersiveModeWithStatusBar
import com.ex.videosdk.ext.statusBarLight
import com.ex.videosdk.ext.util.getScreenWidth
import com.ex.videosdk.ext.view.clickNoRepeat
import com.ex.videosdk.ext.view.visible
import com.ex.videosdk.ui.activity.VideoSearchActivity
import com.ex.videosdk.ui.fragment.ChasingFragment
import com.ex.videosdk.ui.fragment.RecommendNewFragment
import com.ex.videosdk.ui.fragment.TvListFragment
import com.ex.videosdk.ui.viewmodel.HomeVideoViewModel

import listener.OnTabSelectListener

class BCHomeFragment : BaseFragment<EvsFragmentHomeBinding, HomeVideoViewModel>() {

    /**
     * These three flags together detect an overscroll on the last page. canJumpPage stays false
     * from a jump until the pager returns to idle, so one drag opens the detail at most once.
     */
    private var isDragPage = false
    private var isLastPage = false
    private var canJumpPage = true

    //记录选择是哪个tab
    private var defaultSelectTab: Int = 2

    companion object {
        @JvmStatic
        fun newInstance() = BCHomeFragment()

        @JvmStatic
        fun newInstance(defaultSelectTab: Int)= BCHomeFragment().apply {
            arguments = Bundle().apply { putInt(PageParamCons.DEFAULT_SELECT_TAB, defaultSelectTab) }
        }
    }

    /**
     * Posted to the UI thread because the observer callback may run elsewhere. The tabs must exist
     * before setCurrentTab.
     */
    private fun doTxVideoInit() {
        mActivity.runOnUiThread {
            initTab()
            viewBinding.tabHome.setCurrentTab(defaultSelectTab, false)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Falls back to 2 both when there are no arguments and when the key is absent.
        defaultSelectTab = arguments?.getInt(PageParamCons.DEFAULT_SELECT_TAB, 2) ?: 2
        val lp = viewBinding.tabHome.layoutParams as FrameLayout.LayoutParams
        // Pushes the tab strip below the status bar.
        lp.setMargins(0, mActivity.getStatusBarHeight(), 0, 0)

        mViewModel.loginSDK()

        // A clear bit 4 turns the light status bar style off, and a clear bit 8 enables immersive
        // mode with the status bar. A clear bit 2 attaches the search click, and a set bit 16
        // attaches the back click.
        if (BCVideoSDK.instance.mFlags.and(4) != 4) {
            mActivity.statusBarLight(false)
        }
        if (BCVideoSDK.instance.mFlags.and(8) != 8) {
            mActivity.setImmersiveModeWithStatusBar() //沉浸式-带状态栏
        }

        if (BCVideoSDK.instance.mFlags.and(2) != 2)//有搜索图标
            viewBinding.ivSearch.clickNoRepeat {
                startActivity(Intent(requireContext(), VideoSearchActivity::class.java))
            }

        //有返回按钮
        if (BCVideoSDK.instance.mFlags.and(16) == 16){
            viewBinding.ivBack.clickNoRepeat {
                requireActivity().finish()
            }
        }

    }

    private  fun initTab(){
        viewBinding.tabHome.setViewPager(viewBinding.vpHome,
            listOf(getString(R.string.chasing_list),getString(R.string.drama_list),getString(R.string.recommend_list)), this,
            listOf(
                ChasingFragment.newInstance(),
                TvListFragment.newInstance(),
                RecommendNewFragment.newInstance()
            )
        )
        viewBinding.tabHome.setOnTabSelectListener(object : OnTabSelectListener{
            override fun onTabSelect(position: Int) {

            }

            override fun onTabReselect(position: Int) {

            }

        })

        // Icon positions depend on the measured tab strip. The listener removes itself, so this
        // runs only on the first layout.
        viewBinding.tabHome.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                viewBinding.tabHome.getViewTreeObserver().removeOnGlobalLayoutListener(this)

                val location = IntArray(2)
                viewBinding.tabHome.getLocationOnScreen(location)

                if (BCVideoSDK.instance.mFlags.and(2) != 2){
                    val marginParams = viewBinding.ivSearch.layoutParams as ViewGroup.MarginLayoutParams
                    // Centers the icon vertically on the tab strip. For example, tab top 80, tab
                    // height 120 and icon 48 give 80 + 36 = 116.
                    marginParams.topMargin = location[1] + (viewBinding.tabHome.height - viewBinding.ivSearch.height) / 2
                    // Half of |side gap − icon width|, in pixels: screen 1080, tab 800, icon 48
                    // gives 140 − 48 = 92, then 46.
                    marginParams.rightMargin =
                        (Math.abs((mActivity.getScreenWidth() - viewBinding.tabHome.width) / 2 - viewBinding.ivSearch.width) / 2)
                    SharedViewModels.appViewModel.apply {
                        // Published only when the search icon is shown.
                        homeHeadHeight.value = mActivity.getStatusBarHeight() + viewBinding.tabHome.height
                    }
                    viewBinding.ivSearch.visible()
                }

                if (BCVideoSDK.instance.mFlags.and(16) == 16){//有返回按钮
                    val marginParams = viewBinding.ivBack.layoutParams as ViewGroup.MarginLayoutParams
                    marginParams.topMargin = location[1] + (viewBinding.tabHome.height - viewBinding.ivBack.height) / 2
                    // Same formula as the search icon's right margin, applied to the left side.
                    marginParams.leftMargin =
                        (Math.abs((mActivity.getScreenWidth() - viewBinding.tabHome.width) / 2 - viewBinding.ivBack.width) / 2)
                    viewBinding.ivBack.visible()
                }

            }
        })

        viewBinding.vpHome.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                // 1 is ViewPager2.SCROLL_STATE_DRAGGING; once the drag settles (0, idle) the next
                // overscroll may open the detail again.
                isDragPage = state == ViewPager2.SCROLL_STATE_DRAGGING
                if (state == ViewPager2.SCROLL_STATE_IDLE) canJumpPage = true
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // While dragging on the last page, a zero pixel offset means the pager cannot move
                // further. A video_id of 0 is ignored and leaves canJumpPage set.
                if (isLastPage && isDragPage && positionOffsetPixels == 0 && canJumpPage) {
                    SharedViewModels.appViewModel.selectRecommendVideoDetail.value?.let { data ->
                        if (data.video_id != 0) {
                        canJumpPage = false
                        BCVideoSDK.instance.jumpVideoDetailList(this@BCHomeFragment, VideoDetailParams(data.video_id, data.last_episode_no), true)
                        }
                    }
                }
            }

            override fun onPageSelected(position: Int) {
                // With three tabs, only position 2 counts as the last page.
                isLastPage = position == viewBinding.tabHome.tabCount - 1
                when (position) {
                    //追剧
                    0 -> {
                        SharedViewModels.appViewModel.homeCurrentFragment = PageParamCons.HomeTab.Chasing
                    }
                    //剧场
                    1 -> {
                        SharedViewModels.appViewModel.homeCurrentFragment = PageParamCons.HomeTab.TV
                    }
                    //推荐
                    2 -> {
                        SharedViewModels.appViewModel.homeCurrentFragment = PageParamCons.HomeTab.Recommend
                    }
                }
            }

        })

    }

    override fun createObserver() {
        with(SharedViewModels.appViewModel) {
            this.initAppObserver(this@BCHomeFragment.viewLifecycleOwner, requireContext()) {
                doTxVideoInit()
            }
        }

        SharedViewModels.eventViewModel.chasingEmptyClick.observe(viewLifecycleOwner) {
            if (it) {
                // Uses the enum's ordinal as the pager position. TV.ordinal is 1, the TV page.
                viewBinding.vpHome.setCurrentItem(PageParamCons.HomeTab.TV.ordinal)
            }
        }
    }

    override fun lazyLoadData() {
    }

    override fun isNavigation(): Boolean {
        return false
    }

    override fun showLoading(message: String) {
    }

    override fun dismissLoading() {

    }

}

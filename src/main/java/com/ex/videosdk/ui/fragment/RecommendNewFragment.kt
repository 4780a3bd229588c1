/*
 * Shows recommended videos as a vertical ViewPager2 feed and inserts ad placeholder items at a gap
 * set in the shared app config. createObserver sends each result from liveDataRecommendList
 * through setAdvData into the adapter. onPageSelected in initView pauses the previous page,
 * resumes the new one, stores currentPlayingPosition and asks for the next page near the end of
 * the list. That position is the state shared by videoPause, videoPlay, the observers and the
 * saved instance state. Playback runs only while the shared homeCurrentFragment is the Recommend
 * tab and, for most paths, while videoIsStop is not 1.
 */
package com.ex.videosdk.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.viewpager2.widget.ViewPager2
import com.ex.videosdk.BCVideoSDK
import com.ex.videosdk.base.SharedViewModels
import com.ex.videosdk.base.fragment.BaseFragment
import com.ex.videosdk.bean.VideoDetailBean
import com.ex.videosdk.dao.VideoInformDaoEntity
import com.ex.videosdk.databinding.EvsFragmentRecommendNewBinding
import com.ex.videosdk.domain.qce.open.VideoDetailParams
import com.ex.videosdk.domain.qce.open.VideoStartParams
import com.ex.videosdk.ext.getStatusBarHeight
import com.ex.videosdk.ext.util.loadingDelay
import com.ex.videosdk.service.listener.OnApiCallbackListener
import com.ex.videosdk.ui.PageParamCons
import com.ex.videosdk.ui.adapter.VideoRecommendPagerAdapter
import com.ex.videosdk.ui.viewmodel.HomeVideoViewModel
import com.ex.videosdk.util.VideoInformRepository
import com.talledor.common.network.base.AppException
import executor.TaskExecutor
import kotlin.jvm.internal.Ref
import unnamed.loadServiceInit
import unnamed.showEmpty
import unnamed.showError

/**
 * The fragment reads this list by index and also writes into it (see the selectVideoDetail
 * observer), so it stays in step with what the pager shows.
 */
private fun VideoRecommendPagerAdapter.getVideoDetails() = videoDetailList

/**
 * createObserver tests bit 1 of mState, which initView reads from the fragment arguments; when the
 * bit is set, the fragment also starts app init and SDK login.
 */
class RecommendNewFragment : BaseFragment<EvsFragmentRecommendNewBinding, HomeVideoViewModel>() {

    /**
     * 状态参数
     */
    private var mState = 0

    /**
     * 推荐页Adapter
     */
    private val mAdapter: VideoRecommendPagerAdapter by lazy {
        // Starts empty and is filled only through replaceData and appendData in the list observer.
        VideoRecommendPagerAdapter(this, mutableListOf())
    }

    /**
     * 当前推荐视频播放的位置
     */
    private var currentPlayingPosition = -1

    /**
     * 获取推荐视频的VideoRecommFragment
     */
    fun getVideoRecommFragment(position: Int): VideoRecommFragment? {
        // Returns null for an out-of-range position, an ad item, a page whose fragment the adapter
        // does not return, or a fragment of another type. Callers use ?. so a null simply skips
        // the pause, resume or detail update.
        return if (position < 0 || position >= mAdapter.getVideoDetails().size) {
            null
        } else if (mAdapter.getVideoDetails()[position].isAdv) {
            null
        } else if (mAdapter.getFragment(position) == null) {
            null
        } else if (mAdapter.getFragment(position) is VideoRecommFragment) {
            (mAdapter.getFragment(position)) as VideoRecommFragment
        } else {
            null
        }
    }

    /**
     * 按配置的广告间隔在数据中插入广告项
     */
    private fun setAdvData(list: MutableList<VideoDetailBean>): MutableList<VideoDetailBean> {
        // A missing config, is_flow_placement other than 1, or a gap of 0 or less returns the
        // input list unchanged, so no ads are inserted.
        if (SharedViewModels.getAppViewModel().config.value?.is_flow_placement != 1 || (SharedViewModels.getAppViewModel().config.value?.recommend_ad_gap
                ?: 0) <= 0
        ) {
            return list
        } else {
            // advCounter lives on mViewModel, so the count carries across pages. With a gap of 3
            // and a counter of 0, videos A to G come out as A B C ad D E F ad G, and the next page
            // continues from a counter of 1.
            val changeList = mutableListOf<VideoDetailBean>()
            list.forEachIndexed { _, videoDetailBean ->
                synchronized(RecommendNewFragment::class.java) {
                    // The counter != 0 test stops an ad from being placed before the very first
                    // video. The gap is read again here after the early-return check found it
                    // positive.
                    if ((mViewModel.advCounter % SharedViewModels.getAppViewModel().config.value?.recommend_ad_gap!! == 0) && mViewModel.advCounter != 0) {
                        changeList.add(VideoDetailBean(isAdv = true, isAdvItem = true))
                        if (mViewModel.advCounter != 0) {
                            mViewModel.advCounter = 0
                        }
                    }
                    changeList.add(videoDetailBean)
                    mViewModel.advCounter++
                }
            }
            return changeList
        }
    }

    companion object {
        /**
         * Argument key for mState. The no-argument factory stores 0, which leaves bit 1 clear.
         */
        private  const val PARAM_STATE = "gState"

        /**
         * 创建一个默认的RecommendNewFragment实例
         */
        @JvmStatic
        fun newInstance(): RecommendNewFragment {
            return RecommendNewFragment().apply {
                val args = Bundle()
                args.putInt(PARAM_STATE, 0)
                arguments = args
            }
        }

        /**
         * 创建一个带有指定状态参数的RecommendNewFragment实例
         */
        @JvmStatic
        fun newInstance(gState: Int): RecommendNewFragment {
            return RecommendNewFragment().apply {
                val args = Bundle()
                // Pass a value with bit 1 set (for example 1) to make createObserver run app init
                // and login.
                args.putInt(PARAM_STATE, gState)
                arguments = args
            }
        }
    }

    /**
     * 停止播放
     */
    private fun videoPause(){
        /**
         * 暂停Fragment中的视图
         */
        if (currentPlayingPosition >= 0) {
            getVideoRecommFragment(currentPlayingPosition)?.pauseVideo()

            val currentVideoFragment = getVideoRecommFragment(currentPlayingPosition)

            // Progress is saved only when the shared selected recommend video has an episode
            // number above 0. The lock check, however, uses the adapter item at the current
            // position.
            if (currentVideoFragment != null && SharedViewModels.getAppViewModel().selectRecommendVideoDetail.value?.episode_no != null &&
                SharedViewModels.getAppViewModel().selectRecommendVideoDetail.value?.episode_no?.toInt()!! > 0
            ) {
                // 锁定且未解锁的剧集，保存当前视频观看时长
                if (mAdapter.getVideoDetails()[currentPlayingPosition].is_lock == 1 &&
                    !mViewModel.checkEpisodeLocalIsUnLock(
                        mAdapter.getVideoDetails()[currentPlayingPosition].video_id,
                        mAdapter.getVideoDetails()[currentPlayingPosition].episode_no
                    )
                ) {
                    // Stores the video id (0 when missing), the SDK user id, the fragment's
                    // currentTime, the episode number (0 when missing) and an empty string.
                    VideoInformRepository.save(
                        VideoInformDaoEntity(
                            SharedViewModels.getAppViewModel().selectRecommendVideoDetail.value?.video_id?.toLong() ?: 0L,
                            BCVideoSDK.getInstance().userId,
                            currentVideoFragment.currentTime.toLong(),
                            (SharedViewModels.getAppViewModel().selectRecommendVideoDetail.value?.episode_no)?.toInt()
                                ?: 0,
                            ""
                        )
                    )
                }
            }
        }
    }

    /**
     * 开始播放
     */
    private fun videoPlay(){
        /**
         * 播放相关
         */
        if (currentPlayingPosition in 0..<mAdapter.getVideoDetails().size &&
            SharedViewModels.getAppViewModel().homeCurrentFragment == PageParamCons.HomeTab.Recommend
        ) {
            // Reached only for a valid position while the Recommend tab is shown. Items with a
            // recommend_material_id above 0 also request a play record.
            if (mAdapter.getVideoDetails()[currentPlayingPosition].recommend_material_id != null && mAdapter.getVideoDetails()[currentPlayingPosition].recommend_material_id!! > 0) {
                TaskExecutor.execute(object : OnApiCallbackListener<String> {
                    override fun onSuccess(data: String) {
                        // This reads the item at currentPlayingPosition when onSuccess runs, not
                        // when execute was called.
                        mViewModel.getVideoPlayRecord(
                            mAdapter.getVideoDetails()[currentPlayingPosition].video_id.toString(),
                            mAdapter.getVideoDetails()[currentPlayingPosition].episode_no,
                            mAdapter.getVideoDetails()[currentPlayingPosition].recommend_material_id
                        )
                    }

                    override fun onError(exception: AppException) {
                    }
                })
            }
            // video_is_end is set to 1 when playback ends and reset to 0 on page selection, so an
            // ended item is not restarted by onResume or by videoIsStop changes.
            if (mAdapter.getVideoDetails()[currentPlayingPosition].video_is_end != 1) {
                getVideoRecommFragment(currentPlayingPosition)?.resumeVideo()
            }
        }
    }

    override fun createObserver() {
        // The refresh spinner is turned off for every result, whether it succeeded or failed.
        mViewModel.liveDataRecommendList.observe(viewLifecycleOwner) {
            // 关闭刷新
            viewBinding.refreshRecommend.isRefreshing = false
            if (it.isSuccess) {
                when {
                    it.isEmpty -> {
                        loadsir.showEmpty()
                    }

                    it.isRefresh -> {
                        // A refresh replaces the whole list. The position is set to 0 only on the
                        // first load (-1), so a later refresh keeps the old index.
                        mAdapter.replaceData(data = setAdvData(it.listData))
                        if (mAdapter.getVideoDetails().size > 0 && currentPlayingPosition == -1) {
                            currentPlayingPosition = 0
                        }
                        loadsir.showSuccess()
                    }

                    // The hasMore branch and the else branch both append the same way.
                    it.hasMore -> {
                        mAdapter.appendData(setAdvData(it.listData))
                        loadsir.showSuccess()
                    }

                    else -> {
                        mAdapter.appendData(setAdvData(it.listData))
                        loadsir.showSuccess()
                    }
                }
            } else {
                // A failed load-more is ignored, so the items already loaded stay on screen. Only
                // a failed refresh shows the error page.
                if (it.isRefresh) {
                    loadsir.showError(it.errMessage)
                }
            }
        }

        // 顶部位置
        SharedViewModels.getAppViewModel().homeHeadHeight.observe(viewLifecycleOwner) {
            // 下拉刷新位置
            viewBinding.refreshRecommend.setProgressViewOffset(
                true,
                0,
                it
            )
        }

        /**
         * 更改指定recommend_list的内容
         */
        SharedViewModels.getAppViewModel().selectVideoDetail.observe(viewLifecycleOwner) {
            if (currentPlayingPosition >= 0) {
                // Replaces the current entry with the shared selectVideoDetail and passes it to
                // the page's fragment, when that fragment can be looked up.
                mAdapter.getVideoDetails()[currentPlayingPosition] = it
                getVideoRecommFragment(currentPlayingPosition)?.setCurrentVideoDetail(it)
            }
        }

        /**
         *  ========  流广位上报及视频跳转 ==========
         * */
        SharedViewModels.getEventViewModel().recommendVideoIsPlayEnd.observe(viewLifecycleOwner) { recommendVideoIsPlayEnd ->
            if (recommendVideoIsPlayEnd && currentPlayingPosition >= 0) {
                // 标记播放完成状态
                mAdapter.getVideoDetails()[currentPlayingPosition].video_is_end = 1
                /**
                 * 推荐页上报流广位点击数据
                 */
                if (mAdapter.getVideoDetails()[currentPlayingPosition].recommend_material_id != null && mAdapter.getVideoDetails()[currentPlayingPosition].recommend_material_id!! > 0) {
                    // Stays 0 when no fragment is found for the ended position.
                    val playTime = Ref.IntRef()
                    getVideoRecommFragment(currentPlayingPosition)?.let { recommend ->
                        playTime.element = recommend.currentTime.toInt()
                    }

                    // Captured now, so the click report uses the ended item even if the page
                    // changes before onSuccess runs.
                    val endedDetail = mAdapter.getVideoDetails()[currentPlayingPosition]
                    TaskExecutor.execute(object : OnApiCallbackListener<String> {
                        override fun onSuccess(data: String) {
                            mViewModel.setMaterialClick(
                                endedDetail.recommend_material_id!!,
                                playTime.element
                            )
                        }

                        override fun onError(exception: AppException) {
                        }

                    })
                }
                // After every end event, material or not, opens the detail list for the ended
                // video, starting from its last_episode_no.
                BCVideoSDK.getInstance().jumpVideoDetailList(
                    this,
                    VideoDetailParams(
                        mAdapter.getVideoDetails()[currentPlayingPosition].video_id,
                        mAdapter.getVideoDetails()[currentPlayingPosition].last_episode_no
                    ), true
                )
            }
        }

        /**
         * 更新点击的视频剧集
         */
        SharedViewModels.getAppViewModel().selectRecommendVideoDetail.observe(viewLifecycleOwner) {
            // The episode count is reset to 0 when nothing is selected yet or when the newly
            // selected recommend video is a different video_id.
            if (SharedViewModels.getAppViewModel().selectVideoDetail.value == null ||
                it.video_id != SharedViewModels.getAppViewModel().selectVideoDetail.value!!.video_id
            ) {
                SharedViewModels.getAppViewModel().episodeNoNum.value = 0
            }
        }

        /**
         * state=1 ： 加载初始数据
         */
        if ((mState and 1) == 1) {
            // 加载初始
            SharedViewModels.getAppViewModel().initAppObserver(viewLifecycleOwner, requireContext()) {
                // A non-negative SDK home height is used directly; otherwise the status bar height
                // is posted after loadingDelay.
                if (BCVideoSDK.getInstance().mHomeHeight >= 0) {
                    SharedViewModels.getAppViewModel().homeHeadHeight.value = BCVideoSDK.getInstance().mHomeHeight
                } else {
                    loadingDelay {
                        SharedViewModels.getAppViewModel().homeHeadHeight.value = getStatusBarHeight(mActivity)
                    }
                }
            }
            // 加载完成默认登陆
            mViewModel.loginSDK()
        }

        /**
         * 暂停和播放监听
         */
        SharedViewModels.getAppViewModel().videoIsStop.observe(viewLifecycleOwner){videoIsStop ->
            if (SharedViewModels.getAppViewModel().homeCurrentFragment == PageParamCons.HomeTab.Recommend){
                // Acts only while the Recommend tab is current; any value other than 1 resumes
                // playback.
                if (videoIsStop == 1){
                    videoPause()
                }else{
                    videoPlay()
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        // requireArguments throws if the fragment was not built through newInstance or given
        // arguments some other way.
        mState = requireArguments().getInt(PARAM_STATE)

        // The retry action of the load-state view reloads the first page (getRecommendList(true)).
        loadsir = loadServiceInit(200L, viewBinding.vpRecommend) {
            TaskExecutor.execute(object : OnApiCallbackListener<String> {
                override fun onSuccess(data: String) {
                    mViewModel.getRecommendList(true)
                }

                override fun onError(exception: AppException) {
                }
            })
        }

        // Pull-to-refresh also reloads the first page; the list observer stops the spinner.
        viewBinding.refreshRecommend.setOnRefreshListener {
            TaskExecutor.execute(object : OnApiCallbackListener<String> {
                override fun onSuccess(data: String) {
                    mViewModel.getRecommendList(true)
                }

                override fun onError(exception: AppException) {
                }
            })
        }

        // Keeps up to 3 pages on each side alive, so fragments next to the current page can still
        // be looked up for pause and resume.
        viewBinding.vpRecommend.offscreenPageLimit = 3

        viewBinding.vpRecommend.adapter = mAdapter

        viewBinding.vpRecommend.orientation = ViewPager2.ORIENTATION_VERTICAL

        viewBinding.vpRecommend.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            // The order matters: pause uses the old currentPlayingPosition, so the field is
            // updated only after the previous page is paused.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // 更新当前的视频信息
                if (position < mAdapter.getVideoDetails().size && position >= 0) {
                    val currentLd = mAdapter.getVideoDetails()[position]
                    // 不是广告
                    if (!currentLd.isAdv) {
                        // Ad items are not published as the selected recommend video, so the
                        // previous selection stays in the shared model.
                        SharedViewModels.getAppViewModel().selectRecommendVideoDetail.value =
                            currentLd
                    }

                    // 停止上次的播放视频
                    if (currentPlayingPosition >= 0 && currentPlayingPosition != position) {
                        getVideoRecommFragment(currentPlayingPosition)?.pauseVideo()
                    }

                    // 当前界面是推荐页才播放视频
                    if (SharedViewModels.getAppViewModel().homeCurrentFragment == PageParamCons.HomeTab.Recommend &&
                        SharedViewModels.getAppViewModel().videoIsStop.value != 1
                    ) {
                        // Clears the ended flag so a revisited video can resume and later fire its
                        // end handling again.
                        mAdapter.getVideoDetails()[position].video_is_end = 0
                        getVideoRecommFragment(position)?.resumeVideo()

                        // 切换视频时，回调开始播放
                        BCVideoSDK.getInstance().videoCallbackListener?.onStart(
                            VideoStartParams(
                                1,
                                currentLd.video_id,
                                currentLd.video_title,
                                currentLd.recommend_material_id,
                                currentLd.episode_no,
                                currentLd.is_lock,
                                currentLd.isAdv
                            )
                        )
                    }

                    // 赋值位置
                    currentPlayingPosition = position

                    //加载更多数据
                    if (position == mAdapter.getVideoDetails().size - 2) {
                        // Fires when the page before the last one is selected. With 10 items,
                        // selecting index 8 loads more, while jumping straight to index 9 does
                        // not.
                        TaskExecutor.execute(object : OnApiCallbackListener<String> {
                            override fun onSuccess(data: String) {
                                mViewModel.getRecommendList(false)
                            }

                            override fun onError(exception: AppException) {
                            }
                        })
                    }

                    /**
                     * 推荐页上报流广位上报数据
                     */
                    if (mAdapter.getVideoDetails()[currentPlayingPosition].recommend_material_id != null && mAdapter.getVideoDetails()[currentPlayingPosition].recommend_material_id!! > 0) {
                        // The report uses currentLd, captured at selection, rather than reading
                        // the list again in onSuccess.
                        TaskExecutor.execute(object : OnApiCallbackListener<String> {
                            override fun onSuccess(data: String) {
                                mViewModel.getVideoPlayRecord(
                                    currentLd.video_id.toString(),
                                    currentLd.episode_no,
                                    currentLd.recommend_material_id
                                )
                            }

                            override fun onError(exception: AppException) {
                            }
                        })
                    }
                }
            }
        })

    }

    /**
     * 懒加载
     */
    override fun lazyLoadData() {
        // The first-page load is issued here rather than in initView.
        TaskExecutor.execute(object : OnApiCallbackListener<String> {
            override fun onSuccess(data: String) {
                mViewModel.getRecommendList(true)
            }

            override fun onError(exception: AppException) {
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = super.onCreateView(inflater, container, savedInstanceState)
        savedInstanceState?.let {
            // Restores the position saved in onSaveInstanceState; Bundle.getInt gives 0 if the key
            // is absent.
            currentPlayingPosition = it.getInt("currentPlayingPosition")
        }
        return root
    }

    override fun onPause() {
        super.onPause()
        // Pausing also saves watch progress for a locked episode before the screen-on flag is
        // cleared.
        videoPause()
        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onResume() {
        super.onResume()
        requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // onResume resumes only when playback has not been stopped from the shared model;
        // videoPlay also checks the tab and the ended flag.
        if (SharedViewModels.getAppViewModel().videoIsStop.value != 1){
            videoPlay()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("currentPlayingPosition", currentPlayingPosition)
    }

    /**
     * Left empty; this fragment shows loading state through loadsir and the refresh spinner.
     */
    override fun dismissLoading() {
    }

    override fun isNavigation(): Boolean = false

    override fun showLoading(message: String) {
    }

}

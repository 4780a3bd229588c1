/*
 * Plays one episode inside the detail page. The episode arrives as JSON in the arguments, and
 * initView sets up the player without autoplay. resumeVideo starts playback from the saved
 * position, and pauseVideo pauses it and saves the position. A locked episode gets a
 * VideoAdvMaskFragment child over the player instead of playback, and onUnlocked clears the lock
 * and resumes. Clicks and the rate go out through the view model shared with the activity, and
 * like and collect changes come back through it.
 */
package com.ex.videosdk.ui.fragment

import android.os.Bundle
import callback.ClickCallBack
import callback.VideoPlayerCallback
import com.ex.videosdk.BCVideoSDK
import com.ex.videosdk.R
import com.ex.videosdk.base.eventViewModel
import com.ex.videosdk.base.fragment.BaseFragment
import com.ex.videosdk.bean.VideoDetailBean
import com.ex.videosdk.dao.VideoInformDaoEntity
import com.ex.videosdk.databinding.EvsFragmentVideoDetailListBinding
import com.ex.videosdk.ext.util.jsonToBean
import com.ex.videosdk.ui.viewmodel.HomeVideoViewModel
import com.ex.videosdk.util.VideoInformRepository
import com.talledor.common.util.toJson
import com.tencent.rtmp.TXPlayInfoParams

/**
 * 详情页的一集：播放器、倍速与选集点击交给详情页，锁定时在上面盖解锁遮罩
 */
class VideoDetailFragment : BaseFragment<EvsFragmentVideoDetailListBinding, HomeVideoViewModel>(),
    VideoAdvMaskFragment.MaskListener {

    /**
     * Set in onCreate from the arguments. onUnlocked sets its is_lock to 0, which changes what
     * isLocked returns.
     */
    var videoDetail: VideoDetailBean? = null

    // 解锁遮罩，仅锁定的集有
    private var maskFragment: VideoAdvMaskFragment? = null

    // 是否为当前页
    private var isVisibles = false

    companion object {
        /**
         * The episode travels in the arguments as JSON, so it is rebuilt when the fragment is
         * recreated.
         */
        fun newInstance(videoDetail: VideoDetailBean): VideoDetailFragment {
            val fragment = VideoDetailFragment()
            fragment.arguments = Bundle().apply {
                putString("videoDetail", videoDetail.toJson())
            }
            return fragment
        }
    }

    // 与详情页共用 ViewModel：倍速、选集点击由详情页处理
    override fun isNavigation() = true

    override fun lazyLoadData() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        videoDetail = jsonToBean(arguments?.getString("videoDetail") ?: "", VideoDetailBean::class.java)
    }

    /**
     * Locked when the server marks the episode (is_lock 1) and the view model has no local unlock
     * for it. A missing detail counts as locked.
     */
    private fun isLocked(): Boolean {
        val detail = videoDetail ?: return true
        return detail.is_lock == 1 && !mViewModel.checkEpisodeLocalIsUnLock(detail.video_id, detail.episode_no)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        val detail = videoDetail ?: return
        // Autoplay is off, so playback starts only through resumeVideo, when this page is current.
        viewBinding.playDetail.initVideoInform(detail).setAutoPlayer(false)
        viewBinding.playDetail.setVideoPlayerCallBack(object : VideoPlayerCallback {
            // The player is ready: only the current page resumes. Other pages stay paused until
            // they become current.
            override fun onPlayPrepare() {
                if (isVisibles) {
                    resumeVideo()
                }
            }

            override fun onPlayEvtEnd() {
                // Sets the flag to true on every end, so observers see each end, even a repeated
                // one.
                eventViewModel.detailVideoIsPlayEnd.value = true
            }
        })
        viewBinding.playDetail.setClickCallBack(object : ClickCallBack {
            override fun onBackClick() {
                mActivity.finish()
            }

            override fun onFastGoClick() {
                mViewModel.videoDetailRateClick.value = true
            }

            override fun onViewAllClick(videoInfo: VideoDetailBean) {
                mViewModel.videoDetailViewAllClick.value = true
            }

            override fun onLikeClick(videoInfo: VideoDetailBean) {
                mViewModel.setVideoSetFavorites(videoInfo.video_id.toString(), videoInfo.episode_no, "1")
            }

            override fun onCollectClick(videoInfo: VideoDetailBean) {
                mViewModel.setVideoSetFavorites(videoInfo.video_id.toString(), "", "2")
            }
        })
        viewBinding.playDetail.setFastGoText(mViewModel.detailVideoRate)
        viewBinding.playDetail.playWithFileId(
            TXPlayInfoParams(detail.video_app_id ?: -1, detail.tcplayer_file_id, detail.tcplayer_sign)
        )
        // commitNow adds the mask at once, so it exists before resumeVideo next looks for it.
        if (isLocked()) {
            maskFragment = VideoAdvMaskFragment.newInstance(detail).also {
                it.setListener(this)
                childFragmentManager.beginTransaction().add(R.id.layoutVideoDetailMask, it).commitNow()
            }
        }
    }

    override fun createObserver() {
        mViewModel.liveDataSetLikeChangeEvent.observe(viewLifecycleOwner) {
            // The view model's like event names no episode, so each page compares the last liked
            // video and episode with its own.
            if (mViewModel.likeVideoId == videoDetail?.video_id && mViewModel.likeEpisodeNo == videoDetail?.episode_no) {
                viewBinding.playDetail.setLike(mViewModel.isLike)
            }
        }
        mViewModel.liveDataSetCollectChangeEvent.observe(viewLifecycleOwner) {
            // Collecting applies to the whole video, so only the video id is compared.
            if (mViewModel.likeVideoId == videoDetail?.video_id) {
                viewBinding.playDetail.setCollect(mViewModel.isLike)
            }
        }
    }

    /**
     * 跳到本集上次的观看位置
     */
    private fun playSeekTo() {
        val detail = videoDetail ?: return
        // With no saved record for this user and episode, no seek happens.
        VideoInformRepository.findVideoInform(
            BCVideoSDK.instance.userId, detail.video_id.toLong(), detail.episode_no.toInt()
        )?.let {
            viewBinding.playDetail.seekTo(it.currentTime.toInt())
        }
    }

    fun pauseVideo() {
        // The flag is cleared first, even before the binding exists, so a later onPlayPrepare does
        // not resume a page that is no longer current.
        isVisibles = false
        val detail = videoDetail ?: return
        if (checkViewBindingIsInit() && viewBinding.playDetail.isPlaying) {
            viewBinding.playDetail.pause()
            // The position is saved only while playing, so a paused or masked episode keeps its
            // older saved position.
            VideoInformRepository.save(
                VideoInformDaoEntity(
                    detail.video_id.toLong(), BCVideoSDK.instance.userId,
                    viewBinding.playDetail.currentTime.toLong(), detail.episode_no.toInt(), ""
                )
            )
        }
    }

    fun resumeVideo() {
        // Marks the page current. Before the view exists only the flag is set, and onPlayPrepare
        // resumes playback later.
        isVisibles = true
        if (!checkViewBindingIsInit()) {
            return
        }
        if (isLocked()) {
            // A locked episode shows its mask instead of playing, once the mask's own view exists.
            maskFragment?.takeIf { it.checkViewBindingIsInit() }?.show()
        } else if (!viewBinding.playDetail.isPlaying) {
            // Only a player that is not playing seeks, so resuming a page that is already playing
            // keeps its place.
            playSeekTo()
            viewBinding.playDetail.resume()
        }
    }

    fun setFastGoText(rate: Float) {
        if (checkViewBindingIsInit()) {
            viewBinding.playDetail.setFastGoText(rate)
        }
    }

    override fun onResume() {
        super.onResume()
        resumeVideo()
    }

    override fun onPause() {
        // Leaving the screen while this page plays pauses it and saves the position.
        pauseVideo()
        super.onPause()
    }

    override fun onDestroyView() {
        if (checkViewBindingIsInit()) {
            // The player is stopped while the binding still exists, before super tears the view
            // down.
            viewBinding.playDetail.stop()
        }
        super.onDestroyView()
    }

    override fun onBackClick() {
        mActivity.finish()
    }

    override fun onUnlocked() {
        // Unlocks this copy of the episode so isLocked turns false. Playback resumes only if this
        // page is current; otherwise resumeVideo runs when it becomes current.
        videoDetail?.is_lock = 0
        if (isVisibles) {
            resumeVideo()
        }
    }

    override fun onMaskHidden() {
    }

    override fun onPaymentSuccess() {
    }
}

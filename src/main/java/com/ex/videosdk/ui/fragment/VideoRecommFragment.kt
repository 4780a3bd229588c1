/*
 * Shows one recommended video in the home feed. It rebuilds a VideoDetailBean and list index from
 * its arguments and wires the player view with playback and click callbacks. It loads the stream
 * with autoplay off. Playback starts only when the player reports it is prepared while the page is
 * visible and the Recommend tab is current. Visibility is kept in isVisibles, which onResume sets
 * and onPause, onStop and pauseVideo clear. Like and collect clicks go through the view model,
 * whose LiveData events update the bean, the player icons and the SDK's external listener.
 * setCurrentVideoDetail swaps in another video by rebuilding the playback callbacks and replaying.
 */
package com.ex.videosdk.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStateAtLeast
import com.ex.videosdk.BCVideoSDK
import com.ex.videosdk.R
import com.ex.videosdk.base.SharedViewModels
import com.ex.videosdk.base.fragment.BaseFragment
import com.ex.videosdk.bean.VideoDetailBean
import com.ex.videosdk.databinding.EvsDialogFollowCancelBinding
import com.ex.videosdk.databinding.EvsFragmentVideoRecommBinding
import com.ex.videosdk.domain.qce.open.VideoDetailParams
import com.ex.videosdk.domain.qce.open.VideoEndParams
import com.ex.videosdk.domain.qce.open.VideoShareParams
import com.ex.videosdk.domain.qce.open.VideoStateParams
import com.ex.videosdk.ext.util.getScreenWidth
import com.ex.videosdk.ext.util.jsonToBean
import com.ex.videosdk.ext.util.loadingDelay
import com.ex.videosdk.ext.view.clickNoRepeat
import com.ex.videosdk.ext.view.gone
import com.ex.videosdk.ext.view.load
import com.ex.videosdk.ext.view.visible
import com.ex.videosdk.ui.PageParamCons.HomeTab
import com.ex.videosdk.ui.viewmodel.HomeVideoViewModel
import com.ex.videosdk.util.ActivityLauncher
import com.ex.videosdk.util.ToastUtil
import com.ex.videosdk.util.VideoInformRepository
import com.ex.videosdk.dao.VideoInformDaoEntity
import com.ex.videosdk.veiw.xpop.CenterPopupViewEx
import com.ex.videosdk.veiw.xpop.XPopup
import com.ex.videosdk.veiw.xpop.core.BasePopupView
import com.tencent.rtmp.TXPlayInfoParams
import com.talledor.common.util.toJson
import callback.ClickCallBack
import callback.VideoPlayerCallback
import kotlinx.coroutines.launch
import logging.Logger

/**
 * One instance is created per feed position through newInstance, so the arguments bundle is always
 * filled before onCreate reads it.
 */
class VideoRecommFragment : BaseFragment<EvsFragmentVideoRecommBinding, HomeVideoViewModel>(){
    /**
     * Saved watch-history record found by playSeekTo for the current user, video and episode; null
     * when nothing is stored.
     */
    private var roomVideoInfo: VideoInformDaoEntity?=null
    /**
     * Filled from the arguments in onCreate and replaced by setCurrentVideoDetail; onViewCreated
     * and setCurrentVideoDetail dereference it with !!, so it must be non-null by the time the
     * view is built.
     */
    var videoDetail: VideoDetailBean? = null

    /**
     * Feed index read from the "recommendPosition" argument, defaulting to 0.
     */
    private var position=0

    /**
     * Bit set of one-time UI states for this fragment instance; it is never cleared, so each
     * marked action happens at most once per instance.
     */
    private var mFlags = 0

    /**
     * 是否是第一次展示
     */
    private val FLAGS_IS_FIRST_SHOW = 1

    override fun isNavigation() = false

    companion object {
        /**
         * Keys "videoDetail" and "recommendPosition" must match the ones onCreate reads; the bean
         * travels as JSON, so its fields must survive toJson and jsonToBean.
         */
        fun newInstance(index:Int,videoDetail: VideoDetailBean): VideoRecommFragment {
            val fragment = VideoRecommFragment()
            val args = Bundle().apply {
                putString("videoDetail", videoDetail.toJson())
                putInt("recommendPosition", index)
            }
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Keeps the "auto play next episode" toast to one showing per fragment instance; nothing in
     * this class resets it, including setCurrentVideoDetail.
     */
    private var isShowToast = false
    /**
     * True from onResume until onPause, onStop or pauseVideo; onPlayPrepare and the retry paths
     * check it so a page that is not on screen never starts playing.
     */
    private var isVisibles = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument falls back to an empty string before it is decoded.
        val json = arguments?.getString("videoDetail") ?: ""
        videoDetail = jsonToBean(json, VideoDetailBean::class.java)
        position = arguments?.getInt("recommendPosition", 0)?:0
    }


    private fun doPlayerResume() {
        // Resuming is skipped while already playing to avoid restarting an active stream, and
        // while this page is not visible.
        if (!viewBinding.playerRecommend.isPlaying && isVisibles) {
            viewBinding.playerRecommend.resume()
        }
    }

    /**
     * 跳转观看历史
     */
    private fun playSeekTo() {
        // The id and episode are converted with toLong/toInt for the lookup; when videoDetail is
        // null both fall back to 0.
        roomVideoInfo = VideoInformRepository.findVideoInform(
            BCVideoSDK.instance.userId, videoDetail?.video_id?.toLong() ?: 0,
            videoDetail?.episode_no?.toInt() ?: 0
        )

        Log.i("y7k", "playSeekTo:${roomVideoInfo == null} ")
        // Without a saved record the player keeps its current position; otherwise it jumps to the
        // stored currentTime, converted to Int.
        if (roomVideoInfo != null) {
            viewBinding.playerRecommend.run {
                seekTo(roomVideoInfo?.currentTime?.toInt() ?: 0)
            }
        }
    }

    override fun createObserver() {
        // The selection is shared across pages, so the video id check keeps other pages'
        // selections from rebinding this player.
        SharedViewModels.appViewModel.selectVideoDetail.observe(viewLifecycleOwner) {
            if (videoDetail?.video_id == it.video_id) {
                viewBinding.playerRecommend.initVideoInform(it)
            }
        }

        //点赞数据回调
        mViewModel.liveDataSetLikeChangeEvent.observe(viewLifecycleOwner) {
            // The event's own value is ignored: the new state is read from mViewModel.isLike, and
            // the likeVideoId match ensures only the page whose video was toggled reacts.
            if (videoDetail != null && mViewModel.likeVideoId == videoDetail?.video_id) {
                videoDetail?.let { videoDetail->
                    videoDetail.is_like = if (mViewModel.isLike) 1 else 0
                    BCVideoSDK.instance.videoCallbackListener?.onLikeChangeEvent(mViewModel.isLike)
                    viewBinding.playerRecommend.setLike(mViewModel.isLike)
                }
            }
        }

        //追剧
        mViewModel.liveDataSetCollectChangeEvent.observe(viewLifecycleOwner) {
            if (videoDetail != null && mViewModel.likeVideoId == videoDetail?.video_id) {
                videoDetail?.let { videoDetail->
                    videoDetail.is_favorites = if (mViewModel.isLike) 1 else 0
                    // A listener that returns true takes over user feedback; when there is no
                    // listener or it returns false, a toast is shown here instead.
                    val listenerResult = BCVideoSDK.instance.videoCallbackListener?.onCollectChangeEvent(mViewModel.isLike)?:false
                    if (!listenerResult) {
                        if (mViewModel.isLike) {
                            ToastUtil.show(resources.getString(R.string.like_success_tip))
                        } else {
                            ToastUtil.show(resources.getString(R.string.cancel_like_success_tip))
                        }
                    }
                    viewBinding.playerRecommend.setCollect(mViewModel.isLike)
                }
            }
        }
    }



    /**
     * Lets callers outside read the player's current position without reaching into the view
     * binding.
     */
    val currentTime: Float
        get() = viewBinding.playerRecommend.currentTime


    override fun lazyLoadData() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.apply {
            // Autoplay is off so that playback begins only through onPlayPrepare, once the page is
            // visible and the Recommend tab is selected.
            playerRecommend.setAutoPlayer(false)
            playerRecommend.initVideoInform(videoDetail!!)
                .setVideoPlayerCallBack(object : VideoPlayerCallback {
                    override fun onPlayPrepare() {
                        ivCover.gone()
                        // Preloaded neighbouring pages also get prepared; this check keeps them
                        // paused until they are both resumed and on the Recommend tab.
                        if (isVisibles && SharedViewModels.appViewModel.homeCurrentFragment == HomeTab.Recommend) {
                            resumeVideo()
                        }
                    }

                    override fun onPlayResume() {
                        super.onPlayResume()
                        // Reports the state change to the SDK listener with the current bean's id,
                        // episode, title, material id and lock flag.
                        BCVideoSDK.instance.videoCallbackListener?.onPlayResume(
                            VideoStateParams(
                                1,
                                videoDetail?.video_id,
                                videoDetail?.episode_no,
                                videoDetail?.video_title,
                                videoDetail?.recommend_material_id,
                                videoDetail?.is_lock
                            )
                        )
                    }

                    override fun onPlayPause() {
                        super.onPlayPause()
                        BCVideoSDK.instance.videoCallbackListener?.onPlayPause(
                            VideoStateParams(
                                1,
                                videoDetail?.video_id,
                                videoDetail?.episode_no,
                                videoDetail?.video_title,
                                videoDetail?.recommend_material_id,
                                videoDetail?.is_lock
                            )
                        )
                    }

                    override fun onPlayEvtEnd() {
                        // Raises the shared end-of-video event so observers outside this fragment
                        // can react before the external listener is told.
                        SharedViewModels.eventViewModel.recommendVideoIsPlayEnd.value = true
                        if (BCVideoSDK.instance.videoCallbackListener != null) {
                            BCVideoSDK.instance.videoCallbackListener?.onEnd(
                                VideoEndParams(
                                    1,
                                    videoDetail?.video_id,
                                    videoDetail?.video_title,
                                    videoDetail?.recommend_material_id,
                                    videoDetail?.episode_no
                                )
                            )
                        }
                    }

                    override fun onPlayProgress(
                        currentTime: Long,
                        sumTime: Long,
                        buffSize: Long
                    ) {
                        // The toast needs an exact difference of 2: with sumTime 60 and
                        // currentTime 58 it fires, but if a progress tick skips from 59 to 57 it
                        // never does.
                        if ((sumTime - currentTime == 2L) && !isShowToast) {
                            ToastUtil.show(resources.getString(R.string.automatically_play_next_episode))
                            isShowToast = true
                        }
                        BCVideoSDK.instance.videoCallbackListener?.onPlayProgress(
                            1,
                            currentTime, sumTime, buffSize
                        )
                    }

                    // The retry switches to the tcplayer_sign_264 signature and shows the cover
                    // while the stream reloads; without that signature it only logs a warning.
                    override fun onReTry() {
                        ivCover.visible()
                        if (!TextUtils.isEmpty(videoDetail?.tcplayer_sign_264)) {
                            playerRecommend.setPlayInfo(
                                TXPlayInfoParams(
                                    videoDetail?.video_app_id ?: -1,
                                    videoDetail?.tcplayer_file_id,
                                    videoDetail?.tcplayer_sign_264
                                )
                            )
                            playerRecommend.playWithFileId(
                                playerRecommend.playInfo
                            )
                            // A resume is attempted only when the page is visible and not already
                            // playing.
                            if (!playerRecommend.isPlaying && isVisibles) {
                                playerRecommend.resume()
                            }
                            doPlayerResume()
                        } else {
                            Logger.warn("tcplayer_sign_264 is null")
                        }
                    }
                })
                .setClickCallBack(object : ClickCallBack {
                    override fun onLikeClick(videoInfo: VideoDetailBean) {
                        // When the video carries a positive recommend_material_id, the material id
                        // replaces the episode number and the type becomes "4"; for example
                        // material 57 sends episode "57" with type "4". Otherwise the episode
                        // number is sent with type "1".
                        var episodeId = videoInfo.episode_no
                        // 推荐素材收藏时以素材 id 代替集数
                        val type = if (videoInfo.recommend_material_id != null && videoInfo.recommend_material_id!! > 0) {
                            episodeId = videoInfo.recommend_material_id.toString()
                            "4"
                        } else {
                            "1"
                        }
                        mViewModel.setVideoSetFavorites(
                            videoInfo.video_id.toString(),
                            episodeId,
                            type
                        )
                    }

                    override fun onCollectClick(videoInfo: VideoDetailBean) {
                        // An already-favorited video needs confirmation through the dialog, whose
                        // confirm button sends this same type "2" request with an empty episode.
                        if (videoDetail?.is_favorites == 1) {
                            dialogFollowCancel.show()
                        } else {
                            mViewModel.setVideoSetFavorites(
                                videoInfo.video_id.toString(),"",
                                "2"
                            )
                        }
                    }

                    override fun onLogin() {
                        ActivityLauncher.launch(this@VideoRecommFragment)
                    }

                    override fun onViewAllClick(videoInfo: VideoDetailBean) {
                        // The material click is reported with the current position converted to
                        // Int. The player is paused before the jump so it does not keep playing
                        // behind the detail page.
                        if ((videoInfo.recommend_material_id ?: 0) > 0) {
                            mViewModel.setMaterialClick(videoInfo.recommend_material_id!!, viewBinding.playerRecommend.currentTime.toInt())
                        }
                        viewBinding.playerRecommend.pause()
                        // The jump throws if videoDetail is null; a missing last_episode_no is
                        // sent as 0.
                        BCVideoSDK.instance.jumpVideoDetailList(
                            this@VideoRecommFragment,
                            VideoDetailParams(
                                videoDetail!!.video_id,
                                videoDetail?.last_episode_no ?: 0
                            ),
                            true
                        )
                    }

                    override fun onShareClick(videoInfo: VideoDetailBean) {
                        BCVideoSDK.instance.videoCallbackListener?.onShare(requireActivity(),VideoShareParams(videoInfo.video_id,videoInfo.episode_no.toInt()))
                    }

                    override fun onCancel() {
                    }
                })
            // The first load uses tcplayer_sign; the _264 signature is only tried from onReTry. A
            // missing app id is sent as -1.
            playerRecommend.playWithFileId(
                TXPlayInfoParams(
                    videoDetail?.video_app_id ?: -1,
                    videoDetail?.tcplayer_file_id,
                    videoDetail?.tcplayer_sign
                )
            )
            // The cover is loaded at full screen width and covers the player until onPlayPrepare
            // hides it.
            ivCover.load(videoDetail?.episode_img?:"",getScreenWidth(mActivity))
        }
    }

    /**
     * 展示二次确认取消的Dialog
     */
    private val dialogFollowCancel: BasePopupView by lazy {
        // Built on first use and kept across dismissals because isDestroyOnDismiss is false.
        // onDestroyView destroys it, which also creates it at that moment if it was never shown.
        val binding = EvsDialogFollowCancelBinding.inflate(layoutInflater)
        val dialog = CenterPopupViewEx(requireContext(), binding.root)
        binding.btnCancel.clickNoRepeat() {
            dialog.dismiss()
        }
        binding.btnConfirm.clickNoRepeat() {
            mViewModel.setVideoSetFavorites(
                videoDetail?.video_id.toString(),
                "",
                "2"
            )
            dialog.dismiss()
        }
        XPopup.Builder(requireContext())
            .isDestroyOnDismiss(false)
            .dismissOnTouchOutside(false)
            .hasShadowBg(true)
            .asCustom(dialog)
    }

    override fun onDestroyView() {
        // The player is stopped and the dialog released before the base class tears down the view
        // binding.
        viewBinding.playerRecommend.stop()
        dialogFollowCancel.destroy()
        super.onDestroyView()
    }

    override fun onPause() {
        // Clearing the flag keeps a late onPlayPrepare or retry from starting playback while the
        // page is paused.
        isVisibles = false
        super.onPause()


    }

    override fun onResume() {
        super.onResume()

        isVisibles = true

        videoDetail?.apply {
            // The registration number is shown only when the bean has a non-empty
            // wx_registration_number, bit 1 of the app config flags is set, and it has not been
            // shown before by this instance.
            if (!TextUtils.isEmpty(wx_registration_number)) {
                val config=SharedViewModels.appViewModel.config.value
                if(config?.flags !=null){
                    if ((SharedViewModels.appViewModel.config.value!!.flags!! and 1) == 1){
                        if ((mFlags and FLAGS_IS_FIRST_SHOW) != FLAGS_IS_FIRST_SHOW) {
                            mFlags = mFlags or FLAGS_IS_FIRST_SHOW
                            viewBinding.playerRecommend.showRegistrationNumber()
                            // After loadingDelay(5000), hiding waits inside
                            // withStateAtLeast(RESUMED). If the page has left the screen by then,
                            // the player view is touched only once it is resumed again.
                            loadingDelay(5000) {
                                lifecycleScope.launch {
                                    lifecycle.withStateAtLeast(Lifecycle.State.RESUMED) {
                                        viewBinding.playerRecommend.hideRegistrationNumber()
                                    }
                                }
                            }
                        }

                    }

                }

            }
        }

    }

    /**
     * Clears visibility before pausing so a pending onPlayPrepare cannot restart playback. The
     * pause waits until the lifecycle has reached at least CREATED.
     */
    fun pauseVideo() {
        isVisibles = false
        lifecycleScope.launch {
            lifecycle.withStateAtLeast(Lifecycle.State.CREATED) {
                viewBinding.playerRecommend.pause()
            }
        }

    }

    /**
     * Unlike onResume, this does not set isVisibles. The resume is deferred until at least
     * CREATED, while playSeekTo runs right away to jump to the saved history position.
     */
    fun resumeVideo() {

        lifecycleScope.launch {
            lifecycle.withStateAtLeast(Lifecycle.State.CREATED) {
                viewBinding.playerRecommend.resume()
            }
        }
        playSeekTo()

    }

    /**
     * Pauses on stop as well as clearing visibility, so playback does not continue while the
     * fragment is not visible.
     */
    override fun onStop() {
        super.onStop()
        viewBinding.playerRecommend.pause()
        isVisibles = false
    }

    /**
     * Needs the view to exist, since it goes through viewBinding. It installs the new play info
     * with tcplayer_sign, rebinds the player and replays. The playback callbacks mirror those set
     * in onViewCreated, except that retry resumes only through doPlayerResume. The click callbacks
     * set earlier are left as they are.
     */
    fun setCurrentVideoDetail(selectVideoInfo: VideoDetailBean) {
        videoDetail = selectVideoInfo
        viewBinding.playerRecommend.setPlayInfo(
            TXPlayInfoParams(
                videoDetail?.video_app_id ?: -1,
                videoDetail?.tcplayer_file_id,
                videoDetail?.tcplayer_sign
            )
        )
        viewBinding.playerRecommend.initVideoInform(videoDetail!!)
            .setVideoPlayerCallBack(object : VideoPlayerCallback {
                override fun onPlayPrepare() {
                    viewBinding.ivCover.gone()
                    if (isVisibles && SharedViewModels.appViewModel.homeCurrentFragment == HomeTab.Recommend) {
                        resumeVideo()
                    }
                }

                override fun onPlayResume() {
                    super.onPlayResume()
                    BCVideoSDK.instance.videoCallbackListener?.onPlayResume(
                        VideoStateParams(
                            1,
                            videoDetail?.video_id,
                            videoDetail?.episode_no,
                            videoDetail?.video_title,
                            videoDetail?.recommend_material_id,
                            videoDetail?.is_lock
                        )
                    )
                }

                override fun onPlayPause() {
                    super.onPlayPause()
                    BCVideoSDK.instance.videoCallbackListener?.onPlayPause(
                        VideoStateParams(
                            1,
                            videoDetail?.video_id,
                            videoDetail?.episode_no,
                            videoDetail?.video_title,
                            videoDetail?.recommend_material_id,
                            videoDetail?.is_lock
                        )
                    )
                }

                override fun onPlayEvtEnd() {
                    SharedViewModels.eventViewModel.recommendVideoIsPlayEnd.value = true
                    if (BCVideoSDK.instance.videoCallbackListener != null) {
                        BCVideoSDK.instance.videoCallbackListener?.onEnd(
                            VideoEndParams(
                                1,
                                videoDetail?.video_id,
                                videoDetail?.video_title,
                                videoDetail?.recommend_material_id,
                                videoDetail?.episode_no
                            )
                        )
                    }
                }

                override fun onPlayProgress(currentTime: Long, sumTime: Long, buffSize: Long) {
                    if ((sumTime - currentTime == 2L) && !isShowToast) {
                        ToastUtil.show(resources.getString(R.string.automatically_play_next_episode))
                        isShowToast = true
                    }
                    BCVideoSDK.instance.videoCallbackListener?.onPlayProgress(
                        1,
                        currentTime, sumTime, buffSize
                    )
                }

                override fun onReTry() {
                    viewBinding.ivCover.visible()
                    if (!TextUtils.isEmpty(videoDetail?.tcplayer_sign_264)) {
                        viewBinding.playerRecommend.setPlayInfo(
                            TXPlayInfoParams(
                                videoDetail?.video_app_id ?: -1,
                                videoDetail?.tcplayer_file_id,
                                videoDetail?.tcplayer_sign_264
                            )
                        )
                        viewBinding.playerRecommend.playWithFileId(
                            viewBinding.playerRecommend.playInfo
                        )
                        doPlayerResume()
                    } else {
                        Logger.warn("tcplayer_sign_264 is null")
                    }
                }
            })
            .playWithFileId(
                viewBinding.playerRecommend.playInfo
            )

    }

}

/*
 * Shows one recommended video in a RecommendVideoPlayer. It reads the video detail as JSON and a
 * position from the fragment arguments in onCreate, and takes the player from the inflated layout
 * in onCreateView. onViewCreated then binds the detail, the prepare and click callbacks, and
 * starts loading by file id. isVisibles follows onResume and onPause, so a prepared video is
 * resumed only while the fragment is resumed. The host can pause, resume or swap the video, and
 * the player is stopped when the view is destroyed.
 */
package com.ex.videosdk.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.ex.videosdk.BCVideoSDK
import com.ex.videosdk.R
import com.ex.videosdk.bean.VideoDetailBean
import com.ex.videosdk.domain.qce.open.VideoDetailParams
import com.ex.videosdk.domain.qce.open.VideoShareParams
import com.ex.videosdk.ext.util.jsonToBean
import com.ex.videosdk.ui.view.videoplayer.RecommendVideoPlayer
import com.ex.videosdk.util.ActivityLauncher
import com.tencent.rtmp.TXPlayInfoParams

import callback.ClickCallBack
import callback.VideoPlayerCallback

/**
 * 推荐页面
 */
class VideoRecommYkFragment : Fragment() {
    /**
     * Parsed from the "videoDetail" argument; onViewCreated dereferences it with !!, so the
     * argument must parse to a bean before the view is created.
     */
    private var videoDetail: VideoDetailBean? =null
    private var videoPlayer: RecommendVideoPlayer? = null
    private  var position = 0
    /**
     * True between onResume and onPause; both prepare callbacks read it to decide whether a
     * prepared video should start.
     */
    var isVisibles=false

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val json = arguments?.getString("videoDetail") ?: ""
        videoDetail= json.jsonToBean<VideoDetailBean>()
        position= arguments?.getInt("recommendPosition",0)?:0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val inflate = inflater.inflate(R.layout.evs_fragment_video_recomm, container, false)
        videoPlayer=inflate.findViewById(R.id.playerRecommend)
        return inflate
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops playback when the view goes away, since the player field still refers to the
        // detached view.
        videoPlayer?.stop()
    }

    override fun onPause() {
        super.onPause()
        isVisibles=false


    }

    override fun onResume() {
        super.onResume()
        isVisibles=true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With autoplay off, playback starts only from the onPlayPrepare resume below, so a
        // fragment created off screen stays idle until resumed.
        videoPlayer?.setAutoPlayer(false)
        videoPlayer?.initVideoInform(videoDetail!!)?.setVideoPlayerCallBack(object :
            VideoPlayerCallback {
            override fun onPlayPrepare() {
                if (isVisibles){
                    videoPlayer?.resume()
                }
            }

        })?.setClickCallBack(object : ClickCallBack {

            override fun onCollectClick(videoInfo: VideoDetailBean) {
            }

            override fun onMoreClick() {
                ActivityLauncher.launch(this@VideoRecommYkFragment)
            }

            override fun onDetailClick(videoInfo: VideoDetailBean) {
                videoPlayer?.pause()
                // Opens the detail list with this fragment's videoDetail rather than the clicked
                // videoInfo; a null last_episode_no becomes episode 0.
                BCVideoSDK.instance.jumpVideoDetailList(this@VideoRecommYkFragment, VideoDetailParams(videoDetail!!.video_id,
                    videoDetail?.last_episode_no ?: 0))
            }

            override fun onShareClick(videoInfo: VideoDetailBean) {
                // Sharing goes through the SDK's listener and does nothing when no listener is
                // set; episode_no is converted with toInt().
                BCVideoSDK.instance.videoCallbackListener?.onShare(requireActivity(),
                    VideoShareParams(videoInfo.video_id,videoInfo.episode_no.toInt()))
            }

            override fun onLikeClick(videoInfo: VideoDetailBean) {
            }

            override fun onCloseClick() {

            }

        })
        // A missing app id is passed as -1, and file id and sign are passed as they are, even if
        // null.
        videoPlayer?.playWithFileId(TXPlayInfoParams(videoDetail?.video_app_id ?: -1,
            videoDetail?.tcplayer_file_id, videoDetail?.tcplayer_sign))
    }

    fun pauseVideo() {
            videoPlayer?.pause()
    }

    fun resumeVideo() {
            videoPlayer?.resume()
    }
    /**
     * Swaps the shown video in place: stop the current stream, store the new play info, rebind the
     * detail and prepare callback, then play. getPlayInfo()!! relies on the setPlayInfo call just
     * before it.
     */
    fun setCurrentVideoDetail(selectVideoInfo: VideoDetailBean) {
        videoDetail = selectVideoInfo
        videoPlayer?.stop()
        videoPlayer?.setPlayInfo(TXPlayInfoParams(selectVideoInfo.video_app_id ?: -1,
            selectVideoInfo.tcplayer_file_id, selectVideoInfo.tcplayer_sign))
        videoPlayer?.initVideoInform(selectVideoInfo)?.setVideoPlayerCallBack(object :
            VideoPlayerCallback {
            override fun onPlayPrepare() {
                if (isVisibles) {
                    videoPlayer?.resume()
                }
            }

        })?.playWithFileId(videoPlayer?.getPlayInfo()!!)
    }

}

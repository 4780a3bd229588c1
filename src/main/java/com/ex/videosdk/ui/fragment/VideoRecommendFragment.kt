/*
 * Recommend page built on BaseFragment with view binding, which plays a single video with autoplay
 * on. The host must call initSmartFragmentData before initView runs, because initView reads the
 * lateinit recommendData. The player is paused in onPause.
 */
package com.ex.videosdk.ui.fragment

import callback.SmartFragmentCallback

import android.os.Bundle

import com.ex.videosdk.base.fragment.BaseFragment
import com.ex.videosdk.bean.VideoDetailBean
import com.ex.videosdk.databinding.EvsFragmentVideoRecomBinding
import com.ex.videosdk.ui.viewmodel.VideoViewModel
import com.tencent.rtmp.TXPlayInfoParams

/**
 * 视频播放页面 --- 推荐
 */
class VideoRecommendFragment : BaseFragment<EvsFragmentVideoRecomBinding,VideoViewModel>(),SmartFragmentCallback {

    /**
     * Set only by initSmartFragmentData; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var recommendData: VideoDetailBean


    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

       // Autoplay is on here, so the video starts once loaded; a null app id is passed as -1.
       viewBinding.playRecommend.initVideoInform(recommendData).setAutoPlayer(true)
           .playWithFileId(TXPlayInfoParams(recommendData.video_app_id?:-1,
               recommendData.tcplayer_file_id, recommendData.tcplayer_sign))
    }

    override fun onPause() {
        super.onPause()
      // onResume does not resume the player, so playback stays paused after the fragment comes
      // back.
      viewBinding.playRecommend.pause()
    }


    override fun onResume() {
        super.onResume()

    }

    override fun initSmartFragmentData(bean: VideoDetailBean) {
        recommendData=bean
    }

    override fun createObserver() {

    }

    override fun dismissLoading() {
    }

    override fun initData() {
    }

    override fun isNavigation(): Boolean =false

    override fun lazyLoadData() {

    }

    override fun showLoading(message: String) {
    }
}

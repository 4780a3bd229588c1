/*
 * Plays one video episode inside a VideoDetailListActivity and wires the player's callbacks and
 * buttons to speed selection, sharing, list opening and retry. initSmartFragmentData must store
 * videoDetailData before initView or lazyLoadData run, because both read that lateinit field.
 * initView copies the activity's recommendVideoInfo, picks autoplay from the episode number and
 * registers the callbacks. lazyLoadData starts playback with tcplayer_sign, while onReTry replays
 * with tcplayer_sign_264. The lifecycle overrides resume the player in onResume, pause it in
 * onPause and reset it in onDestroyView.
 */
package com.ex.videosdk.ui.fragment

import callback.SmartFragmentCallback
import logging.Logger
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.ex.videosdk.BCVideoSDK
import com.ex.videosdk.R
import com.ex.videosdk.base.fragment.BaseFragment
import com.ex.videosdk.bean.SelectFastGoBean
import com.ex.videosdk.bean.VideoDetailBean
import com.ex.videosdk.databinding.EvsDialogFastGoBinding
import com.ex.videosdk.databinding.EvsFragmentVideoDetailListBinding
import com.ex.videosdk.domain.qce.open.VideoShareParams
import com.ex.videosdk.ext.view.clickNoRepeat
import com.ex.videosdk.ext.view.getDp2px
import com.ex.videosdk.ext.view.init
import com.ex.videosdk.ui.activity.VideoDetailListActivity
import com.ex.videosdk.ui.adapter.AdapterDialogFastGo
import com.ex.videosdk.ui.adapter.GridSpacingItemDecoration
import com.ex.videosdk.ui.viewmodel.VideoViewModel
import com.ex.videosdk.util.ActivityLauncher
import com.ex.videosdk.util.ToastUtil
import com.ex.videosdk.veiw.xpop.BottomPopupViewEx
import com.ex.videosdk.veiw.xpop.XPopup
import com.tencent.rtmp.TXPlayInfoParams
import callback.ClickCallBack
import callback.VideoPlayerCallback
import adapterext.itemClickNoRepeat

class VideoDetailListFragment : BaseFragment<EvsFragmentVideoDetailListBinding, VideoViewModel>(),
    SmartFragmentCallback {
    /**
     * Set in initView; true only when episode_no is exactly the string "1", and read by
     * onPlayPrepare to decide whether to resume by hand.
     */
    var isAutoPlay = false
    /**
     * True from onResume until the next onPause.
     */
    private var mIsVisible=false
    /**
     * Must be assigned through initSmartFragmentData first; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var videoDetailData: VideoDetailBean
    lateinit var recommendVideoInfo: VideoDetailBean
    /**
     * The most recent speed popup; null until the first speed click.
     */
    var dialogFastGo: BottomPopupViewEx? = null
    /**
     * One shared list backs every speed popup, so isSelect flags carry over between openings, and
     * list index equals adapter position.
     */
    val fastGoList = mutableListOf(
        SelectFastGoBean(0.75f),
        SelectFastGoBean(1.0f),
        SelectFastGoBean(1.25f),
        SelectFastGoBean(1.5f),
        SelectFastGoBean(2.0f)
    )
    /**
     * Resumes only when the player is not already playing and Fragment.isVisible holds.
     */
    private fun doPlayerResume(){
        if (!viewBinding.playDetail.isPlaying&&isVisible){
            viewBinding.playDetail.resume()
        }
    }
    /**
     * The cast throws ClassCastException if the fragment is hosted by any other activity.
     */
    private fun getAttachActivity() = (mActivity as VideoDetailListActivity)
    companion object {
        // Stores the string under the "recommendInfo" key in the arguments of a new
        // VideoRecommendFragment.
        fun createRecommendFragment(recommendInfo: String): VideoRecommendFragment{
            val fragment = VideoRecommendFragment()
            val bundle = Bundle()
            bundle.putString("recommendInfo", recommendInfo)
            fragment.arguments = bundle
            return fragment
        }
        // JvmStatic lets Java callers invoke this on the class; it only delegates to
        // createRecommendFragment.
        @JvmStatic
        fun newInstance(recommendInfo: String): VideoRecommendFragment{
            return createRecommendFragment(recommendInfo)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        recommendVideoInfo = getAttachActivity().recommendVideoInfo
        // This is a string comparison, so "1" gives true while "01" or "2" give false.
        isAutoPlay = videoDetailData.episode_no == "1"
        viewBinding.playDetail
            .initVideoInform(videoDetailData)
            .setAutoPlayer(isAutoPlay).setVideoPlayerCallBack(object :
                VideoPlayerCallback {
                // When autoplay is off, the player is resumed here once it has prepared.
                override fun onPlayPrepare() {
                    if (!isAutoPlay){
                        viewBinding.playDetail.resume()
                    }
                }


                override fun onPlayEvtEnd() {

                }

                override fun onReTry() {
                    // TextUtils.isEmpty is true for null too, so a missing or empty signature only
                    // logs and no replay happens.
                    if (!TextUtils.isEmpty(videoDetailData.tcplayer_sign_264)) {
                        //视频播放地址参数
                        viewBinding.playDetail.playWithFileId(
                            TXPlayInfoParams(
                                videoDetailData.video_app_id ?: -1,
                                videoDetailData.tcplayer_file_id,
                                videoDetailData.tcplayer_sign_264
                            )
                        )
                        doPlayerResume()
                    }else{
                        Logger.log("tcplayer_sign_264 is null")
                    }
                }
            }).setClickCallBack(object : ClickCallBack {
                override fun onLikeClick(videoInfo: VideoDetailBean) {
                }

                override fun onListClick() {
                    ActivityLauncher.init(this@VideoDetailListFragment)
                }

                override fun onCollectClick(videoInfo: VideoDetailBean) {
                }

                override fun onCommentClick(videoInfo: VideoDetailBean) {
                }

                override fun onSpeedClick() {
                    //倍速播放
                    val space = 15.getDp2px()
                    // Five columns match the five entries in fastGoList, so all rates fit in one
                    // row with 15dp spacing.
                    val layoutManager = GridLayoutManager(requireContext(), 5)
                    val itemDecoration = GridSpacingItemDecoration(5, space, true)
                    val infoBinding =
                        EvsDialogFastGoBinding.inflate(layoutInflater)
                    val adapterDialogFastGo = AdapterDialogFastGo(fastGoList)
                    infoBinding.ivClose.clickNoRepeat {
                        dialogFastGo?.dismiss()
                    }
                    infoBinding.recDialogFastGo.init(layoutManager, adapterDialogFastGo)
                    infoBinding.recDialogFastGo.addItemDecoration(itemDecoration)
                    // Sets the tapped rate on the player, or 1.0f if the item is null, then clears
                    // every flag so that only the tapped entry ends selected. For example, tapping
                    // position 3 applies 1.5f.
                    adapterDialogFastGo.itemClickNoRepeat { adapter, _, position ->
                        viewBinding.playDetail.setFastGoText(
                            (adapter.getItem(position) as SelectFastGoBean?)?.rate ?: 1.0f
                        )
                        for (item in fastGoList) {
                            item.isSelect = false
                        }
                        fastGoList[position].isSelect = !fastGoList[position].isSelect
                        adapter.notifyDataSetChanged()
                        // The string resource is formatted with the rate's text, such as "1.5".
                        ToastUtil.show(
                            String.format(
                                resources.getString(R.string.switched_playback_speed),
                                (adapter.getItem(position) as SelectFastGoBean?)?.rate.toString()
                            )
                        )
                        dialogFastGo?.dismiss()
                    }
                    // A new popup is built on every speed click and replaces dialogFastGo, so the
                    // close button and item clicks dismiss only the latest one.
                    dialogFastGo = BottomPopupViewEx(requireContext(), infoBinding.root)
                    // isDestroyOnDismiss(false) keeps the popup's view after dismissal, and a
                    // touch outside the popup dismisses it.
                    XPopup.Builder(requireContext())
                        .isDestroyOnDismiss(false)
                        .dismissOnTouchOutside(true)
                        .hasShadowBg(false)
                        .asCustom(dialogFastGo)
                        .show()
                }

                override fun onShareClick(videoInfo: VideoDetailBean) {
                    // The safe call skips sharing when no listener is set; episode_no.toInt()
                    // throws NumberFormatException for a non-numeric episode number.
                    BCVideoSDK.instance.videoCallbackListener?.onShare(requireActivity(),
                        VideoShareParams(videoInfo.video_id,videoInfo.episode_no.toInt()))
                }

            })
        }

    /**
     * Plays with tcplayer_sign, unlike onReTry, which uses tcplayer_sign_264.
     */
    override fun lazyLoadData() {
        //视频播放地址参数
        viewBinding.playDetail.playWithFileId(
            TXPlayInfoParams(
                videoDetailData.video_app_id ?: -1,
                videoDetailData.tcplayer_file_id,
                videoDetailData.tcplayer_sign
            )
        )
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // The hashCode prefix on each "y9k" log tells fragment instances apart.
        Log.i("y9k",hashCode().toString()+"onActivityCreated: ")
        super.onActivityCreated(savedInstanceState)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        Log.i("y9k",hashCode().toString()+"onAttach: ")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Log.i("y9k",hashCode().toString()+"onCreateView: ")
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroy() {
        // Logs the player view's hashCode alongside the fragment's.
        Log.i("y9k",hashCode().toString()+"onDestroy: "+viewBinding.playDetail.hashCode())
        super.onDestroy()
    }

    override fun onDestroyView() {
        Log.i("y9k",hashCode().toString()+"onDestroyView: "+viewBinding.playDetail.hashCode())
        // Reset runs before super.onDestroyView so viewBinding still refers to the live player.
        viewBinding.playDetail.reset()
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        Log.i("y9k",hashCode().toString()+"onDetach: "+viewBinding.playDetail.hashCode())
    }

    override fun onPause() {
        super.onPause()
        // Playback stops whenever the fragment leaves the resumed state.
        viewBinding.playDetail.pause()
        mIsVisible = false
        Log.i("y9k",hashCode().toString()+"onPause: "+viewBinding.playDetail.hashCode())
    }

    override fun onResume() {
        super.onResume()
        mIsVisible = true
        // Unlike doPlayerResume, this resumes without checking isPlaying or visibility.
        viewBinding.playDetail.resume()
    }

    override fun onStart() {
        Log.i("y9k",hashCode().toString()+"onStart: ")
        super.onStart()

    }

    override fun onStop() {
        Log.i("y9k",hashCode().toString()+"onStop: "+viewBinding.playDetail.hashCode())
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.i("y9k",hashCode().toString()+"onViewCreated: "+viewBinding.playDetail.hashCode())
    }

    /**
     * This is the only assignment of videoDetailData shown, so it has to happen before the view is
     * initialised.
     */
    override fun initSmartFragmentData(bean: VideoDetailBean) {
        videoDetailData = bean
    }

    /**
     * These BaseFragment hooks are left empty, and isNavigation reports false.
     */
    override fun dismissLoading() {}
    override fun createObserver() {}
    override fun showLoading(message: String) {}
    override fun initData() {}
    override fun isNavigation(): Boolean {
        return false
    }

}

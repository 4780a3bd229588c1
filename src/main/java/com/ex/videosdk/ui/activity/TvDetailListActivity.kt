/*
 * Lists the entries for the menuId passed in the intent, and lets the user open an entry's video
 * detail or follow and unfollow it. initData runs TaskExecutor first, and its success calls
 * mViewModel.getTvDetailList. The observer of liveDataTvDetailList then feeds each result, along
 * with the title, into the list. adapterTvDetail.selectPosition is the shared state: both
 * item-click handlers set it, and the dialog's confirm button and both favourite observers read it
 * to find the row to act on. Following goes straight to setVideoSetFavorites, while unfollowing
 * first asks for confirmation in dialogFollowCancel.
 */
package com.ex.videosdk.ui.activity

import android.os.Bundle
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.ex.videosdk.BCVideoSDK
import com.ex.videosdk.R
import com.ex.videosdk.base.SharedViewModels
import com.ex.videosdk.base.activity.BaseRefreshRecyclerActivity
import com.ex.videosdk.bean.TvDetaiListlBean
import com.ex.videosdk.databinding.EvsActivityTvDetailListBinding
import com.ex.videosdk.databinding.EvsDialogFollowCancelBinding
import com.ex.videosdk.domain.qce.open.VideoDetailParams
import com.ex.videosdk.ext.getStatusBarHeight
import com.ex.videosdk.ext.statusBarLight
import com.ex.videosdk.ext.view.clickNoRepeat
import com.ex.videosdk.ext.view.init
import com.ex.videosdk.service.listener.OnApiCallbackListener
import com.ex.videosdk.ui.adapter.AdapterTvDetail
import com.ex.videosdk.ui.viewmodel.HomeVideoViewModel
import com.ex.videosdk.util.ToastUtil
import com.ex.videosdk.veiw.xpop.CenterPopupViewEx
import com.ex.videosdk.veiw.xpop.XPopup
import com.ex.videosdk.veiw.xpop.core.BasePopupView
import com.talledor.common.network.base.AppException
import executor.TaskExecutor
import java.util.ArrayList
import network2.DataState
import adapterclick.onItemChildClick
import unnamed.LoadStateHelper

class TvDetailListActivity :
    BaseRefreshRecyclerActivity<EvsActivityTvDetailListBinding, HomeVideoViewModel>() {

    /**
     * Read from the "menuId" extra in initView, defaulting to 0 when the extra is absent, and
     * passed to every list request.
     */
    private var menuId = 0

    //取消追剧确认弹窗
    private val dialogFollowCancel: BasePopupView by lazy {
        // The lazy block builds the dialog on its first show. isDestroyOnDismiss(false) keeps that
        // same instance so it can be shown again, and dismissOnTouchOutside(false) leaves the two
        // buttons as the only way to close it.
        val binding = EvsDialogFollowCancelBinding.inflate(layoutInflater)
        val dialogFollowCancel = CenterPopupViewEx(this, binding.root)
        binding.btnCancel.clickNoRepeat {
            dialogFollowCancel.dismiss()//主动关闭弹窗
        }
        binding.btnConfirm.clickNoRepeat {
            // selectPosition was set by the chasing click just before the dialog opened, so this
            // is the row the user wants to unfollow.
            val data =
                adapterTvDetail.getItem(adapterTvDetail.selectPosition)
            // These are the same arguments the follow branch in initAdapter sends. The
            // liveDataSetCollectChangeEvent observer later checks likeVideoId against the selected
            // row.
            mViewModel.setVideoSetFavorites(
                data?.video_id.toString(),
                "",
                "2"
            )
            dialogFollowCancel.dismiss()//主动关闭弹窗
        }
        XPopup.Builder(this)
            .isDestroyOnDismiss(false)
            .dismissOnTouchOutside(false)
            .hasShadowBg(true)
            .asCustom(dialogFollowCancel)
    }

    override fun createObserver() {
        SharedViewModels.eventViewModel.videoDetailCollect.observe(this){
            // Updates the row last opened through the watched click; before any row was opened
            // there is no row to update.
            if (adapterTvDetail.selectPosition < 0) return@observe
            // For example, a user opens row 2 through the watched click and likes the video on the
            // detail screen: the event carries true, and row 2 gets is_favorites=1.
            val item = adapterTvDetail.getItem(adapterTvDetail.selectPosition)
            item?.is_favorites = if(it) 1 else 0
            // When no item exists at that position, a blank DetailList is stored in its place.
            adapterTvDetail.set(adapterTvDetail.selectPosition, item ?: TvDetaiListlBean.DetailList())
            adapterTvDetail.notifyItemChanged(adapterTvDetail.selectPosition)
            //回调
            if (BCVideoSDK.instance.videoCallbackListener != null) {
                BCVideoSDK.instance.videoCallbackListener!!.onLikeChangeEvent(
                    it
                )
            }
        }


        mViewModel.liveDataTvDetailList.observe(this) {
            // The title is taken from the view model on every emission, so the toolbar stays blank
            // until the first result arrives.
            viewBinding.toolbarTvDetail.setTitle(mViewModel.tvDetailListTitle)
            LoadStateHelper.handleListResult(
                resultState =  it!!,
                collectionAdapter =  adapterTvDetail,
                loadSir = loadsir,
                recyclerView = viewBinding.baseRecTvDetail.recBase,
                smartRefresh = viewBinding.baseRecTvDetail.refreshBase
            )
        }

        mViewModel.liveDataSetCollectChangeEvent.observe(this){
            var item = adapterTvDetail.getItem(adapterTvDetail.selectPosition)

            // The whole block is skipped when bit 0x200 is set in mFlags.
            if ((BCVideoSDK.instance.mFlags and 0x200) != 0x200) {
                // The event is applied only when the selected row is the video the view model last
                // changed. An event for another video leaves the list untouched.
                if (item != null && item.video_id == mViewModel.likeVideoId) {
                    var result = false;
                    //有回调 判断选择的结果
                    if (BCVideoSDK.instance.videoCallbackListener != null) {
                        // A host callback that returns true suppresses the toast below. A result
                        // of false or null, or no callback at all, lets the toast show.
                        result = BCVideoSDK.instance.videoCallbackListener!!
                            .onCollectChangeEvent(
                                mViewModel.isLike
                            ) ?: false
                    }
                    if (!result) {
                        if (mViewModel.isLike) {
                            ToastUtil.show(
                                resources.getString(R.string.like_success_tip)
                            )
                        } else {
                            ToastUtil.show(
                                resources.getString(R.string.cancel_like_success_tip)
                            )
                        }
                    }
                    // The item is changed in place and only that row is redrawn.
                    item.is_favorites = if(mViewModel.isLike ) 1 else  0
                    adapterTvDetail.notifyItemChanged(adapterTvDetail.selectPosition)
                }
            }

        }
    }

    /**
     * The toolbar's height grows by the status-bar height, and its top padding is set to the same
     * amount, so its contents sit below the status bar. The back icon closes the screen.
     */
    private fun initAppBar() {
        with(viewBinding.toolbarTvDetail) {
            val layoutParams = this.layoutParams as FrameLayout.LayoutParams
            layoutParams.height += getStatusBarHeight(this@TvDetailListActivity)
        }
        viewBinding.toolbarTvDetail.initToolBar(
            "",
            25,
            25,
            R.mipmap.icon_back_black,
            topPadding = getStatusBarHeight(this@TvDetailListActivity)
        ) {
            finish()
        }
    }

    lateinit var adapterTvDetail: AdapterTvDetail

    override fun initAdapter() {
        super.initAdapter()
        adapterTvDetail = AdapterTvDetail(ArrayList())
        // selectPosition is recorded before the jump so that the later videoDetailCollect event
        // updates this row. A missing item opens video id 0.
        adapterTvDetail.onItemChildClick(
            R.id.tvItemTvDetailWatched
        ) { adapter, view, position ->
            adapterTvDetail.selectPosition = position
            BCVideoSDK.instance.jumpVideoDetailList(
                this, VideoDetailParams(
                    adapterTvDetail.getItem(position)?.video_id ?: 0
                )
            )
        }
        adapterTvDetail.onItemChildClick(
            R.id.tvItemTvDetailChasing
        ) { adapter, view, position ->
            adapterTvDetail.selectPosition = position
            //已追剧时先确认取消
            if (adapterTvDetail.getItem(position)?.is_favorites == 1) {
                dialogFollowCancel.show()
            } else {
                mViewModel.setVideoSetFavorites(
                    (adapterTvDetail.getItem(position)?.video_id ?: 0).toString(),
                    "",
                    "2"
                )
            }
        }

        viewBinding.baseRecTvDetail.recBase.init(LinearLayoutManager(this), adapterTvDetail)
    }


    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // This must be read before initData, because every request sends menuId.
        menuId = intent.getIntExtra("menuId", 0)
        loadsir =
            LoadStateHelper.setupDebouncedClick(
                200,
                viewBinding.baseRecTvDetail.refreshBase
            ) {
                initData(true)
            }

        //设置白色状态栏
        statusBarLight(this, true)
        initAppBar()
        initData(true)
    }

    override fun initData(isRefresh: Boolean) {
        // A host may open this screen before any other has logged in: the token comes first.
        TaskExecutor.execute(object : OnApiCallbackListener<String> {
            override fun onSuccess(data: String) {
                mViewModel.getTvDetailList(isRefresh, menuId)
            }

            // A failure of the first stage is shown as a failed list state with the same isRefresh
            // flag, so the list request is never made.
            override fun onError(exception: AppException) = LoadStateHelper.handleListResult(
                DataState(isOk = false, msg = exception.errorMsg, isRefresh = isRefresh), adapterTvDetail, loadsir,
                viewBinding.baseRecTvDetail.recBase, viewBinding.baseRecTvDetail.refreshBase
            )
        })
    }

    override fun initClick() {

    }
}

/*
 * Adds a loading popup to BaseVmFragment. initView inflates the loading layout and wraps it in a
 * popup. It sets the activity to user portrait and configures the popup to survive dismissal,
 * ignore outside touches and show no shadow. showLoading and dismissLoading then show and hide
 * that single popup.
 */
package com.ex.videosdk.base.fragment

import android.content.pm.ActivityInfo
import android.os.Bundle

import androidx.viewbinding.ViewBinding

import com.ex.videosdk.base.viewmodel.BaseViewModel
import com.ex.videosdk.databinding.EvsDialogLoadingBinding
import com.ex.videosdk.veiw.xpop.CenterPopupViewEx
import com.ex.videosdk.veiw.xpop.XPopup

import loadstate.LoadsirWrapper

/**
 * @desc   :带加载弹窗的 Fragment 基础类
 */
abstract class BaseFragment<VB : ViewBinding, VM : BaseViewModel> : BaseVmFragment<VB, VM>() {
    lateinit var loadsir: LoadsirWrapper


    /**
     * Set only in initView, so showLoading or dismissLoading before it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var loadingDialog: CenterPopupViewEx

    override fun showLoading(message: String) {
        // The message is not used, because the popup always shows the same inflated layout.
        loadingDialog.show()
    }

    override fun dismissLoading() {
        loadingDialog.dismiss()
    }
    override fun initView(savedInstanceState: Bundle?) {
        val binding = EvsDialogLoadingBinding.inflate(layoutInflater)
        loadingDialog = CenterPopupViewEx(requireContext(), binding.root)
        mActivity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT

        XPopup.Builder(requireContext())
            .isDestroyOnDismiss(false)
            .dismissOnTouchOutside(false)
            .hasShadowBg(false) // 去掉半透明背景
            .asCustom(loadingDialog)
    }
}

/*
 * Sets up one reusable loading popup for subclasses. initView inflates the loading layout, wraps
 * it in a CenterPopupViewEx, locks the screen to user portrait and passes the popup to an XPopup
 * builder. showLoading and dismissLoading then show or hide that same popup and ignore the
 * message.
 */
package com.ex.videosdk.base.activity

import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.ex.videosdk.base.viewmodel.BaseViewModel
import com.ex.videosdk.databinding.EvsDialogLoadingBinding
import com.ex.videosdk.veiw.xpop.CenterPopupViewEx
import com.ex.videosdk.veiw.xpop.XPopup
import loadstate.LoadsirWrapper

abstract class BaseActivity<VB : ViewBinding, VM : BaseViewModel> : BaseVmActivity<VB, VM>() {

    /**
     * Never assigned in this class; checkLoadsirIsInitialized lets callers test it first, because
     * reading an unset lateinit throws.
     */
    lateinit var loadsir: LoadsirWrapper

    lateinit var loadingDialog : CenterPopupViewEx

    fun checkLoadsirIsInitialized(): Boolean {
        return this::loadsir.isInitialized
    }

    /**
     * Subclasses that override this must call super, or loadingDialog stays unset and showLoading
     * throws.
     */
    override fun initView(savedInstanceState: Bundle?) {
        val binding = EvsDialogLoadingBinding.inflate(layoutInflater)
        loadingDialog = CenterPopupViewEx(this, binding.root)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT

        XPopup.Builder(this)
            .isDestroyOnDismiss(false)
            .dismissOnTouchOutside(false)
            .hasShadowBg(false)
            .asCustom(loadingDialog)
    }

    override fun showLoading(message: String) {
        loadingDialog.show()
    }

    override fun dismissLoading() {
        loadingDialog.dismiss()
    }
}

/*
 * Hosts BCHomeFragment in layoutHome. The fragment receives the tab passed as the
 * DEFAULT_SELECT_TAB extra, or 2 when the extra is missing. When the activity is destroyed, the
 * SDK's home lifecycle listener is notified, if one is set.
 */
package com.ex.videosdk.ui

import android.os.Bundle

import com.ex.videosdk.BCVideoSDK
import com.ex.videosdk.R
import com.ex.videosdk.base.activity.BaseVmActivity
import com.ex.videosdk.databinding.EvsActivityHomeBinding
import com.ex.videosdk.ui.viewmodel.MainViewModel

class BCHomeVideoActivity : BaseVmActivity<EvsActivityHomeBinding, MainViewModel>() {

    override fun initView(savedInstanceState: Bundle?) {
        supportFragmentManager.beginTransaction().replace(R.id.layoutHome,  BCHomeFragment.newInstance(intent.getIntExtra(
            PageParamCons.DEFAULT_SELECT_TAB,
            2))).commit()

    }

    override fun createObserver() {
    }

    override fun showLoading(message: String) {
    }

    override fun dismissLoading() {
    }

    override fun initClick() {
    }

    override fun onDestroy() {
        super.onDestroy()
        BCVideoSDK.instance.gOnHomeLifecycleListener?.onDestroy()
    }

}

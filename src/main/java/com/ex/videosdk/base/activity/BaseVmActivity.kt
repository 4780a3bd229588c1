/*
 * Builds the ViewBinding by reflection, obtains the ViewModel and runs the subclass setup hooks.
 * onCreate inflates the binding and sets it as content unless data binding was requested. It then
 * waits for the app view model callback before calling init. init creates the ViewModel and routes
 * its loading events to showLoading and dismissLoading. It then calls initView, initClick and
 * createObserver in that order, forwards network state and adjusts the window.
 */
package com.ex.videosdk.base.activity

import common.LanguageManager
import logging.Logger
import android.os.Bundle
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import model.ConnectionState
import com.ex.videosdk.BCVideoSDK
import com.ex.videosdk.base.BCApplication
import com.ex.videosdk.base.viewmodel.BaseViewModel
import com.ex.videosdk.ext.ViewModelExt
import com.ex.videosdk.ext.setImmersiveModeWithStatusBar
import com.ex.videosdk.service.listener.OnCallbackListener
import com.ex.videosdk.ui.viewmodel.AppViewModel
import network.NetworkState
import request.RequestException
import java.lang.reflect.ParameterizedType

/**
 * 带ViewModel与ViewBinding的Activity基类
 */
abstract class BaseVmActivity<VB : ViewBinding, VM : BaseViewModel> : AppCompatActivity() {

    /**
     * Set only inside init, so it is unavailable until the app view model callback reports
     * success.
     */
    lateinit var mViewModel: VM
    lateinit var viewBinding: VB
    private var isUseDb = false;
    open fun initDataBind() {
    }

    abstract fun initClick()

    abstract fun initView(savedInstanceState: Bundle?)

    abstract fun createObserver()

    abstract fun dismissLoading()

    abstract fun showLoading(message: String = "请求网络中...")

    /**
     * 创建ViewModel
     */
    private fun createViewModel(): VM {
        // ViewModelProvider keeps the same instance across configuration changes, for the class
        // that ViewModelExt.getVmClazz returns.
        return ViewModelProvider(this).get(ViewModelExt.getVmClazz(this))
    }

    open fun onNetworkStateChanged(netState: ConnectionState) {

    }

    private fun init(savedInstanceState: Bundle?) {
        mViewModel = createViewModel()
        // The loading observers are attached before any subclass hook runs.
        registerUiChange()
        initView(savedInstanceState)
        initClick()
        createObserver()
        // Observed with this activity as owner, so updates stop once it is destroyed.
        NetworkState.getInstance().state.observe(this) {
            onNetworkStateChanged(it)
        }
        // Immersive mode is applied only when the bit with value 8 in the SDK flags is clear.
        if ((BCVideoSDK.getInstance().mFlags and 8) != 8)
        {
            setImmersiveModeWithStatusBar(this)
        }
        // FLAG_SECURE keeps the window's content out of screenshots and off non-secure displays.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
    }

    private fun registerUiChange() {
        //显示弹窗
        mViewModel.loadingChange.showLoadingEvent.observe(this) {
            showLoading(it)
        }
        //关闭弹窗
        mViewModel.loadingChange.dismissLoadingEvent.observe(this) {
            dismissLoading()
        }
    }

    /**
     * 创建LiveData数据观察者
     * LoadingDialog显示与隐藏的监听
     */
    fun addLoadingObserve(vararg viewModels: BaseViewModel) {
        // Lets extra ViewModels drive the same loading popup. Each call adds new observers, so
        // passing one model twice doubles its callbacks.
        viewModels.forEach { viewModel ->
            //显示弹窗
            viewModel.loadingChange.showLoadingEvent.observe(this) {
                showLoading(it)
            }
            //关闭弹窗
            viewModel.loadingChange.dismissLoadingEvent.observe(this) {
                dismissLoading()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        LanguageManager.getInstance().applyLanguage(this)

        //创建ViewBinding
        val type = javaClass.genericSuperclass as ParameterizedType
        // The runtime class's direct superclass must carry the binding class as its first type
        // argument, e.g. class Foo : BaseActivity<FooBinding, FooViewModel>; otherwise these casts
        // throw.
        val vbClass = type.actualTypeArguments[0] as Class<VB>
        val inflateMethod = vbClass.getDeclaredMethod("inflate", LayoutInflater::class.java)
        // inflate is a static method of the binding class, so it is invoked with a null receiver.
        val vbObject = inflateMethod.invoke(null, layoutInflater)
        viewBinding = vbObject as VB

        val view = viewBinding.root
        // useDataBinding must be called before super.onCreate reaches here. When it is true,
        // setContentView is skipped and initDataBind supplies the content.
        if (!isUseDb) setContentView(view) else initDataBind()

        // init runs only when this callback reports success; on error the message is just logged
        // and none of the setup hooks run.
        BCApplication.getAppViewModel(object : OnCallbackListener<AppViewModel> {
            override fun onSuccess(data: AppViewModel) {
                init(savedInstanceState)
            }

            override fun onError(exception: RequestException?) {
                Logger.e("BaseVmActivity onCreate error: ${exception?.message}")
            }
        })
    }

    fun useDataBinding(isUseDb: Boolean) {
        this.isUseDb = isUseDb
    }
}

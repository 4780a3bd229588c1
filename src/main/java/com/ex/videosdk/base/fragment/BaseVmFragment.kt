/*
 * Base fragment that inflates its view binding by reflection, creates its view model, and wires
 * loading and network-state observers once an application-wide AppViewModel is available.
 * onCreateView first waits up to a second for that AppViewModel, then calls the binding class's
 * static inflate; a null view ends setup there. onViewCreated resets isFirst and, through
 * BCApplication.withApplication, picks a fragment- or activity-scoped view model and then runs
 * initView, initClick, createObserver, the default loading observers and initData in that order.
 * onResume goes through the same callback to onVisible, which calls lazyLoadData once per created
 * view and starts forwarding network changes.
 */
package com.ex.videosdk.base.fragment

import android.content.Context
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.ex.videosdk.base.BCApplication
import com.ex.videosdk.base.viewmodel.BaseViewModel
import com.ex.videosdk.ext.getVmClass
import com.ex.videosdk.service.listener.OnCallbackListener
import com.ex.videosdk.ui.viewmodel.AppViewModel
import model.ConnectionState
import kotlin.jvm.internal.Ref
import logging.Logger
import network.NetworkState
import request.RequestException
import java.io.Serializable
import java.lang.reflect.ParameterizedType

/**
 * 描述　: VM 的 Fragment 基类
 */
abstract class BaseVmFragment<VB : ViewBinding, VM : BaseViewModel> : Fragment(),
    Serializable {

    /**
     * 当前Fragment绑定的视图布局
     */
    lateinit var viewBinding: VB

    /**
     * 当前Fragment绑定的 ViewModel
     */
    lateinit var mViewModel: VM

    /**
     * 宿主 Activity
     */
    lateinit var mActivity: AppCompatActivity

    private val handler = Handler()
    /**
     * True from onViewCreated until the first onVisible pass; it gates lazyLoadData and keeps the
     * network value delivered on registration from reaching onNetworkStateChanged.
     */
    var isFirst: Boolean = true

    /**
     * 懒加载过程中的延迟时间
     */
    open fun lazyLoadTime(): Long {
        return 0
    }


    /**
     * Fragment页面懒加载
     */
    abstract fun lazyLoadData()

    /**
     * The host must be an AppCompatActivity; any other context makes this cast throw
     * ClassCastException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // 这个activity是Fragment对应的Activity。如果在onAttach中需要使用Activity，可以使用mActivity属性。
        // 当然也可以使用getActivity获取 Activity，但是不能保证getActivity在任何情况下都不等于null。
        mActivity = context as AppCompatActivity
    }

    /**
     * 当前页面是否是导航栏路由页面，
     * 如果是的话则viewModel需要与Activity 保持一致。
     */
    abstract fun isNavigation(): Boolean
    /**
     * 数据观察者
     */
    abstract fun createObserver()

    /**
     * 显示加载框
     */
    abstract fun showLoading(message: String = "请求网络中...")

    /**
     * 隐藏加载框
     */
    abstract fun dismissLoading()

    /**
     * 视图创建后初始化
     */
    abstract fun initView(savedInstanceState: Bundle?)

    /**
     * 懒加载
     */
    private fun onVisible() {
        // Both conditions must hold: the lifecycle must read exactly STARTED and isFirst must
        // still be true, so a later onResume on the same view does nothing here.
        if (lifecycle.currentState == Lifecycle.State.STARTED && isFirst) { //在前台
            lazyLoadData()

            //网络状态监听并刷新
            // A new view runs this again; the earlier pass's observer goes first.
            NetworkState.getInstance().state.removeObservers(this)
            // LiveData delivers its current value right after registration while the fragment is
            // started; isFirst is still true at that moment, so that value is dropped and only
            // later changes reach onNetworkStateChanged.
            NetworkState.getInstance().state.observe(this) {
                // 忽略第一次网络状态
                if (!isFirst) {
                    onNetworkStateChanged(it)
                }
            }
            isFirst = false
        }
    }

    /**
     * 网络状态改变后不是第一次执行
     * 子类可根据需要重写，进行刷新操作
     */
    open fun onNetworkStateChanged(netState: ConnectionState) {
    }

    /**
     * 初始化数据
     */
    open fun initData() {}

    /**
     * 点击事件添加到这里来
     */
    open fun initClick() {}

    override fun onResume() {
        super.onResume()
        // onVisible runs only on success; on error the lazy load is skipped for this resume and
        // only logged.
        BCApplication.withApplication(object : OnCallbackListener<AppViewModel?> {
            override fun onSuccess(data: AppViewModel?) {
                onVisible()
            }

            override fun onError(exception: RequestException?) {
                Logger.error("BaseVimFragment onResume error: ${exception?.message}")
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reset so that a recreated view gets its own lazy load and observer registration in the
        // next onVisible.
        isFirst = true
        BCApplication.withApplication(object : OnCallbackListener<AppViewModel?> {

            override fun onSuccess(data: AppViewModel?) {
                // Navigation pages get the activity-scoped instance, shared by every fragment of
                // the same activity that asks for this class; other pages get one tied to this
                // fragment.
                mViewModel = if (isNavigation()) {
                    createNavViewModel()
                } else {
                    createViewModel()
                }
                // mViewModel is assigned before these calls, so each of them can use it;
                // registerDefUIChange depends on it.
                initView(savedInstanceState)
                initClick()
                createObserver()
                registerDefUIChange()
                initData()
            }

            override fun onError(exception: RequestException?) {
                Logger.error("BaseVimFragment onViewCreated error: ${exception?.message}")
            }

        })
    }

    /**
     * 创建ViewModel
     */
    private fun createViewModel(): VM {
        return ViewModelProvider(this).get(getVmClass(this))
    }

    /**
     * 创建NavViewModel ，用于同一个Activity但是fragment却是多个情况
     */
    private fun createNavViewModel(): VM {
        return ViewModelProvider(mActivity).get(getVmClass(this))
    }

    /**
     * 对外提供ViewModelProvider，方便子类创建其他ViewModel
     */
    fun <T : BaseViewModel> createViewModel(vm: Class<T>) = ViewModelProvider(this).get(vm)

    /**
     * 注册默认 UI 事件
     */
    private fun registerDefUIChange() {
        // Tied to viewLifecycleOwner, so these observers go away with the view and each new view
        // registers fresh ones.
        mViewModel.loadingChange.showLoadingEvent.observe(viewLifecycleOwner) {
            showLoading(it)
        }
        mViewModel.loadingChange.dismissLoadingEvent.observe(viewLifecycleOwner) {
            dismissLoading()
        }
    }

    /**
     * 公用
     * 添加Loading loading
     */
    fun addLoadingObserve(vararg viewModels: BaseViewModel) {
        // These observe with the fragment itself as owner, so they last until the fragment is
        // destroyed rather than its view; each call adds another pair of observers.
        viewModels.forEach { viewModel ->
            viewModel.loadingChange.showLoadingEvent.observe(this) {
                showLoading(it)
            }
            viewModel.loadingChange.dismissLoadingEvent.observe(this) {
                dismissLoading()
            }
        }
    }

    /**
     * 看是否ViewBinding初始化
     */
    fun checkViewBindingIsInit() = ::viewBinding.isInitialized

    /**
     * 定位服务（GPS 或网络定位）是否开启
     */
    fun isLocServiceEnable(context: Context): Boolean {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val gpsEnabled = manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        val networkEnabled = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        // True when either provider is on; for example, GPS off and network on gives true.
        return gpsEnabled || networkEnabled
    }

    /**
     * 创建 Fragment 视图
     */
    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // When the AppViewModel is not ready, the method registers a callback and then blocks this
        // thread polling for the value the callback stores in ref.
        if (!BCApplication.isAppViewModelInitialized()) {
            //此时AppViewModel还未初始化，所以没数据之前数据获取不到
            val ref = Ref.ObjectRef<AppViewModel>()
            BCApplication.withApplication(object : OnCallbackListener<AppViewModel?> {

                override fun onSuccess(data: AppViewModel?) {
                    ref.element = data
                }

                override fun onError(exception: RequestException?) {
                    Logger.error("BaseVimFragment onCreateView error: ${exception?.message}")
                }

            })

            // Waits up to a second for a host that finishes its set-up on another thread.
            var counter = 0
            // At most 100 rounds of 10 ms, so about one second in all before giving up.
            while (counter < 100 && ref.element == null) {
                counter++
                Thread.sleep(10)
            }

            if (ref.element == null) {
                Log.e("TraceTest", "BaseVimFragment onCreateView timeout")
                // Returning null gives the fragment no view, so the framework skips onViewCreated
                // and none of the setup there runs.
                return null
            }
        }

        // Type就是Class<*>
        val type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]

        // The cast above needs this class's direct superclass to be BaseVmFragment with concrete
        // type arguments; index 0 is VB, the binding class.
        val bindingClass = type as Class<VB>
        // Generated binding classes have a static inflate(LayoutInflater, ViewGroup, boolean);
        // this lookup sits outside the try, so a missing method throws instead of returning null.
        val method = bindingClass.getMethod(
            "inflate",
            LayoutInflater::class.java,
            ViewGroup::class.java,
            java.lang.Boolean.TYPE
        )
        Log.e("TraceTest", "onCreateView ${bindingClass.name}")

        try {
                // The receiver is null because inflate is static; false keeps the root detached,
                // since the fragment manager attaches the returned view itself.
                viewBinding = method.invoke(null, inflater, container, false) as VB

        } catch (e: Exception) {
            Log.e("TraceTest", "onCreateView exception: ${e.message}")

            // A failed inflate leaves viewBinding unset, which checkViewBindingIsInit then reports
            // as false.
            return null
        }

        return viewBinding.root
    }

}

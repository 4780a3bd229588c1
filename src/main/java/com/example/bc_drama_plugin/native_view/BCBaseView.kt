/*
 * Base Flutter platform view that hosts native content in a FrameLayout, which getView hands to
 * Flutter. The init block creates the container, walks the context's wrapper chain to find a
 * FragmentActivity, and passes it, possibly null, to the initContainer hook, where subclasses set
 * fragment. dispose later removes that fragment through the activity's fragment manager.
 */
package com.example.bc_drama_plugin.native_view

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import io.flutter.plugin.platform.PlatformView

open class BCBaseView(context: Context, id: Int, creationParams: Map<String?, Any>?) : PlatformView {
    val container: FrameLayout
    var fragment: Fragment? = null

    init {
        println("Context details:")
        println("- Original Type: ${context.javaClass.name}")
        container = FrameLayout(context)
        val currentActivity = findFragmentActivity(context)
        initContainer(currentActivity)
    }

    /**
     * Called from the superclass init block, before any subclass property initializers run; the
     * default does nothing and leaves the container empty.
     */
    open fun initContainer(fragmentActivity: FragmentActivity?) {

    }


    private fun findFragmentActivity(context: Context): FragmentActivity? {
        var currentContext: Any? = context
        // Unwraps ContextWrapper layers through baseContext until a FragmentActivity turns up; at
        // the first context that is not a wrapper, the final safe cast returns it or null.
        while (currentContext is ContextWrapper) {
            if (currentContext is FragmentActivity) {
                return currentContext
            }
            currentContext = currentContext.baseContext
        }
        return currentContext as? FragmentActivity
    }

    override fun getView(): View {
        return container
    }

    override fun dispose() {
        fragment?.let {
            val context = container.context
            // Looks the activity up again from the container's own context; when none is found, or
            // no fragment was set, nothing is removed.
            val activity = findFragmentActivity(context)
            activity?.supportFragmentManager?.beginTransaction()?.remove(it)?.commitAllowingStateLoss()
        }
    }
}

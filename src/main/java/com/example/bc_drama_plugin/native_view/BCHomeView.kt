/*
 * Platform view that embeds the SDK's home fragment in the base container. When an activity is
 * found, it gives the container a newly generated id, builds a replace transaction into that id
 * and posts the commit to the container; with no activity, the container stays empty.
 */
package com.example.bc_drama_plugin.native_view

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.ex.videosdk.BCVideoSDK

class BCHomeView(context: Context, id: Int, creationParams: Map<String?, Any>?):
    BCBaseView(context, id, creationParams) {
        
    override fun initContainer(fragmentActivity: FragmentActivity?) {
        fragmentActivity?.let { activity ->
            println("Found FragmentActivity: ${activity.javaClass.name}")
            
            // Kept in the inherited field so that dispose can remove it later.
            fragment = BCVideoSDK.getInstance().bCHomeFragment;
            
            // Committed once the container is in the window, where the fragment manager looks its
            // id up.
            activity.supportFragmentManager.beginTransaction().apply {
                val containerId = View.generateViewId()
                container.id = containerId
                replace(containerId, fragment!!)
            }.also { container.post { it.commitAllowingStateLoss() } }
        }
    }
}

/*
 * Exposes the library's static default header and footer creators through this subclass's
 * companion object.
 */
package com.ex.videosdk.refresh

import android.content.Context
import android.util.AttributeSet
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator

class SmartRefreshLayoutEx @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SmartRefreshLayout(context, attrs) {

    /**
     * The creators live in static state of the library's class, so one call affects every
     * SmartRefreshLayout of any subclass in the process.
     */
    companion object {
        /** The header every refresh layout made later gets. */
        fun setDefaultRefreshHeaderCreator(creator: DefaultRefreshHeaderCreator) =
            com.scwang.smart.refresh.layout.SmartRefreshLayout.setDefaultRefreshHeaderCreator(creator)

        /** The footer every refresh layout made later gets. */
        fun setDefaultRefreshFooterCreator(creator: DefaultRefreshFooterCreator) =
            com.scwang.smart.refresh.layout.SmartRefreshLayout.setDefaultRefreshFooterCreator(creator)
    }
}

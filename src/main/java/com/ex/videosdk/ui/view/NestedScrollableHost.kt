/*
 * Builds an Enable or Disable host based on the nestedScrollingEnabled attribute (true when
 * absent), then sends every other child added to this view into that host, so inflated content
 * ends up inside the proxy.
 */
package com.ex.videosdk.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

//当需要设置子视图和父视图同时接收滑动事件的时候，注意层级关系，在nestedChild之上就行控制开关
class NestedScrollableHost : FrameLayout {

    constructor(context: Context) : this(context, null)
    private var nestedScrollable = false
    var proxyView: ViewGroup? = null

    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams?) {
        if (child !== proxyView) {
            proxyView!!.addView(child, index, params)
            return
        }
        super.addView(child, index, params)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {


        val array = context.obtainStyledAttributes(
                attrs, intArrayOf(android.R.attr.nestedScrollingEnabled))
        nestedScrollable= array.getBoolean(0,true)

        val layout =  if(nestedScrollable) EnableNestedScrollableHost(context) else DisableNestedScrollableHost(context)
        // proxyView must be assigned before addView, because addView runs back through the
        // override; otherwise the identity check fails and proxyView!! throws.
        proxyView = layout

        // The two -1 values are width and height, so the proxy fills this view in both directions.
        addView(layout, -1, -1)
        array.recycle()

    }

    // The proxy host is made in code, so its own inflation-finished hook runs from here, once the
    // inflated children are in it.
    override fun onFinishInflate() {
        super.onFinishInflate()
        when (val host = proxyView) {
            is EnableNestedScrollableHost -> host.onFinishInflate()
            is DisableNestedScrollableHost -> host.onFinishInflate()
        }
    }

}

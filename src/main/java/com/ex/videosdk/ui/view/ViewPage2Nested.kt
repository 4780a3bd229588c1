/*
 * A plain FrameLayout that adds no behaviour of its own; its three constructors only pass their
 * arguments up, so it can be built in code or inflated from a layout.
 */
package com.ex.videosdk.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** Container that holds the episode pager of evs_activity_video_detail_list. */
class ViewPage2Nested : FrameLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
}

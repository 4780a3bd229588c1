/*
 * A LinearSmoothScroller that, on both axes, stops with the target child aligned to the start
 * edge, top or left, rather than scrolling only as far as needed.
 */
package com.ex.videosdk.ui.activity

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

/**
 * 需要自定义滚动效果时需要用到的类
 */
class TopSmoothScroller(context: Context) : LinearSmoothScroller(context) {
    override fun getHorizontalSnapPreference(): Int {
        return SNAP_TO_START
    }

    override fun getVerticalSnapPreference(): Int {
        return SNAP_TO_START
    }
}

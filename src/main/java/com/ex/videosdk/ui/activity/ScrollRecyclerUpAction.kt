/*
 * A no-argument callback that smooth-scrolls the given RecyclerView by a small fixed upward
 * offset, with no horizontal movement.
 */
package com.ex.videosdk.ui.activity

import androidx.recyclerview.widget.RecyclerView
import com.ex.videosdk.ext.view.getDp2px

class ScrollRecyclerUpAction(
    private val recyclerView: RecyclerView
) : Function0<Unit> {
    override fun invoke() {
        // 向上滑动10dp
        recyclerView.smoothScrollBy(
            // 滑动的距离，正数是下滑、负数是上滑
            0, -getDp2px(10)
        )
    }
}

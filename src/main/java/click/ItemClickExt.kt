/*
 * Wraps an item-click action in a time gate held by a captured variable; setOnDebouncedItemClick
 * is only an alias for it.
 */
package click

import android.view.View
import com.ex.videosdk.base.adapter.BaseQuickAdapter

/**
 * Item click that ignores further item clicks of this adapter until interval ms have passed.
 */
fun BaseQuickAdapter<*, *>.setOnItemClickThrottled(
    interval: Long = 500,
    action: (adapter: BaseQuickAdapter<*, *>, view: View, position: Int) -> Unit
) {
    // There is one per call, shared by all rows, so a tap on any row also blocks taps on the
    // others.
    var lastClickTime = 0L
    setOnItemClickListener { adapter, view, position ->
        val currentTime = System.currentTimeMillis()
        // With interval 500 and clicks at 1000, 1300 and 1600 ms, the 1300 click is dropped
        // because only 300 ms have passed, and the 1600 click runs.
        if (lastClickTime == 0L || currentTime - lastClickTime >= interval) {
            lastClickTime = currentTime
            action(adapter, view, position)
        }
    }
}

fun BaseQuickAdapter<*, *>.setOnDebouncedItemClick(
    interval: Long = 500,
    action: (adapter: BaseQuickAdapter<*, *>, view: View, position: Int) -> Unit
) = setOnItemClickThrottled(interval, action)

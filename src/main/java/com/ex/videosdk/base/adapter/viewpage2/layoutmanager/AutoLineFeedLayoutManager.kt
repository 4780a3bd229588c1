/*
 * Lays out RecyclerView items left to right in rows, starting a new row when the next item would
 * pass the layout's width. Each layout pass scraps every attached view, then fetches, re-adds,
 * measures and places each adapter position in order. A running right edge, the current row's top
 * and the tallest item in that row carry state from one item to the next. Rows stack by moving the
 * top down by the tallest item of the finished row.
 */
package com.ex.videosdk.base.adapter.viewpage2.layoutmanager

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class AutoLineFeedLayoutManager : LinearLayoutManager {
    constructor(context: Context) : super(context)

    // 设置layout参数
    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        // Wrap-content on both axes lets each item measure at its own size, which the width-based
        // wrapping below relies on.
        return RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.WRAP_CONTENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        )
    }

    // 自定义布局
    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State?) {
        // 将当前所有item从可见缓存中移除
        detachAndScrapAttachedViews(recycler)

        // With a null state nothing is laid out, so every view stays scrapped.
        state?.let {
            val itemCount = it.itemCount
            var childLeft = 0  // 记录每个item的layout方法中left,right位置的累加和
            var childTop = 0   // 记录换行时的高度
            var maxLineHeight = 0 // 每一行最大的子View的高度
            // 遍历所有的item进行布局
            for (i in 0 until itemCount) {
                val view = try {
                    recycler.getViewForPosition(i)
                } catch (e: IndexOutOfBoundsException) {
                    // A position the recycler can't supply is skipped and adds no width or height,
                    // so the next item takes its place.
                    continue
                }
                // 从缓存中重新添加
                val layoutParams = view.layoutParams as RecyclerView.LayoutParams
                // The scrap step detached every view, so each one must be added again before it
                // can be measured and placed.
                addView(view)
                // 对每个View进行测量
                measureChildWithMargins(view, 0, 0)
                // 如果没超过屏幕 就按顺序布局
                val childWidth =
                    getDecoratedMeasuredWidth(view) + layoutParams.leftMargin + layoutParams.rightMargin
                // Sizes include margins so the offsets move by each item's full footprint;
                // layoutDecorated takes the margins back out. For example, a 100-wide view with 8
                // on each side gives childWidth 116, and from childLeft 0 it is placed from 8 to
                // 108.
                val childHeight =
                    getDecoratedMeasuredHeight(view) + layoutParams.topMargin + layoutParams.bottomMargin
                // Advanced before the check, so childLeft is the right edge this item would have
                // on the current row.
                childLeft += childWidth
                // An item that ends exactly at width stays on the row. With width 300 and items
                // 120, 120 and 80 wide, the third item would end at 320, so it wraps. An item wider
                // than the width that starts a row stays on that row.
                if (childLeft <= width || childLeft == childWidth) {
                    // 布局layout
                    layoutDecorated(
                        view, childLeft - childWidth + layoutParams.leftMargin,
                        childTop + layoutParams.topMargin, childLeft - layoutParams.rightMargin,
                        childTop + childHeight - layoutParams.bottomMargin
                    )
                    // 记录换行所需的高度 每一行里最高的那个
                    maxLineHeight = maxLineHeight.coerceAtLeast(childHeight)
                } else {// 换行
                    // 如果是第一个View就要把这个View设置成最高的
                    if (maxLineHeight == 0) {
                        // This runs only when the previous row's items all measured zero height,
                        // and then the wrapped item's own height is the step down.
                        maxLineHeight = childHeight
                    }
                    // 换行的Top
                    childTop += maxLineHeight
                    // 换行的Left
                    childLeft = childWidth
                    // 布局layout
                    layoutDecorated(
                        view, layoutParams.leftMargin,
                        childTop + layoutParams.topMargin, childWidth - layoutParams.rightMargin,
                        childTop + childHeight - layoutParams.bottomMargin
                    )
                    // 新一行的高度
                    maxLineHeight = childHeight
                }
            }
        }
    }
}

/*
 * Sets a RecyclerView's layout manager, fixed-size flag, adapter and nested scrolling in one call,
 * and returns the view for chaining.
 */
package com.ex.videosdk.ext.view

import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.init(
    layoutManager: RecyclerView.LayoutManager,
    bindAdapter: RecyclerView.Adapter<*>,
    isScroll: Boolean = true,
    hasFixedSize: Boolean = true
): RecyclerView {
    this.layoutManager = layoutManager
    setHasFixedSize(hasFixedSize)
    adapter = bindAdapter
    // With isScroll false, the list takes no part in nested scrolling with a scrolling parent.
    isNestedScrollingEnabled = isScroll
    return this
}

/*
 * When the episode list's scroll state changes, selects page tabs by how far the last visible
 * episode reaches. The cast assumes the list uses a LinearLayoutManager.
 */
package com.ex.videosdk.ui.activity

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class PageScrollListener(
    private val activity: VideoDetailListNewActivity
) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)

        val maxPage: Int = activity.adapterEpisodePageNum.items.size

        val lastItem: Int = (recyclerView.layoutManager as LinearLayoutManager)
            .findLastVisibleItemPosition() + 1

        // Each page tab covers 30 episodes; select every page the last visible item has reached
        for (i in 1..maxPage) {
            // Example: last visible index 64 gives lastItem 65, so pages 1 and 2 pass and tabs 0
            // then 1 are selected. A lastItem below 30 selects no tab.
            if (lastItem >= i * 30) {
                activity.selectPageNumRec(i - 1)
            }
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
    }
}

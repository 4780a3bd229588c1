package com.ex.videosdk.ui.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.ex.videosdk.bean.VideoDetailBean
import com.ex.videosdk.ui.fragment.AdvFragment
import com.ex.videosdk.ui.fragment.VideoRecommFragment

class VideoRecommendPagerAdapter(
    fragment: Fragment,
    val videoDetailList: MutableList<VideoDetailBean>
) : FragmentStateAdapter(fragment) {

    /**
     * Fragments keyed by position and filled in createFragment; getFragment returns null for a
     * position that was never created.
     */
    private val fragments = mutableMapOf<Int, Fragment>()

    // The id of the first page; replaceData moves it past the old pages' ids.
    private var firstItemId = 0L


    fun getFragment(position: Int): Fragment? {
        return if (fragments.containsKey(position)) {
            fragments[position]
        } else {
            null
        }
    }


    /**
     * Item ids follow positions from firstItemId (see getItemId), so an id stays valid only while it
     * falls inside the current list range.
     */
    override fun containsItem(itemId: Long): Boolean {
        return itemId >= firstItemId && itemId < firstItemId + videoDetailList.size
    }

    override fun createFragment(position: Int): Fragment {
        val videoDetail = videoDetailList[position]
        fragments[position] = if (videoDetail.isAdv) {
            AdvFragment.newInstance(videoDetail)
        } else {
            VideoRecommFragment.newInstance(position, videoDetail)
        }

        // The entry for this position was assigned just above, so the non-null assertion cannot
        // fail.
        return fragments[position]!!
    }

    override fun getItemCount(): Int {
        return videoDetailList.size
    }

    fun replaceData(data: List<VideoDetailBean>) {
        // New ids, so the pages of the new list get new fragments.
        firstItemId += videoDetailList.size
        videoDetailList.clear()
        videoDetailList.addAll(data)
        notifyDataSetChanged()
    }

    fun appendData(data: List<VideoDetailBean>) {
        videoDetailList.addAll(data)
        notifyDataSetChanged()
    }

    fun clearData() {
        videoDetailList.clear()
        notifyDataSetChanged()
    }

    /**
     * Ids are positions from firstItemId, which is what the range check in containsItem relies on.
     */
    override fun getItemId(position: Int): Long {
        return firstItemId + position
    }
}

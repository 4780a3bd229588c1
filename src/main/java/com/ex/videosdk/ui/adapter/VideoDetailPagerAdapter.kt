/*
 * Supplies ViewPager2 pages from videoDetailList, building an AdvFragment for entries flagged
 * isAdv and a VideoDetailFragment otherwise. Each created fragment is also kept in a
 * position-keyed map so getFragment can hand it back. Positions not yet created return null.
 */
package com.ex.videosdk.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.ex.videosdk.bean.VideoDetailBean
import com.ex.videosdk.ui.fragment.AdvFragment
import com.ex.videosdk.ui.fragment.VideoDetailFragment

class VideoDetailPagerAdapter(
    fragmentActivity: FragmentActivity,
    val videoDetailList: MutableList<VideoDetailBean>
) : FragmentStateAdapter(fragmentActivity) {
    // 定义一个映射来保存 fragment 引用
    private val fragments = mutableMapOf<Int, Fragment>()

    override fun createFragment(position: Int): Fragment {
        if (videoDetailList[position].isAdv) {
            videoDetailList[position].run {
                // Ad entries have none and is_like overwritten with their position before the
                // fragment receives them.
                none = position
                is_like = position
            }
            fragments[position] = AdvFragment.newInstance(videoDetailList[position])
        } else {
            fragments[position] = VideoDetailFragment.newInstance(videoDetailList[position])
        }
        return fragments[position]!!
    }

    override fun getItemCount(): Int {
        return videoDetailList.size
    }

    fun getFragment(position: Int): Fragment? {
        return fragments[position]
    }

    fun addVideoDetail(data: VideoDetailBean) {
        // This only appends to the shared list. getItemCount grows, but ViewPager2 shows the new
        // page only after the caller notifies the adapter.
        videoDetailList.add(data)
    }
}

/*
 * Groups videos by menu: each Video carries a menu id and name with its own BaseVideoBean list.
 */
package com.ex.videosdk.bean

/**  电视剧数据对象
 *
 */
data class TvListBean(
    val list: MutableList<Video> = mutableListOf(),

) : BaseListBean() {

    data class Video(
        val menu_id: Int = 0,
        val menu_name: String = "",
        val video_list: MutableList<BaseListBean.BaseVideoBean> = mutableListOf()
    )
}

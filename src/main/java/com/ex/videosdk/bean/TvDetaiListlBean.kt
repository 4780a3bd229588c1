/*
 * Holds one menu's detail listing: its id, name, guide text and a mutable list of DetailList
 * entries, with every field defaulted so an empty instance can be built.
 */
package com.ex.videosdk.bean

/** 访问电视剧详情页的对象
 *
 */
data class TvDetaiListlBean(
    val list: MutableList<DetailList> = mutableListOf(),
    val nemu_id: Int = 0,
    val nemu_name: String = "",
    val guide_writing: String = "",
) : BaseListBean() {

    /**
     * Only is_favorites is a var, so it can change in place after the entry is created.
     */
    data class DetailList(
        val video_id: Int = 0,
        var is_favorites: Int = 0,
        val video_title: String = "",
        val logo_img: String = "",
        val video_total: String = "",
        val tag_list: MutableList<String> = mutableListOf(),
        val introduce: String = ""
    )
}

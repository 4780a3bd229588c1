/*
 * Paging counters inherited by list beans, plus a nested video summary record.
 */
package com.ex.videosdk.bean

open class BaseListBean {
    /**
     * Setters are private, so outside code can read these counters but not assign them.
     */
    var page = 0
        private set
    var page_size = 0
        private set
    var pages = 0
        private set
    var total = 0
        private set

    class BaseVideoBean(
        val logo_img: String = "",
        val video_id: Int = 0,//视频ID
        val video_title: String = "",
        val last_episode_no: String = "",
        val video_total: String = "",
    )
}

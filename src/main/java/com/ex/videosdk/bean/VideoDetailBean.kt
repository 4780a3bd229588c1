/*
 * Every field has a default, so a record can be built from an id alone or as an ad page by setting
 * isAdv or isAdvItem. Lock, like and follow state are vars that can be changed in place. As a data
 * class, its equals and hashCode read those vars, so changing one changes equality for any list or
 * set that holds the record.
 */
package com.ex.videosdk.bean

/**
 * A drama or one of its episodes as the server sends it (recommend list, video detail, episode
 * list), or an ad page that the screens put between them (isAdv).
 */
data class VideoDetailBean(
    val video_id: Int = 0,
    var video_title: String = "",
    var introduce: String = "",
    var video_total: Int = 0,
    val episode_no: String = "",
    val last_episode_no: Int = 0,
    var is_lock: Int = 0,
    var is_favorites: Int = 0,
    var favorites_count: Int = 0,
    var is_like: Int = 0,
    var like_count: Int = 0,
    var is_iaa: Int = 0, // 可看激励广告解锁
    var is_iap: Int = 0, // 可付费解锁
    var wx_registration_number: String = "",
    val recommend_material_id: Int? = 0, // 推荐素材ID，大于0时为推荐素材而非剧集
    val video_app_id: Int? = null,
    val tcplayer_file_id: String? = null,
    val tcplayer_sign: String? = null,
    val tcplayer_sign_264: String? = null,
    val episode_img: String? = null,
    var video_is_end: Int = 0,
    var viewPagerPosition: Int = 0,
    var none: Int = 0,
    val isAdv: Boolean = false,
    val isAdvItem: Boolean = false, // 推荐流中的广告页
) {
    /**
     * For example, VideoDetailBean(7) has id 7, an empty title, every Int flag 0 and isAdv false.
     */
    constructor(videoId: Int) : this(video_id = videoId)

    /**
     * True for an ad page of the recommend feed, false for one between a drama's episodes.
     */
    fun isRecommend(): Boolean = isAdvItem
}

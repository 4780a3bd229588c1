/*
 * Room entity holding one row per user, video and episode, kept unique by the index uni_videoId;
 * with BaseDao's REPLACE inserts, saving the same triple again overwrites the old row.
 */
package com.ex.videosdk.dao

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    indices = [
        Index(name = "uni_videoId", value = ["videoId", "episodesNo", "userId"], unique = true),
    ]
)
class VideoInformDaoEntity {
    @PrimaryKey(autoGenerate = true)
    var id:Long = 0

    var userId:String = ""
    var videoId: Long = 0
    var currentTime :Long = 0
    var episodesNo : Int = 0
    var extend :String = ""

    /**
     * Ignored, so Room builds rows through the five-argument constructor.
     */
    @Ignore
    constructor()

    constructor(videoId: Long,userId:String, currentTime: Long, episodesNo: Int, extend: String){
        this.videoId = videoId
        this.userId = userId
        this.currentTime = currentTime
        this.episodesNo = episodesNo
        this.extend = extend
    }
}

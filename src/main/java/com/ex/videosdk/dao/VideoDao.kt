/*
 * Extends BaseDao for VideoInformDaoEntity with one lookup by video, episode and user.
 */
package com.ex.videosdk.dao

import androidx.room.Dao
import androidx.sqlite.db.SimpleSQLiteQuery

@Dao
abstract class VideoDao : BaseDao<VideoInformDaoEntity>() {

    fun findByVideoIdAndEpisodeNo(userId:String, videoId: Long, episodesNo: Int): VideoInformDaoEntity? {
        // Values are bound in placeholder order, not parameter order, and the row with the newest
        // id comes first.
        val simpleSQLiteQuery = SimpleSQLiteQuery("select * from VideoInformDaoEntity where videoId = ? and episodesNo = ? and userId = ? order by id DESC",arrayOf<Any>(videoId,episodesNo,userId))
        return doFind(simpleSQLiteQuery)
    }
}

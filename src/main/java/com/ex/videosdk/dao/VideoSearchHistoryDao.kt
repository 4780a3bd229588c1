/*
 * Room DAO for search history rows that adds nothing beyond BaseDao.
 */
package com.ex.videosdk.dao

import androidx.room.Dao
import com.ex.videosdk.dao.entity.VideoSearchHistoryDaoEntity

@Dao
abstract class VideoSearchHistoryDao : BaseDao<VideoSearchHistoryDaoEntity>()

/*
 * Forwards search-history operations straight to the search-history DAO of the shared database
 * instance, adding no caching or checks; rows are listed by searchId, matched by searchName,
 * deleted selectively or cleared.
 */
package com.ex.videosdk.util

import com.ex.videosdk.dao.VideoSdkDataBase
import com.ex.videosdk.dao.entity.VideoSearchHistoryDaoEntity

/**
 * 视频搜索历史会话仓库类
 */
object VideoSearchHistoryRepository {


    fun insert(data: VideoSearchHistoryDaoEntity) {
        VideoSdkDataBase.getInstance().videoSearchHistoryDao.insert(
            data
        )
    }

    fun findAll(): List<VideoSearchHistoryDaoEntity> {
        return VideoSdkDataBase.getInstance().videoSearchHistoryDao.findAllOrderByParams("searchId")
    }

    fun findBySearchName(searchName: String): List<VideoSearchHistoryDaoEntity> {
        // Column names here and in findAll are string literals, so they must follow any rename of
        // the entity's fields.
        return VideoSdkDataBase.getInstance().videoSearchHistoryDao.findBys(
            "searchName",
            searchName
        )
    }

    fun clearAll() {
        VideoSdkDataBase.getInstance().videoSearchHistoryDao.deleteAll(VideoSearchHistoryDaoEntity::class.java.simpleName)
    }


    fun delete(bean: List<VideoSearchHistoryDaoEntity>) {
        VideoSdkDataBase.getInstance().videoSearchHistoryDao.delete(
            bean
        )
    }


}

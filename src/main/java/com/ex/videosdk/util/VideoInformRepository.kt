/*
 * Upserts video records keyed by user, video id and episode number, going through the video DAO of
 * the shared database instance.
 */
package com.ex.videosdk.util

import com.ex.videosdk.dao.VideoInformDaoEntity
import com.ex.videosdk.dao.VideoSdkDataBase

/**
 * 视频信息会话仓库类
 */
object VideoInformRepository {


    fun save(data: VideoInformDaoEntity) {
        findVideoInform(
            userId = data.userId,
            videoId = data.videoId,
            episodesNo = data.episodesNo

        ).let {
            if (it == null) {
                VideoSdkDataBase.getInstance().videoDao.insert(
                    data
                )
            } else {
                // Copying the found row's id onto the incoming data lets update target that
                // existing row, so a second save for the same user, video and episode overwrites
                // it instead of inserting another.
                data.id = it.id
                update(data)
            }
        }
    }

    fun update(data: VideoInformDaoEntity) {
        VideoSdkDataBase.getInstance().videoDao.update(
            data
        )
    }


    /**
     * 按用户、视频和集数查找视频信息
     */
    fun findVideoInform(userId: String, videoId: Long, episodesNo: Int): VideoInformDaoEntity? {
        return VideoSdkDataBase.getInstance().videoDao.findByVideoIdAndEpisodeNo(
            userId, videoId, episodesNo
        )
    }


}

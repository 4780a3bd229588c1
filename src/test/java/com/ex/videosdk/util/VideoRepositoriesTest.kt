/*
 * Checks the SDK's two local repositories under Robolectric, calling them directly on the test
 * thread after Ktx.app is set. Saving a playback position replaces the earlier one for the same
 * user, drama and episode. Search-history rows can be inserted, listed, looked up by name, deleted
 * and cleared.
 */
package com.ex.videosdk.util

import com.ex.videosdk.base.Ktx
import com.ex.videosdk.dao.VideoInformDaoEntity
import com.ex.videosdk.dao.entity.VideoSearchHistoryDaoEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The local database on the main thread, as the screens use it: the playback position kept per
 * user, drama and episode, and the search history.
 */
@RunWith(RobolectricTestRunner::class)
class VideoRepositoriesTest {

    @Before
    fun application() {
        // The repositories reach the database through Ktx.app, so it is set before any call.
        Ktx.app = RuntimeEnvironment.getApplication()
    }

    @Test
    fun playbackPositionIsSavedOncePerEpisodeAndFoundAgain() {
        VideoInformRepository.save(VideoInformDaoEntity(101, "user-1", 5_000, 3, ""))
        // Same user, drama and episode as the row before: the later 9_000 replaces 5_000 instead
        // of adding a second row.
        VideoInformRepository.save(VideoInformDaoEntity(101, "user-1", 9_000, 3, ""))
        VideoInformRepository.save(VideoInformDaoEntity(101, "user-1", 1_000, 4, ""))

        val third = VideoInformRepository.findVideoInform("user-1", 101, 3)!!
        assertEquals(9_000L, third.currentTime)
        assertEquals(1_000L, VideoInformRepository.findVideoInform("user-1", 101, 4)!!.currentTime)
        // Positions are kept per user: user-2 has none for the same drama and episode.
        assertNull(VideoInformRepository.findVideoInform("user-2", 101, 3))
    }

    @Test
    fun searchHistoryIsStoredFoundDeletedAndCleared() {
        // Cleared first, so the lists below hold only this test's two rows.
        VideoSearchHistoryRepository.clearAll()
        VideoSearchHistoryRepository.insert(VideoSearchHistoryDaoEntity("公主"))
        VideoSearchHistoryRepository.insert(VideoSearchHistoryDaoEntity("总裁"))

        // Sorted, since the test does not rely on the order findAll returns.
        assertEquals(listOf("公主", "总裁"), VideoSearchHistoryRepository.findAll().map { it.searchName }.sorted())
        val found = VideoSearchHistoryRepository.findBySearchName("公主")
        assertEquals(1, found.size)

        // delete takes the rows found by name, here the single match.
        VideoSearchHistoryRepository.delete(found)
        assertEquals(listOf("总裁"), VideoSearchHistoryRepository.findAll().map { it.searchName })
        VideoSearchHistoryRepository.clearAll()
        assertEquals(0, VideoSearchHistoryRepository.findAll().size)
    }
}

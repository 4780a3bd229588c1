/*
 * Room entity for one search-history row: the search text plus an id that Room assigns on insert.
 */
package com.ex.videosdk.dao.entity

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

/**
 * 搜索历史
 * @param searchName 搜索内容
 */
@Entity
class VideoSearchHistoryDaoEntity(
    var searchName: String
) {
    /**
     * Zero marks the id as unset, so Room generates it on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var searchId: Int = 0

    /**
     * Room skips this constructor; it builds a row with empty search text.
     */
    @Ignore
    constructor() : this("")
}

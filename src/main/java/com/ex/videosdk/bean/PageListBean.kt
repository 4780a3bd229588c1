/*
 * Generic paging counters and a list. The fields cannot be reassigned, but the list contents can
 * still change.
 */
package com.ex.videosdk.bean

open class PageListBean<T>(
    val page: Int = 0,
    val page_size: Int = 0,
    val pages: Int = 0,
    val total: Int = 0,
    val list: MutableList<T> = mutableListOf()
)

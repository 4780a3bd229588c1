/*
 * Inherits the paging counters; its list holds video summary records and is empty by default.
 */
package com.ex.videosdk.bean

data class ChasingListBean(val list: MutableList<BaseListBean.BaseVideoBean> = mutableListOf()) : BaseListBean()

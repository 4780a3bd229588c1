/*
 * Pairs a mutable Float rate with a selection flag, which starts unselected.
 */
package com.ex.videosdk.bean

data class SelectFastGoBean(var rate:Float,var isSelect:Boolean = false)

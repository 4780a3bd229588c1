/*
 * Alias that returns the same value as Context.getStatusBarHeight, including a height the host has
 * set.
 */
package com.ex.videosdk.ext.view

import android.content.Context
import com.ex.videosdk.ext.getStatusBarHeight

fun Context.statusBarHeights(): Int = getStatusBarHeight()

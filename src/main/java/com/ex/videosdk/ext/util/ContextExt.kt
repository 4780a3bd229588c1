/*
 * Thin wrappers over Context resource and display lookups, each a top-level function that Java
 * calls under its @JvmName.
 */
package com.ex.videosdk.ext.util

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

fun Context.getLayoutInflater(): LayoutInflater = LayoutInflater.from(this)

@JvmName("getResourcesColorOf")
fun getResourcesColor(context: Context, @ColorRes res: Int): Int = context.getColor(res)

@JvmName("getResourcesDraOf")
fun getResourcesDra(context: Context, @DrawableRes res: Int): Drawable? = ContextCompat.getDrawable(context, res)

@JvmName("getResourcesStringOf")
fun getResourcesString(context: Context, @StringRes res: Int): String = context.getString(res)

/** Screen width in px. */
fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

@JvmName("getScreenWidthOf")
fun Context.getScreenWidth(): Int = getScreenWidth(this)

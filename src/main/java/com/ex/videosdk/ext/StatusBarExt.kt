/*
 * Status bar helpers, each a plain function paired with a receiver extension that delegates to it.
 * Both forms compile to the same static JVM signature, so @JvmName gives each extension a distinct
 * name for Java.
 */
package com.ex.videosdk.ext

import android.app.Activity
import android.content.Context
import android.graphics.Color
import androidx.core.view.WindowCompat
import com.ex.videosdk.BCVideoSDK

/**
 * The height the host set through BCVideoSDK.setStatusBarHeight, or else the system's status bar
 * height in px.
 */
fun getStatusBarHeight(context: Context): Int {
    val hostHeight = BCVideoSDK.instance.mStatusBarHeight
    // Only a negative host value means unset, so a host height of 0 returns 0 without asking the
    // system.
    if (hostHeight >= 0) return hostHeight
    val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
    // getIdentifier returns 0 when the dimen does not exist, and the height is then 0.
    return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
}

@JvmName("getStatusBarHeightOf")
fun Context.getStatusBarHeight(): Int = getStatusBarHeight(this)

/** Dark status bar icons on a light bar when [light] is true, light icons otherwise. */
fun statusBarLight(activity: Activity, light: Boolean) {
    WindowCompat.getInsetsController(activity.window, activity.window.decorView).isAppearanceLightStatusBars = light
}

@JvmName("statusBarLightOf")
fun Activity.statusBarLight(light: Boolean) = statusBarLight(this, light)

/** Content is drawn behind a transparent status bar, which stays shown. */
fun setImmersiveModeWithStatusBar(activity: Activity) {
    // Lets content lay out under the status bar; views that must stay clear of it have to pad
    // themselves, for example by getStatusBarHeight.
    WindowCompat.setDecorFitsSystemWindows(activity.window, false)
    activity.window.statusBarColor = Color.TRANSPARENT
}

@JvmName("setImmersiveModeWithStatusBarOf")
fun Activity.setImmersiveModeWithStatusBar() = setImmersiveModeWithStatusBar(this)

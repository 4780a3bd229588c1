/*
 * Exposes the application that Ktx stores, read once on first access.
 */
package com.ex.videosdk.base

import android.app.Application

val app: Application by lazy { Ktx.app }

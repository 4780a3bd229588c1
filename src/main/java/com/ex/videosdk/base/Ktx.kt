/*
 * A ContentProvider used for its onCreate hook. That hook takes the application and stores it in
 * the companion for AppHolder's lazy app. It then starts listening for network changes and may
 * register activity lifecycle callbacks.
 */
package com.ex.videosdk.base

import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.ConnectivityManager
import android.net.NetworkRequest
import android.net.Uri
import androidx.core.content.ContextCompat
import lifecycle.ActivityLifecycleCallback
import network.NetworkStateCallback

class Ktx : ContentProvider() {
    fun initialize(app: Application) {
        Companion.app = app
        // getSystemService can return null; the safe call below then skips network monitoring.
        val connectivityManager = ContextCompat.getSystemService(app, ConnectivityManager::class.java)
        val networkStateCallback = NetworkStateCallback()
        // 监听当前网络变化
        connectivityManager?.requestNetwork(
            NetworkRequest.Builder().build(),
            networkStateCallback
        )
        // This is read only while initialize runs, so setting it to false has an effect only
        // before the provider is created.
        if (lifecycleCallbacksEnabled) {
            app.registerActivityLifecycleCallbacks(ActivityLifecycleCallback())
        }
    }

    override fun onCreate(): Boolean {
        initialize(context!!.applicationContext as Application)
        return true
    }

    /**
     * query, getType and insert return null, and delete and update report zero rows; the provider
     * serves no data.
     */
    override fun query(uri: Uri, projection: Array<String>?, selection: String?,
                       selectionArgs: Array<String>?, sortOrder: String?): Cursor? {
        return null
    }

    override fun getType(uri: Uri): String? {
        return null
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        return 0
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int {
        return 0
    }

    companion object {

        @JvmField
        var lifecycleCallbacksEnabled = true
        lateinit var app: Application
    }
}

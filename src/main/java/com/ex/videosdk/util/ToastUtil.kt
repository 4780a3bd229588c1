/*
 * Passes app as the toast context, so any caller can show one without an Activity.
 */
package com.ex.videosdk.util

import android.widget.Toast
import com.ex.videosdk.base.app

/**
 * The SDK's short toasts, shown over the application.
 */
object ToastUtil {
    fun show(message: String?) {
        Toast.makeText(app, message, Toast.LENGTH_SHORT).show()
    }
}

/*
 * Thin wrappers over android.util.Log. e and error both log at error level, warn at warning level
 * and log at debug level, all under BCVideoSDK except the two-argument log.
 */
package logging

import android.util.Log

/**
 * The SDK's log, written to logcat under one tag unless the caller names its own.
 */
object Logger {
    private const val TAG = "BCVideoSDK"

    fun e(message: String) {
        Log.e(TAG, message)
    }

    fun error(message: String) {
        Log.e(TAG, message)
    }

    fun warn(message: String) {
        Log.w(TAG, message)
    }

    fun log(message: String) {
        Log.d(TAG, message)
    }

    fun log(tag: String, message: String) {
        Log.d(tag, message)
    }
}

package app.security

import android.app.KeyguardManager
import android.content.Context

abstract class DeviceSecurity {
    companion object SecureChecker {
        fun isSecure(appCon: Context):Boolean {
            return isDeviceSecure2(appCon)
        }

        fun isDeviceSecure2(appCon: Context): Boolean {
            // True only when a PIN, pattern or password secures the device.
            val km = appCon.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
            return km.isDeviceSecure
        }
    }
}

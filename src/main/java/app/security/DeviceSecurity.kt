/*
 * Reports through KeyguardManager.isDeviceSecure whether the device is protected by a PIN,
 * pattern, password or locked SIM, with isSecure just delegating.
 */
package app.security

import android.app.KeyguardManager
import android.content.Context

abstract class DeviceSecurity {
    companion object SecureChecker {
        fun isSecure(context: Context):Boolean {
            return isDeviceSecure(context)
        }

        fun isDeviceSecure(context: Context): Boolean {
            val km = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
            return km.isDeviceSecure
        }
    }
}

/*
 * Reports whether the device's development settings flag is non-zero, treating an unset value as 0
 * and returning false when the settings lookup throws.
 */
package device

import android.content.Context
import android.provider.Settings

abstract class DeveloperOptionsUtil {
    companion object {
        fun isDevelopmentSettingsEnabled(context: Context): Boolean {
            var enable: Boolean
            try {
                enable =
                    Settings.Secure.getInt(context.contentResolver, Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) != 0
            } catch (e: Exception) {
                enable = false
            }

            return enable
        }
    }
}

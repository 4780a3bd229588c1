/*
 * Static checks of Build.VERSION.SDK_INT. The class is abstract and has no instances of its own.
 */
package platform;

import android.os.Build;

/**
 * Checks of the platform version the app runs on.
 */
public abstract class ApiVersion {

    /**
     * true on Android 8.0 (O, API 26) and newer
     */
    public static boolean isAtLeastO() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }
}

package appinfo;

import android.content.Context;

import platform.ApiVersion;

/**
 * 判断app是否为即时应用程序的工具类
 * <p>
 */
public abstract class InstantAppChecker {
    public static Boolean cachedResult;
    public static Context appContext;

    /**
     * true 表示app为即时应用程序
     * false 表示app不是即时应用程序
     */
    public static synchronized boolean isInstantApp(Context context) {
        Context applicationContext = context.getApplicationContext();
        if (appContext != null && cachedResult != null && appContext == applicationContext) {
            return cachedResult.booleanValue();
        }
        cachedResult = null;
        // Newer platforms answer through the package manager
        if (ApiVersion.isAtLeastO()) {
            cachedResult = applicationContext.getPackageManager().isInstantApp();
        } else {
            // Otherwise an instant app can load the instant apps runtime class
            try {
                String instantAppRuntime = "com.google.android.instantapps.supervisor.InstantAppsRuntime";
                context.getClassLoader().loadClass(instantAppRuntime);
                cachedResult = Boolean.TRUE;
            } catch (ClassNotFoundException e) {
                cachedResult = Boolean.FALSE;
            }
        }
        // Do this at the end so that if there are any exceptions, we won't try to use compute again.
        appContext = applicationContext;
        return cachedResult.booleanValue();
    }
}

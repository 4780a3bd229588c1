/*
 * Decides whether the running app was installed by one of a fixed set of store installer packages.
 * isFromAppStore asks PackageManager which package installed this app, using getInstallSourceInfo
 * from API 30 and getInstallerPackageName below it. It then checks that name against the set. A
 * null context, a failed lookup, a blank installer name or any name outside the set all give
 * false.
 */
package app.install

import android.content.Context
import android.os.Build

abstract class InstallSources {

    companion object InstallerChecker {

        // 앱 스토어로 인정하는 설치자 패키지 목록
        private val installerPackages = setOf(
            "com.android.vending",
            "com.google.android.packageinstaller",

            "com.skt.skaf.A000Z00040",
            "com.kt.olleh.storefront",
            "android.lgt.appstore",
            "com.lguplus.appstore",

            "com.sec.android.app.samsungapps",
            "com.samsung.android.mateagent",
            "com.sec.android.easyMover.Agent",
            "com.huawei.appmarket",

            "com.amazon.venezia",

            "com.xiaomi.market",
            "com.oppo.market",
            "com.vivo.appstore",
            "com.heytap.market"
        )


        /**
         * Callers can pass null and get false, so the check needs no context guard at the call
         * site.
         */
        fun isFromAppStore(context: Context?): Boolean {
            if (context == null) return false

            // The lookup is on the app's own package name, so it reports how this app was
            // installed, not any other package.
            val installer = try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    // API 30 이상: 정확한 설치자 조회
                    context.packageManager
                        .getInstallSourceInfo(context.packageName)
                        .installingPackageName
                } else {
                    // API 29 이하: Deprecated API (호환용)
                    @Suppress("DEPRECATION")
                    context.packageManager.getInstallerPackageName(context.packageName)
                }
            } catch (e: Exception) {
                // Any exception from either lookup, such as the package not being found, becomes
                // null and so ends in false below.
                null
            }

            // 설치자를 가져오지 못하면 false
            if (installer.isNullOrBlank()) return false

            // 1) 화이트리스트에 지정한 스토어 중 하나
            if (installer in installerPackages) return true

            // 2) 지정 목록 외의 임의 패키지는 false
            return false
        }
    }
}

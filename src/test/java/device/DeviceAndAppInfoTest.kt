/*
 * Runs under Robolectric against the test application's context and checks three device and app
 * queries. The first writes the developer-options setting and reads it back through
 * DeveloperOptionsUtil. The second clears InstantAppChecker's cache around a change to the
 * package's flags. The third looks up an application label through PackageInfoHelper.
 */
package device

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.provider.Settings
import appinfo.InstantAppChecker
import appinfo.PackageInfoHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DeviceAndAppInfoTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun developerOptionsOnAndOff() {
        // The value is written under the key that isDevelopmentSettingsEnabled must read, first 1
        // and then 0, so both results come from the stored setting.
        Settings.Secure.putInt(context.contentResolver, Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 1)
        assertTrue(DeveloperOptionsUtil.isDevelopmentSettingsEnabled(context))
        Settings.Secure.putInt(context.contentResolver, Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0)
        assertFalse(DeveloperOptionsUtil.isDevelopmentSettingsEnabled(context))
    }

    @Test
    fun instantAppOrNot() {
        // isInstantApp keeps its answer in cachedResult, so the cache is cleared before each
        // check; otherwise the second call would return the earlier false.
        InstantAppChecker.cachedResult = null
        assertFalse(InstantAppChecker.isInstantApp(context))
        val info = shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName)
        // Marks the app as instant by OR-ing PRIVATE_FLAG_INSTANT into the private flags that the
        // package manager shadow returns for this package.
        info.applicationInfo!!.privateFlags = info.applicationInfo!!.privateFlags or ApplicationInfo.PRIVATE_FLAG_INSTANT
        InstantAppChecker.cachedResult = null
        assertTrue(InstantAppChecker.isInstantApp(context))
    }

    @Test
    fun packageLabelOrNotFound() {
        val helper = PackageInfoHelper(context)
        // The label comes from the test manifest of the app's own package.
        assertEquals("Mini Series", helper.getApplicationLabel(context.packageName).toString())
        // An unknown package makes the lookup throw NameNotFoundException rather than return null.
        assertThrows(PackageManager.NameNotFoundException::class.java) {
            helper.getApplicationLabel("com.example.not.installed")
        }
    }
}

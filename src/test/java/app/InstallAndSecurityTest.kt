/*
 * Robolectric tests of InstallSources, DeviceSecurity and the app's resources. Install source and
 * keyguard state are set through Robolectric's shadow package manager and shadow keyguard manager,
 * not on a device.
 */
package app

import android.app.KeyguardManager
import android.content.Context
import org.robolectric.RuntimeEnvironment
import app.install.InstallSources
import app.security.DeviceSecurity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class InstallAndSecurityTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun installerFromAStoreOnly() {
        val pm = shadowOf(context.packageManager)
        // Setting both the installing and the initiating package to the store's installer is the
        // case isFromAppStore accepts.
        pm.setInstallSourceInfo(context.packageName, "com.android.vending", "com.android.vending")
        assertTrue(InstallSources.isFromAppStore(context))
        // Any other installer makes the check false. A null context also gives false rather than
        // an exception.
        pm.setInstallSourceInfo(context.packageName, "com.example.sideload", "com.example.sideload")
        assertFalse(InstallSources.isFromAppStore(context))
        assertFalse(InstallSources.isFromAppStore(null))
    }

    @Test
    fun secureOnlyWithAKeyguard() {
        val km = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        // Only the keyguard's isDeviceSecure flag is changed, and DeviceSecurity.isSecure follows
        // it both ways.
        shadowOf(km).setIsDeviceSecure(false)
        assertFalse(DeviceSecurity.isSecure(context))
        shadowOf(km).setIsDeviceSecure(true)
        assertTrue(DeviceSecurity.isSecure(context))
    }

    @Test
    fun appResourcesAreLoaded() {
        // Reads app_name through the app module's R class, so it fails if that module's resources
        // are not on the test class path.
        assertEquals("Mini Series", context.getString(com.elnetro.jingbin.miniseries.R.string.app_name))
    }
}

/*
 * Resets and restarts Robolectric's application so that each test begins from a fresh app start.
 * Tests call startProcess first and then use the Application it returns.
 */
package start

import android.app.Application
import android.content.ContentProvider
import android.content.pm.PackageManager
import io.flutter.embedding.engine.FlutterEngineCache
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** The app's process for the tests. */
object TestApp {
    /**
     * Starts the process as a phone does: the manifest's content providers, then the application. Robolectric
     * starts no providers and keeps static state from test to test, so the engine an earlier test cached is
     * dropped and the application starts again.
     */
    fun startProcess(): Application {
        val app = RuntimeEnvironment.getApplication()
        // Putting null removes this id, so nothing that runs during the start finds an engine
        // cached under it.
        FlutterEngineCache.getInstance().put("default_engine", null)
        // providers is null when the manifest declares none, and then no provider is created. Each
        // declared provider is built from its class name and created with its ProviderInfo.
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it)
        }
        app.onCreate()
        return app
    }
}

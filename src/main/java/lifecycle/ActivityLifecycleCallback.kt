/*
 * Meets the Application.ActivityLifecycleCallbacks contract with empty bodies. To act on an event,
 * fill in the matching method. Its activity argument is never null, while savedInstanceState may
 * be null.
 */
package lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Registered by Ktx at start-up; the SDK keeps no per-activity state, so each event is ignored.
 */
class ActivityLifecycleCallback : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}

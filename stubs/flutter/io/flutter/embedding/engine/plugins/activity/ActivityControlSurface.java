// Stand-in for Flutter's Android embedding (io.flutter.*), which no registry serves: how the
// FlutterFragment attaches its engine (and so every ActivityAware plugin) to the activity.
package io.flutter.embedding.engine.plugins.activity;

import android.app.Activity;

public interface ActivityControlSurface {
    /**
     * Flutter's surface takes the activity with its lifecycle, and also forwards results,
     * permissions and new intents.
     */
    void attachToActivity(Activity activity);

    void detachFromActivityForConfigChanges();

    void detachFromActivity();
}

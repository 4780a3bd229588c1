// Stand-in for Flutter's Android embedding (io.flutter.*), which no registry serves: ActivityPluginBinding.
package io.flutter.embedding.engine.plugins.activity;

import android.app.Activity;

public interface ActivityPluginBinding {
    /**
     * Only the activity. Flutter's binding also gives the lifecycle and takes result and
     * permission listeners.
     */
    Activity getActivity();
}

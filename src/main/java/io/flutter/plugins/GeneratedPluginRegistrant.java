/*
 * Adds the app's Flutter plugins to an engine when registerWith is called; BcDramaPlugin is the
 * only one.
 */
package io.flutter.plugins;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import io.flutter.Log;
import io.flutter.embedding.engine.FlutterEngine;

/**
 * The app's plugin registrant: the engine calls it when it is made, and it adds each plugin the app uses.
 */
@Keep
public final class GeneratedPluginRegistrant {
  private static final String TAG = "GeneratedPluginRegistrant";

  public static void registerWith(@NonNull FlutterEngine flutterEngine) {
    // If constructing or adding the plugin throws, the error is logged under TAG and registration
    // returns normally, so the engine carries on without that plugin.
    try {
      flutterEngine.getPlugins().add(new com.example.bc_drama_plugin.BcDramaPlugin());
    } catch (Exception e) {
      Log.e(TAG, "Error registering plugin bc_drama_plugin, com.example.bc_drama_plugin.BcDramaPlugin", e);
    }
  }
}

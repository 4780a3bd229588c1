// Stand-in for Flutter's Android embedding (io.flutter.*), which no registry serves: the engine.
// It runs no Dart: its DartExecutor carries channel messages to whatever plays the Dart side
// (io.flutter.stub.DartSide), and it registers the app's plugins as the real engine does.
package io.flutter.embedding.engine;

import android.content.Context;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.plugins.PluginRegistry;
import io.flutter.embedding.engine.plugins.activity.ActivityControlSurface;
import io.flutter.plugin.platform.PlatformViewsController;
import java.lang.reflect.InvocationTargetException;

public class FlutterEngine {
    private final DartExecutor dartExecutor = new DartExecutor();
    private final PlatformViewsController platformViewsController = new PlatformViewsController(dartExecutor);
    private final EnginePluginHost pluginHost;

    public FlutterEngine(Context context) {
        Context applicationContext = context.getApplicationContext();
        pluginHost = new EnginePluginHost(
                applicationContext != null ? applicationContext : context, this);
        registerPlugins();
    }

    /** Adds the app's plugins through its own registrant, when the app has one. */
    private void registerPlugins() {
        try {
            Class.forName("io.flutter.plugins.GeneratedPluginRegistrant")
                    .getMethod("registerWith", FlutterEngine.class)
                    .invoke(null, this);
        } catch (ClassNotFoundException e) {
            android.util.Log.w("FlutterEngine", "No GeneratedPluginRegistrant: no plugins registered");
        } catch (InvocationTargetException e) {
            // A failure inside registerWith is rethrown here and stops the engine's construction.
            // Flutter's engine only logs a failed automatic registration and goes on.
            Throwable cause = e.getCause();
            throw cause instanceof RuntimeException ? (RuntimeException) cause : new IllegalStateException(cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("GeneratedPluginRegistrant.registerWith(FlutterEngine) not callable", e);
        }
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }

    public PluginRegistry getPlugins() {
        return pluginHost;
    }

    public ActivityControlSurface getActivityControlSurface() {
        return pluginHost;
    }

    public PlatformViewsController getPlatformViewsController() {
        return platformViewsController;
    }
}

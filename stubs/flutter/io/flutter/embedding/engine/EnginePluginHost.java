// Stand-in for Flutter's Android embedding (io.flutter.*), which no registry serves: the engine's
// plugin registry, which attaches plugins to the engine and ActivityAware plugins to the activity.
package io.flutter.embedding.engine;

import android.app.Activity;
import android.content.Context;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.PluginRegistry;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityControlSurface;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import java.util.LinkedHashMap;
import java.util.Map;

class EnginePluginHost implements PluginRegistry, ActivityControlSurface {
    private final Map<Class<? extends FlutterPlugin>, FlutterPlugin> plugins = new LinkedHashMap<>();
    private final FlutterPlugin.FlutterPluginBinding pluginBinding;
    private ActivityPluginBinding activityBinding;
    private boolean detachedForConfigChanges;

    EnginePluginHost(Context applicationContext, FlutterEngine engine) {
        pluginBinding = new FlutterPlugin.FlutterPluginBinding(applicationContext,
                engine.getDartExecutor(), engine.getPlatformViewsController());
    }

    /**
     * Only ActivityAware plugins get bound to a component here. Flutter's registry also binds
     * ServiceAware, BroadcastReceiverAware and ContentProviderAware plugins.
     */
    @Override
    public void add(FlutterPlugin plugin) {
        if (has(plugin.getClass())) {
            android.util.Log.w("FlutterEngine", "Plugin already added: " + plugin.getClass().getName());
            return;
        }
        plugins.put(plugin.getClass(), plugin);
        plugin.onAttachedToEngine(pluginBinding);
        if (plugin instanceof ActivityAware && activityBinding != null) {
            ((ActivityAware) plugin).onAttachedToActivity(activityBinding);
        }
    }

    @Override
    public boolean has(Class<? extends FlutterPlugin> pluginClass) {
        return plugins.containsKey(pluginClass);
    }

    @Override
    public void attachToActivity(Activity activity) {
        if (activityBinding != null) {
            detachFromActivity();
        }
        boolean reattach = detachedForConfigChanges;
        detachedForConfigChanges = false;
        ActivityPluginBinding binding = () -> activity;
        activityBinding = binding;
        for (FlutterPlugin plugin : plugins.values()) {
            if (!(plugin instanceof ActivityAware)) continue;
            if (reattach) {
                ((ActivityAware) plugin).onReattachedToActivityForConfigChanges(binding);
            } else {
                ((ActivityAware) plugin).onAttachedToActivity(binding);
            }
        }
    }

    @Override
    public void detachFromActivityForConfigChanges() {
        if (activityBinding == null) return;
        activityBinding = null;
        detachedForConfigChanges = true;
        for (FlutterPlugin plugin : plugins.values()) {
            if (plugin instanceof ActivityAware) {
                ((ActivityAware) plugin).onDetachedFromActivityForConfigChanges();
            }
        }
    }

    @Override
    public void detachFromActivity() {
        if (activityBinding == null) return;
        activityBinding = null;
        for (FlutterPlugin plugin : plugins.values()) {
            if (plugin instanceof ActivityAware) {
                ((ActivityAware) plugin).onDetachedFromActivity();
            }
        }
    }
}

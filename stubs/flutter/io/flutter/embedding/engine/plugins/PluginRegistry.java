// Stand-in for Flutter's Android embedding (io.flutter.*), which no registry serves: the plugin registry.
package io.flutter.embedding.engine.plugins;

public interface PluginRegistry {
    /** Attaches the plugin to the engine (and to the activity, if one is attached and it is ActivityAware). */
    void add(FlutterPlugin plugin);

    /**
     * Flutter's registry also has get, remove and removeAll.
     */
    boolean has(Class<? extends FlutterPlugin> pluginClass);
}

// Stand-in for Flutter's Android embedding (io.flutter.*), which no registry serves: the engine cache.
package io.flutter.embedding.engine;

import java.util.HashMap;
import java.util.Map;

/** Engines kept by id for the life of the process; putting null removes the id. */
public class FlutterEngineCache {
    private static final FlutterEngineCache INSTANCE = new FlutterEngineCache();
    private final Map<String, FlutterEngine> enginesById = new HashMap<>();

    public static FlutterEngineCache getInstance() {
        return INSTANCE;
    }

    public boolean contains(String engineId) {
        return enginesById.containsKey(engineId);
    }

    public FlutterEngine get(String engineId) {
        return enginesById.get(engineId);
    }

    public void put(String engineId, FlutterEngine engine) {
        if (engine != null) {
            enginesById.put(engineId, engine);
        } else {
            enginesById.remove(engineId);
        }
    }
}

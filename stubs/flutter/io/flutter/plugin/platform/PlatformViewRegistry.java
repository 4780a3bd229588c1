// Stand-in for Flutter's Android embedding (io.flutter.*), which no registry serves: PlatformViewRegistry.
package io.flutter.plugin.platform;

public interface PlatformViewRegistry {
    /** False when a factory is already registered for that view type. */
    boolean registerViewFactory(String viewTypeId, PlatformViewFactory factory);
}

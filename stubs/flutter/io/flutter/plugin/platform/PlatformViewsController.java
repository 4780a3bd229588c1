// Stand-in for Flutter's Android embedding (io.flutter.*), which no registry serves: the engine's
// platform views. Dart creates and disposes them with method calls on "flutter/platform_views"
// ("create" {id, viewType, params: creation parameters encoded by the factory's codec}, "dispose" {id});
// each view is made by its factory with the Flutter UI's context (the activity's) and shown in the
// Flutter UI, the FlutterFragment's view.
package io.flutter.plugin.platform;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class PlatformViewsController implements PlatformViewRegistry {
    public static final String CHANNEL = "flutter/platform_views";

    private final Map<String, PlatformViewFactory> factories = new HashMap<>();
    private final Map<Integer, PlatformView> platformViews = new LinkedHashMap<>();
    private FrameLayout flutterView;

    /**
     * Flutter's controller is built without a messenger and gets its DartExecutor later, in
     * attach, while this one listens on the channel at once.
     */
    public PlatformViewsController(BinaryMessenger messenger) {
        new MethodChannel(messenger, CHANNEL).setMethodCallHandler(this::onMethodCall);
    }

    @Override
    public boolean registerViewFactory(String viewTypeId, PlatformViewFactory factory) {
        if (factories.containsKey(viewTypeId)) {
            return false;
        }
        factories.put(viewTypeId, factory);
        return true;
    }

    /** The Flutter UI's view, where the platform views show. */
    public void attachToView(FrameLayout view) {
        flutterView = view;
        for (PlatformView platformView : platformViews.values()) {
            show(platformView.getView());
        }
    }

    public void detachFromView() {
        for (PlatformView platformView : platformViews.values()) {
            removeFromParent(platformView.getView());
        }
        flutterView = null;
    }

    private void onMethodCall(MethodCall call, MethodChannel.Result result) {
        switch (call.method) {
            case "create": {
                int id = call.<Integer>argument("id");
                String viewType = call.argument("viewType");
                byte[] params = call.argument("params");
                PlatformViewFactory factory = factories.get(viewType);
                if (factory == null) {
                    throw new IllegalStateException("No factory makes views of type " + viewType);
                }
                if (platformViews.containsKey(id)) {
                    throw new IllegalStateException("Platform view " + id + " exists already");
                }
                if (flutterView == null) {
                    throw new IllegalStateException("No Flutter UI to show platform view " + id + " in");
                }
                MessageCodec<Object> codec = factory.getCreateArgsCodec();
                Object creationParams = codec == null || params == null ? null : codec.decodeMessage(ByteBuffer.wrap(params));
                PlatformView platformView = factory.create(flutterView.getContext(), id, creationParams);
                platformViews.put(id, platformView);
                show(platformView.getView());
                result.success(id);
                break;
            }
            case "dispose": {
                int id = call.<Integer>argument("id");
                PlatformView platformView = platformViews.remove(id);
                if (platformView == null) {
                    throw new IllegalStateException("No platform view " + id + " to dispose");
                }
                removeFromParent(platformView.getView());
                platformView.dispose();
                result.success(null);
                break;
            }
            default:
                // Flutter's controller also handles calls such as resize, touch and setDirection;
                // here they all get the not-implemented reply.
                result.notImplemented();
        }
    }

    private void show(View view) {
        if (flutterView != null) {
            // Each view fills the Flutter UI's layout here, while Flutter's controller sizes and
            // places it from the width, height and offsets that Dart sends.
            flutterView.addView(view, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    private static void removeFromParent(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}

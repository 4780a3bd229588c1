// Stand-in for Flutter's Android embedding (io.flutter.*), which no registry serves: FlutterFragment.
// It shows the Flutter UI of a cached engine: attaching it attaches the engine (so every ActivityAware
// plugin) to the activity, and its view, an empty FrameLayout here, is where the platform views show.
package io.flutter.embedding.android;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.fragment.app.Fragment;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;
import io.flutter.plugin.common.MethodChannel;

public class FlutterFragment extends Fragment {
    private static final String ENGINE_ID_ARG = "engine_from_cache";
    private FlutterEngine flutterEngine;

    public FlutterFragment() {
    }

    public static CachedEngineFragmentBuilder withCachedEngine(String engineId) {
        return new CachedEngineFragmentBuilder(engineId);
    }

    public static class CachedEngineFragmentBuilder {
        private final String engineId;

        CachedEngineFragmentBuilder(String engineId) {
            this.engineId = engineId;
        }

        @SuppressWarnings("unchecked")
        public <T extends FlutterFragment> T build() {
            FlutterFragment fragment = new FlutterFragment();
            Bundle args = new Bundle();
            args.putString(ENGINE_ID_ARG, engineId);
            fragment.setArguments(args);
            return (T) fragment;
        }
    }

    public FlutterEngine getFlutterEngine() {
        return flutterEngine;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        String engineId = requireArguments().getString(ENGINE_ID_ARG);
        flutterEngine = FlutterEngineCache.getInstance().get(engineId);
        if (flutterEngine == null) {
            throw new IllegalStateException("No engine is cached under the id " + engineId);
        }
        flutterEngine.getActivityControlSurface().attachToActivity(requireActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout flutterView = new FrameLayout(requireContext());
        flutterEngine.getPlatformViewsController().attachToView(flutterView);
        return flutterView;
    }

    @Override
    public void onDestroyView() {
        flutterEngine.getPlatformViewsController().detachFromView();
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        Activity activity = getActivity();
        if (activity != null && activity.isChangingConfigurations()) {
            flutterEngine.getActivityControlSurface().detachFromActivityForConfigChanges();
        } else {
            flutterEngine.getActivityControlSurface().detachFromActivity();
        }
        super.onDetach();
    }

    /** Back goes to Dart, whose navigator pops its route. */
    public void onBackPressed() {
        new MethodChannel(flutterEngine.getDartExecutor(), "flutter/navigation").invokeMethod("popRoute", null);
    }

    // The Dart side played here keeps no lifecycle or memory state, and the app's plugins register no
    // activity listeners (nor for results and permissions, which Fragment's own methods take): these end here.
    public void onPostResume() {
    }

    public void onTrimMemory(int level) {
    }

    public void onUserLeaveHint() {
    }
}

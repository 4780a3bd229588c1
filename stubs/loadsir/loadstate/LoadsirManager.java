// Stand-in for LoadSir's LoadSir (LoadSir is not served): wraps a view so that state pages can be
// shown in its place.
package loadstate;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import callback.LayoutCallback;

public class LoadsirManager {
    public interface OnReloadListener {
        void onReload(View view);
    }

    private static final LoadsirManager DEFAULT = new LoadsirManager();

    private List<Class<? extends LayoutCallback>> stateViews = new ArrayList<>();
    private Class<? extends LayoutCallback> defaultStateView;

    public static LoadsirManager getDefault() {
        return DEFAULT;
    }

    public void setStateViews(List<Class<? extends LayoutCallback>> stateViews, Class<? extends LayoutCallback> defaultStateView) {
        this.stateViews = new ArrayList<>(stateViews);
        this.defaultStateView = defaultStateView;
    }

    /** The view is put inside the wrapper's layout at its place in its parent; the default page shows first. */
    public LoadsirWrapper register(View target, OnReloadListener onReload) {
        LoadsirWrapper wrapper = new LoadsirWrapper(target, stateViews, onReload);
        if (defaultStateView != null) {
            wrapper.showCallback(defaultStateView);
        }
        return wrapper;
    }
}

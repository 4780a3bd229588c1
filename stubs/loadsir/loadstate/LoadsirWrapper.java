// Stand-in for LoadSir's LoadService (LoadSir is not served): a FrameLayout that holds the wrapped
// view and shows one registered state page over it, or the view itself ("success").
package loadstate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import callback.LayoutCallback;

public class LoadsirWrapper {
    public interface Transport {
        void order(Context context, View view);
    }

    private final View target;
    private final FrameLayout loadLayout;
    private final List<Class<? extends LayoutCallback>> stateViews;
    private final LoadsirManager.OnReloadListener onReload;
    private final Map<Class<? extends LayoutCallback>, LayoutCallback> callbacks = new HashMap<>();
    private final Map<Class<? extends LayoutCallback>, View> views = new HashMap<>();
    private LayoutCallback current;

    LoadsirWrapper(View target, List<Class<? extends LayoutCallback>> stateViews, LoadsirManager.OnReloadListener onReload) {
        this.target = target;
        this.stateViews = stateViews;
        this.onReload = onReload;
        loadLayout = new FrameLayout(target.getContext());
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams params = target.getLayoutParams();
            parent.removeViewAt(index);
            parent.addView(loadLayout, index, params);
        }
        loadLayout.addView(target, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    public View getLoadLayout() {
        return loadLayout;
    }

    public void showSuccess() {
        hideCurrent();
        target.setVisibility(View.VISIBLE);
    }

    /**
     * LoadSir posts the switch to the main thread when called from another thread, while this stub
     * switches at once on the calling thread.
     */
    public void showCallback(Class<? extends LayoutCallback> type) {
        View view = viewOf(type);
        LayoutCallback callback = callbacks.get(type);
        if (current == callback) return;
        hideCurrent();
        loadLayout.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        target.setVisibility(View.INVISIBLE);
        current = callback;
        callback.onAttach(target.getContext(), view);
    }

    /** Runs the transport on the page's view now, inflating the page if it was never shown. */
    public void setCallback(Class<? extends LayoutCallback> type, Transport transport) {
        transport.order(target.getContext(), viewOf(type));
    }

    private void hideCurrent() {
        if (current == null) return;
        loadLayout.removeView(views.get(current.getClass()));
        current.onDetach();
        current = null;
    }

    private View viewOf(Class<? extends LayoutCallback> type) {
        View view = views.get(type);
        if (view != null) return view;
        if (!stateViews.contains(type)) {
            throw new IllegalArgumentException("State view " + type.getName() + " is not registered with StateViewBuilder");
        }
        LayoutCallback callback;
        try {
            callback = type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        Context context = target.getContext();
        view = LayoutInflater.from(context).inflate(callback.onCreateView(), loadLayout, false);
        view.setOnClickListener(v -> {
            if (!callback.onReloadEvent(context, v) && onReload != null) onReload.onReload(v);
        });
        callback.onViewCreate(context, view);
        callbacks.put(type, callback);
        views.put(type, view);
        return view;
    }
}

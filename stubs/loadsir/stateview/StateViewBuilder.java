// Stand-in for LoadSir's global builder (LoadSir is not served): registers the state pages every
// LoadsirWrapper may show, and the one shown first.
package stateview;

import java.util.ArrayList;
import java.util.List;

import callback.LayoutCallback;
import loadstate.LoadsirManager;

public class StateViewBuilder {
    private final List<Class<? extends LayoutCallback>> stateViews = new ArrayList<>();
    private Class<? extends LayoutCallback> defaultStateView;

    public static StateViewBuilder newBuilder() {
        return new StateViewBuilder();
    }

    public StateViewBuilder addStateView(LayoutCallback stateView) {
        stateViews.add(stateView.getClass());
        return this;
    }

    public StateViewBuilder setDefaultStateView(Class<? extends LayoutCallback> defaultStateView) {
        this.defaultStateView = defaultStateView;
        return this;
    }

    public void commit() {
        LoadsirManager.getDefault().setStateViews(stateViews, defaultStateView);
    }
}

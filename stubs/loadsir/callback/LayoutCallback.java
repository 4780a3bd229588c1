// Stand-in for LoadSir's Callback (LoadSir is not served by the registry): one state page (empty,
// error, loading) given by its layout, with the hooks LoadsirWrapper calls.
package callback;

import android.content.Context;
import android.view.View;

public abstract class LayoutCallback {
    public abstract int onCreateView();

    /** Once, right after the layout is inflated. */
    public void onViewCreate(Context context, View view) {
    }

    /** Each time the page is shown. */
    public void onAttach(Context context, View view) {
    }

    /** Each time the page is hidden again. */
    public void onDetach() {
    }

    /** A tap on the page; true consumes it, false passes it on to the reload listener. */
    public boolean onReloadEvent(Context context, View view) {
        return false;
    }
}

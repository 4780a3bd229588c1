/*
 * Layout callback whose view is the evs_layout_error layout resource.
 */
package unnamed;

import com.ex.videosdk.R;

import callback.LayoutCallback;

public final class ErrorStateView extends LayoutCallback {
    @Override
    public int onCreateView() {
        return R.layout.evs_layout_error;
    }
}

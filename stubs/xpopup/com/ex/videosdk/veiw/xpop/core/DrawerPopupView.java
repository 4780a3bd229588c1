// Stand-in for XPopup's DrawerPopupView (the popup library is not served): a full-height panel at
// the start edge.
package com.ex.videosdk.veiw.xpop.core;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

public class DrawerPopupView extends BasePopupView {
    protected FrameLayout drawerContentContainer;

    public DrawerPopupView(Context context) {
        super(context);
        drawerContentContainer = new FrameLayout(context);
        drawerContentContainer.setClickable(true);
        // Always the start edge, with no swipe; the library's drawer follows popupPosition.
        addView(drawerContentContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START));
    }
}

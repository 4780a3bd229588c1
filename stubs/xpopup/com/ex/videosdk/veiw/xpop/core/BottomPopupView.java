// Stand-in for XPopup's BottomPopupView (the popup library is not served): a full-width sheet at the
// bottom of the screen.
package com.ex.videosdk.veiw.xpop.core;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;

public class BottomPopupView extends BasePopupView {
    protected LinearLayout bottomPopupContainer;

    public BottomPopupView(Context context) {
        super(context);
        // Plain LinearLayout here; the library's is a draggable SmartDragLayout.
        bottomPopupContainer = new LinearLayout(context);
        bottomPopupContainer.setOrientation(LinearLayout.VERTICAL);
        bottomPopupContainer.setClickable(true);
        addView(bottomPopupContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }
}

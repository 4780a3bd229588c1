// Stand-in for XPopup's popup lifecycle callback (the popup library is not served by the registry).
package com.ex.videosdk.veiw.xpop.interfaces;

import com.ex.videosdk.veiw.xpop.core.BasePopupView;

public interface XPopupCallback {
    void onCreated(BasePopupView popupView);

    void beforeShow(BasePopupView popupView);

    void onShow(BasePopupView popupView);

    void beforeDismiss(BasePopupView popupView);

    void onDismiss(BasePopupView popupView);

    /** True when the callback handled the back key itself; false lets the popup close. */
    boolean onBackPressed(BasePopupView popupView);

    void onKeyBoardStateChanged(BasePopupView popupView, int height);

    void onDrag(BasePopupView popupView, int value, float percent, boolean upOrLeft);

    void onClickOutside(BasePopupView popupView);
}

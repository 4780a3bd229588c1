// Stand-in for XPopup's confirm-button listener of asConfirm (the popup library is not served).
package com.ex.videosdk.veiw.xpop.interfaces;

public interface OnConfirmListener {
    void onConfirm();
}

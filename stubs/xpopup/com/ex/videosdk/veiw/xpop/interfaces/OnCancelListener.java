// Stand-in for XPopup's cancel-button listener of asConfirm (the popup library is not served).
package com.ex.videosdk.veiw.xpop.interfaces;

public interface OnCancelListener {
    void onCancel();
}

// Stand-in for Tencent's player SDK (com.tencent.rtmp.*), which no registry serves: the SDK's listener.
package com.tencent.rtmp;

public abstract class TXLiveBaseListener {
    /** result 0: the licence is valid; anything else: refused, with the reason. */
    public void onLicenceLoaded(int result, String reason) {
    }
}

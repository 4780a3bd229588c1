// Stand-in for Tencent's player SDK (com.tencent.rtmp.*), which no registry serves: its set-up.
// setLicence is a licence check. This stand-in has no licence server and always refuses: the
// listener's onLicenceLoaded gets a non-zero result, whatever the licence URL and key.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class TXLiveBase {
    public static final int LICENCE_REFUSED = -1;
    private static final TXLiveBase INSTANCE = new TXLiveBase();
    private static TXLiveBaseListener listener;
    private static int logLevel;

    public static TXLiveBase getInstance() {
        return INSTANCE;
    }

    /** Reports to the listener set at the time the answer comes, on the main looper. */
    public void setLicence(Context context, String url, String key) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onLicenceLoaded(LICENCE_REFUSED, "licence refused: no licence server for this stand-in");
            }
        });
    }

    public static void setLogLevel(int level) {
        // The level is only stored and nothing reads it in this stub; the real SDK uses it to set
        // how much it logs.
        logLevel = level;
    }

    public static void setListener(TXLiveBaseListener baseListener) {
        listener = baseListener;
    }

    /** There is no network time service here: the update does not start (-1). */
    public static int updateNetworkTime() {
        return -1;
    }
}

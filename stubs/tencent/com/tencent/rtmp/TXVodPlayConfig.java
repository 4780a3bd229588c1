// Stand-in for Tencent's player SDK (com.tencent.rtmp.*), which no registry serves: player settings.
package com.tencent.rtmp;

public class TXVodPlayConfig {
    private long preferredResolution;

    public void setPreferredResolution(long preferredResolution) {
        this.preferredResolution = preferredResolution;
    }
}

// Stand-in for Tencent's player SDK (com.tencent.rtmp.*), which no registry serves: the video
// surface. Nothing is rendered: it is an empty frame the player is given.
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {
    public TXCloudVideoView(Context context) {
        super(context);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Releases the surface; there is none here. */
    public void onDestroy() {
    }
}

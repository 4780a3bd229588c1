// Stand-in for Flutter's Android embedding (io.flutter.*), which no registry serves: PlatformView.
package io.flutter.plugin.platform;

import android.view.View;

public interface PlatformView {
    View getView();

    void dispose();
}

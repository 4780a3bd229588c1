package com.ex.videosdk.veiw.xpop.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Holds the image viewer's pager (_evs_xpopup_image_viewer_popup_view). */
public class PhotoViewContainer extends FrameLayout {
  /**
   * Has no drag-to-dismiss handling, unlike the library's container.
   */
  public PhotoViewContainer(@NonNull Context context) {
    super(context);
  }

  public PhotoViewContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public PhotoViewContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}

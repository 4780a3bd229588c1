package com.ex.videosdk.veiw.xpop.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Drawer container of the drawer popup layout (_evs_xpopup_drawer_popup_view). */
public class PopupDrawerLayout extends FrameLayout {
  /**
   * Plain FrameLayout; the library's drags open and closed.
   */
  public PopupDrawerLayout(@NonNull Context context) {
    super(context);
  }

  public PopupDrawerLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public PopupDrawerLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}

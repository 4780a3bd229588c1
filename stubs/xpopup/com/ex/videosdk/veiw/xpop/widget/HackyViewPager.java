package com.ex.videosdk.veiw.xpop.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

/** Picture pager of the image viewer layout (_evs_xpopup_image_viewer_popup_view). */
public class HackyViewPager extends ViewPager {
  /**
   * Unlike the library's, it catches no IllegalArgumentException from touch interception.
   */
  public HackyViewPager(@NonNull Context context) {
    super(context);
  }

  public HackyViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }
}

package com.ex.videosdk.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Container that holds the episode pager of evs_activity_video_detail_list. */
public class ViewPage2Nested extends FrameLayout {
  public ViewPage2Nested(@NonNull Context context) {
    super(context);
  }

  public ViewPage2Nested(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public ViewPage2Nested(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}

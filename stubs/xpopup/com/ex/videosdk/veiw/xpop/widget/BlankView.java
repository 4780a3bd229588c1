package com.ex.videosdk.veiw.xpop.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Placeholder shown in the image viewer while its picture is missing. */
public class BlankView extends View {
  /**
   * Draws nothing; the library's BlankView paints a bordered placeholder.
   */
  public BlankView(@NonNull Context context) {
    super(context);
  }

  public BlankView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public BlankView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}

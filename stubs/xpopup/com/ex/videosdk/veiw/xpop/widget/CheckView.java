package com.ex.videosdk.veiw.xpop.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Check mark of a selectable row in _evs_xpopup_adapter_text_match. */
public class CheckView extends View {
  /**
   * Draws nothing; the library's CheckView paints a check mark.
   */
  public CheckView(@NonNull Context context) {
    super(context);
  }

  public CheckView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public CheckView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}

package com.ex.videosdk.veiw.xpop.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Spinner of the loading popup layout (_evs_xpopup_center_impl_loading). */
public class LoadingView extends View {
  /**
   * Draws nothing; the library's LoadingView animates a spinner.
   */
  public LoadingView(@NonNull Context context) {
    super(context);
  }

  public LoadingView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public LoadingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}

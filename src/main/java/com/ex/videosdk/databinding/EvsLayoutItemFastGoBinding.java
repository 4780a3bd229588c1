/*
 * Gives typed access to one playback-speed row: a LinearLayout root holding a single TextView.
 * Both inflate overloads inflate evs_layout_item_fast_go and pass the root to bind. bind wraps the
 * text view with the root, or throws naming tvFastGo when it is absent.
 */
package com.ex.videosdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ex.videosdk.R;

/**
 * One playback speed in the speed dialog (AdapterDialogFastGo).
 */
public final class EvsLayoutItemFastGoBinding implements ViewBinding {
  /**
   * Typed LinearLayout, unlike the FrameLayout roots of the fragment bindings, because bind casts
   * to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvFastGo;

  private EvsLayoutItemFastGoBinding(@NonNull LinearLayout rootView, @NonNull TextView tvFastGo) {
    this.rootView = rootView;
    this.tvFastGo = tvFastGo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvsLayoutItemFastGoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvsLayoutItemFastGoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below, so a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.evs_layout_item_fast_go, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvsLayoutItemFastGoBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so the exception names the first missing view.
    int id;
    missingId: {
      id = R.id.tvFastGo;
      // Only the root's descendants are searched; if the root were the text view itself, or not a
      // ViewGroup, the lookup returns null and bind throws.
      TextView tvFastGo = ViewBindings.findChildViewById(rootView, id);
      if (tvFastGo == null) {
        break missingId;
      }

      // A root that contains tvFastGo but is not a LinearLayout fails here with
      // ClassCastException.
      return new EvsLayoutItemFastGoBinding((LinearLayout) rootView, tvFastGo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

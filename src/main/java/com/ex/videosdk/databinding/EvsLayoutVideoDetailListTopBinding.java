/*
 * Binds evs_layout_video_detail_list_top, a top bar with a back icon and the tvFastGo text, to
 * typed fields. Both inflate overloads route the inflated root through bind, which finds back and
 * tvFastGo by id, casts the root to ConstraintLayout for layoutTop, and builds the binding through
 * the private constructor. A root of any other type makes the cast throw ClassCastException.
 */
package com.ex.videosdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ex.videosdk.R;

public final class EvsLayoutVideoDetailListTopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  /**
   * Refers to the root view itself, so it is identical to getRoot().
   */
  @NonNull
  public final ConstraintLayout layoutTop;

  @NonNull
  public final TextView tvFastGo;

  private EvsLayoutVideoDetailListTopBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView back, @NonNull ConstraintLayout layoutTop, @NonNull TextView tvFastGo) {
    this.rootView = rootView;
    this.back = back;
    this.layoutTop = layoutTop;
    this.tvFastGo = tvFastGo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvsLayoutVideoDetailListTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvsLayoutVideoDetailListTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent only after inflation and only when attachToParent is true; with
    // a null parent that flag must be false.
    View root = inflater.inflate(R.layout.evs_layout_video_detail_list_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvsLayoutVideoDetailListTopBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      ConstraintLayout layoutTop = (ConstraintLayout) rootView;

      // Checked after the cast, so a root of the wrong type fails before a missing tvFastGo would
      // be reported.
      id = R.id.tvFastGo;
      TextView tvFastGo = ViewBindings.findChildViewById(rootView, id);
      if (tvFastGo == null) {
        break missingId;
      }

      return new EvsLayoutVideoDetailListTopBinding((ConstraintLayout) rootView, back, layoutTop,
          tvFastGo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

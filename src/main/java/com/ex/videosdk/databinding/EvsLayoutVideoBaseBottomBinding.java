/*
 * Binds evs_layout_video_base_bottom: a LinearLayout root with one required TextView. inflate
 * creates the layout detached and attaches it on request before bind looks up the text view by id.
 * bind throws with the id's resource name if the view is absent, so a binding always holds a
 * non-null view. Other children are reachable only through getRoot.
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
 * Bottom slot of the players. The seek bar (bottomProgress) is looked up by id by the player, so
 * only the registration number is a field.
 */
public final class EvsLayoutVideoBaseBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only child bind checks, so changes to the layout's other children never make binding fail.
   */
  @NonNull
  public final TextView tvWxRegistrationNumber;

  private EvsLayoutVideoBaseBottomBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvWxRegistrationNumber) {
    this.rootView = rootView;
    this.tvWxRegistrationNumber = tvWxRegistrationNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvsLayoutVideoBaseBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvsLayoutVideoBaseBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below, so a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.evs_layout_video_base_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvsLayoutVideoBaseBottomBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so the exception names the first missing view.
    int id;
    // With a single lookup, the exception can only ever name tvWxRegistrationNumber.
    missingId: {
      id = R.id.tvWxRegistrationNumber;
      TextView tvWxRegistrationNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvWxRegistrationNumber == null) {
        break missingId;
      }

      // The cast runs after the lookup, so a root of the wrong type that does contain the text
      // view throws ClassCastException, not the missing-view exception.
      return new EvsLayoutVideoBaseBottomBinding((LinearLayout) rootView, tvWxRegistrationNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

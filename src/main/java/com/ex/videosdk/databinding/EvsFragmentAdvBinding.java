/*
 * Inflates the ad page layout and hands its root to bind, which finds the ad container and the
 * label by id and keeps them. The root must be a FrameLayout, since bind casts it to that type.
 * The binding places no ad view itself.
 */
package com.ex.videosdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ex.videosdk.R;

/**
 * Feed ad page (AdvFragment): the ad container and the ad label.
 */
public final class EvsFragmentAdvBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same type as the root but a separate view found below it, so getRoot and layoutAdv are
   * different containers.
   */
  @NonNull
  public final FrameLayout layoutAdv;

  @NonNull
  public final TextView tvAdvTip;

  private EvsFragmentAdvBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout layoutAdv,
      @NonNull TextView tvAdvTip) {
    this.rootView = rootView;
    this.layoutAdv = layoutAdv;
    this.tvAdvTip = tvAdvTip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvsFragmentAdvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvsFragmentAdvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below, so a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.evs_fragment_adv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvsFragmentAdvBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so the exception names the first missing view.
    int id;
    missingId: {
      id = R.id.layoutAdv;
      // The search skips the root itself, so the root's own id can never satisfy this lookup.
      FrameLayout layoutAdv = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdv == null) {
        break missingId;
      }

      id = R.id.tvAdvTip;
      TextView tvAdvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvAdvTip == null) {
        break missingId;
      }

      // Both views were found; the root cast throws ClassCastException if the layout's top element
      // is not a FrameLayout.
      return new EvsFragmentAdvBinding((FrameLayout) rootView, layoutAdv, tvAdvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

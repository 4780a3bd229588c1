/*
 * Binds the top bar layout evs_layout_video_base_top to typed view fields. Either inflate overload
 * inflates the layout and hands the new root to bind, which looks up each required child by id and
 * passes them to the private constructor. The root must be a ConstraintLayout, and it is stored
 * both as rootView and as layoutTop, so both refer to one object. Construction throws rather than
 * leaving any field null, which keeps the @NonNull promise on every public field.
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

public final class EvsLayoutVideoBaseTopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView ivMiningMenu;

  @NonNull
  public final TextView ivPlayWindow;

  /**
   * Same object as getRoot(); bind casts the root view itself rather than searching for a child
   * with this id.
   */
  @NonNull
  public final ConstraintLayout layoutTop;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleStatus;

  private EvsLayoutVideoBaseTopBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull ImageView ivMiningMenu, @NonNull TextView ivPlayWindow,
      @NonNull ConstraintLayout layoutTop, @NonNull TextView title,
      @NonNull TextView titleStatus) {
    this.rootView = rootView;
    this.back = back;
    this.ivMiningMenu = ivMiningMenu;
    this.ivPlayWindow = ivPlayWindow;
    this.layoutTop = layoutTop;
    this.title = title;
    this.titleStatus = titleStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvsLayoutVideoBaseTopBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container until someone
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvsLayoutVideoBaseTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and adds the root by hand afterward; parent is still
    // passed so the root's layout params are created for it. When attachToParent is true, parent
    // must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.evs_layout_video_base_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvsLayoutVideoBaseTopBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.ivMiningMenu;
      ImageView ivMiningMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMiningMenu == null) {
        break missingId;
      }

      id = R.id.ivPlayWindow;
      TextView ivPlayWindow = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayWindow == null) {
        break missingId;
      }

      ConstraintLayout layoutTop = (ConstraintLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleStatus;
      TextView titleStatus = ViewBindings.findChildViewById(rootView, id);
      if (titleStatus == null) {
        break missingId;
      }

      return new EvsLayoutVideoBaseTopBinding((ConstraintLayout) rootView, back, ivMiningMenu,
          ivPlayWindow, layoutTop, title, titleStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

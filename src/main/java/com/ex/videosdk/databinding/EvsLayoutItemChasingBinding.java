/*
 * Holds typed references to five required children of a layout rooted in a ConstraintLayout: one
 * Material ShapeableImageView and four text views. Both inflate overloads inflate the layout
 * without attaching it, add it to the parent only when asked, and call bind. bind looks up each
 * child by id in a fixed order and builds the holder only when every lookup succeeds. Otherwise it
 * throws an exception naming the first id it could not find. All fields are final and are set once
 * in the private constructor.
 */
package com.ex.videosdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ex.videosdk.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class EvsLayoutItemChasingBinding implements ViewBinding {
  /**
   * The root is private and reachable only through getRoot. The five child fields below are
   * public.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivItemCasingImg;

  @NonNull
  public final TextView tvItemCasingNum;

  @NonNull
  public final TextView tvItemCasingTag;

  @NonNull
  public final TextView tvItemCasingTitle;

  @NonNull
  public final TextView tvItemCasingViewedNum;

  private EvsLayoutItemChasingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivItemCasingImg, @NonNull TextView tvItemCasingNum,
      @NonNull TextView tvItemCasingTag, @NonNull TextView tvItemCasingTitle,
      @NonNull TextView tvItemCasingViewedNum) {
    this.rootView = rootView;
    this.ivItemCasingImg = ivItemCasingImg;
    this.tvItemCasingNum = tvItemCasingNum;
    this.tvItemCasingTag = tvItemCasingTag;
    this.tvItemCasingTitle = tvItemCasingTitle;
    this.tvItemCasingViewedNum = tvItemCasingViewedNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvsLayoutItemChasingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the caller must add the returned root to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvsLayoutItemChasingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params for the root. Attaching is left to the
    // addView below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.evs_layout_item_chasing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvsLayoutItemChasingBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below.
    int id;
    missingId: {
      // Setting id before each lookup keeps the error message tied to the view that failed.
      id = R.id.ivItemCasingImg;
      ShapeableImageView ivItemCasingImg = ViewBindings.findChildViewById(rootView, id);
      if (ivItemCasingImg == null) {
        break missingId;
      }

      id = R.id.tvItemCasingNum;
      TextView tvItemCasingNum = ViewBindings.findChildViewById(rootView, id);
      if (tvItemCasingNum == null) {
        break missingId;
      }

      id = R.id.tvItemCasingTag;
      TextView tvItemCasingTag = ViewBindings.findChildViewById(rootView, id);
      if (tvItemCasingTag == null) {
        break missingId;
      }

      // Example: if tvItemCasingTitle is missing, id is R.id.tvItemCasingTitle at the break,
      // tvItemCasingViewedNum is never searched for, and the exception names tvItemCasingTitle.
      id = R.id.tvItemCasingTitle;
      TextView tvItemCasingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemCasingTitle == null) {
        break missingId;
      }

      id = R.id.tvItemCasingViewedNum;
      TextView tvItemCasingViewedNum = ViewBindings.findChildViewById(rootView, id);
      if (tvItemCasingViewedNum == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new EvsLayoutItemChasingBinding((ConstraintLayout) rootView, ivItemCasingImg,
          tvItemCasingNum, tvItemCasingTag, tvItemCasingTitle, tvItemCasingViewedNum);
    }
    // getResourceName gives the package:type/name form of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

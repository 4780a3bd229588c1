/*
 * Holds typed references to five required children of a layout rooted in a ConstraintLayout: one
 * Material ShapeableImageView and four text views. The inflate overloads inflate without
 * attaching, add the root to the parent when asked, and hand it to bind. bind searches for the
 * children in a fixed order and builds the holder only if none is missing. If one is missing, it
 * throws an exception naming the id of the first missing child.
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

public final class EvsItemVideoSearchVideoListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivVideoImage;

  @NonNull
  public final TextView tvVideoAuthor;

  @NonNull
  public final TextView tvVideoDesc;

  @NonNull
  public final TextView tvVideoLabel;

  @NonNull
  public final TextView tvVideoTitle;

  private EvsItemVideoSearchVideoListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivVideoImage, @NonNull TextView tvVideoAuthor,
      @NonNull TextView tvVideoDesc, @NonNull TextView tvVideoLabel, @NonNull TextView tvVideoTitle) {
    this.rootView = rootView;
    this.ivVideoImage = ivVideoImage;
    this.tvVideoAuthor = tvVideoAuthor;
    this.tvVideoDesc = tvVideoDesc;
    this.tvVideoLabel = tvVideoLabel;
    this.tvVideoTitle = tvVideoTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvsItemVideoSearchVideoListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvsItemVideoSearchVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout params. When attachToParent is true it must be non-null,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.evs_item_video_search_video_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvsItemVideoSearchVideoListBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below.
    int id;
    missingId: {
      // id is updated before each lookup so the error after the block reports the view that was
      // actually missing.
      id = R.id.ivVideoImage;
      ShapeableImageView ivVideoImage = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoImage == null) {
        break missingId;
      }

      id = R.id.tvVideoAuthor;
      TextView tvVideoAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoAuthor == null) {
        break missingId;
      }

      id = R.id.tvVideoDesc;
      TextView tvVideoDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoDesc == null) {
        break missingId;
      }

      // Example: if both tvVideoLabel and tvVideoTitle are absent, the break happens here with id
      // set to R.id.tvVideoLabel, so only that name appears in the exception.
      id = R.id.tvVideoLabel;
      TextView tvVideoLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoLabel == null) {
        break missingId;
      }

      id = R.id.tvVideoTitle;
      TextView tvVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new EvsItemVideoSearchVideoListBinding((ConstraintLayout) rootView, ivVideoImage,
          tvVideoAuthor, tvVideoDesc, tvVideoLabel, tvVideoTitle);
    }
    // The resource name of the failing id makes up the message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

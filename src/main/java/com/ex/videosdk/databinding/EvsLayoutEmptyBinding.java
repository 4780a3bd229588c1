/*
 * Binds a LinearLayout-rooted layout holding an image view and two text views, and also exposes
 * the root a second time as llEmpty. The inflate overloads inflate without attaching, optionally
 * add the root to a parent, and pass it to bind. bind looks up the three children by id in order
 * and builds the holder only if all are present. Otherwise it throws an exception naming the first
 * id it could not find.
 */
package com.ex.videosdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ex.videosdk.R;

public final class EvsLayoutEmptyBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind sets llEmpty to this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCallBackEmptyImg;

  /**
   * llEmpty has no lookup of its own. It is the root view cast to LinearLayout, so llEmpty and
   * getRoot return the same instance.
   */
  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final TextView tvCallBackEmptyTitle;

  @NonNull
  public final TextView tvCallBackEmptyTry;

  private EvsLayoutEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCallBackEmptyImg, @NonNull LinearLayout llEmpty,
      @NonNull TextView tvCallBackEmptyTitle, @NonNull TextView tvCallBackEmptyTry) {
    this.rootView = rootView;
    this.ivCallBackEmptyImg = ivCallBackEmptyImg;
    this.llEmpty = llEmpty;
    this.tvCallBackEmptyTitle = tvCallBackEmptyTitle;
    this.tvCallBackEmptyTry = tvCallBackEmptyTry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvsLayoutEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvsLayoutEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching happens through addView, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.evs_layout_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvsLayoutEmptyBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.ivCallBackEmptyImg;
      ImageView ivCallBackEmptyImg = ViewBindings.findChildViewById(rootView, id);
      if (ivCallBackEmptyImg == null) {
        break missingId;
      }

      // The root is cast without a lookup and id is left unchanged, so this step can never cause
      // the missing-view error. If the root is not a LinearLayout, the cast throws
      // ClassCastException instead.
      LinearLayout llEmpty = (LinearLayout) rootView;

      id = R.id.tvCallBackEmptyTitle;
      TextView tvCallBackEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCallBackEmptyTitle == null) {
        break missingId;
      }

      // Example: with the image and title present but this text view absent, the block breaks with
      // id equal to R.id.tvCallBackEmptyTry, and that name goes into the message.
      id = R.id.tvCallBackEmptyTry;
      TextView tvCallBackEmptyTry = ViewBindings.findChildViewById(rootView, id);
      if (tvCallBackEmptyTry == null) {
        break missingId;
      }

      return new EvsLayoutEmptyBinding((LinearLayout) rootView, ivCallBackEmptyImg, llEmpty,
          tvCallBackEmptyTitle, tvCallBackEmptyTry);
    }
    // id holds the last id that was tried, which is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

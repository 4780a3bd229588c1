/*
 * Binds the evs_srl_classics_footer layout to an arrow image, a progress image and a title text.
 * Unlike the other inflate methods here, this one puts the layout's content straight into the
 * given parent and binds the parent itself, so getRoot() returns the caller's container rather
 * than a new view. bind looks up the three children by id in order and throws, naming the first
 * that is absent.
 */
package com.ex.videosdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ex.videosdk.R;

public final class EvsSrlClassicsFooterBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever container bind receives.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView srlClassicsArrow;

  @NonNull
  public final ImageView srlClassicsProgress;

  @NonNull
  public final TextView srlClassicsTitle;

  private EvsSrlClassicsFooterBinding(@NonNull View rootView, @NonNull ImageView srlClassicsArrow,
      @NonNull ImageView srlClassicsProgress, @NonNull TextView srlClassicsTitle) {
    this.rootView = rootView;
    this.srlClassicsArrow = srlClassicsArrow;
    this.srlClassicsProgress = srlClassicsProgress;
    this.srlClassicsTitle = srlClassicsTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EvsSrlClassicsFooterBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required because the layout's content is placed into it and it becomes the root;
    // null fails here with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Two-argument inflate attaches the inflated content to parent, so bind(parent) then finds
    // those views under it.
    inflater.inflate(R.layout.evs_srl_classics_footer, parent);
    return bind(parent);
  }

  @NonNull
  public static EvsSrlClassicsFooterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.srl_classics_arrow;
      ImageView srlClassicsArrow = ViewBindings.findChildViewById(rootView, id);
      if (srlClassicsArrow == null) {
        break missingId;
      }

      id = R.id.srl_classics_progress;
      ImageView srlClassicsProgress = ViewBindings.findChildViewById(rootView, id);
      if (srlClassicsProgress == null) {
        break missingId;
      }

      id = R.id.srl_classics_title;
      TextView srlClassicsTitle = ViewBindings.findChildViewById(rootView, id);
      if (srlClassicsTitle == null) {
        break missingId;
      }

      return new EvsSrlClassicsFooterBinding(rootView, srlClassicsArrow, srlClassicsProgress,
          srlClassicsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

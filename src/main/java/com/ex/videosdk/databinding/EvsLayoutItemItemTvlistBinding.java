/*
 * Gives typed access to one drama card: a LinearLayout root with a cover image, an episode-count
 * text and a title text. The inflate overloads inflate evs_layout_item_item_tvlist and pass the
 * root to bind. bind looks up the image, then the count, then the title, and builds the binding
 * only when all three exist. An absent view stops the chain at once, and bind throws naming that
 * view's id.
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

/**
 * Drama card in a drama menu row (AdapterTvItem): cover, title and episode count.
 */
public final class EvsLayoutItemItemTvlistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivItemItemTvImg;

  /**
   * tvItemItemTvNum and tvItemItemTvTitle are both TextViews, so code that uses one where the
   * other was meant still compiles; the names are the only guard.
   */
  @NonNull
  public final TextView tvItemItemTvNum;

  @NonNull
  public final TextView tvItemItemTvTitle;

  private EvsLayoutItemItemTvlistBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivItemItemTvImg, @NonNull TextView tvItemItemTvNum,
      @NonNull TextView tvItemItemTvTitle) {
    this.rootView = rootView;
    this.ivItemItemTvImg = ivItemItemTvImg;
    this.tvItemItemTvNum = tvItemItemTvNum;
    this.tvItemItemTvTitle = tvItemItemTvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvsLayoutItemItemTvlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvsLayoutItemItemTvlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below, so a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.evs_layout_item_item_tvlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvsLayoutItemItemTvlistBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so the exception names the first missing view.
    int id;
    missingId: {
      id = R.id.ivItemItemTvImg;
      ImageView ivItemItemTvImg = ViewBindings.findChildViewById(rootView, id);
      if (ivItemItemTvImg == null) {
        break missingId;
      }

      // Reached only if the image was found; with the image and the title both absent, the error
      // names ivItemItemTvImg.
      id = R.id.tvItemItemTvNum;
      TextView tvItemItemTvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvItemItemTvNum == null) {
        break missingId;
      }

      id = R.id.tvItemItemTvTitle;
      TextView tvItemItemTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemItemTvTitle == null) {
        break missingId;
      }

      // The two TextViews are passed in constructor order, count before title; swapping them would
      // compile and show the title in the count field.
      return new EvsLayoutItemItemTvlistBinding((LinearLayout) rootView, ivItemItemTvImg,
          tvItemItemTvNum, tvItemItemTvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the _evs_xpopup_adapter_text layout, with a LinearLayout root holding an inner
 * LinearLayout, an image and a text, to typed fields. Both inflate overloads inflate that layout,
 * add it to a parent only when asked, and pass the root to bind. bind finds _ll_temp, iv_image and
 * tv_text by id and builds the binding through the private constructor. The root must be a
 * LinearLayout for the final cast to succeed.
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

public final class EvsXpopupAdapterTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up by the id _ll_temp rather than taken from the root, unlike rootView.
   */
  @NonNull
  public final LinearLayout LlTemp;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvText;

  private EvsXpopupAdapterTextBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout LlTemp, @NonNull ImageView ivImage, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.LlTemp = LlTemp;
    this.ivImage = ivImage;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvsXpopupAdapterTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvsXpopupAdapterTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null since addView is called on it after
    // inflation.
    View root = inflater.inflate(R.layout._evs_xpopup_adapter_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvsXpopupAdapterTextBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id._ll_temp;
      LinearLayout _ll_temp = ViewBindings.findChildViewById(rootView, id);
      if (_ll_temp == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView iv_image = ViewBindings.findChildViewById(rootView, id);
      if (iv_image == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tv_text = ViewBindings.findChildViewById(rootView, id);
      if (tv_text == null) {
        break missingId;
      }

      // The root is cast only here, after all three lookups, so a non-LinearLayout root fails with
      // ClassCastException only when every view was found.
      return new EvsXpopupAdapterTextBinding((LinearLayout) rootView, _ll_temp, iv_image, tv_text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

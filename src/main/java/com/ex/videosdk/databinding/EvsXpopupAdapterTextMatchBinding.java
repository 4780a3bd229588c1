/*
 * Binds the _evs_xpopup_adapter_text_match layout, which contains a CheckView from the module's
 * popup widgets, an image and a text, to typed fields. Each inflate overload inflates the layout,
 * adds it to parent only when asked, and hands the root to bind. bind looks up check_view,
 * iv_image and tv_text in that order and throws, naming the first one not found. Otherwise it
 * casts the root to LinearLayout for the constructor.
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
import com.ex.videosdk.veiw.xpop.widget.CheckView;

public final class EvsXpopupAdapterTextMatchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view with id check_view must be the module's CheckView or a subclass, or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final CheckView checkView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvText;

  private EvsXpopupAdapterTextMatchBinding(@NonNull LinearLayout rootView,
      @NonNull CheckView checkView, @NonNull ImageView ivImage, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.checkView = checkView;
    this.ivImage = ivImage;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvsXpopupAdapterTextMatchBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a root with no parent; it is not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvsXpopupAdapterTextMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation; passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout._evs_xpopup_adapter_text_match, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvsXpopupAdapterTextMatchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.check_view;
      CheckView checkView = ViewBindings.findChildViewById(rootView, id);
      if (checkView == null) {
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

      // The LinearLayout cast runs only after every lookup succeeds, so a missing view is reported
      // before a wrong root type.
      return new EvsXpopupAdapterTextMatchBinding((LinearLayout) rootView, checkView, iv_image,
          tv_text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

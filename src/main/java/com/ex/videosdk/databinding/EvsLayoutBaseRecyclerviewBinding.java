/*
 * Binds a layout rooted in a LinearLayout that contains a RecyclerView and a SmartRefreshLayoutEx,
 * each found by id. Both inflate overloads inflate without attaching, optionally add the root to a
 * parent, and end in bind. bind finds the two children in order and builds the immutable holder,
 * or throws an exception naming the first id it could not find.
 */
package com.ex.videosdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ex.videosdk.R;
import com.ex.videosdk.refresh.SmartRefreshLayoutEx;

public final class EvsLayoutBaseRecyclerviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recBase;

  @NonNull
  public final SmartRefreshLayoutEx refreshBase;

  private EvsLayoutBaseRecyclerviewBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recBase, @NonNull SmartRefreshLayoutEx refreshBase) {
    this.rootView = rootView;
    this.recBase = recBase;
    this.refreshBase = refreshBase;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvsLayoutBaseRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvsLayoutBaseRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, and the addView below attaches the root only when asked. That path
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.evs_layout_base_recyclerview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvsLayoutBaseRecyclerviewBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below.
    int id;
    missingId: {
      // The ids use the underscore names rec_base and refresh_base, while the fields use camel
      // case. The lookups go by these ids.
      id = R.id.rec_base;
      RecyclerView recBase = ViewBindings.findChildViewById(rootView, id);
      if (recBase == null) {
        break missingId;
      }

      // The view is looked up and typed as SmartRefreshLayoutEx. Example: if both children are
      // missing, the break before this line leaves id as R.id.rec_base, so the message names
      // rec_base.
      id = R.id.refresh_base;
      SmartRefreshLayoutEx refreshBase = ViewBindings.findChildViewById(rootView, id);
      if (refreshBase == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new EvsLayoutBaseRecyclerviewBinding((LinearLayout) rootView, recBase, refreshBase);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

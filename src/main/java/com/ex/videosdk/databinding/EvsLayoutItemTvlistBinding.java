/*
 * Binds evs_layout_item_tvlist: a RecyclerView and two TextViews under a LinearLayout root.
 * inflate creates the layout detached, attaches it to the parent when asked, and passes the root
 * to bind. bind finds each child by id and fails with the name of the first one that is missing.
 * The fields are final and never null once a binding exists.
 */
package com.ex.videosdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ex.videosdk.R;

/**
 * Drama menu row (AdapterTv): title, "more" label and a horizontal list of dramas.
 */
public final class EvsLayoutItemTvlistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nothing here sets a layout manager or adapter; the list shows no items until the caller sets
   * them, for example through RecyclerView.init.
   */
  @NonNull
  public final RecyclerView recItemTvList;

  @NonNull
  public final TextView tvItemTvListMore;

  @NonNull
  public final TextView tvItemTvListTitle;

  private EvsLayoutItemTvlistBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recItemTvList, @NonNull TextView tvItemTvListMore,
      @NonNull TextView tvItemTvListTitle) {
    this.rootView = rootView;
    this.recItemTvList = recItemTvList;
    this.tvItemTvListMore = tvItemTvListMore;
    this.tvItemTvListTitle = tvItemTvListTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvsLayoutItemTvlistBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are dropped at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvsLayoutItemTvlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below, so a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.evs_layout_item_tvlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvsLayoutItemTvlistBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so the exception names the first missing view.
    int id;
    missingId: {
      // The lookup order decides which id the exception names when several are missing:
      // recItemTvList, then the more label, then the title.
      id = R.id.recItemTvList;
      RecyclerView recItemTvList = ViewBindings.findChildViewById(rootView, id);
      if (recItemTvList == null) {
        break missingId;
      }

      id = R.id.tvItemTvListMore;
      TextView tvItemTvListMore = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTvListMore == null) {
        break missingId;
      }

      id = R.id.tvItemTvListTitle;
      TextView tvItemTvListTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTvListTitle == null) {
        break missingId;
      }

      // The cast comes only after all lookups, so a root that is not a LinearLayout throws
      // ClassCastException even when every child was found.
      return new EvsLayoutItemTvlistBinding((LinearLayout) rootView, recItemTvList,
          tvItemTvListMore, tvItemTvListTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

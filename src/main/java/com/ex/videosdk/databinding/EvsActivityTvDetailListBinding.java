/*
 * Binds the evs_activity_tv_detail_list layout, whose CoordinatorLayout root holds an app bar, a
 * collapsing toolbar, a ToolBarEx, a header image and a recycler section. inflate builds the tree
 * and hands its root to bind. bind checks each required view in a fixed order and stops at the
 * first one absent, so a binding exists only when all five are found. The recycler section is
 * wrapped in its own nested binding rather than stored as a bare view.
 */
package com.ex.videosdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ex.videosdk.R;
import com.ex.videosdk.ui.view.ToolBarEx;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class EvsActivityTvDetailListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarTvDetail;

  /**
   * Nested binding over the baseRecTvDetail child; its inner views are reached through it, not
   * through this class.
   */
  @NonNull
  public final EvsLayoutBaseRecyclerviewBinding baseRecTvDetail;

  @NonNull
  public final CollapsingToolbarLayout tblTvDetail;

  @NonNull
  public final ToolBarEx toolbarTvDetail;

  @NonNull
  public final ImageView tvTvDetailHead;

  private EvsActivityTvDetailListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarTvDetail,
      @NonNull EvsLayoutBaseRecyclerviewBinding baseRecTvDetail,
      @NonNull CollapsingToolbarLayout tblTvDetail, @NonNull ToolBarEx toolbarTvDetail,
      @NonNull ImageView tvTvDetailHead) {
    this.rootView = rootView;
    this.appBarTvDetail = appBarTvDetail;
    this.baseRecTvDetail = baseRecTvDetail;
    this.tblTvDetail = tblTvDetail;
    this.toolbarTvDetail = toolbarTvDetail;
    this.tvTvDetailHead = tvTvDetailHead;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvsActivityTvDetailListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvsActivityTvDetailListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater does not attach the root; the addView below does it, and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.evs_activity_tv_detail_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvsActivityTvDetailListBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so the exception names the missing view.
    int id;
    // The labeled block lets every missing-view check jump to one shared throw after it, with id
    // telling which lookup failed.
    missingId: {
      id = R.id.appBarTvDetail;
      AppBarLayout appBarTvDetail = ViewBindings.findChildViewById(rootView, id);
      if (appBarTvDetail == null) {
        break missingId;
      }

      id = R.id.baseRecTvDetail;
      View baseRecTvDetail = ViewBindings.findChildViewById(rootView, id);
      if (baseRecTvDetail == null) {
        break missingId;
      }
      EvsLayoutBaseRecyclerviewBinding binding_baseRecTvDetail = EvsLayoutBaseRecyclerviewBinding.bind(baseRecTvDetail);

      // Lookups run in declaration order. If both tblTvDetail and toolbarTvDetail were missing, id
      // would stop at R.id.tblTvDetail and only that one would be named.
      id = R.id.tblTvDetail;
      CollapsingToolbarLayout tblTvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tblTvDetail == null) {
        break missingId;
      }

      id = R.id.toolbarTvDetail;
      ToolBarEx toolbarTvDetail = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTvDetail == null) {
        break missingId;
      }

      id = R.id.tvTvDetailHead;
      ImageView tvTvDetailHead = ViewBindings.findChildViewById(rootView, id);
      if (tvTvDetailHead == null) {
        break missingId;
      }

      // The cast needs the layout root to be a CoordinatorLayout; otherwise ClassCastException is
      // thrown.
      return new EvsActivityTvDetailListBinding((CoordinatorLayout) rootView, appBarTvDetail,
          binding_baseRecTvDetail, tblTvDetail, toolbarTvDetail, tvTvDetailHead);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

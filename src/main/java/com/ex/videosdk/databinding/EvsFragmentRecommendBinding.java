/*
 * Inflates the recommend layout and hands its root to bind, which finds the refresh layout and the
 * pager by id. Because lookups search every descendant, the pager is found even when it sits
 * inside the refresh layout rather than directly under the root.
 */
package com.ex.videosdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ex.videosdk.R;
import com.ex.videosdk.refresh.SmartRefreshLayoutEx;

/**
 * Recommend page of RecommendFragment: the pager inside a refresh layout.
 */
public final class EvsFragmentRecommendBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A custom class; the layout must use SmartRefreshLayoutEx or a subclass at this id, or bind
   * throws ClassCastException.
   */
  @NonNull
  public final SmartRefreshLayoutEx refreshRecommend;

  /**
   * Gets no adapter or page callbacks from the binding.
   */
  @NonNull
  public final ViewPager2 vpRecommend;

  private EvsFragmentRecommendBinding(@NonNull FrameLayout rootView,
      @NonNull SmartRefreshLayoutEx refreshRecommend, @NonNull ViewPager2 vpRecommend) {
    this.rootView = rootView;
    this.refreshRecommend = refreshRecommend;
    this.vpRecommend = vpRecommend;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvsFragmentRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvsFragmentRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below, so a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.evs_fragment_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvsFragmentRecommendBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so the exception names the first missing view.
    int id;
    missingId: {
      id = R.id.refreshRecommend;
      // Looked up first, so if both views are absent the message names refreshRecommend.
      SmartRefreshLayoutEx refreshRecommend = ViewBindings.findChildViewById(rootView, id);
      if (refreshRecommend == null) {
        break missingId;
      }

      id = R.id.vpRecommend;
      // Found even inside the refresh layout, since the search covers the whole subtree below the
      // root.
      ViewPager2 vpRecommend = ViewBindings.findChildViewById(rootView, id);
      if (vpRecommend == null) {
        break missingId;
      }

      return new EvsFragmentRecommendBinding((FrameLayout) rootView, refreshRecommend, vpRecommend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only by a break, never after both views are found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

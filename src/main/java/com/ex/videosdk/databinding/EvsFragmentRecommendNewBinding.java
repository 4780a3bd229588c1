/*
 * Gives typed access to the recommend-feed layout: a FrameLayout root holding a SwipeRefreshLayout
 * and a ViewPager2. Both inflate overloads end in bind. bind looks the two views up by id in a
 * fixed order and builds the binding only when both are found; otherwise it throws with the first
 * absent id. The private constructor sets each final field once, so a binding stays tied to the
 * one view tree it was built from.
 */
package com.ex.videosdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ex.videosdk.R;

/**
 * Recommend feed of RecommendNewFragment: the vertical pager inside a SwipeRefreshLayout.
 */
public final class EvsFragmentRecommendNewBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; the cast in bind gives it the FrameLayout type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SwipeRefreshLayout refreshRecommend;

  @NonNull
  public final ViewPager2 vpRecommend;

  private EvsFragmentRecommendNewBinding(@NonNull FrameLayout rootView,
      @NonNull SwipeRefreshLayout refreshRecommend, @NonNull ViewPager2 vpRecommend) {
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
  public static EvsFragmentRecommendNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvsFragmentRecommendNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below, so a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.evs_fragment_recommend_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvsFragmentRecommendNewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so the exception names the first missing view.
    int id;
    missingId: {
      // refreshRecommend is checked first, so when both views are absent only its id is reported.
      id = R.id.refreshRecommend;
      SwipeRefreshLayout refreshRecommend = ViewBindings.findChildViewById(rootView, id);
      if (refreshRecommend == null) {
        break missingId;
      }

      id = R.id.vpRecommend;
      ViewPager2 vpRecommend = ViewBindings.findChildViewById(rootView, id);
      if (vpRecommend == null) {
        break missingId;
      }

      // Reached only after both lookups succeed; a root that holds both views but is not a
      // FrameLayout fails here with ClassCastException.
      return new EvsFragmentRecommendNewBinding((FrameLayout) rootView, refreshRecommend,
          vpRecommend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

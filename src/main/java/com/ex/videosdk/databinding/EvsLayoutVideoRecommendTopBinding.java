/*
 * Wraps the FrameLayout root of evs_layout_video_recommend_top without looking up any children.
 * inflate creates it detached, adds it to the parent on request and passes it to bind, which only
 * checks for null and casts. Callers reach any views inside through getRoot.
 */
package com.ex.videosdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ex.videosdk.R;

/**
 * Top slot of the recommend player. It binds no child views.
 */
public final class EvsLayoutVideoRecommendTopBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private EvsLayoutVideoRecommendTopBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvsLayoutVideoRecommendTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvsLayoutVideoRecommendTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below, so a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.evs_layout_video_recommend_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvsLayoutVideoRecommendTopBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a binding could hold a null root; here
    // a null root fails at once with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root of another type throws ClassCastException here.
    return new EvsLayoutVideoRecommendTopBinding((FrameLayout) rootView);
  }
}

/*
 * Inflates the loading layout and hands the root to bind, which looks up no ids and only checks
 * and casts the root. A wrong layout is therefore caught only by the LinearLayout cast, not by a
 * missing-id message.
 */
package com.ex.videosdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ex.videosdk.R;

/**
 * Loading dialog of the base activity and fragment. It binds no child views.
 */
public final class EvsDialogLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Private, so every instance comes through bind and holds a non-null root.
   */
  private EvsDialogLoadingBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvsDialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvsDialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below, so a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.evs_dialog_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvsDialogLoadingBinding bind(@NonNull View rootView) {
    // The annotation does not stop a null from Java callers, so this check turns that case into an
    // exception naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root of another type throws ClassCastException here.
    return new EvsDialogLoadingBinding((LinearLayout) rootView);
  }
}

/*
 * Gives typed access to the episode page layout: a FrameLayout root holding a single
 * DetailVideoPlayer with the id playDetail. Both inflate overloads inflate the layout and call
 * bind. bind builds the binding only if that view is found beneath the root, and otherwise throws
 * naming playDetail.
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

import com.ex.videosdk.R;
import com.ex.videosdk.ui.view.videoplayer.DetailVideoPlayer;

/**
 * Episode page of VideoDetailListFragment: the detail player.
 */
public final class EvsFragmentVideoDetailListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Public and final, so callers drive the player directly through this field; the binding itself
   * calls nothing on it.
   */
  @NonNull
  public final DetailVideoPlayer playDetail;

  private EvsFragmentVideoDetailListBinding(@NonNull FrameLayout rootView,
      @NonNull DetailVideoPlayer playDetail) {
    this.rootView = rootView;
    this.playDetail = playDetail;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvsFragmentVideoDetailListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvsFragmentVideoDetailListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below, so a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.evs_fragment_video_detail_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvsFragmentVideoDetailListBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so the exception names the first missing view.
    int id;
    missingId: {
      id = R.id.playDetail;
      // The match is cast to DetailVideoPlayer by the assignment; a view with this id of another
      // class throws ClassCastException instead of the missing-view error.
      DetailVideoPlayer playDetail = ViewBindings.findChildViewById(rootView, id);
      if (playDetail == null) {
        break missingId;
      }

      // With a single view found, the only failure left is a root that is not a FrameLayout.
      return new EvsFragmentVideoDetailListBinding((FrameLayout) rootView, playDetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

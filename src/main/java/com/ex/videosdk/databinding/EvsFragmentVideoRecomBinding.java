/*
 * Gives typed access to a recommend page layout whose FrameLayout root holds one
 * RecommendVideoPlayer under the id playRecommend. The inflate overloads hand the inflated root to
 * bind. bind either wraps that player with the root or throws with the id's resource name when the
 * player is absent.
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
import com.ex.videosdk.ui.view.videoplayer.RecommendVideoPlayer;

/**
 * Recommend page of VideoRecommendFragment: the recommend player.
 */
public final class EvsFragmentVideoRecomBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Distinct from playerRecommend in the binding for evs_fragment_video_recomm; the two ids are
   * different resources, so a layout with one will not satisfy the other's bind.
   */
  @NonNull
  public final RecommendVideoPlayer playRecommend;

  private EvsFragmentVideoRecomBinding(@NonNull FrameLayout rootView,
      @NonNull RecommendVideoPlayer playRecommend) {
    this.rootView = rootView;
    this.playRecommend = playRecommend;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvsFragmentVideoRecomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvsFragmentVideoRecomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below, so a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.evs_fragment_video_recom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvsFragmentVideoRecomBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so the exception names the first missing view.
    int id;
    missingId: {
      id = R.id.playRecommend;
      // Only descendants of the root are searched, so a root that is itself the player is not
      // matched and bind throws.
      RecommendVideoPlayer playRecommend = ViewBindings.findChildViewById(rootView, id);
      if (playRecommend == null) {
        break missingId;
      }

      return new EvsFragmentVideoRecomBinding((FrameLayout) rootView, playRecommend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

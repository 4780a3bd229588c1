/*
 * Binds evs_layout_video_base: a FrameLayout root holding a TXCloudVideoView, three FrameLayout
 * slots, a pause ImageView and a progress time TextView. inflate creates the layout detached and
 * adds it to the parent only on request. bind then finds each of the six children by id; if any
 * lookup returns null, it throws with that id's resource name instead of building a partial
 * binding. The slot fields are plain containers, so whatever fills them adds its own views into
 * them after binding.
 */
package com.ex.videosdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ex.videosdk.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Frame of every player (VideoSDKBasePlayer): the video view, the three slots the player fills
 * with its top, content and bottom bindings, the pause icon and the seek time label.
 */
public final class EvsLayoutVideoBaseBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivPause;

  @NonNull
  public final FrameLayout layoutVideoBaseBottom;

  @NonNull
  public final FrameLayout layoutVideoBaseContent;

  @NonNull
  public final FrameLayout layoutVideoBaseTop;

  @NonNull
  public final TextView tvProgressTime;

  /**
   * The Tencent LiteAV render view; bind looks it up like any other child, so the layout must
   * declare it under exactly this id.
   */
  @NonNull
  public final TXCloudVideoView txCloudView;

  /**
   * Private: bind is the only caller, and only after all six lookups have succeeded.
   */
  private EvsLayoutVideoBaseBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivPause,
      @NonNull FrameLayout layoutVideoBaseBottom, @NonNull FrameLayout layoutVideoBaseContent,
      @NonNull FrameLayout layoutVideoBaseTop, @NonNull TextView tvProgressTime,
      @NonNull TXCloudVideoView txCloudView) {
    this.rootView = rootView;
    this.ivPause = ivPause;
    this.layoutVideoBaseBottom = layoutVideoBaseBottom;
    this.layoutVideoBaseContent = layoutVideoBaseContent;
    this.layoutVideoBaseTop = layoutVideoBaseTop;
    this.tvProgressTime = tvProgressTime;
    this.txCloudView = txCloudView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvsLayoutVideoBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvsLayoutVideoBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below, so a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.evs_layout_video_base, parent, false);
    // Attaching happens before bind, so if a child is missing, the root already sits in the parent
    // when the exception is thrown.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvsLayoutVideoBaseBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so the exception names the first missing view.
    int id;
    // Each step records the id before its lookup, so after a break, id is the one that failed; for
    // example, if tvProgressTime is missing, the four lookups before it succeeded and the message
    // names tvProgressTime.
    missingId: {
      id = R.id.ivPause;
      ImageView ivPause = ViewBindings.findChildViewById(rootView, id);
      if (ivPause == null) {
        break missingId;
      }

      id = R.id.layoutVideoBaseBottom;
      FrameLayout layoutVideoBaseBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutVideoBaseBottom == null) {
        break missingId;
      }

      id = R.id.layoutVideoBaseContent;
      FrameLayout layoutVideoBaseContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutVideoBaseContent == null) {
        break missingId;
      }

      id = R.id.layoutVideoBaseTop;
      FrameLayout layoutVideoBaseTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutVideoBaseTop == null) {
        break missingId;
      }

      id = R.id.tvProgressTime;
      TextView tvProgressTime = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressTime == null) {
        break missingId;
      }

      // The video view is checked last, so a layout missing both it and the time label reports
      // tvProgressTime.
      id = R.id.txCloudView;
      TXCloudVideoView txCloudView = ViewBindings.findChildViewById(rootView, id);
      if (txCloudView == null) {
        break missingId;
      }

      return new EvsLayoutVideoBaseBinding((FrameLayout) rootView, ivPause, layoutVideoBaseBottom,
          layoutVideoBaseContent, layoutVideoBaseTop, tvProgressTime, txCloudView);
    }
    // Reached only by a break out of the block above; the success path returns inside it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to one episode-number cell: a FrameLayout root with a lock icon and a number
 * text. Cells come from an inflate overload or from bind directly. bind finds ivEpisodeLockIcon,
 * then tvEpisodeNo, builds the binding only when both exist and otherwise throws with the first
 * missing id. Because getRoot returns a FrameLayout, callers can style the whole cell through it
 * without a cast.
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

/**
 * One episode number in the episode picker (AdapterEpisodeNo). The adapter sets the root
 * background.
 */
public final class EvsItemDialogSelectEpisodeNoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The binding never sets this icon's visibility, so its state is whatever the layout or the
   * caller last gave it.
   */
  @NonNull
  public final ImageView ivEpisodeLockIcon;

  @NonNull
  public final TextView tvEpisodeNo;

  private EvsItemDialogSelectEpisodeNoBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivEpisodeLockIcon, @NonNull TextView tvEpisodeNo) {
    this.rootView = rootView;
    this.ivEpisodeLockIcon = ivEpisodeLockIcon;
    this.tvEpisodeNo = tvEpisodeNo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvsItemDialogSelectEpisodeNoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * For list cells, pass the list as parent with attachToParent false, so the cell gets that
   * list's layout params while a container that adds children itself, such as a RecyclerView,
   * attaches it.
   */
  @NonNull
  public static EvsItemDialogSelectEpisodeNoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below, so a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.evs_item_dialog_select_episode_no, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvsItemDialogSelectEpisodeNoBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so the exception names the first missing view.
    int id;
    missingId: {
      // ivEpisodeLockIcon is checked first, so if both views are absent only its id is reported.
      id = R.id.ivEpisodeLockIcon;
      ImageView ivEpisodeLockIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivEpisodeLockIcon == null) {
        break missingId;
      }

      id = R.id.tvEpisodeNo;
      TextView tvEpisodeNo = ViewBindings.findChildViewById(rootView, id);
      if (tvEpisodeNo == null) {
        break missingId;
      }

      return new EvsItemDialogSelectEpisodeNoBinding((FrameLayout) rootView, ivEpisodeLockIcon,
          tvEpisodeNo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

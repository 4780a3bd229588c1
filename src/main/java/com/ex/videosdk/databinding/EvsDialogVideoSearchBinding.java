/*
 * Inflates the search layout and hands its root to bind, which looks up ten views by id in field
 * order and stops at the first one not found. The constructor is private, so every instance holds
 * all ten views and none is null. Lookups search the whole subtree under the root, so the history
 * box and result list may sit at any depth.
 */
package com.ex.videosdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ex.videosdk.R;
import com.ex.videosdk.refresh.SmartRefreshLayoutEx;

/**
 * Content of the search screen (VideoSearchActivity): search bar, history box and the result list.
 */
public final class EvsDialogVideoSearchBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind's cast requires the layout's top element to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  /**
   * Typed ConstraintLayout; bind's assignment casts the found view, so any other class at this id
   * throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout clHistoryBox;

  @NonNull
  public final EditText etSearchInput;

  @NonNull
  public final ImageView ivSearchCloseIcon;

  /**
   * A custom class; the view at this id must be a SmartRefreshLayoutEx or a subclass, or bind
   * fails with ClassCastException instead of the missing-id exception.
   */
  @NonNull
  public final SmartRefreshLayoutEx refreshBase;

  @NonNull
  public final RecyclerView rvHistoryList;

  @NonNull
  public final RecyclerView rvSearchVideoList;

  /**
   * Typed LinearLayout, so the layout element with this id must be a LinearLayout or a subclass.
   */
  @NonNull
  public final LinearLayout tvHead;

  @NonNull
  public final TextView tvHistoryRecovery;

  @NonNull
  public final TextView tvSearchBtn;

  /**
   * Takes eleven parameters, the root and then the fields in alphabetical order, matching the
   * lookup order in bind.
   */
  private EvsDialogVideoSearchBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull ConstraintLayout clHistoryBox, @NonNull EditText etSearchInput,
      @NonNull ImageView ivSearchCloseIcon, @NonNull SmartRefreshLayoutEx refreshBase,
      @NonNull RecyclerView rvHistoryList, @NonNull RecyclerView rvSearchVideoList,
      @NonNull LinearLayout tvHead, @NonNull TextView tvHistoryRecovery,
      @NonNull TextView tvSearchBtn) {
    this.rootView = rootView;
    this.back = back;
    this.clHistoryBox = clHistoryBox;
    this.etSearchInput = etSearchInput;
    this.ivSearchCloseIcon = ivSearchCloseIcon;
    this.refreshBase = refreshBase;
    this.rvHistoryList = rvHistoryList;
    this.rvSearchVideoList = rvSearchVideoList;
    this.tvHead = tvHead;
    this.tvHistoryRecovery = tvHistoryRecovery;
    this.tvSearchBtn = tvSearchBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvsDialogVideoSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvsDialogVideoSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below, so a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.evs_dialog_video_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvsDialogVideoSearchBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so the exception names the first missing view.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.clHistoryBox;
      ConstraintLayout clHistoryBox = ViewBindings.findChildViewById(rootView, id);
      if (clHistoryBox == null) {
        break missingId;
      }

      id = R.id.etSearchInput;
      // Typed EditText; the binding sets up no text or input handling.
      EditText etSearchInput = ViewBindings.findChildViewById(rootView, id);
      if (etSearchInput == null) {
        break missingId;
      }

      id = R.id.ivSearchCloseIcon;
      ImageView ivSearchCloseIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchCloseIcon == null) {
        break missingId;
      }

      id = R.id.refreshBase;
      SmartRefreshLayoutEx refreshBase = ViewBindings.findChildViewById(rootView, id);
      if (refreshBase == null) {
        break missingId;
      }

      id = R.id.rvHistoryList;
      RecyclerView rvHistoryList = ViewBindings.findChildViewById(rootView, id);
      if (rvHistoryList == null) {
        break missingId;
      }

      id = R.id.rvSearchVideoList;
      // Distinct from rvHistoryList only by id; both are RecyclerViews, so swapped ids in the
      // layout would bind silently.
      RecyclerView rvSearchVideoList = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchVideoList == null) {
        break missingId;
      }

      id = R.id.tvHead;
      LinearLayout tvHead = ViewBindings.findChildViewById(rootView, id);
      if (tvHead == null) {
        break missingId;
      }

      id = R.id.tvHistoryRecovery;
      TextView tvHistoryRecovery = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryRecovery == null) {
        break missingId;
      }

      id = R.id.tvSearchBtn;
      TextView tvSearchBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchBtn == null) {
        break missingId;
      }

      // Argument order must match the constructor. Several neighbours share a type, such as the
      // two RecyclerViews and the two TextViews, so a swap would still compile.
      return new EvsDialogVideoSearchBinding((LinearLayout) rootView, back, clHistoryBox,
          etSearchInput, ivSearchCloseIcon, refreshBase, rvHistoryList, rvSearchVideoList, tvHead,
          tvHistoryRecovery, tvSearchBtn);
    }
    // With the first nine views present and tvSearchBtn absent, the message names the tvSearchBtn
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of the evs_layout_item_tv_detail layout: one ImageView and six TextViews under a
 * LinearLayout root. Both inflate overloads inflate the layout detached and add it to the parent
 * only when asked. They then hand the root to bind, which looks up every child by id and builds
 * the binding through the private constructor. bind can also be called directly on a view inflated
 * elsewhere. A binding is only ever built with every field set; if any view is missing, bind
 * throws instead of returning a partial binding.
 */
package com.ex.videosdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ex.videosdk.R;

/**
 * Row of a menu's drama list (AdapterTvDetail). The watch and chase labels are child-click
 * targets.
 */
public final class EvsLayoutItemTvDetailBinding implements ViewBinding {
  /**
   * The inflated layout itself, which getRoot returns; bind casts the given root to LinearLayout,
   * so a layout with another root type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The public final fields hold what bind found, and none can be null, because the constructor is
   * reached only after every lookup has succeeded.
   */
  @NonNull
  public final ImageView ivItemTvDetailImg;

  @NonNull
  public final TextView tvItemTvDetailChasing;

  @NonNull
  public final TextView tvItemTvDetailIntroduce;

  @NonNull
  public final TextView tvItemTvDetailNum;

  @NonNull
  public final TextView tvItemTvDetailTag;

  @NonNull
  public final TextView tvItemTvDetailTitle;

  @NonNull
  public final TextView tvItemTvDetailWatched;

  /**
   * Private, so bind is the only way to create an instance, and every instance has all seven child
   * views.
   */
  private EvsLayoutItemTvDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivItemTvDetailImg, @NonNull TextView tvItemTvDetailChasing,
      @NonNull TextView tvItemTvDetailIntroduce, @NonNull TextView tvItemTvDetailNum,
      @NonNull TextView tvItemTvDetailTag, @NonNull TextView tvItemTvDetailTitle,
      @NonNull TextView tvItemTvDetailWatched) {
    this.rootView = rootView;
    this.ivItemTvDetailImg = ivItemTvDetailImg;
    this.tvItemTvDetailChasing = tvItemTvDetailChasing;
    this.tvItemTvDetailIntroduce = tvItemTvDetailIntroduce;
    this.tvItemTvDetailNum = tvItemTvDetailNum;
    this.tvItemTvDetailTag = tvItemTvDetailTag;
    this.tvItemTvDetailTitle = tvItemTvDetailTitle;
    this.tvItemTvDetailWatched = tvItemTvDetailWatched;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvsLayoutItemTvDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no params to turn into, so they are
    // dropped at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvsLayoutItemTvDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below, so a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.evs_layout_item_tv_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so when a child is missing the root is already in the parent at
    // the moment the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static EvsLayoutItemTvDetailBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so the exception names the first missing view.
    int id;
    // Labelled block: each failed lookup breaks out to the throw below, and the success path
    // returns inside the block.
    missingId: {
      // Lookups run in field order, so when several views are missing, the message names the first
      // in this order; for example, if both the image and the title are absent, it names
      // ivItemTvDetailImg.
      id = R.id.ivItemTvDetailImg;
      // findChildViewById searches the root's children and their descendants, not the root itself,
      // and returns null rather than throwing when nothing matches.
      ImageView ivItemTvDetailImg = ViewBindings.findChildViewById(rootView, id);
      if (ivItemTvDetailImg == null) {
        break missingId;
      }

      id = R.id.tvItemTvDetailChasing;
      TextView tvItemTvDetailChasing = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTvDetailChasing == null) {
        break missingId;
      }

      id = R.id.tvItemTvDetailIntroduce;
      TextView tvItemTvDetailIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTvDetailIntroduce == null) {
        break missingId;
      }

      id = R.id.tvItemTvDetailNum;
      TextView tvItemTvDetailNum = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTvDetailNum == null) {
        break missingId;
      }

      id = R.id.tvItemTvDetailTag;
      TextView tvItemTvDetailTag = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTvDetailTag == null) {
        break missingId;
      }

      id = R.id.tvItemTvDetailTitle;
      TextView tvItemTvDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTvDetailTitle == null) {
        break missingId;
      }

      id = R.id.tvItemTvDetailWatched;
      TextView tvItemTvDetailWatched = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTvDetailWatched == null) {
        break missingId;
      }

      return new EvsLayoutItemTvDetailBinding((LinearLayout) rootView, ivItemTvDetailImg,
          tvItemTvDetailChasing, tvItemTvDetailIntroduce, tvItemTvDetailNum, tvItemTvDetailTag,
          tvItemTvDetailTitle, tvItemTvDetailWatched);
    }
    // getResourceName gives the full package:type/entry form of the failed id, for example
    // com.ex.videosdk:id/tvItemTvDetailTag.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers need no try block; the message carries the resource name
    // found above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

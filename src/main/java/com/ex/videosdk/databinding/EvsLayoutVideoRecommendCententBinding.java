/*
 * Binds the recommend content layout to typed fields: title, introduction, like, collect and share
 * texts, a trial tip, a button row and three buttons. The inflate overloads inflate
 * evs_layout_video_recommend_centent and pass the root to bind. bind looks up ten child views by
 * id in a fixed order, stops at the first one not found and throws with that view's resource name.
 * The root must be a ConstraintLayout and serves as both rootView and layoutTop.
 */
package com.ex.videosdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ex.videosdk.R;
import com.ex.videosdk.ext.view.ExpandableTextView;

public final class EvsLayoutVideoRecommendCententBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnAuto;

  @NonNull
  public final AppCompatButton btnToPayment;

  @NonNull
  public final AppCompatButton btnVideoContentViewAll;

  /**
   * Shares its object with rootView; no child lookup is made for this field.
   */
  @NonNull
  public final ConstraintLayout layoutTop;

  @NonNull
  public final LinearLayout llButtons;

  @NonNull
  public final TextView tvTrySeeTip;

  @NonNull
  public final TextView tvVideoContentCollect;

  @NonNull
  public final ExpandableTextView tvVideoContentIntroduction;

  @NonNull
  public final TextView tvVideoContentLike;

  @NonNull
  public final TextView tvVideoContentShare;

  @NonNull
  public final TextView tvVideoContentTitle;

  private EvsLayoutVideoRecommendCententBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnAuto, @NonNull AppCompatButton btnToPayment,
      @NonNull AppCompatButton btnVideoContentViewAll, @NonNull ConstraintLayout layoutTop,
      @NonNull LinearLayout llButtons, @NonNull TextView tvTrySeeTip,
      @NonNull TextView tvVideoContentCollect,
      @NonNull ExpandableTextView tvVideoContentIntroduction, @NonNull TextView tvVideoContentLike,
      @NonNull TextView tvVideoContentShare, @NonNull TextView tvVideoContentTitle) {
    this.rootView = rootView;
    this.btnAuto = btnAuto;
    this.btnToPayment = btnToPayment;
    this.btnVideoContentViewAll = btnVideoContentViewAll;
    this.layoutTop = layoutTop;
    this.llButtons = llButtons;
    this.tvTrySeeTip = tvTrySeeTip;
    this.tvVideoContentCollect = tvVideoContentCollect;
    this.tvVideoContentIntroduction = tvVideoContentIntroduction;
    this.tvVideoContentLike = tvVideoContentLike;
    this.tvVideoContentShare = tvVideoContentShare;
    this.tvVideoContentTitle = tvVideoContentTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvsLayoutVideoRecommendCententBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached root with no parent; callers add it to a container themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvsLayoutVideoRecommendCententBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to create the root's layout params here; it is attached below, and only
    // when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.evs_layout_video_recommend_centent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvsLayoutVideoRecommendCententBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The lookup order fixes which id is reported when several views are missing: with both
      // btnAuto and tvVideoContentTitle absent, id still holds R.id.btnAuto when the block is
      // left, so only btnAuto is named.
      id = R.id.btnAuto;
      AppCompatButton btnAuto = ViewBindings.findChildViewById(rootView, id);
      if (btnAuto == null) {
        break missingId;
      }

      id = R.id.btnToPayment;
      AppCompatButton btnToPayment = ViewBindings.findChildViewById(rootView, id);
      if (btnToPayment == null) {
        break missingId;
      }

      id = R.id.btnVideoContentViewAll;
      AppCompatButton btnVideoContentViewAll = ViewBindings.findChildViewById(rootView, id);
      if (btnVideoContentViewAll == null) {
        break missingId;
      }

      // The root cast sits between lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException even if every later view exists.
      ConstraintLayout layoutTop = (ConstraintLayout) rootView;

      id = R.id.llButtons;
      LinearLayout llButtons = ViewBindings.findChildViewById(rootView, id);
      if (llButtons == null) {
        break missingId;
      }

      id = R.id.tvTrySeeTip;
      TextView tvTrySeeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTrySeeTip == null) {
        break missingId;
      }

      id = R.id.tvVideoContentCollect;
      TextView tvVideoContentCollect = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoContentCollect == null) {
        break missingId;
      }

      // The result is assigned to the module's ExpandableTextView, so the view carrying this id
      // must be that class or a subclass; a plain TextView here makes the assignment throw
      // ClassCastException instead of the missing-view exception.
      id = R.id.tvVideoContentIntroduction;
      ExpandableTextView tvVideoContentIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoContentIntroduction == null) {
        break missingId;
      }

      id = R.id.tvVideoContentLike;
      TextView tvVideoContentLike = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoContentLike == null) {
        break missingId;
      }

      id = R.id.tvVideoContentShare;
      TextView tvVideoContentShare = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoContentShare == null) {
        break missingId;
      }

      id = R.id.tvVideoContentTitle;
      TextView tvVideoContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoContentTitle == null) {
        break missingId;
      }

      // layoutTop is passed as a second cast of rootView, the same object as the first argument.
      return new EvsLayoutVideoRecommendCententBinding((ConstraintLayout) rootView, btnAuto,
          btnToPayment, btnVideoContentViewAll, (ConstraintLayout) rootView, llButtons, tvTrySeeTip,
          tvVideoContentCollect, tvVideoContentIntroduction, tvVideoContentLike, tvVideoContentShare,
          tvVideoContentTitle);
    }
    // Reached only by a break, so id is the first id that was not found; the message carries its
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

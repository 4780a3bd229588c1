/*
 * Holds typed references to the six required children of a row layout rooted in a
 * ConstraintLayout: a button, an image view and four text views. Both inflate overloads end in
 * bind. bind looks up each child by id in a fixed order and builds the holder only when all six
 * are found. The first child it cannot find stops the lookups and throws an exception naming that
 * child's id. The private constructor stores everything in final fields, so one binding refers to
 * exactly one inflated tree.
 */
package com.ex.videosdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ex.videosdk.R;

public final class EvsItemDialogSelectPaymentGoodsBinding implements ViewBinding {
  /**
   * The root view is kept private and exposed only through getRoot, which narrows the return type
   * to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnLabel;

  @NonNull
  public final TextView tvDescribe;

  @NonNull
  public final ImageView tvPaymentGoodsSelected;

  @NonNull
  public final TextView tvPreDescribe;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceUnit;

  private EvsItemDialogSelectPaymentGoodsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnLabel, @NonNull TextView tvDescribe,
      @NonNull ImageView tvPaymentGoodsSelected, @NonNull TextView tvPreDescribe,
      @NonNull TextView tvPrice, @NonNull TextView tvPriceUnit) {
    this.rootView = rootView;
    this.btnLabel = btnLabel;
    this.tvDescribe = tvDescribe;
    this.tvPaymentGoodsSelected = tvPaymentGoodsSelected;
    this.tvPreDescribe = tvPreDescribe;
    this.tvPrice = tvPrice;
    this.tvPriceUnit = tvPriceUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvsItemDialogSelectPaymentGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the caller must add the returned root to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvsItemDialogSelectPaymentGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attachToRoot stays false so that addView below
    // controls attaching.
    View root = inflater.inflate(R.layout.evs_item_dialog_select_payment_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvsItemDialogSelectPaymentGoodsBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below.
    int id;
    missingId: {
      // Each step assigns id before its lookup, so at any break id names the view that was
      // missing.
      id = R.id.btnLabel;
      AppCompatButton btnLabel = ViewBindings.findChildViewById(rootView, id);
      if (btnLabel == null) {
        break missingId;
      }

      id = R.id.tvDescribe;
      TextView tvDescribe = ViewBindings.findChildViewById(rootView, id);
      if (tvDescribe == null) {
        break missingId;
      }

      id = R.id.tvPaymentGoodsSelected;
      ImageView tvPaymentGoodsSelected = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentGoodsSelected == null) {
        break missingId;
      }

      id = R.id.tvPreDescribe;
      TextView tvPreDescribe = ViewBindings.findChildViewById(rootView, id);
      if (tvPreDescribe == null) {
        break missingId;
      }

      // Example: if tvPrice is absent, id equals R.id.tvPrice when the block breaks, tvPriceUnit
      // is never looked up, and the exception names tvPrice.
      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvPriceUnit;
      TextView tvPriceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceUnit == null) {
        break missingId;
      }

      // This is reached only after all six lookups return non-null views. The cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new EvsItemDialogSelectPaymentGoodsBinding((ConstraintLayout) rootView, btnLabel,
          tvDescribe, tvPaymentGoodsSelected, tvPreDescribe, tvPrice, tvPriceUnit);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

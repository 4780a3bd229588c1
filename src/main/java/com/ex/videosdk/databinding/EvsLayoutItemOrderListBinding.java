/*
 * Gives typed access to one order-list row: a LinearLayout root with five TextViews for goods
 * name, order number, paid fee, pay state and pay time. The inflate overloads inflate
 * evs_layout_item_order_list and hand the root to bind. bind looks the five views up in field
 * order and throws naming the first absent id. It builds the binding only when all five are found,
 * so a constructed binding has no null field.
 */
package com.ex.videosdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ex.videosdk.R;

/**
 * Row of the order list (OrderListAdapter): the order's goods, number, amount paid, state and time.
 */
public final class EvsLayoutItemOrderListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvOrderGoodsName;

  @NonNull
  public final TextView tvOrderNo;

  @NonNull
  public final TextView tvOrderPaidFee;

  @NonNull
  public final TextView tvOrderPayState;

  @NonNull
  public final TextView tvOrderPayTime;

  /**
   * All five parameters are TextViews, so the compiler cannot catch a swapped pair; the order here
   * must match the argument order in bind.
   */
  private EvsLayoutItemOrderListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvOrderGoodsName, @NonNull TextView tvOrderNo,
      @NonNull TextView tvOrderPaidFee, @NonNull TextView tvOrderPayState,
      @NonNull TextView tvOrderPayTime) {
    this.rootView = rootView;
    this.tvOrderGoodsName = tvOrderGoodsName;
    this.tvOrderNo = tvOrderNo;
    this.tvOrderPaidFee = tvOrderPaidFee;
    this.tvOrderPayState = tvOrderPayState;
    this.tvOrderPayTime = tvOrderPayTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvsLayoutItemOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvsLayoutItemOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below, so a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.evs_layout_item_order_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvsLayoutItemOrderListBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so the exception names the first missing view.
    int id;
    missingId: {
      // Lookups stop at the first null: with tvOrderNo and tvOrderPayTime both missing, the error
      // names tvOrderNo, and the last three views are never searched.
      id = R.id.tvOrderGoodsName;
      TextView tvOrderGoodsName = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderGoodsName == null) {
        break missingId;
      }

      id = R.id.tvOrderNo;
      TextView tvOrderNo = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNo == null) {
        break missingId;
      }

      id = R.id.tvOrderPaidFee;
      TextView tvOrderPaidFee = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderPaidFee == null) {
        break missingId;
      }

      id = R.id.tvOrderPayState;
      TextView tvOrderPayState = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderPayState == null) {
        break missingId;
      }

      // Last lookup; passing it means every row view exists and the constructor runs.
      id = R.id.tvOrderPayTime;
      TextView tvOrderPayTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderPayTime == null) {
        break missingId;
      }

      return new EvsLayoutItemOrderListBinding((LinearLayout) rootView, tvOrderGoodsName,
          tvOrderNo, tvOrderPaidFee, tvOrderPayState, tvOrderPayTime);
    }
    // Resolved only on the failure path, so a successful bind never reads resource names.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

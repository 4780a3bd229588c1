/*
 * Binds the evs_activity_order_list layout. inflate builds the view tree and passes its root to
 * bind, which looks up each required child by id in a fixed order and returns a binding holding
 * them. The recycler section is not exposed as a plain view. It is wrapped in its own
 * EvsLayoutBaseRecyclerviewBinding, so callers reach its inner views through that nested binding.
 */
package com.ex.videosdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ex.videosdk.R;

public final class EvsActivityOrderListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EvsLayoutBaseRecyclerviewBinding baseRecOrderList;

  @NonNull
  public final View head;

  private EvsActivityOrderListBinding(@NonNull ConstraintLayout rootView,
      @NonNull EvsLayoutBaseRecyclerviewBinding baseRecOrderList, @NonNull View head) {
    this.rootView = rootView;
    this.baseRecOrderList = baseRecOrderList;
    this.head = head;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvsActivityOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvsActivityOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.evs_activity_order_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvsActivityOrderListBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so the exception names the missing view.
    int id;
    missingId: {
      id = R.id.baseRecOrderList;
      View baseRecOrderList = ViewBindings.findChildViewById(rootView, id);
      if (baseRecOrderList == null) {
        break missingId;
      }
      // This nested bind runs before head is looked up, so any exception it raises surfaces before
      // head is checked.
      EvsLayoutBaseRecyclerviewBinding binding_baseRecOrderList = EvsLayoutBaseRecyclerviewBinding.bind(baseRecOrderList);

      id = R.id.head;
      View head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      return new EvsActivityOrderListBinding((ConstraintLayout) rootView, binding_baseRecOrderList,
          head);
    }
    // Reached only through a break. For example, if baseRecOrderList is found but head is not, id
    // still holds R.id.head and the message names that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

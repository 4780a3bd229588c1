/*
 * Binds the evs_dialog_fast_go layout, giving typed access to a close ImageView, a RecyclerView, a
 * title TextView and a plain view1 under a ConstraintLayout root. inflate builds the tree and
 * calls bind, which looks up the four ids in that order. It returns the binding only when all four
 * exist; otherwise it throws naming the first missing id. The RecyclerView is exposed as is, with
 * no adapter or layout manager attached here.
 */
package com.ex.videosdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ex.videosdk.R;

public final class EvsDialogFastGoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView recDialogFastGo;

  @NonNull
  public final TextView tvTitle;

  /**
   * Kept as a plain View, so callers get no type-specific methods without a cast.
   */
  @NonNull
  public final View view1;

  private EvsDialogFastGoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull RecyclerView recDialogFastGo, @NonNull TextView tvTitle, @NonNull View view1) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.recDialogFastGo = recDialogFastGo;
    this.tvTitle = tvTitle;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvsDialogFastGoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvsDialogFastGoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens below, and attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.evs_dialog_fast_go, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvsDialogFastGoBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so the exception names the missing view.
    int id;
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.recDialogFastGo;
      RecyclerView recDialogFastGo = ViewBindings.findChildViewById(rootView, id);
      if (recDialogFastGo == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      return new EvsDialogFastGoBinding((ConstraintLayout) rootView, ivClose, recDialogFastGo,
          tvTitle, view1);
    }
    // getResourceName turns the int id into its package:type/name form; for example, a missing
    // tvTitle yields a message ending in id/tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

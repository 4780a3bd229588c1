/*
 * Gives typed access to the drama-menu layout, whose FrameLayout root holds one included layout
 * with the id recBaseTvList. bind finds that included root, hands it to
 * EvsLayoutBaseRecyclerviewBinding.bind for a nested binding and wraps the result. Both inflate
 * overloads inflate the layout and then call bind. If no view with that id is found under the
 * root, bind throws naming recBaseTvList.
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

/**
 * Drama menu page (TvListFragment). The list is an included layout directly under the FrameLayout
 * root.
 */
public final class EvsFragmentTvListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Nested binding: the included layout's views are reached through this field, not as fields of
   * this class.
   */
  @NonNull
  public final EvsLayoutBaseRecyclerviewBinding recBaseTvList;

  private EvsFragmentTvListBinding(@NonNull FrameLayout rootView,
      @NonNull EvsLayoutBaseRecyclerviewBinding recBaseTvList) {
    this.rootView = rootView;
    this.recBaseTvList = recBaseTvList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvsFragmentTvListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvsFragmentTvListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below, so a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.evs_fragment_tv_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvsFragmentTvListBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so the exception names the first missing view.
    int id;
    missingId: {
      id = R.id.recBaseTvList;
      // Held as a plain View because it only serves as the root passed to the nested bind.
      View recBaseTvList = ViewBindings.findChildViewById(rootView, id);
      if (recBaseTvList == null) {
        break missingId;
      }
      EvsLayoutBaseRecyclerviewBinding binding_recBaseTvList = EvsLayoutBaseRecyclerviewBinding.bind(recBaseTvList);

      // The nested binding is built before the root cast, so the FrameLayout cast is the last step
      // here that can fail.
      return new EvsFragmentTvListBinding((FrameLayout) rootView, binding_recBaseTvList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates the home layout and hands its root to bind, which finds the back and search icons, the
 * tab row and the pager by id. The binding only holds these views; it neither links the tabs to
 * the pager pages nor sets a pager adapter.
 */
package com.ex.videosdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ex.videosdk.R;
import tablayout.SlidingTabLayout;

/**
 * Home page (BCHomeFragment): tab row, search and back icons over the page pager, all directly
 * under the FrameLayout root.
 */
public final class EvsFragmentHomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSearch;

  /**
   * Comes from the tablayout package; the view at this id must be a SlidingTabLayout or a subclass
   * for bind's assignment cast to pass.
   */
  @NonNull
  public final SlidingTabLayout tabHome;

  /**
   * Typed ViewPager2, so the layout element must be that class; a ViewPager with the same id would
   * throw ClassCastException in bind.
   */
  @NonNull
  public final ViewPager2 vpHome;

  /**
   * Private; bind calls it only after all four views are found.
   */
  private EvsFragmentHomeBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivSearch, @NonNull SlidingTabLayout tabHome, @NonNull ViewPager2 vpHome) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivSearch = ivSearch;
    this.tabHome = tabHome;
    this.vpHome = vpHome;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvsFragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvsFragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below, so a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.evs_fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvsFragmentHomeBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so the exception names the first missing view.
    int id;
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.tabHome;
      // A class mismatch here throws ClassCastException instead of the missing-id exception, so
      // the message will not name this id.
      SlidingTabLayout tabHome = ViewBindings.findChildViewById(rootView, id);
      if (tabHome == null) {
        break missingId;
      }

      id = R.id.vpHome;
      ViewPager2 vpHome = ViewBindings.findChildViewById(rootView, id);
      if (vpHome == null) {
        break missingId;
      }

      // All four views are present; the root cast requires a FrameLayout as the top element.
      return new EvsFragmentHomeBinding((FrameLayout) rootView, ivBack, ivSearch, tabHome, vpHome);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

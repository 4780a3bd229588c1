/*
 * Binds the _evs_xpopup_drawer_popup_view layout, whose root is itself a PopupDrawerLayout, and
 * exposes that root plus a FrameLayout content container. The inflate overloads feed bind, which
 * makes a single child lookup and otherwise reuses the root.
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
import com.ex.videosdk.veiw.xpop.widget.PopupDrawerLayout;

public final class EvsXpopupDrawerPopupViewBinding implements ViewBinding {
  @NonNull
  private final PopupDrawerLayout rootView;

  @NonNull
  public final FrameLayout drawerContentContainer;

  /**
   * Same object as rootView; bind assigns both from casts of the one root view.
   */
  @NonNull
  public final PopupDrawerLayout drawerLayout;

  private EvsXpopupDrawerPopupViewBinding(@NonNull PopupDrawerLayout rootView,
      @NonNull FrameLayout drawerContentContainer, @NonNull PopupDrawerLayout drawerLayout) {
    this.rootView = rootView;
    this.drawerContentContainer = drawerContentContainer;
    this.drawerLayout = drawerLayout;
  }

  @Override
  @NonNull
  public PopupDrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvsXpopupDrawerPopupViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvsXpopupDrawerPopupViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given, but attaching happens only through addView
    // below, which throws NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout._evs_xpopup_drawer_popup_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvsXpopupDrawerPopupViewBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its ID.
    int id;
    missingId: {
      // drawerContentContainer is the only child searched for, so it is the only ID the
      // missing-view error can name.
      id = R.id.drawerContentContainer;
      FrameLayout drawerContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (drawerContentContainer == null) {
        break missingId;
      }

      // No lookup is made for drawerLayout: the root is cast directly, so a root that is not a
      // PopupDrawerLayout throws ClassCastException here instead of the missing-view error.
      PopupDrawerLayout drawerLayout = (PopupDrawerLayout) rootView;

      return new EvsXpopupDrawerPopupViewBinding((PopupDrawerLayout) rootView,
          drawerContentContainer, drawerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

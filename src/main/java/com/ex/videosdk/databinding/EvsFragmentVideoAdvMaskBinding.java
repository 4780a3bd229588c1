/*
 * Gives typed access to the locked-episode unlock layer: a FrameLayout root with a mask image and
 * a back image, plus views for the content title and introduction and two action texts. It also
 * holds a tip with countdown, description, button and close area, and a failure tip with continue,
 * out and close views. bind looks up all sixteen views by id in alphabetical field order and stops
 * at the first absent one, throwing with its name; it builds the binding only when every lookup
 * succeeds. Both inflate overloads inflate the layout and pass the root to bind. The binding sets
 * no text, visibility or listeners; callers do all of that through the public fields.
 */
package com.ex.videosdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ex.videosdk.R;

/**
 * Unlock layer over a locked episode (VideoAdvMaskFragment): mask, back button, unlock content,
 * the countdown tip and the ad failure tip.
 */
public final class EvsFragmentVideoAdvMaskBinding implements ViewBinding {
  /**
   * Returned by getRoot; the cast in bind fixes its static type as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView btnAuto;

  @NonNull
  public final TextView btnToPayment;

  /**
   * The VideoAdvOutFail fields are the failure tip's continue and out texts, its close image and
   * its container. Which of the two tips is visible is left entirely to callers.
   */
  @NonNull
  public final TextView btnVideoAdvOutFailContinueButton;

  @NonNull
  public final TextView btnVideoAdvOutFailOutButton;

  @NonNull
  public final TextView btnVideoAdvTipButton;

  @NonNull
  public final ImageView ivFragmentMask;

  @NonNull
  public final ImageView ivVideoAdvOutFailTipClose;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final LinearLayout layoutVideoAdvOutFailTip;

  @NonNull
  public final LinearLayout layoutVideoAdvTip;

  /**
   * Held as a LinearLayout, not an ImageView, despite the Iv in its name; code that treats it as
   * an image will not compile.
   */
  @NonNull
  public final LinearLayout llVideoAdvTipIvClose;

  @NonNull
  public final TextView tvVideoAdvTipCountDown;

  @NonNull
  public final TextView tvVideoAdvTipDesc;

  @NonNull
  public final TextView tvVideoContentIntroduction;

  @NonNull
  public final TextView tvVideoContentTitle;

  /**
   * Parameters follow the fields' alphabetical order, matching the lookups in bind. Many
   * neighbours share a type, such as the nine TextViews, so swapping two arguments would still
   * compile and silently mis-wire fields.
   */
  private EvsFragmentVideoAdvMaskBinding(@NonNull FrameLayout rootView, @NonNull ImageView back,
      @NonNull TextView btnAuto, @NonNull TextView btnToPayment,
      @NonNull TextView btnVideoAdvOutFailContinueButton,
      @NonNull TextView btnVideoAdvOutFailOutButton, @NonNull TextView btnVideoAdvTipButton,
      @NonNull ImageView ivFragmentMask, @NonNull ImageView ivVideoAdvOutFailTipClose,
      @NonNull LinearLayout layoutContent, @NonNull LinearLayout layoutVideoAdvOutFailTip,
      @NonNull LinearLayout layoutVideoAdvTip, @NonNull LinearLayout llVideoAdvTipIvClose,
      @NonNull TextView tvVideoAdvTipCountDown, @NonNull TextView tvVideoAdvTipDesc,
      @NonNull TextView tvVideoContentIntroduction, @NonNull TextView tvVideoContentTitle) {
    this.rootView = rootView;
    this.back = back;
    this.btnAuto = btnAuto;
    this.btnToPayment = btnToPayment;
    this.btnVideoAdvOutFailContinueButton = btnVideoAdvOutFailContinueButton;
    this.btnVideoAdvOutFailOutButton = btnVideoAdvOutFailOutButton;
    this.btnVideoAdvTipButton = btnVideoAdvTipButton;
    this.ivFragmentMask = ivFragmentMask;
    this.ivVideoAdvOutFailTipClose = ivVideoAdvOutFailTipClose;
    this.layoutContent = layoutContent;
    this.layoutVideoAdvOutFailTip = layoutVideoAdvOutFailTip;
    this.layoutVideoAdvTip = layoutVideoAdvTip;
    this.llVideoAdvTipIvClose = llVideoAdvTipIvClose;
    this.tvVideoAdvTipCountDown = tvVideoAdvTipCountDown;
    this.tvVideoAdvTipDesc = tvVideoAdvTipDesc;
    this.tvVideoContentIntroduction = tvVideoContentIntroduction;
    this.tvVideoContentTitle = tvVideoContentTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvsFragmentVideoAdvMaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without container layout params, which suits a caller that adds
    // getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvsFragmentVideoAdvMaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below, so a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.evs_fragment_video_adv_mask, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvsFragmentVideoAdvMaskBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so the exception names the first missing view.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first null; with back and tvVideoContentTitle
      // both absent, only back is reported.
      id = R.id.back;
      // Each result is cast by its assignment type; a view with this id that is not an ImageView
      // throws ClassCastException here rather than breaking to the error path.
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.btnAuto;
      TextView btnAuto = ViewBindings.findChildViewById(rootView, id);
      if (btnAuto == null) {
        break missingId;
      }

      id = R.id.btnToPayment;
      TextView btnToPayment = ViewBindings.findChildViewById(rootView, id);
      if (btnToPayment == null) {
        break missingId;
      }

      id = R.id.btnVideoAdvOutFailContinueButton;
      TextView btnVideoAdvOutFailContinueButton = ViewBindings.findChildViewById(rootView, id);
      if (btnVideoAdvOutFailContinueButton == null) {
        break missingId;
      }

      id = R.id.btnVideoAdvOutFailOutButton;
      TextView btnVideoAdvOutFailOutButton = ViewBindings.findChildViewById(rootView, id);
      if (btnVideoAdvOutFailOutButton == null) {
        break missingId;
      }

      id = R.id.btnVideoAdvTipButton;
      TextView btnVideoAdvTipButton = ViewBindings.findChildViewById(rootView, id);
      if (btnVideoAdvTipButton == null) {
        break missingId;
      }

      id = R.id.ivFragmentMask;
      ImageView ivFragmentMask = ViewBindings.findChildViewById(rootView, id);
      if (ivFragmentMask == null) {
        break missingId;
      }

      id = R.id.ivVideoAdvOutFailTipClose;
      ImageView ivVideoAdvOutFailTipClose = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoAdvOutFailTipClose == null) {
        break missingId;
      }

      // The four LinearLayout containers are checked from here on; a missing container stops the
      // chain before the text views after it are searched.
      id = R.id.layoutContent;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layoutVideoAdvOutFailTip;
      LinearLayout layoutVideoAdvOutFailTip = ViewBindings.findChildViewById(rootView, id);
      if (layoutVideoAdvOutFailTip == null) {
        break missingId;
      }

      id = R.id.layoutVideoAdvTip;
      LinearLayout layoutVideoAdvTip = ViewBindings.findChildViewById(rootView, id);
      if (layoutVideoAdvTip == null) {
        break missingId;
      }

      id = R.id.llVideoAdvTipIvClose;
      LinearLayout llVideoAdvTipIvClose = ViewBindings.findChildViewById(rootView, id);
      if (llVideoAdvTipIvClose == null) {
        break missingId;
      }

      id = R.id.tvVideoAdvTipCountDown;
      TextView tvVideoAdvTipCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoAdvTipCountDown == null) {
        break missingId;
      }

      id = R.id.tvVideoAdvTipDesc;
      TextView tvVideoAdvTipDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoAdvTipDesc == null) {
        break missingId;
      }

      id = R.id.tvVideoContentIntroduction;
      TextView tvVideoContentIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoContentIntroduction == null) {
        break missingId;
      }

      // Last lookup; reaching the constructor below means all sixteen views were found.
      id = R.id.tvVideoContentTitle;
      TextView tvVideoContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoContentTitle == null) {
        break missingId;
      }

      // Arguments are positional and must stay aligned with the constructor; the cast to
      // FrameLayout is the only step left that can fail.
      return new EvsFragmentVideoAdvMaskBinding((FrameLayout) rootView, back, btnAuto, btnToPayment,
          btnVideoAdvOutFailContinueButton, btnVideoAdvOutFailOutButton, btnVideoAdvTipButton,
          ivFragmentMask, ivVideoAdvOutFailTipClose, layoutContent, layoutVideoAdvOutFailTip,
          layoutVideoAdvTip, llVideoAdvTipIvClose, tvVideoAdvTipCountDown, tvVideoAdvTipDesc,
          tvVideoContentIntroduction, tvVideoContentTitle);
    }
    // getResourceName returns the full package:type/entry form, so the message ends in id/ and the
    // missing view's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

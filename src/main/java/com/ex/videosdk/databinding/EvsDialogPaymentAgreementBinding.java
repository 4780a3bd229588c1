/*
 * Inflates the agreement layout and hands its root to bind, which finds the content, title and
 * close views by id and stores them in final fields. Instances come only from bind, so all three
 * fields are non-null for callers. Setting the texts and handling clicks are left to whoever holds
 * the binding.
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
 * Agreement dialog of the payment sheet: title, text and a close button.
 */
public final class EvsDialogPaymentAgreementBinding implements ViewBinding {
  /**
   * The top element must be a LinearLayout because bind casts the root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAgreementContent;

  @NonNull
  public final TextView tvAgreementTitle;

  @NonNull
  public final TextView tvPaymentAgreementClose;

  /**
   * Parameters follow the alphabetical order of the field names, which is the same order bind
   * looks them up in.
   */
  private EvsDialogPaymentAgreementBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAgreementContent, @NonNull TextView tvAgreementTitle,
      @NonNull TextView tvPaymentAgreementClose) {
    this.rootView = rootView;
    this.tvAgreementContent = tvAgreementContent;
    this.tvAgreementTitle = tvAgreementTitle;
    this.tvPaymentAgreementClose = tvPaymentAgreementClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvsDialogPaymentAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvsDialogPaymentAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below, so a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.evs_dialog_payment_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvsDialogPaymentAgreementBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so the exception names the first missing view.
    int id;
    missingId: {
      id = R.id.tvAgreementContent;
      // Searches below the root only; a null here ends the block with id still set to this view.
      TextView tvAgreementContent = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreementContent == null) {
        break missingId;
      }

      id = R.id.tvAgreementTitle;
      TextView tvAgreementTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreementTitle == null) {
        break missingId;
      }

      id = R.id.tvPaymentAgreementClose;
      // For example, with content and title found but this view absent, id holds
      // R.id.tvPaymentAgreementClose and the exception names that view.
      TextView tvPaymentAgreementClose = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentAgreementClose == null) {
        break missingId;
      }

      return new EvsDialogPaymentAgreementBinding((LinearLayout) rootView, tvAgreementContent,
          tvAgreementTitle, tvPaymentAgreementClose);
    }
    // Reached only through a break; getResourceName turns the int id into its full name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

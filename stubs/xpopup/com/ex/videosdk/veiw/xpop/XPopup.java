// Stand-in for XPopup's entry point (the popup library is not served by the registry): the Builder
// options the SDK sets, asCustom for its own popups and asConfirm for a plain title/content/buttons
// dialog.
package com.ex.videosdk.veiw.xpop;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ex.videosdk.veiw.xpop.core.BasePopupView;
import com.ex.videosdk.veiw.xpop.core.CenterPopupView;
import com.ex.videosdk.veiw.xpop.interfaces.OnCancelListener;
import com.ex.videosdk.veiw.xpop.interfaces.OnConfirmListener;
import com.ex.videosdk.veiw.xpop.interfaces.XPopupCallback;

public class XPopup {
    public static class Builder {
        private final Context context;
        private boolean destroyOnDismiss = false;
        private boolean dismissOnTouchOutside = true;
        private boolean hasShadowBg = true;
        private XPopupCallback xPopupCallback;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder isDestroyOnDismiss(boolean destroyOnDismiss) {
            this.destroyOnDismiss = destroyOnDismiss;
            return this;
        }

        public Builder dismissOnTouchOutside(boolean dismissOnTouchOutside) {
            this.dismissOnTouchOutside = dismissOnTouchOutside;
            return this;
        }

        public Builder hasShadowBg(boolean hasShadowBg) {
            this.hasShadowBg = hasShadowBg;
            return this;
        }

        public Builder setPopupCallback(XPopupCallback xPopupCallback) {
            this.xPopupCallback = xPopupCallback;
            return this;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.destroyOnDismiss = destroyOnDismiss;
            popupView.dismissOnTouchOutside = dismissOnTouchOutside;
            popupView.hasShadowBg = hasShadowBg;
            popupView.xPopupCallback = xPopupCallback;
            return popupView;
        }

        public BasePopupView asConfirm(CharSequence title, CharSequence content,
                                       OnConfirmListener confirmListener, OnCancelListener cancelListener) {
            return asCustom(new ConfirmPopupView(context, title, content, confirmListener, cancelListener));
        }
    }

    /** Title, content and a cancel/confirm row; either button runs its listener, then closes. */
    static class ConfirmPopupView extends CenterPopupView {
        ConfirmPopupView(Context context, CharSequence title, CharSequence content,
                         OnConfirmListener confirmListener, OnCancelListener cancelListener) {
            super(context);
            int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
            LinearLayout box = new LinearLayout(context);
            box.setOrientation(LinearLayout.VERTICAL);
            box.setBackgroundColor(Color.WHITE);
            box.setPadding(pad, pad, pad, pad);
            // The title view is added even when the title is empty in this stub; XPopup's confirm
            // popup hides its title in that case.
            box.addView(text(context, title, Color.BLACK));
            box.addView(text(context, content, Color.DKGRAY));
            LinearLayout buttons = new LinearLayout(context);
            buttons.setGravity(Gravity.END);
            TextView cancel = text(context, context.getString(android.R.string.cancel), Color.DKGRAY);
            TextView confirm = text(context, context.getString(android.R.string.ok), Color.BLUE);
            cancel.setPadding(pad, pad, pad, 0);
            confirm.setPadding(pad, pad, 0, 0);
            cancel.setOnClickListener(v -> {
                if (cancelListener != null) cancelListener.onCancel();
                dismiss();
            });
            confirm.setOnClickListener(v -> {
                if (confirmListener != null) confirmListener.onConfirm();
                dismiss();
            });
            buttons.addView(cancel);
            buttons.addView(confirm);
            box.addView(buttons);
            centerPopupContainer.addView(box);
        }

        private static TextView text(Context context, CharSequence value, int color) {
            TextView view = new TextView(context);
            view.setText(value);
            view.setTextColor(color);
            return view;
        }
    }
}

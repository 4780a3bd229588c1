// Stand-in for XPopup's BasePopupView (the popup library is not served by the registry): a full-screen
// layer added to the activity's decor view, with the options XPopup.Builder sets and the lifecycle
// calls of XPopupCallback.
package com.ex.videosdk.veiw.xpop.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ex.videosdk.veiw.xpop.interfaces.XPopupCallback;

public abstract class BasePopupView extends FrameLayout {
    public boolean destroyOnDismiss = false;
    public boolean dismissOnTouchOutside = true;
    public boolean hasShadowBg = true;
    public XPopupCallback xPopupCallback;

    private boolean created = false;
    private boolean showing = false;

    public BasePopupView(Context context) {
        super(context);
        setFocusableInTouchMode(true);
        // A tap that reaches this layer fell outside the content container, which consumes its own.
        setOnClickListener(v -> {
            if (dismissOnTouchOutside) {
                if (xPopupCallback != null) xPopupCallback.onClickOutside(this);
                dismiss();
            }
        });
    }

    /** The content is added on the first show, after the subclass constructors have run. */
    protected void addInnerContent() {
    }

    protected int getImplLayoutId() {
        return 0;
    }

    public BasePopupView show() {
        if (showing) return this;
        if (!created) {
            created = true;
            addInnerContent();
            if (xPopupCallback != null) xPopupCallback.onCreated(this);
        }
        if (xPopupCallback != null) xPopupCallback.beforeShow(this);
        setBackgroundColor(hasShadowBg ? 0x7F000000 : Color.TRANSPARENT);
        ViewGroup decor = (ViewGroup) activityOf(getContext()).getWindow().getDecorView();
        // The popup appears at once in this stub; XPopup animates the content in and fades the
        // shadow in.
        decor.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        showing = true;
        requestFocus();
        if (xPopupCallback != null) xPopupCallback.onShow(this);
        return this;
    }

    public void dismiss() {
        if (!showing) return;
        if (xPopupCallback != null) xPopupCallback.beforeDismiss(this);
        showing = false;
        // The view is removed at once in this stub; XPopup first plays the dismiss animation and
        // calls onDismiss only when it ends.
        removeFromParent();
        onDismiss();
        if (xPopupCallback != null) xPopupCallback.onDismiss(this);
        if (destroyOnDismiss) destroy();
    }

    protected void onDismiss() {
    }

    public void destroy() {
        showing = false;
        removeFromParent();
        xPopupCallback = null;
        onDestroy();
    }

    public void onDestroy() {
    }

    public boolean isShow() {
        return showing;
    }

    public boolean isDismiss() {
        return !showing;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && showing) {
            if (xPopupCallback == null || !xPopupCallback.onBackPressed(this)) dismiss();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    private void removeFromParent() {
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
    }

    private static Activity activityOf(Context context) {
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }
}

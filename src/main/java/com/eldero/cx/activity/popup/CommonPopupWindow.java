/*
 * Wraps a PopupWindow so that showing it dims the host activity and dismissing it restores full
 * opacity. The Builder creates the popup in its constructor and each setter changes that same
 * instance, so create() just hands it back. The constructor registers the one real dismiss
 * listener. The overridden setOnDismissListener only stores the caller's listener, which that
 * internal listener calls after resetting the alpha.
 */
package com.eldero.cx.activity.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Popup built by its Builder around a content view; showWithBackgroundAlpha shows it at the bottom and dims
 * the activity behind it until it is dismissed.
 */
public class CommonPopupWindow extends PopupWindow {
    private final Context context;
    private OnDismissListener dismissListener;

    private CommonPopupWindow(Context context) {
        super(context);
        this.context = context;
        // A transparent background together with outside touchability lets a tap outside the popup
        // close it.
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        super.setOnDismissListener(() -> {
            setBackgroundAlpha(1f);
            if (dismissListener != null) {
                dismissListener.onDismiss();
            }
        });
    }

    @Override
    public void setOnDismissListener(OnDismissListener listener) {
        // Replacing the listener installed in the constructor would leave the activity dimmed
        // after dismissal, so the caller's listener is kept aside and chained.
        dismissListener = listener;
    }

    public void showWithBackgroundAlpha(View anchor, float alpha) {
        setBackgroundAlpha(alpha);
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    private void setBackgroundAlpha(float alpha) {
        // With a non-Activity context there is no window to dim, so both dimming and restoring are
        // skipped.
        if (context instanceof Activity) {
            Window window = ((Activity) context).getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.alpha = alpha;
            window.setAttributes(params);
        }
    }

    public static class Builder {
        private final CommonPopupWindow popup;

        public Builder(Context context) {
            popup = new CommonPopupWindow(context);
        }

        public Builder setContentView(View view) {
            popup.setContentView(view);
            return this;
        }

        public Builder setSize(int width, int height) {
            popup.setWidth(width);
            popup.setHeight(height);
            return this;
        }

        public Builder setFocusable(boolean focusable) {
            popup.setFocusable(focusable);
            return this;
        }

        public Builder setAnimationStyle(int style) {
            popup.setAnimationStyle(style);
            return this;
        }

        public CommonPopupWindow create() {
            return popup;
        }
    }
}

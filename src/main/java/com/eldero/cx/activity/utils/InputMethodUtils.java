/*
 * Keeps the soft keyboard's last known height and visibility in static fields shared across the
 * app. It also offers helpers to show or hide the keyboard, change a window's soft input mode and
 * test whether a touch falls outside the focused view. observeKeyboardWithListener reads the
 * stored height to decide whether the keyboard is up on each layout of an activity's root view,
 * writes back the new visibility and measured height, and notifies an optional listener. The get,
 * is, set and apply methods are interchangeable accessors over the same two fields.
 */
package com.eldero.cx.activity.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.IBinder;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.eldero.cx.activity.module.activity.mall.MallCustomerServiceActivity;
import com.eldero.cx.activity.weights.CloseKeyboardOnOutsideContainer;

public class InputMethodUtils {

    // 软键盘高度，初始为默认值
    public static int keyboardHeight = DisplayUtils.getDefaultKeyboardHeight();

    public static int getKeyboardHeight() {
        return keyboardHeight;
    }

    // 默认软键盘是关闭的
    public static boolean keyboardVisible = false;

    public static boolean isKeyboardVisible() {
        return keyboardVisible;
    }

    public static int getKeyboardHeightValue() {
        return keyboardHeight;
    }

    public static boolean isKeyboardShown() {
        return keyboardVisible;
    }

    public static int applyKeyboardHeight(int height) {
        keyboardHeight = height;
        return keyboardHeight;
    }

    public static void setKeyboardVisible(boolean visible) {
        keyboardVisible = visible;
    }

    public static boolean applyKeyboardVisible(boolean visible) {
        keyboardVisible = visible;
        return keyboardVisible;
    }

    public static void setKeyboardHeight(int height) {
        keyboardHeight = height;
    }

    /**
     * 隐藏键盘
     */
    public static void hideKeyboard(View view) {
        // Does nothing when the view is null or not attached to a window, since hiding needs the
        // window token.
        if(view != null) {
            IBinder token = view.getWindowToken();
            if(token != null) {
                InputMethodManager inputMethodManager = (InputMethodManager)view.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(token, 0);
            }
        }
    }

    /**
     * 显示键盘
     */
    public static void showKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager)view.getContext()
            .getSystemService(Context.INPUT_METHOD_SERVICE); // 显示输入法
        // Focus is requested first so that the forced show targets this view.
        view.requestFocus();
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }

    /**
     * 判断touch位置是否落在当前焦点之外
     *
     */
    public static boolean isTouchOutsideFocus(Activity activity, int rawY){
        View currentFocusView = activity.getCurrentFocus();
        // With nothing focused, no touch counts as outside.
        if (currentFocusView == null) {
            return false;
        } else {
            int[] location = new int[2];
            currentFocusView.getLocationOnScreen(location);
            // Converts the screen Y into an offset from the top of the focused view, adding back
            // the status bar height. With the view at screen Y 500, a status bar of 60 and a
            // height of 100, rawY 450 gives 10 (inside, false) and rawY 600 gives 160 (outside,
            // true).
            rawY -= location[1] - DisplayUtils.getStatusBarHeight();
            int viewHeight = currentFocusView.getMeasuredHeight();
            // 当前touch不落在焦点位置上
            return (rawY <= 0) || (rawY >= viewHeight);
        }
    }

    /**
     * 修改键盘布局方式
     */
    public static void setSoftInputMode(Activity activity, int mode) {
        if (!activity.isFinishing()){
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            // Attributes are written only when the mode actually changes, and never for a
            // finishing activity.
            if(lp.softInputMode != mode){
                lp.softInputMode = mode;
                activity.getWindow().setAttributes(lp);
            }
        }
    }

    public static void addKeyboardCloseContainer(Activity activity) {
        // The container is added on top of the existing content and fills the whole window.
        CloseKeyboardOnOutsideContainer container = new CloseKeyboardOnOutsideContainer(activity);

        // 设置全屏大小
        ViewGroup.LayoutParams lpParent = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // 添加到current content view上
        activity.addContentView(container, lpParent);
    }

    /**
     * Callbacks fired by observeKeyboardWithListener only when the keyboard's visibility flips.
     */
    public interface OnKeyboardEventListener {
        void onKeyboardHidden();
        void onKeyboardShown();
    }

    public static void observeKeyboard(final MallCustomerServiceActivity activity) {
        observeKeyboardWithListener(activity, null);
    }

    public static void observeKeyboardWithListener(final MallCustomerServiceActivity activity, final OnKeyboardEventListener listener) {
        final ViewGroup contentView = (ViewGroup)activity.findViewById(android.R.id.content);

        // The first child of android.R.id.content is the activity's own layout; if it is absent,
        // there is nothing to observe.
        View activityRootView = contentView.getChildAt(0);
        if (activityRootView == null) {
            return;
        }

        ViewTreeObserver viewTreeObserver = activityRootView.getViewTreeObserver();
        if (viewTreeObserver == null) {
            return;
        }

        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                activityRootView.getWindowVisibleDisplayFrame(rect);
                // Keyboard height is the screen height minus the visible frame height. For
                // example, a screen of 2000 and a visible frame of 1200 give 800, which counts as
                // shown against a stored height of 700 (threshold 350).
                int rHeight = rect.bottom - rect.top;
                int usableHeightSansKeyboard = DisplayUtils.getScreenHeight();
                // 键盘高度
                int keyboardHeight = usableHeightSansKeyboard - rHeight;
                // 仅在键盘显示状态发生变化时处理，因此用异或判断
                boolean isKeyboardShown = (keyboardHeight >= (InputMethodUtils.getKeyboardHeight() / 2));
                // Layout passes that leave the state unchanged write nothing and fire no
                // callbacks.
                if (InputMethodUtils.isKeyboardVisible() ^ isKeyboardShown) {
                    InputMethodUtils.applyKeyboardVisible(isKeyboardShown);
                    if (isKeyboardShown) {
                        // The status bar height is subtracted before storing. In the example
                        // above, a status bar of 60 stores 740, which becomes the base for the
                        // next threshold.
                        int realKeyboardHeight = keyboardHeight - DisplayUtils.getStatusBarHeight();
                        if (realKeyboardHeight != InputMethodUtils.getKeyboardHeight()) {
                            InputMethodUtils.applyKeyboardHeight(realKeyboardHeight);
                        }
                        if (listener != null) {
                            listener.onKeyboardShown();
                        }
                    } else {
                        if (listener != null) {
                            listener.onKeyboardHidden();
                        }
                    }
                }
            }
        });
    }

}

/*
 * Template dialog fragment. The content comes from getDialogLayoutRes, and views are prepared in
 * initViews and then setListeners. Once the activity is created, the dialog window is styled
 * through overridable hooks for background, size, gravity, fullscreen and cancelability.
 * Fullscreen mode swaps in a dedicated theme and skips explicit size and gravity. show refuses a
 * missing, state-saved or destroyed FragmentManager.
 */
package com.alibaba.gov.android.foundation.base.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.alibaba.gov.android.foundation.R;
import com.alibaba.gov.android.foundation.monitor.IPageMonitor;
import com.alibaba.gov.android.foundation.utils.GLog;

public abstract class BaseDialogFragment extends DialogFragment implements IPageMonitor {

    private final static String TAG = "gov_BaseDialogFragment";

    @Override
    public int getTheme() {
        // With 0 the dialog falls back to the context's default dialog theme.
        return needFullScreen() ? R.style.GovFoundationFullScreenDialog : 0;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The dialog, and so its window, already exists at this point in the DialogFragment
        // lifecycle, so window settings can be applied here.
        initWindow();
    }

    private void initWindow() {
        Window window = getDialog().getWindow();
        if (window != null) {
            Drawable background = getBackgroundDrawable();
            if (background != null) {
                window.setBackgroundDrawable(background);
            }
            // In fullscreen the theme controls layout, so the width, height and gravity hooks are
            // not consulted.
            if (!needFullScreen()) {
                window.setLayout(getWindowWidth(), getWindowHeight());
                window.setGravity(getWindowGravity());
            }
        }
        // Defaults to non-cancelable: back presses and outside taps do not dismiss unless a
        // subclass returns true.
        setCancelable(cancelable());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int dialogLayoutRes = getDialogLayoutRes();
        // A zero layout id yields no content view.
        return dialogLayoutRes == 0 ? null : inflater.inflate(dialogLayoutRes, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view, savedInstanceState);
        setListeners();
    }

    protected boolean cancelable() {
        return false;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // A transaction committed after state is saved throws IllegalStateException, so such calls
        // are logged and dropped instead.
        if (manager == null || manager.isStateSaved() || manager.isDestroyed()) {
            GLog.e(TAG, manager == null ? "fragment can not be null"
                    : "fragment status error, state saved: " + manager.isStateSaved());
        } else {
            super.show(manager, tag);
        }
    }

    /**
     * 窗口背景，返回 null 时不设置
     *
     */
    protected Drawable getBackgroundDrawable() {
        return null;
    }

    /**
     * 返回 需要弹出的 layout 的 id
     *
     */
    @LayoutRes
    protected abstract int getDialogLayoutRes();

    /**
     * dialog宽度
     *
     */
    protected int getWindowWidth() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    /**
     * dialog高度
     *
     */
    protected int getWindowHeight() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    /**
     * 需要全屏时重写此方法为true，默认false
     */
    protected boolean needFullScreen() {
        return false;
    }

    /**
     * 窗口位置，需要全屏时此无效
     */
    protected int getWindowGravity() {
        return Gravity.CENTER;
    }

    protected abstract void initViews(View dialog, Bundle savedInstanceState);

    protected void setListeners() {

    }
}

/*
 * A PopupWindow built from a layout id that inflates the layout and measures it unconstrained, so
 * its size is known before showing. It wires an optional btn_cancel to dismiss, takes focus and
 * uses a transparent background. The two constructors differ only in width: full parent width, or
 * screen width minus 30dp. bindClickEvent returns the window so a builder can chain calls, and
 * mMenuView stays open to the package for finding views.
 */
package com.eldero.cx.activity.weights;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.blankj.utilcode.util.SizeUtils;
import com.eldero.cx.activity.R;
import com.eldero.cx.activity.utils.DisplayUtils;

public class SelectorPopupWindow extends PopupWindow {

    /**
     * The inflated content, read by package helpers to find and style rows after construction.
     */
    View mMenuView;

    SelectorPopupWindow(Activity context, int layoutId) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        //加载布局
        mMenuView = inflater.inflate(layoutId, null);
        //测量视图
        mMenuView.measure(0, 0);

        // 按钮取消
        Button btn_cancel = mMenuView
                .findViewById(R.id.btn_cancel);
        // The cancel button is optional, and a layout without btn_cancel simply has no dismiss
        // button.
        if (btn_cancel != null) {
            // 取消按钮
            btn_cancel.setOnClickListener(view -> {
                // 销毁弹出框
                dismiss();
            });
        }

        //设置拉菜单的视图
        setContentView(mMenuView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focus lets the popup take key and touch input, so the back key and outside touches reach
        // it while the background is set.
        setFocusable(true);
        setAnimationStyle(R.style.AnimBottom);
        // The leading zeros make this an octal literal, still 0, which is a fully transparent
        // color.
        setBackgroundDrawable(new ColorDrawable(000000000));
    }

    SelectorPopupWindow(Activity context, int layoutId, boolean isWrapParent) {
        super(context);
        // Initialised with the activity before getScreenWidth is read below.
        DisplayUtils.init(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        //加载布局
        mMenuView = inflater.inflate(layoutId, null);
        //测量视图
        mMenuView.measure(0, 0);

        // 按钮取消
        Button btn_cancel = mMenuView
                .findViewById(R.id.btn_cancel);
        if (btn_cancel != null) {
            // 取消按钮
            btn_cancel.setOnClickListener(view -> {
                // 销毁弹出框
                dismiss();
            });
        }

        //设置拉菜单的视图
        setContentView(mMenuView);
        // Screen width minus 30dp, which the callers offset by 15dp to leave equal margins.
        setWidth(DisplayUtils.getScreenWidth()  - SizeUtils.dp2px(30));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.AnimBottom);
        setBackgroundDrawable(new ColorDrawable(000000000));
    }

    /**
     * 绑定点击事件
     *
     * @param id       event id
     * @param listener on click listener
     * @return this
     */
    SelectorPopupWindow bindClickEvent(int id, View.OnClickListener listener) {
        // A null listener or an id missing from the layout is skipped silently, and the chain
        // continues.
        if (mMenuView != null && listener != null) {
            View v = mMenuView.findViewById(id);
            if (v != null) {
                v.setOnClickListener(listener);
            }
        }
        return this;
    }
}

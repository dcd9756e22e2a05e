package com.eldero.cx.activity.utils;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * android 软键盘操作工具
 */
public class KeyBoardUtils {
    /**
     * 打开软键盘
     * @param mEditText 输入框
     * @param mContext 上下文
     */
    public static void openKeybord(EditText mEditText, Context mContext) {
        // Throws if mContext is null; unlike closeKeybord there is no null check.
        InputMethodManager imm = (InputMethodManager) mContext
                .getSystemService(mContext.INPUT_METHOD_SERVICE);
        // Forces the keyboard on for the focused input field; calling this while it is
        // already shown leaves it shown.
        mEditText.requestFocus();
        imm.showSoftInput(mEditText, InputMethodManager.SHOW_FORCED);
    }

    /**
     * 关闭软键盘
     * @param mEditText 输入框
     * @param mContext 上下文
     */
	public static void closeKeybord(EditText mEditText, Context mContext) {
		// A null mEditText still throws when its window token is read.
		if (mContext != null) {
            InputMethodManager imm = ((InputMethodManager) mContext
					.getSystemService(mContext.INPUT_METHOD_SERVICE));
			imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
		}

	}

	/**
	 * 判断点击屏幕时，是否隐藏输入法
	 * @param v 当前获得焦点的控件
	 * @param event 触摸事件
	 * @return 点击位置在输入框之外时返回true
	 */
	public static boolean isShouldHideInput(View v, MotionEvent event) {
		// Only EditText views are checked; any other view, or null, returns false.
		if (v != null && (v instanceof EditText)) {
			int[] leftTop = { 0, 0 };
			//获取输入框当前的location位置
			v.getLocationInWindow(leftTop);
			int left = leftTop[0];
			int top = leftTop[1];
			// Bounds are in window coordinates, matched against event.getX/getY, which are
			// relative to the view receiving the event, usually the full window.
			int bottom = top + v.getHeight();
			int right = left + v.getWidth();
			// Strict comparisons: a touch exactly on the edge counts as outside and returns true.
			if (event.getX() > left && event.getX() < right
					&& event.getY() > top && event.getY() < bottom) {
				// 点击的是输入框区域，保留点击EditText的事件
				return false;
			} else {
				return true;
			}
		}
		return false;
	}
}

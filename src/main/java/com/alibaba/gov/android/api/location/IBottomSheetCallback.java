/*
 * Listener for a bottom sheet's state changes and slide offset; onStateChanged receives one of the
 * five STATE_ constants, valued 1 to 5.
 */
package com.alibaba.gov.android.api.location;

import android.view.View;

public interface IBottomSheetCallback {
    int STATE_DRAGGING = 1;
    int STATE_SETTLING = 2;
    int STATE_EXPANDED = 3;
    int STATE_COLLAPSED = 4;
    int STATE_HIDDEN = 5;

    /**
     * @param newState 新的Bottom状态，看上面的常量
     */
    void onStateChanged(View sheet, int newState);

    /**
     * 滚动位置
     */
    void onSlide(View sheet, float slideOffset);
}

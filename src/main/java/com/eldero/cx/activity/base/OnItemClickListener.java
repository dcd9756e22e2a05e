/*
 * Callback for a tap on a list item, given the tapped view and its position.
 */
package com.eldero.cx.activity.base;

import android.view.View;

/**
 * @Description : 列表项点击事件
 */
public interface OnItemClickListener {
    void onItemClick(View view, int position);
}

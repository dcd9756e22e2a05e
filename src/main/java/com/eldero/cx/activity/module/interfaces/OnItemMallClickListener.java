/*
 * Callback fired for a tapped list row, handing over the row's RViewHolder and its
 * MallServiceMessage.
 */
package com.eldero.cx.activity.module.interfaces;

import com.eldero.cx.activity.module.model.MallServiceMessage;
import com.eldero.cx.activity.module.viewholder.RViewHolder;

/**
 * 公共条目点击监听接口
 */

public interface OnItemMallClickListener {
    void onItemClick(RViewHolder holder, MallServiceMessage mallCartBean);
}

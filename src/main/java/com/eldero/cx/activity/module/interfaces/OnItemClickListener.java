/*
 * Callback for a tap on a list row, passing that row's RViewHolder and its MallServiceChatBean.
 */
package com.eldero.cx.activity.module.interfaces;

import com.eldero.cx.activity.module.model.MallServiceChatBean;
import com.eldero.cx.activity.module.viewholder.RViewHolder;

public interface OnItemClickListener {
    void onItemClick(RViewHolder holder, MallServiceChatBean bean);
}

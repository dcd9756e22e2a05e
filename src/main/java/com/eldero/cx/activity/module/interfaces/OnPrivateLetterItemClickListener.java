/*
 * Two callbacks for a PrivateMessage row: onItemClick for the row itself and onHeadClick for its
 * head, each given the row's RViewHolder.
 */
package com.eldero.cx.activity.module.interfaces;

import com.eldero.cx.activity.module.model.PrivateMessage;
import com.eldero.cx.activity.module.viewholder.RViewHolder;

public interface OnPrivateLetterItemClickListener {
    void onItemClick(RViewHolder holder, PrivateMessage mallCartBean);

    void onHeadClick(RViewHolder holder, PrivateMessage message);
}

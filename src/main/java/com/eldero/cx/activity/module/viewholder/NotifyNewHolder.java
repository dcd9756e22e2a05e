/*
 * Holder for a conversation row. Its constructor finds the row's views once, and initData
 * refreshes the name and unread badge from a PrivateLetterListBean each time the row is bound.
 */
package com.eldero.cx.activity.module.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.PrivateLetterListBean;

/**
 * One private-letter conversation: the other user's name and the unread count, hidden at zero.
 */
public class NotifyNewHolder extends BaseViewHolder {
    public ImageView ivImage;
    public TextView tvName;
    public TextView tvNum;

    public NotifyNewHolder(@NonNull View itemView) {
        super(itemView);
        ivImage = itemView.findViewById(R.id.iv_image);
        tvName = itemView.findViewById(R.id.tv_name);
        tvNum = itemView.findViewById(R.id.tv_num);
    }

    public void initData(PrivateLetterListBean bean, Context context) {
        tvName.setText(bean.getNickName());
        // Visibility is set on every bind because holders are reused; without the GONE branch, a
        // recycled row could keep the badge of an earlier conversation. For example, 3 unread
        // shows "3", and 0 hides the view.
        tvNum.setVisibility(bean.getUnreadMessageNum() > 0 ? View.VISIBLE : View.GONE);
        // The text is set even when the view is hidden, so it always matches the bean.
        tvNum.setText(String.valueOf(bean.getUnreadMessageNum()));
    }
}

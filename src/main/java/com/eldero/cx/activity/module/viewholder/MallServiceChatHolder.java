/*
 * A chat list row with two message layouts, one on each side, each with its own avatar, plus a
 * shared time label. The left side also carries a name. Its views reach these public fields
 * through MallServiceChatHolder_ViewBinding, which writes them directly.
 */
package com.eldero.cx.activity.module.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.MallServiceChatBean;
import com.eldero.cx.activity.weights.CircleImageView;

public class MallServiceChatHolder extends BaseViewHolder {
    @BindView(R.id.rl_chat_left)
    public RelativeLayout rlChatLeft;
    @BindView(R.id.civ_left_head)
    public CircleImageView civLeftHead;
    @BindView(R.id.tv_left_name)
    public TextView tvLeftName;
    /**
     * MallServiceChatHolder_ViewBinding assigns this field by the name tvLefMsg, so renaming it
     * here requires the same change there.
     */
    @BindView(R.id.tv_left_msg)
    public TextView tvLefMsg;
    @BindView(R.id.rl_chat_right)
    public RelativeLayout rlChatRight;
    @BindView(R.id.civ_right_head)
    public CircleImageView civRightHead;
    @BindView(R.id.tv_right_msg)
    public TextView tvRightMsg;
    @BindView(R.id.tv_time)
    public TextView tvTime;

    public MallServiceChatHolder(@NonNull View itemView) {
        super(itemView);
    }

    public void bindServiceChat(MallServiceChatBean bean, Context context) {

    }

    @Override
    public void recycle() {

    }
}

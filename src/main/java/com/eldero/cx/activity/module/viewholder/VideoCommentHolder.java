/*
 * Fills one comment row with the author's avatar, nickname, text and publish time, and highlights
 * comments written by the current user. Ownership is judged by comparing the comment's user id
 * with the id of UserManager.currentUser. A match colors the name orange and, when UserManager
 * reports a login, shows the delete label.
 */
package com.eldero.cx.activity.module.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.CommentBean;
import com.eldero.cx.activity.weights.CircleImageView;

import com.eldero.cx.activity.utils.UserManager;
import com.eldero.cx.activity.utils.glide.ImageLoader;

public class VideoCommentHolder extends BaseViewHolder {
    @BindView(R.id.civ_head)
    public CircleImageView civHead;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_content)
    public TextView tvContent;
    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.tv_delete)
    public TextView tvDelete;


    public VideoCommentHolder(@NonNull View itemView) {
        super(itemView);

    }

    public void bindData(CommentBean commentBean, Context context) {
        // Only null falls back to the default head image; an empty string still goes to
        // ImageLoader.
        if (commentBean.getUserAvatar() != null) {
            ImageLoader.loadAvatar(context, commentBean.getUserAvatar(), civHead);
        } else {
            civHead.setImageResource(R.drawable.icon_default_user_head);
        }
        // A null or empty nickname is replaced by a fixed placeholder name.
        tvName.setText(TextUtils.isEmpty(commentBean.getUserNickname()) ? "神秘用户" : commentBean.getUserNickname());
        tvName.setTextColor(context.getResources().getColor(TextUtils.equals(commentBean.getUserId(), UserManager.currentUser.getUserId()) ? R.color.orange_ff8000 : R.color.core_black));
        // Signed-out users never see the delete label, and GONE drops its space from the row.
        // TextUtils.equals also counts two null ids as a match.
        if (UserManager.isLoggedIn()) {
            tvDelete.setVisibility(TextUtils.equals(commentBean.getUserId(), UserManager.currentUser.getUserId()) ? View.VISIBLE : View.GONE);
        } else {
            tvDelete.setVisibility(View.GONE);
        }
        tvContent.setText(TextUtils.isEmpty(commentBean.getContent()) ? "" : commentBean.getContent());
        tvTime.setText(TextUtils.isEmpty(commentBean.getPubTime()) ? "" : commentBean.getPubTime());
    }

    @Override
    public void recycle() {

    }
}

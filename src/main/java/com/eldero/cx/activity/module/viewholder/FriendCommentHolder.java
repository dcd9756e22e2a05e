/*
 * Holder for one comment row. bindComment fills the avatar, author name, time and text from a
 * CommentBean, and compares the comment's user id with the current user's id. That check sets the
 * name colour and whether the delete action shows. Empty text values become empty strings, and an
 * empty nickname becomes a fixed placeholder. The fields are assigned by
 * FriendCommentHolder_ViewBinding.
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

public class FriendCommentHolder extends BaseViewHolder {
    @BindView(R.id.civ_head)
    public CircleImageView civHead;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.tv_delete)
    public TextView tvDelete;
    @BindView(R.id.tv_comment)
    public TextView tvComment;
    @BindView(R.id.view_bottom)
    public View viewBottom;

    public FriendCommentHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void recycle() {

    }

    public void bindComment(CommentBean bean, Context context) {
        // Only a null avatar uses the default head image; an empty avatar string is still passed
        // to the loader.
        if (bean.getUserAvatar() != null) {
            ImageLoader.loadCircleImage(context, bean.getUserAvatar(), civHead);
        } else {
            civHead.setImageResource(R.drawable.icon_default_user_head);
        }
        tvName.setText(!TextUtils.isEmpty(bean.getUserNickname()) ? bean.getUserNickname() : "神秘用户");
        // The author's own comments get the orange name colour and all others core black.
        // TextUtils.equals treats two null ids as equal, so a comment with a null user id matches
        // a current user whose id is also null.
        tvName.setTextColor(context.getResources().getColor(TextUtils.equals(bean.getUserId(), UserManager.currentUser.getUserId()) ? R.color.orange_ff8000 : R.color.core_black));

        // Only the logged-in author of a comment may delete it
        if (UserManager.isLoggedIn()) {
            // GONE rather than INVISIBLE, so the hidden delete action takes no space in the row.
            tvDelete.setVisibility(TextUtils.equals(bean.getUserId(), UserManager.currentUser.getUserId()) ? View.VISIBLE : View.GONE);
        } else {
            tvDelete.setVisibility(View.GONE);
        }
        tvComment.setText(!TextUtils.isEmpty(bean.getContent()) ? bean.getContent() : "");
        // The publish time is shown as the bean's raw string, with no formatting here.
        tvTime.setText(!TextUtils.isEmpty(bean.getPubTime()) ? bean.getPubTime() : "");
    }
}

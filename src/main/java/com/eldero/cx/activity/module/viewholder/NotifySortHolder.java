/*
 * Fills one notification row from a NotifyBean: the sender's avatar and nickname, an action line,
 * optional comment text and an unread dot. The action line is built from the notification type,
 * whether the notification targets a comment, and its creation time. The caller supplies the
 * Context used for image loading, and NotifySortHolder_ViewBinding sets the view fields
 * beforehand.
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
import com.eldero.cx.activity.module.model.NotifyBean;
import com.eldero.cx.activity.weights.CircleImageView;

import com.eldero.cx.activity.utils.glide.ImageLoader;

public class NotifySortHolder extends BaseViewHolder {

    @BindView(R.id.iv_image)
    public CircleImageView ivImage;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.tv_content)
    public TextView tvContent;
    @BindView(R.id.tv_comment)
    public TextView tvComment;
    @BindView(R.id.view_dot)
    public View viewDot;

    public NotifySortHolder(@NonNull View itemView) {
        super(itemView);
    }

    public void bindNotify(NotifyBean notifyBean, Context context){
        // Only a null avatar address falls back to the bundled default head image. An empty string
        // still goes to ImageLoader.
        if(notifyBean.getSenderAvatar()!=null) {
            ImageLoader.loadAvatar(context, notifyBean.getSenderAvatar(), ivImage);
        }else{
            ivImage.setImageResource(R.drawable.icon_default_user_head);
        }
        // A missing or empty nickname is replaced by a fixed fallback string.
        tvName.setText(!TextUtils.isEmpty(notifyBean.getSenderNickname())?notifyBean.getSenderNickname():"神秘用户");

        // Types 1 and 3 each pick an action phrase and choose the comment or the article variant
        // by whether commentId is non-empty, then append createTime. For any other type tvTime is
        // not set, so a reused row keeps the text it had.
        if(notifyBean.getType()==1){
            tvTime.setText((!TextUtils.isEmpty(notifyBean.getCommentId())?"点赞了您的评论      ":"点赞了您的文章      ")+(!TextUtils.isEmpty(notifyBean.getCreateTime())?notifyBean.getCreateTime():""));
        }else if(notifyBean.getType()==3){
            tvTime.setText((!TextUtils.isEmpty(notifyBean.getCommentId())?"评论了您的评论      ":"评论了您的文章      ")+(!TextUtils.isEmpty(notifyBean.getCreateTime())?notifyBean.getCreateTime():""));
        }
        // The content and comment views show only for type 3. The content text is set either way,
        // with a fixed placeholder when it is empty.
        tvContent.setVisibility(notifyBean.getType()==3?View.VISIBLE:View.GONE);
        tvContent.setText(!TextUtils.isEmpty(notifyBean.getContent())?notifyBean.getContent():"暂无内容");
        tvComment.setVisibility(notifyBean.getType()==3?View.VISIBLE:View.GONE);
        // The dot is visible only when status is 0.
        viewDot.setVisibility(notifyBean.getStatus()==0?View.VISIBLE:View.GONE);
    }


    @Override
    public void recycle() {

    }
}

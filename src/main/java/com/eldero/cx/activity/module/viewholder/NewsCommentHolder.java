/*
 * Shows one top-level comment: avatar, a name coloured by the admin flag, the like count and like
 * state, the body text, and a bottom row with the time and reply count. bindComment does all the
 * binding and takes colours and image loading from its context argument, not from the context
 * field. recycle is empty, so nothing is released when the holder is reused.
 */
package com.eldero.cx.activity.module.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.CommentBean;
import com.eldero.cx.activity.utils.glide.ImageLoader;
import com.eldero.cx.activity.weights.CircleImageView;

public class NewsCommentHolder extends BaseViewHolder {
    public Context context;
    @BindView(R.id.civ_head)
    public CircleImageView civHead;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_praise)
    public TextView tvPraise;
    @BindView(R.id.tv_comment)
    public TextView tvComment;
    @BindView(R.id.rl_time_or_reply)
    public RelativeLayout rlTimeOrReply;
    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.tv_reply)
    public TextView tvReply;
    @BindView(R.id.view_bottom)
    public View viewBottom;
    @BindView(R.id.view_bottom_foot)
    public View viewBottomFoot;

    public NewsCommentHolder(Context context, @NonNull View itemView) {
        super(itemView);
        this.context = context;
    }

    @Override
    public void recycle() {

    }

    public void bindComment(CommentBean commentBean, Context context) {
        //头像
        if (commentBean.getUserFace() != null) {
            // Only null uses the default drawable; an empty face string still goes to the loader.
            ImageLoader.loadHeadImage(context, commentBean.getUserFace(), civHead);
        } else {
            civHead.setImageResource(R.drawable.icon_default_user_head);
        }
        //姓名   是否是管理员回复   0不是 1是
        tvName.setText(!TextUtils.isEmpty(commentBean.getUserName()) ? commentBean.getUserName() : "神秘用户");
        // Admin flag 1 picks orange; any other value picks the normal name colour.
        tvName.setTextColor(context.getResources().getColor(commentBean.getIsAdmin()== 1 ? R.color.orange_ff8000 : R.color.app_top_bg));
        //点赞数量点赞状态
        tvPraise.setVisibility(commentBean.getStatus()==1 ? View.VISIBLE : View.GONE);
        // The count is visible only for status 1, but its selection, colour and text are set in
        // every case, so a recycled view is correct once shown again.
        if (commentBean.getPraiseSign() == 1) {//点赞状态 0未点赞，1已点赞
            tvPraise.setSelected(true);
            tvPraise.setTextColor(context.getResources().getColor(R.color.core_text_color_primary));
        } else {
            tvPraise.setSelected(false);
            tvPraise.setTextColor(context.getResources().getColor(R.color.core_text_color_secondary));
        }
        tvPraise.setText(String.valueOf(commentBean.getPraiseNum()));
        //描述
        tvComment.setText(!TextUtils.isEmpty(commentBean.getContent()) ? commentBean.getContent() : "");

        //底部布局，显示子评论数和评论时间
        if (TextUtils.isEmpty(commentBean.getCreateDatetime()) && commentBean.getChildCount() == 0) {
            // The row hides only when there is no time and also no replies; either one alone keeps
            // it visible.
            rlTimeOrReply.setVisibility(View.GONE);
        } else {
            rlTimeOrReply.setVisibility(View.VISIBLE);
            // A time that contains "000+0000" and is longer than 10 characters is cut to its first
            // 10 characters; otherwise it is shown whole. A separator follows only when replies
            // exist, and an empty time gives empty text. Example: a 24-character time with that
            // marker and 2 replies shows its first 10 characters plus the separator.
            tvTime.setText(!TextUtils.isEmpty(commentBean.getCreateDatetime()) ? (commentBean.getChildCount() > 0 ? (
                    ((commentBean.getCreateDatetime().contains("000+0000")&&commentBean.getCreateDatetime().length()>10)?commentBean.getCreateDatetime().substring(0,10):commentBean.getCreateDatetime()) + "  ·  ") : (((commentBean.getCreateDatetime().contains("000+0000")&&commentBean.getCreateDatetime().length()>10)?commentBean.getCreateDatetime().substring(0,10):commentBean.getCreateDatetime()))) : "");
            //回复数
            tvReply.setVisibility(commentBean.getChildCount() > 0 ? View.VISIBLE : View.GONE);
            // Text is set even when the count is 0 and the label is hidden.
            tvReply.setText(commentBean.getChildCount() + "回复");
        }
    }

}

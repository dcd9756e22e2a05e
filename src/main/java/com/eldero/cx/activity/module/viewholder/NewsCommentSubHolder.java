/*
 * Shows one reply inside a comment thread. It handles the avatar, name, likes and time row the
 * same way as the top-level comment holder, and adds a grey "reply to" prefix before the body.
 * bindSubComment does all the binding and takes colours, strings and image loading from its
 * context argument. recycle is empty.
 */
package com.eldero.cx.activity.module.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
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

public class NewsCommentSubHolder extends BaseViewHolder {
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

    public NewsCommentSubHolder(Context context, @NonNull View itemView) {
        super(itemView);
        this.context = context;
    }

    @Override
    public void recycle() {

    }

    public void bindSubComment(CommentBean commentBean, Context context) {
        //头像
        if (commentBean.getUserFace()!= null) {
            // Only null uses the default drawable; an empty face string still goes to the loader.
            ImageLoader.loadHeadImage(context, commentBean.getUserFace(), civHead);
        } else {
            civHead.setImageResource(R.drawable.icon_default_user_head);
        }
        //姓名
        tvName.setText(!TextUtils.isEmpty(commentBean.getUserName()) ? commentBean.getUserName() : "神秘用户");
        // Admin flag 1 selects orange; any other value selects the normal name colour.
        tvName.setTextColor(context.getResources().getColor(commentBean.getIsAdmin() == 1 ? R.color.orange_ff8000 : R.color.app_top_bg));
        //点赞数量点赞状态
        tvPraise.setVisibility(commentBean.getStatus()==1 ? View.VISIBLE : View.GONE);
        // The count is visible only for status 1; selection and colour are reset on every call, so
        // a recycled view keeps no old state.
        if (commentBean.getPraiseSign() == 1) {
            tvPraise.setSelected(true);
            tvPraise.setTextColor(context.getResources().getColor(R.color.core_text_color_primary));
        } else {
            tvPraise.setSelected(false);
            tvPraise.setTextColor(context.getResources().getColor(R.color.core_text_color_secondary));
        }
        tvPraise.setText(String.valueOf(commentBean.getPraiseNum()));
        //描述
        if (!TextUtils.isEmpty(commentBean.getContent())) {
            // The prefix is built only when a replied user id is present; content with no id is
            // shown plain. Empty content always clears the text, even for a reply.
            if (!TextUtils.isEmpty(commentBean.getRepliedUserId())){
                // The format string takes the replied user's name, or the placeholder name when
                // that is blank, and the content is appended after it.
                SpannableString ss = new SpannableString(context.getString(R.string.hint_reply_community, !TextUtils.isEmpty(commentBean.getRepliedUserName()) ? commentBean.getRepliedUserName() : "神秘用户") + commentBean.getContent());
                //“回复（人名）”部分显示为灰色，评论内容保持原色
                ss.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 0, context.getString(R.string.hint_reply_community, !TextUtils.isEmpty(commentBean.getRepliedUserName()) ? commentBean.getRepliedUserName() : "神秘用户").length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The grey span runs from 0 to the prefix length, recomputed with the same
                // arguments; both calls must stay identical or the colour edge moves. Example: a
                // 6-character prefix and 10-character content colour only characters 0 to 5.
                tvComment.setText(ss);
            }
            else {
                tvComment.setText(commentBean.getContent());
            }
        } else {
            tvComment.setText("");
        }
        //底部布局，显示子评论数和评论时间
        if (TextUtils.isEmpty(commentBean.getCreateDatetime()) && commentBean.getChildCount() == 0) {
            // The row hides only when the time is empty and there are no replies.
            rlTimeOrReply.setVisibility(View.GONE);
        } else {
            rlTimeOrReply.setVisibility(View.VISIBLE);
            // A time containing "000+0000" and longer than 10 characters is cut to its first 10; a
            // separator follows only when replies exist, and no time gives empty text.
            tvTime.setText(!TextUtils.isEmpty(commentBean.getCreateDatetime()) ? (commentBean.getChildCount() > 0 ? (
                    ((commentBean.getCreateDatetime().contains("000+0000")&&commentBean.getCreateDatetime().length()>10)?commentBean.getCreateDatetime().substring(0,10):commentBean.getCreateDatetime()) + "  ·  ") : (((commentBean.getCreateDatetime().contains("000+0000")&&commentBean.getCreateDatetime().length()>10)?commentBean.getCreateDatetime().substring(0,10):commentBean.getCreateDatetime()))) : "");
            //回复数
            tvReply.setVisibility(commentBean.getChildCount() > 0 ? View.VISIBLE : View.GONE);
            // Set even when hidden with a count of 0.
            tvReply.setText(commentBean.getChildCount() + "回复");
        }
    }

}

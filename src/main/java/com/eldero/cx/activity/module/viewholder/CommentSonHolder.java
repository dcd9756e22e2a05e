/*
 * Binds a second-level reply row in a comment list. bindComment fills the avatar, the name with an
 * owner tag and a color, the like state and count, and a delete action shown only on the logged-in
 * user's own reply. The body becomes a styled, tappable reply line when the reply names a
 * replied-to user. The time is trimmed like the other list holders. Since holders are recycled,
 * each branch resets the movement method and text so that state from an earlier item does not
 * carry over.
 */
package com.eldero.cx.activity.module.viewholder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.activity.PersonalCenterNewActivity;
import com.eldero.cx.activity.module.model.CommentBean;
import com.eldero.cx.activity.utils.UserConfig;
import com.eldero.cx.activity.utils.glide.ImageLoader;
import com.eldero.cx.activity.weights.CircleImageView;

public class CommentSonHolder extends BaseViewHolder {
    @BindView(R.id.civ_head)
    public CircleImageView civHead;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.tv_praise)
    public TextView tvPraise;
    @BindView(R.id.tv_delete)
    public TextView tvDelete;
    @BindView(R.id.tv_comment)
    public TextView tvComment;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.view_divider)
    public View viewDivider;

    /**
     * bindComment reads its own context parameter, which shadows this field.
     */
    public Context context;

    public CommentSonHolder(Context context, @NonNull View itemView) {
        super(itemView);
        this.context = context;
    }

    /**
     * 绑定二级回复
     */
    public void bindComment(final CommentBean comment, final Context context) {
        // Only null is checked here. An empty address is still passed to ImageLoader.loadHead.
        if (comment.getUserFace() != null) {
            ImageLoader.loadHead(context, comment.getUserFace(), civHead);
        } else {
            civHead.setImageResource(R.drawable.icon_default_user_head);
        }

        // An empty user name shows "神秘用户". Otherwise the name gets the "（楼主）" suffix when
        // getOwnerId equals getUserId.
        tvName.setText(!TextUtils.isEmpty(comment.getUserName()) ? TextUtils.equals(comment.getOwnerId(), comment.getUserId()) ? comment.getUserName()+"（楼主）": comment.getUserName()
                  : "神秘用户");
        // The admin color wins over the owner color: with getIsAdmin() == 1 the name is orange
        // even if the user is also the owner.
        tvName.setTextColor(context.getResources().getColor(comment.getIsAdmin() == 1
                ? R.color.orange_ff8000 : TextUtils.equals(comment.getOwnerId(), comment.getUserId()) ? R.color.app_top_bg : R.color.core_black));

        // Only a getPraiseSign value of 1 counts as liked. Any other value shows the unliked
        // state.
        if (comment.getPraiseSign() == 1) {
            tvPraise.setSelected(true);
            tvPraise.setTextColor(context.getResources().getColor(R.color.core_text_color_primary));
        } else {
            tvPraise.setSelected(false);
            tvPraise.setTextColor(context.getResources().getColor(R.color.core_text_color_secondary));
        }

        tvPraise.setText(String.valueOf(comment.getPraiseNum()));

        // The delete action shows only for the logged-in user's own reply; UserConfig.mUserBasicInfo is
        // read only after the login check.
        if (UserConfig.isLogin()) {
            tvDelete.setVisibility(TextUtils.equals(comment.getUserId(),
                    UserConfig.mUserBasicInfo.getUserId()) ? View.VISIBLE : View.GONE);
        }else {
            tvDelete.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(comment.getContent())) {
            // 处理文本
            if (!TextUtils.isEmpty(comment.getRepliedUserId())) {

                // The replied-to name follows the same rules as the author name: an owner suffix
                // when the ids match, and "神秘用户" when it is empty.
                String name = "";
                if (!TextUtils.isEmpty(comment.getRepliedUserName())) {
                    name = TextUtils.equals(comment.getOwnerId(), comment.getRepliedUserId()) ? comment.getRepliedUserName()+"（楼主）" : comment.getRepliedUserName();
                } else {
                    name = "神秘用户";
                }

                // Both spans cover the range [2, name.length() + 2), so hint_reply_community_new
                // must put the name starting at index 2. For example, the name "Ann" would be
                // colored and clickable over indices 2 to 5.
                SpannableString html = new SpannableString(context.getString(R.string.hint_reply_community_new,
                        name, comment.getContent()));
                html.setSpan(new ForegroundColorSpan(Color.parseColor("#0974E6")), 2,
                        name.length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // The tap opens the replied user's profile. The cast means the context passed to
                // bindComment must be an Activity.
                html.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        if (!TextUtils.isEmpty(comment.getRepliedUserId())) {
                            PersonalCenterNewActivity.launch((Activity) context, comment.getRepliedUserId());
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // The click area keeps the blue color but is drawn without the default
                        // link underline.
                        ds.setUnderlineText(false);
                    }
                }, 2, name.length()+2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // A ClickableSpan gets taps only when the TextView has LinkMovementMethod. The
                // other branches set it back to null for plain text.
                tvComment.setMovementMethod(LinkMovementMethod.getInstance());
                tvComment.setText(html);
            } else {
                tvComment.setMovementMethod(null);
                tvComment.setText(comment.getContent());
            }
        } else {
            tvComment.setMovementMethod(null);
            tvComment.setText("");
        }

        if (TextUtils.isEmpty(comment.getCreateDatetime())) {
            // INVISIBLE keeps the time's layout space, so the row keeps its height when the time
            // is missing.
            tvTime.setVisibility(View.INVISIBLE);
        } else {
            tvTime.setVisibility(View.VISIBLE);
            // Same trimming as the other holders: a "...000+0000" value longer than 10 characters
            // shows only its first 10.
            tvTime.setText(comment.getCreateDatetime().contains("000+0000") &&
                    comment.getCreateDatetime().length() > 10
                    ? comment.getCreateDatetime().substring(0, 10) : comment.getCreateDatetime());
        }
    }

    @Override
    public void release() {

    }
}

/*
 * Binds a flat list of comment-dialog rows of four view types to their layouts: top-level comments
 * (1), replies (2), an expand/collapse row (3) and an empty row (4). convert reads each item's
 * type and casts the item to the matching bean before passing it to a bind method, so an item's
 * class must agree with the type it reports. The comment and reply binders tag their clickable
 * views with the item type and register them as child clicks. One adapter-level child-click
 * handler therefore receives likes, deletes and row taps and can tell the two levels apart by the
 * tag. Reply text comes from buildReplyText, whose name span becomes clickable through a movement
 * method created on each bind.
 */
package com.eldero.cx.activity.module.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.eldero.cx.activity.R;
import com.eldero.cx.activity.module.model.CommentMoreBean;
import com.eldero.cx.activity.module.model.FirstLevelBean;
import com.eldero.cx.activity.module.model.SecondLevelBean;
import com.eldero.cx.activity.utils.ToastUtil;
import com.eldero.cx.activity.utils.UserConfig;
import com.eldero.cx.activity.utils.glide.ImageLoader;
import com.eldero.cx.activity.weights.CircleImageView;
import com.eldero.cx.activity.weights.TextClickSpans;
import com.eldero.cx.activity.weights.TextMovementMethods;

import java.util.List;

public class CommentDialogMutiAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Used for colour resources and image loading while binding; set once by the constructor.
     */
    public Context context;

    public CommentDialogMutiAdapter(List<MultiItemEntity> data, Context context) {
        super(data);
        this.context = context;
        // These type codes must match the values checked in convert and the types that items
        // report from getItemType.
        addItemType(1, R.layout.item_comment_new);
        addItemType(2, R.layout.item_comment_child_new);
        addItemType(3, R.layout.item_comment_new_more);
        addItemType(4, R.layout.item_comment_empty);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, MultiItemEntity item) {
        switch (item.getItemType()) {
            case 1:
                // Type 1 is treated as a FirstLevelBean; any other class reporting type 1 throws
                // ClassCastException here.
                FirstLevelBean firstLevelBean = (FirstLevelBean) item;
                bindFirstLevel(helper, firstLevelBean);
                break;
            case 2:
                SecondLevelBean subCommentBean = (SecondLevelBean) item;
                bindSecondLevel(helper, subCommentBean);
                break;
            case 3:
                CommentMoreBean moreBean = (CommentMoreBean) item;
                bindMore(helper, moreBean);
                break;
            case 4:
                bindEmpty(helper, item);
                break;
            default:
                break;
        }
    }

    private void bindFirstLevel(BaseViewHolder helper, FirstLevelBean item) {
        LinearLayout llLike = helper.getView(R.id.ll_like);
        TextView tvDelete = helper.getView(R.id.tv_delete);
        RelativeLayout rl_group = helper.getView(R.id.rl_group);
        CircleImageView header = helper.getView(R.id.iv_header);
        ImageView like = helper.getView(R.id.iv_like);
        TextView tv_like_count = helper.getView(R.id.tv_like_count);
        TextView content = helper.getView(R.id.tv_content);

        // Any direct listener left from an earlier bind is removed and the item type is stored in
        // the tag. The child-click handler registered next then reacts to the tap and can read
        // whether a first- or second-level row was tapped.
        llLike.setOnClickListener(null);
        llLike.setTag(item.getItemType());
        helper.addOnClickListener(R.id.ll_like);

        tvDelete.setOnClickListener(null);
        tvDelete.setTag(item.getItemType());
        helper.addOnClickListener(R.id.tv_delete);

        rl_group.setTag(item.getItemType());
        helper.addOnClickListener(R.id.rl_group);

        // The like area is hidden, yet its icon and count are still filled below, so showing it
        // again needs only this visibility change.
        llLike.setVisibility(View.GONE);
        like.setImageResource(item.getIsLike() == 1 ? R.drawable.icon_item_praise_p : R.drawable.icon_item_praise_n);
        tv_like_count.setText(item.getLikeCount() + "");
        tv_like_count.setTextColor(item.getIsLike() == 1 ? context.getResources().getColor(R.color.core_text_color_primary) : context.getResources().getColor(R.color.core_text_color_secondary));
        // The count is shown only when positive; a count of 0 leaves just the icon.
        tv_like_count.setVisibility(item.getLikeCount() > 0 ? View.VISIBLE : View.GONE);


        // Delete shows only for a logged-in user who wrote the comment; INVISIBLE rather than GONE
        // keeps the row's layout identical either way.
        if (UserConfig.isLogin()) {
            tvDelete.setVisibility(TextUtils.equals(item.getUserId(), UserConfig.mUserBasicInfo.getUserId())
                    ? View.VISIBLE : View.INVISIBLE);
        } else {
            tvDelete.setVisibility(View.INVISIBLE);
        }

        helper.setText(R.id.tv_time, item.getCreateTime());

        // Empty or null names and contents fall back to placeholder text instead of leaving the
        // view blank.
        helper.setText(R.id.tv_user_name, TextUtils.isEmpty(item.getUserName()) ? "神秘用户" : item.getUserName());
        content.setText(TextUtils.isEmpty(item.getContent()) ? "暂无内容" : item.getContent());

        // An empty or null avatar URL sets the default head image explicitly, which also replaces
        // any picture left on a recycled view.
        if (!TextUtils.isEmpty(item.getHeadImg())) {
            ImageLoader.loadHeadImage(context, item.getHeadImg(), header);
        } else {
            header.setImageResource(R.drawable.icon_default_user_head);
        }
    }

    private void bindSecondLevel(BaseViewHolder helper, SecondLevelBean item) {
        LinearLayout llLike = helper.getView(R.id.ll_like);
        TextView tvDelete = helper.getView(R.id.tv_delete);
        RelativeLayout rl_group = helper.getView(R.id.rl_group);
        CircleImageView header = helper.getView(R.id.iv_header);
        ImageView like = helper.getView(R.id.iv_like);
        TextView tv_like_count = helper.getView(R.id.tv_like_count);
        TextView content = helper.getView(R.id.tv_content);

        llLike.setOnClickListener(null);
        llLike.setTag(item.getItemType());
        helper.addOnClickListener(R.id.ll_like);

        tvDelete.setOnClickListener(null);
        tvDelete.setTag(item.getItemType());
        helper.addOnClickListener(R.id.tv_delete);

        rl_group.setTag(item.getItemType());
        helper.addOnClickListener(R.id.rl_group);

        if (!TextUtils.isEmpty(item.getHeadImg())) {
            ImageLoader.loadHeadImage(context, item.getHeadImg(), header);
        } else {
            header.setImageResource(R.drawable.icon_default_user_head);
        }
        llLike.setVisibility(View.GONE);
        like.setImageResource(item.getIsLike() == 1 ? R.drawable.icon_item_praise_p : R.drawable.icon_item_praise_n);
        tv_like_count.setText(item.getLikeCount() + "");
        tv_like_count.setTextColor(item.getIsLike() == 1 ? context.getResources().getColor(R.color.core_text_color_primary) : context.getResources().getColor(R.color.core_text_color_secondary));
        tv_like_count.setVisibility(item.getLikeCount() > 0 ? View.VISIBLE : View.GONE);

        if (UserConfig.isLogin()) {
            tvDelete.setVisibility(TextUtils.equals(item.getUserId(), UserConfig.mUserBasicInfo.getUserId())
                    ? View.VISIBLE : View.INVISIBLE);
        } else {
            tvDelete.setVisibility(View.INVISIBLE);
        }

        // A new movement method is created on each bind and records whether the last touch hit a
        // clickable span; the click listener below reads that result from the same instance.
        TextMovementMethods textMovementMethod = new TextMovementMethods();
        //是否为回复他人的评论
        if (item.getIsReply() == 0) {

            // A reply to no one gets no movement method, so the content text handles no span
            // touches.
            content.setText(item.getContent());
            content.setMovementMethod(null);
        } else {
            // The fallback name guarantees buildReplyText receives a non-empty name, so the name
            // span is always set on this path.
            String replyUserName = !TextUtils.isEmpty(item.getReplyUserName()) ? item.getReplyUserName() : "神秘用户";
            content.setText(buildReplyText(replyUserName
                    , item.getReplyUserId(), item.getContent()));
            // 设置文本可点击的TextClickSpans 需要设置事件监听

            content.setMovementMethod(textMovementMethod);
        }

        // A tap that landed on the name span is consumed there; any other tap on the content is
        // forwarded to the whole row, so the text does not swallow row clicks.
        content.setOnClickListener(v -> {
            if (textMovementMethod.isSpanClick()) {
                return;
            }
            helper.itemView.performClick();
        });

        helper.setText(R.id.tv_time, item.getCreateTime());
        helper.setText(R.id.tv_user_name, TextUtils.isEmpty(item.getUserName()) ? "神秘用户" : item.getUserName());
    }

    private void bindMore(BaseViewHolder helper, CommentMoreBean item) {
        LinearLayout ll_group = helper.getView(R.id.ll_group);
        TextView tv_more = helper.getView(R.id.tv_more);
        ImageView iv_more = helper.getView(R.id.iv_more);
        // isMore 0 means the replies are folded, so the expand text shows with its arrow; any
        // other value shows the collapse text and hides the arrow.
        tv_more.setText(item.getIsMore() == 0 ? "展开更多回复" : "收起");

        iv_more.setVisibility(item.getIsMore() == 0 ? View.VISIBLE : View.GONE);

        // Tagged with its type like the comment rows, so the shared child-click handler can
        // recognise the expand/collapse tap.
        ll_group.setTag(item.getItemType());
        helper.addOnClickListener(R.id.ll_group);


    }

    private void bindEmpty(BaseViewHolder helper, MultiItemEntity item) {

    }

    /**
     * 构建回复文本
     */
    public SpannableString buildReplyText(final String replyUserName,
                                          final String replyUserId,
                                          final String content) {
        // For the name "Tom" and the content "hi" this yields "回复 Tom : hi".
        String itemContent = String.format("回复 %s : %s",
                replyUserName,
                content);
        // The span starts at index 2, the space after the two-character prefix, and covers the
        // name length plus one. With "Tom" it runs from 2 to 6, covering " Tom" but not the colon.
        SpannableString sp = new SpannableString(itemContent);

        // 对于TextView只有点击的movementMethod才能点击Span
        if (!TextUtils.isEmpty(replyUserName)) {
            // 设置回复人的部分
            sp.setSpan(new TextClickSpans() {
                @Override
                public void onClick(@NonNull View widget) {
                    // Clicking the name only shows a toast with the name and the id that were
                    // passed in.
                    ToastUtil.toast(replyUserName + " id: " + replyUserId, true);
                }
            }, 2, 2 + replyUserName.length() + 1, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return sp;
    }
}

/*
 * Binds one row of a fans or followed-users list. The mode given at construction decides whether
 * the row can be swiped open to reveal the delete action. bindFan sets the avatar, the name with a
 * placeholder fallback, the time trimmed to its date part when it has the "000+0000" suffix, and a
 * follow button whose text, background and color depend on getFocusSign.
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
import com.eldero.cx.activity.module.model.FansBean;
import com.eldero.cx.activity.utils.glide.ImageLoader;
import com.eldero.cx.activity.weights.CircleImageView;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

/**
 * Description:粉丝和关注列表
 */

public class FansHolder extends BaseViewHolder {
    @BindView(R.id.layout_swipe)
    public SwipeMenuLayout layoutSwipe;
    @BindView(R.id.tv_del)
    public TextView tvDel;
    @BindView(R.id.civ_head)
    public CircleImageView civHead;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.tv_follow)
    public TextView tvFollow;

    /**
     * Fixed when the holder is created. Only 0 enables swiping in bindFan.
     */
    public int mode;

    public FansHolder(@NonNull View itemView, int mode) {
        super(itemView);
        this.mode = mode;
    }

    public void bindFan(FansBean fansBean, Context context) {
        // Any mode other than 0 turns swiping off, so the delete menu cannot be reached in that
        // list.
        layoutSwipe.setSwipeEnable(mode == 0 ? true : false);
        // Only null falls back to the default head. An empty string is still handed to
        // ImageLoader.loadHead.
        if (fansBean.getFace() != null) {
            ImageLoader.loadHead(context, fansBean.getFace(), civHead);
        } else {
            civHead.setImageResource(R.drawable.icon_default_user_head);
        }
        tvName.setText(!TextUtils.isEmpty(fansBean.getNickName()) ? fansBean.getNickName() :
                "神秘用户");
        // "yyyy-MM-ddTHH:mm:ss.000+0000" becomes "yyyy-MM-dd". A value without the suffix, or 10
        // characters or shorter, stays as it is, and an empty value shows "".
        tvTime.setText(!TextUtils.isEmpty(fansBean.getCreateDatetime()) ?
                fansBean.getCreateDatetime().contains("000+0000") &&
                        fansBean.getCreateDatetime().length() > 10 ? fansBean
                        .getCreateDatetime().substring(0, 10) : fansBean.getCreateDatetime() : "");
        // A getFocusSign of 0 shows the followed state with white styling. Any other value shows
        // the orange follow button.
        if (fansBean.getFocusSign() == 0) {
            tvFollow.setText("已关注");
            tvFollow.setBackgroundResource(R.drawable.shape_bg_solid_white_text);
            tvFollow.setTextColor(context.getResources().getColor(R.color.core_text_color_secondary));
        } else {
            tvFollow.setText("关注");
            tvFollow.setBackgroundResource(R.drawable.shape_bg_solid_orange_text);
            tvFollow.setTextColor(context.getResources().getColor(R.color.white));
        }
    }

    @Override
    public void release() {
    }
}

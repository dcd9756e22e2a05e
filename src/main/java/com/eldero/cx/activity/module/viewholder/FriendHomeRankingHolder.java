/*
 * Holder for a ranking row built from a UgcWeeklyBean. bindRanking loads the avatar, using the
 * default head image when it is null, and sets the nickname, using a fixed placeholder when it is
 * empty. The @BindView fields must be bound before bindRanking runs.
 */
package com.eldero.cx.activity.module.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.UgcWeeklyBean;
import com.eldero.cx.activity.weights.CircleImageView;

import com.eldero.cx.activity.utils.glide.ImageLoader;

public class FriendHomeRankingHolder extends BaseViewHolder {
    @BindView(R.id.civ_head)
    public CircleImageView civHead;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.iv_ranking)
    public ImageView ivRanking;

    public FriendHomeRankingHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void recycle() {

    }

    public void bindRanking(UgcWeeklyBean bean, Context context) {
        // Only a null face switches to the bundled head drawable; an empty face string still goes
        // to the loader.
        if (bean.getFace() != null) {
            ImageLoader.loadCircleImage(context, bean.getFace(), civHead);
        } else {
            civHead.setImageResource(R.drawable.icon_default_user_head);
        }
        tvName.setText(!TextUtils.isEmpty(bean.getNickName()) ? bean.getNickName() : "神秘用户");
    }
}

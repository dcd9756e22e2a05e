/*
 * Renders one weekly entry from a UgcWeeklyBean by putting the avatar into civHead and the
 * nickname into tvName. The views come from FriendHomeWeeklyHolder_ViewBinding. bindData leaves
 * ivRanking as it is.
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

public class FriendHomeWeeklyHolder extends BaseViewHolder {

    @BindView(R.id.civ_head)
    public CircleImageView civHead;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.iv_ranking)
    public ImageView ivRanking;

    public FriendHomeWeeklyHolder(@NonNull View v) {
        super(v);
    }

    public void bindData(UgcWeeklyBean bean, Context context){
        // Only a null face falls back to the default drawable; an empty string still goes to
        // ImageLoader.loadAvatar. The else branch resets the image so a recycled row does not show
        // an earlier avatar.
        if(bean.getFace()!=null) {
            ImageLoader.loadAvatar(context, bean.getFace(), civHead);
        }else{
            civHead.setImageResource(R.drawable.icon_default_user_head);
        }
        // A null or empty nickname shows a fixed placeholder name instead.
        tvName.setText(!TextUtils.isEmpty(bean.getNickName()) ? bean.getNickName() : "神秘用户");
    }

    @Override
    public void initView() {

    }
}

/*
 * Renders one circle entry on the home page: avatar, nickname and a follow icon. bindData reads
 * the HomeFriendBean and compares its id with the signed-in user held in UserConfig.mUserBasicInfo
 * to decide whether the follow icon is visible. It then picks the icon from the bean's focus sign.
 * HomeFriendHolder_ViewBinding must have set the view fields before bindData runs.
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
import com.eldero.cx.activity.module.model.HomeFriendBean;
import com.eldero.cx.activity.module.model.UserBasicInfo;
import com.eldero.cx.activity.utils.UserConfig;
import com.eldero.cx.activity.utils.glide.ImageLoader;
import com.eldero.cx.activity.weights.CircleImageView;

/**
 * 首页圈子item holder
 */

public class HomeFriendHolder extends BaseViewHolder {

    @BindView(R.id.civ_header) public CircleImageView civHeader;
    @BindView(R.id.tv_name) public TextView tvName;
    @BindView(R.id.iv_follow) public ImageView ivFollow;

    public HomeFriendHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void onRecycle() {

    }

    public void bindData(HomeFriendBean data, Context mContext) {
        // An empty face sets the default head explicitly, because a reused row would otherwise
        // keep the previous user's avatar.
        if(!TextUtils.isEmpty(data.getFace())){
            ImageLoader.loadCircleImage(mContext, data.getFace(), civHeader);
        }else{
            civHeader.setImageResource(R.drawable.icon_default_user_head);
        }
        tvName.setText(!TextUtils.isEmpty(data.getNickName()) ? data.getNickName() : "");
        // If no user info is loaded (null), the follow icon is always shown.
        UserBasicInfo userInfo = UserConfig.mUserBasicInfo;
        // TextUtils.equals treats two nulls as equal. A bean with a null id therefore matches a
        // signed-in user whose id is also null, and the icon is hidden.
        if(null != userInfo && TextUtils.equals(userInfo.getUserId(), data.getId())){
            ivFollow.setVisibility(View.GONE);
        }else{
            ivFollow.setVisibility(View.VISIBLE);
        }
        // The icon is chosen whether or not it is visible. For example, focusSign 1, or any value
        // other than -1 and 0, gives the followed icon.
        if (data.getFocusSign() == -1) {//本人账号
            ivFollow.setImageResource(R.drawable.icon_follow_new_p);
        } else if (data.getFocusSign() == 0) {//未关注
            ivFollow.setImageResource(R.drawable.icon_follow_new_n);
        } else {//已关注
            ivFollow.setImageResource(R.drawable.icon_follow_new_b);
        }
    }


}

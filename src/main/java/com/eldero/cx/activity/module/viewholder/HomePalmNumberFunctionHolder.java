/*
 * Renders one account entry from a ZhangXinHaoBean, with the avatar in civHead and the title in
 * tvName. The views come from HomePalmNumberFunctionHolder_ViewBinding.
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
import com.eldero.cx.activity.module.model.ZhangXinHaoBean;
import com.eldero.cx.activity.weights.CircleImageView;

import com.eldero.cx.activity.utils.glide.ImageLoader;

public class HomePalmNumberFunctionHolder extends BaseViewHolder {

    @BindView(R.id.civ_head)
    public CircleImageView civHead;
    @BindView(R.id.tv_name)
    public TextView tvName;

    public HomePalmNumberFunctionHolder(@NonNull View v) {
        super(v);
    }

    public void bindData(ZhangXinHaoBean bean, Context context){
        // Only a null avatar uses the default head drawable. An empty string is still passed to
        // ImageLoader.loadAvatar. Resetting the image in the else branch keeps a recycled row from
        // showing a previous avatar.
        if(bean.getAvatar()!=null) {
            ImageLoader.loadAvatar(context, bean.getAvatar(), civHead);
        }else{
            civHead.setImageResource(R.drawable.icon_default_user_head);
        }
        // A null or empty title clears the name to an empty string.
        tvName.setText(!TextUtils.isEmpty(bean.getTitle()) ? bean.getTitle() : "");
    }

    @Override
    public void initView() {

    }
}

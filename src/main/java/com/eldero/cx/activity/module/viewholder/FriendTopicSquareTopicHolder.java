/*
 * Renders one topic row from a FriendTopic: its logo loaded through ImageLoader, its title wrapped
 * in hash marks, a post and view count line, and a selection tick.
 * FriendTopicSquareTopicHolder_ViewBinding provides the views. ivDivider is not touched here.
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
import com.eldero.cx.activity.module.model.FriendTopic;

import com.eldero.cx.activity.utils.glide.ImageLoader;

public class FriendTopicSquareTopicHolder extends BaseViewHolder {

    @BindView(R.id.iv_logo)
    public ImageView ivLogo;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_content)
    public TextView tvContent;
    @BindView(R.id.iv_select)
    public ImageView ivSelect;
    @BindView(R.id.iv_divider)
    public View ivDivider;

    public FriendTopicSquareTopicHolder(@NonNull View v) {
        super(v);
    }

    public void bindData(FriendTopic bean, Context context){
        ImageLoader.loadImage(context, bean.getLogo(), ivLogo);
        // A title such as "Cats" becomes "#Cats#"; a null or empty title gives an empty string
        // rather than "##".
        tvTitle.setText(!TextUtils.isEmpty(bean.getTitle()) ? "#" + bean.getTitle() + "#" : "");
        // The two numbers are joined with fixed labels and six spaces between them. For example, a
        // count of 12 and a read value of 340 give "12帖子      340浏览".
        tvContent.setText(bean.getCount() + "帖子" + "      " + bean.getRead() + "浏览");
        // The tick uses INVISIBLE rather than GONE when the topic is not selected (isSelect other
        // than 1), so its space stays reserved.
        ivSelect.setVisibility(bean.getIsSelect() == 1 ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void initView() {

    }
}

/*
 * Fills a collection row from a UgcCollectBean by loading the bean's icon URL into ivImage through
 * ImageLoader and writing its title into tvTitle. FriendHomeTypeHolder_ViewBinding fills both
 * views before bindData can use them. initView adds nothing.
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
import com.eldero.cx.activity.module.model.UgcCollectBean;

import com.eldero.cx.activity.utils.glide.ImageLoader;

public class FriendHomeTypeHolder extends BaseViewHolder {

    @BindView(R.id.iv_image)
    public ImageView ivImage;
    @BindView(R.id.tv_title)
    public TextView tvTitle;

    public FriendHomeTypeHolder(@NonNull View v) {
        super(v);
    }

    public void bindData(UgcCollectBean bean, Context context){
        ImageLoader.loadImage(context, bean.getIcon(), ivImage);
        // A null or empty title shows a fixed placeholder text, and setText runs on every bind, so
        // a recycled row never keeps the previous item's title.
        tvTitle.setText(!TextUtils.isEmpty(bean.getTitle()) ? bean.getTitle() : "暂无标题");
    }

    @Override
    public void initView() {

    }
}

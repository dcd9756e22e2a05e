/*
 * Row holder for a service entry: bindService loads the bean's icon into the image view through
 * ImageLoader and shows the bean's title as the name.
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
import com.eldero.cx.activity.module.model.AppMineServiceBean;

import com.eldero.cx.activity.utils.glide.ImageLoader;

public class MineListItemHolder extends BaseViewHolder {

    @BindView(R.id.iv_image)
    public ImageView ivImage;
    @BindView(R.id.tv_name)
    public TextView tvName;

    public MineListItemHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void onRecycle() {

    }

    public void bindService(AppMineServiceBean bean, Context context) {
        ImageLoader.loadImage(context, bean.getIcon(), ivImage);
        // A null or empty title becomes an empty string, so a recycled row's old name is always
        // replaced.
        tvName.setText(TextUtils.isEmpty(bean.getTitle()) ? "" : bean.getTitle());
    }
}

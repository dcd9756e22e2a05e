/*
 * Shows an image and a title for a ZhangXinHaoBean in a home-page row. bindData hands the picture
 * URL and a placeholder to ImageLoader and writes the title. The fields come from
 * HomePalmHolder_ViewBinding and must be set first.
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
import com.eldero.cx.activity.module.model.ZhangXinHaoBean;
import com.eldero.cx.activity.utils.glide.ImageLoader;

/**
 * 首页Holder
 */

public class HomePalmHolder extends BaseViewHolder {

    @BindView(R.id.iv_image) public ImageView ivImage;
    @BindView(R.id.tv_name) public TextView tvName;

    public HomePalmHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void onRecycle() {

    }

    public void bindData(ZhangXinHaoBean dataBean, Context mContext) {
        // The placeholder drawable goes to ImageLoader together with the URL. What shows for a
        // null or failed picture is decided there, not in this method.
        ImageLoader.loadImageWithPlaceholder(mContext, dataBean.getPic(), ivImage, R.drawable.icon_home_palm_default);
        // A null or empty title becomes an empty string, clearing text left by an earlier item.
        tvName.setText(!TextUtils.isEmpty(dataBean.getTitle()) ? dataBean.getTitle() : "");
    }
}

/*
 * Fills one channel tile from a PgcChannelBean: the container goes through LayoutUtils.adaptView,
 * the icon is loaded through ImageLoader, and the title is set. PgcChannelHolder_ViewBinding
 * provides the three view fields.
 */
package com.eldero.cx.activity.module.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.PgcChannelBean;

import com.eldero.cx.activity.utils.LayoutUtils;
import com.eldero.cx.activity.utils.glide.ImageLoader;

public class PgcChannelHolder extends BaseViewHolder {

    @BindView(R.id.rl_item)
    public RelativeLayout rlItem;
    @BindView(R.id.iv_image)
    public ImageView ivImage;
    @BindView(R.id.tv_name)
    public TextView tvName;

    public PgcChannelHolder(@NonNull View itemView) {
        super(itemView);
    }

    public void bindChannel(PgcChannelBean pgcChannelBean,Context context) {
        // This runs on every bind with the container view, before the icon loads.
        LayoutUtils.adaptView(context,rlItem, 25, 5);
        ImageLoader.loadImage(context,pgcChannelBean.getIcon(),ivImage);
        // A null or empty title shows as "" so a reused tile is cleared.
        tvName.setText(!TextUtils.isEmpty(pgcChannelBean.getTitle())?pgcChannelBean.getTitle():"");
    }

    @Override
    public void recycle() {

    }
}

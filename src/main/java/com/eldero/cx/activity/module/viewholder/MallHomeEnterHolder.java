/*
 * An image-only tile. bindData sizes the image view through LayoutUtils.setItemSize, then loads
 * the MallNewBannerBean's picture URL and hands ImageLoader a default goods drawable.
 */
package com.eldero.cx.activity.module.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.MallNewBannerBean;

import com.eldero.cx.activity.utils.LayoutUtils;
import com.eldero.cx.activity.utils.glide.ImageLoader;

public class MallHomeEnterHolder extends BaseViewHolder {
    @BindView(R.id.iv_item)
    public ImageView ivItem;
    /**
     * viewRight is bound by id, but bindData does not change it.
     */
    @BindView(R.id.view_right)
    public View viewRight;

    public MallHomeEnterHolder(@NonNull View itemView) {
        super(itemView);
    }

    public void bindData(MallNewBannerBean data, Context context) {
        // The size is applied again on every bind, using the fixed arguments shown.
        LayoutUtils.setItemSize(context,ivItem,71,4,75,90);
        // R.drawable.icon_mall_goods_default is passed to loadImageWithDefault along with the URL.
        ImageLoader.loadImageWithDefault(context,data.getPicUrl(),ivItem, R.drawable.icon_mall_goods_default);
    }

    @Override
    public void recycle() {

    }
}

/*
 * Shows the goods of one parcel as images, using BaseQuickAdapter with its own ViewHolder, whose
 * views ButterKnife binds in the constructor. convert rounds the image corners, loads the item's
 * main image with a default goods placeholder, and hides the trailing divider after the last item.
 */
package com.eldero.cx.activity.module.adapter;

import android.app.Activity;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldero.cx.activity.R;
import com.eldero.cx.activity.module.model.MallShoppingBean;
import com.eldero.cx.activity.utils.glide.ImageLoader;
import com.eldero.cx.activity.weights.RoundedImageView;

import java.util.List;

/**
 * 订单的包裹商品适配器
 */
public class MallOrderPackageGoodsAdapter extends BaseQuickAdapter<MallShoppingBean, MallOrderPackageGoodsAdapter.ViewHolder> {
    /**
     * Passed to ImageLoader as the context for each image load.
     */
    public Activity activity;

    public MallOrderPackageGoodsAdapter(Activity activity, int layoutResId, @Nullable List<MallShoppingBean> data) {
        super(layoutResId, data);
        this.activity = activity;
    }

    @Override
    public void convert(ViewHolder holder, MallShoppingBean item) {
        holder.ivImage.setCornerRadii(6,6,6,6);
        ImageLoader.loadImage(activity,item.getMainImage(), holder.ivImage,R.drawable.icon_mall_goods_default);
        // The position is zero-based, so with four goods the item at position 3 gives 3 + 1 == 4
        // and hides its divider; the other three show it.
        holder.viewEnd.setVisibility(holder.getPosition()+1 == getData().size() ? View.GONE : View.VISIBLE);
    }

    public static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_image)
        public RoundedImageView ivImage;
        @BindView(R.id.view_end)
        public View viewEnd;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills ivImage and viewEnd right away, so convert can use them on any holder it
            // receives.
            ButterKnife.bind(this,itemView);
        }
    }
}

/*
 * Shows one goods tile from a MallSpikeBean: a rounded image, a name and a price. bindData is the
 * only step that reads data. The quick-entry layout and the left and right spacer views are bound
 * but not changed here.
 */
package com.eldero.cx.activity.module.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.MallSpikeBean;
import com.eldero.cx.activity.utils.StringUtils;
import com.eldero.cx.activity.utils.glide.ImageLoader;
import com.eldero.cx.activity.weights.RoundedImageView;

public class MallGoodsHolder extends BaseViewHolder {
    @BindView(R.id.ll_quick)
    public LinearLayout llQuick;
    @BindView(R.id.iv_image)
    public RoundedImageView ivImage;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_price)
    public TextView tvPrice;
    @BindView(R.id.view_left)
    public View viewLeft;
    @BindView(R.id.view_right)
    public View viewRight;

    public MallGoodsHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void onRecycle() {

    }

    /**
     * The corners are set on every bind before the image loads. A missing image falls back to the
     * default goods drawable passed to the loader.
     */
    public void bindData(MallSpikeBean bean, Context context) {
        ivImage.setCornerRadii(6, 6, 6, 6);
        ImageLoader.loadImage(context, bean.getMainImage(), ivImage, R.drawable.icon_mall_goods_default);
        tvName.setText(TextUtils.isEmpty(bean.getName()) ? "" : bean.getName());
        // A null or empty name shows an empty string. The price gets the yuan sign followed by a
        // space.
        tvPrice.setText("¥ " + StringUtils.formatPrice(bean.getNormalPrice()));
    }
}

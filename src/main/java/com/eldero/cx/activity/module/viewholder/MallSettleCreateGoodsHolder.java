/*
 * Shows one goods line on the order-settlement screen: image, title, store name, price, quantity
 * and a delivery section. The goods type decides which delivery row is visible. The logistics row
 * shows the freight price, and the pick-up row shows the chosen pick-up address or a prompt. All
 * values come from the MallSku passed to bindSku.
 */
package com.eldero.cx.activity.module.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.MallSku;
import com.eldero.cx.activity.weights.RoundedImageView;

import com.eldero.cx.activity.utils.CollectionUtils;
import com.eldero.cx.activity.utils.PriceUtils;
import com.eldero.cx.activity.utils.glide.ImageLoader;

public class MallSettleCreateGoodsHolder extends BaseViewHolder {

    @BindView(R.id.iv_goods)
    public RoundedImageView ivGoods;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_content)
    public TextView tvContent;
    @BindView(R.id.tv_price)
    public TextView tvPrice;
    @BindView(R.id.tv_num)
    public TextView tvNum;
    @BindView(R.id.rl_logistics)
    public RelativeLayout rlLogistics;
    @BindView(R.id.tv_logistics_num)
    public TextView tvLogisticsNum;
    @BindView(R.id.rl_picked_up)
    public RelativeLayout rlPickedUp;
    @BindView(R.id.rl_picked_up_select)
    public RelativeLayout rlPickedUpSelect;
    @BindView(R.id.tv_picked_up_text)
    public TextView tvPickedUpText;
    @BindView(R.id.view_divider)
    public View viewDivider;
    @BindView(R.id.view_bottom)
    public View viewBottom;

    public MallSettleCreateGoodsHolder(@NonNull View itemView) {
        super(itemView);
    }

    public void bindSku(MallSku sku, Context context) {
        ivGoods.setCornerRadii(6,6,6,6);
        // Uses the first gallery entry when the list is non-empty. Otherwise it passes null,
        // together with the default goods drawable as the placeholder.
        ImageLoader.loadImageWithPlaceholder(context, !CollectionUtils.isEmpty(sku.getGoodsGalleryList()) ? sku.getGoodsGalleryList().get(0) : null, ivGoods, R.drawable.icon_mall_goods_default);
        // Both texts fall back to the same fixed placeholder when they are null or empty.
        tvTitle.setText(!TextUtils.isEmpty(sku.getGoodsName()) ? sku.getGoodsName() : "暂无内容");
        tvContent.setText(!TextUtils.isEmpty(sku.getStoreName()) ? sku.getStoreName() : "暂无内容");
        tvPrice.setText("¥ " + PriceUtils.formatPrice(String.valueOf(sku.getPrice())));
        // The quantity is joined as is, after a fixed label, with no formatting.
        tvNum.setText("数量:" + sku.getNum());
        // Goods type 3 shows only the logistics row and type 2 shows only the pick-up row. Any
        // other type hides both rows, but their texts are still set below.
        rlLogistics.setVisibility(sku.getGoodsType() == 3 ? View.VISIBLE : View.GONE);
        // A freight price above zero is formatted. Otherwise the ternary yields the int 0, so the
        // text becomes ¥0 without formatting. getPriceDetailDTO() must not return null.
        tvLogisticsNum.setText("¥" + (sku.getPriceDetailDTO().getFreightPrice() > 0 ? PriceUtils.formatPrice(String.valueOf(sku.getPriceDetailDTO().getFreightPrice())) : 0));
        rlPickedUp.setVisibility(sku.getGoodsType() == 2 ? View.VISIBLE : View.GONE);
        // When there is no pick-up address info, the row shows a fixed prompt text.
        tvPickedUpText.setText(sku.getPickAddressInfoVO() != null ? sku.getPickAddressInfoVO().getPickAddress() : "请选择");
    }

    @Override
    public void onRecycle() {

    }
}

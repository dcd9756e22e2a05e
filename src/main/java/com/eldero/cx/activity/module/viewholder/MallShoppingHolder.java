/*
 * Holds the views of one shopping row and fills them from a MallShoppingBean in setData, which the
 * adapter calls on every bind. The view fields are public so the adapter can attach click
 * listeners and toggle the bottom spacer directly, and @BindView maps each field to its view id.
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
import com.eldero.cx.activity.module.model.MallShoppingBean;
import com.eldero.cx.activity.utils.StringUtils;
import com.eldero.cx.activity.utils.glide.ImageLoader;
import com.eldero.cx.activity.weights.RoundedImageView;

public class MallShoppingHolder extends BaseViewHolder {
    @BindView(R.id.rl_item)
    public RelativeLayout rlItem;
    @BindView(R.id.rl_del)
    public RelativeLayout rlDel;
    @BindView(R.id.iv_select)
    public ImageView ivSelect;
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
    @BindView(R.id.rl_button)
    public RelativeLayout rlButton;
    @BindView(R.id.iv_reduce)
    public ImageView ivReduce;
    @BindView(R.id.iv_add)
    public ImageView ivAdd;
    @BindView(R.id.tv_start)
    public TextView tvStart;
    @BindView(R.id.view_bottom)
    public View viewBottom;

    public MallShoppingHolder(@NonNull View view) {
        super(view);
    }

    public void setData(boolean selectable, MallShoppingBean bean, Context context) {
        // Only isSelect equal to 1 shows the selected icon; any other value shows the unselected
        // one.
        if (bean.getIsSelect()==1){
            ivSelect.setImageResource(R.drawable.icon_mall_select_p);
        } else {
            ivSelect.setImageResource(R.drawable.icon_mall_select_red_n);
        }
        ivGoods.setCornerRadii(6,6,6,6);
        ImageLoader.loadWithPlaceholder(context, bean.getMainImage(), ivGoods, R.drawable.icon_mall_goods_default);
        // A null or empty item name falls back to fixed placeholder text.
        tvTitle.setText(!TextUtils.isEmpty(bean.getItemName()) ? bean.getItemName() : "暂无内容");
        tvContent.setText(StringUtils.formatSkuValues(bean.getItemSkuValues()));
        tvPrice.setText("¥ " + StringUtils.formatPrice(bean.getSkuNormalPrice()));
        tvNum.setText(String.valueOf(bean.getBuyCounts()));
        // INVISIBLE keeps the icon's space so row layout stays aligned. The icon shows when
        // selectable is true, or when status is "0" and stock is at least 1; for example, status
        // "0" with stock 0 and selectable false hides it.
        ivSelect.setVisibility((selectable || (TextUtils.equals(bean.getStatus(), "0") && bean.getStock() >= 1)) ? View.VISIBLE : View.INVISIBLE);
        // This test and the next line's are the same with opposite results, so exactly one of the
        // buttons and tvStart is shown: status "0" with stock 3 shows the buttons, while status
        // "1" or stock 0 shows tvStart.
        rlButton.setVisibility((TextUtils.equals(bean.getStatus(), "0") && bean.getStock() > 0) ? View.VISIBLE : View.GONE);
        tvStart.setVisibility((TextUtils.equals(bean.getStatus(), "0") && bean.getStock() > 0) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void initView() {}
}

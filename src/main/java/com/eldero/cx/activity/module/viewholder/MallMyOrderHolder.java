/*
 * Renders one order card. bindData writes the order number, rebuilds the product rows inside
 * llGoods from the order's item list and totals the bought quantities. It shows the paid amount,
 * then uses the numeric order status to pick the status label and which action buttons are
 * visible. The card's views come from MallMyOrderHolder_ViewBinding, while the product row views
 * are inflated anew on every bind.
 */
package com.eldero.cx.activity.module.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.MallOrderBean;
import com.eldero.cx.activity.module.model.MallShoppingBean;
import com.eldero.cx.activity.utils.StringUtils;
import com.eldero.cx.activity.utils.glide.ImageLoader;
import com.eldero.cx.activity.weights.RoundedImageView;

public class MallMyOrderHolder extends BaseViewHolder {
    @BindView(R.id.iv_logo)
    public ImageView ivLogo;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_state)
    public TextView tvState;
    @BindView(R.id.ll_goods)
    public LinearLayout llGoods;
    @BindView(R.id.tv_number)
    public TextView tvNumber;
    @BindView(R.id.tv_money)
    public TextView tvMoney;
    @BindView(R.id.tv_delivery)
    public TextView tvDelivery;
    @BindView(R.id.tv_contact)
    public TextView tvContact;
    @BindView(R.id.tv_cancel)
    public TextView tvCancel;
    @BindView(R.id.tv_payment)
    public TextView tvPayment;
    @BindView(R.id.tv_logistics)
    public TextView tvLogistics;
    @BindView(R.id.tv_evaluate)
    public TextView tvEvaluate;
    @BindView(R.id.tv_recipient)
    public TextView tvRecipient;
    @BindView(R.id.tv_delete)
    public TextView tvDelete;
    @BindView(R.id.view_bottom)
    public View viewBottom;

    public MallMyOrderHolder(@NonNull View itemView) {
        super(itemView);
    }

    public void bindData(MallOrderBean bean, Context context) {
        tvName.setText(!TextUtils.isEmpty(bean.getOrderNumber()) ? bean.getOrderNumber() : "");
        // Cleared first because the holder is recycled; without this, rows from the previously
        // shown order would stay in front of the new ones.
        llGoods.removeAllViews();
        int num = 0;
        // getItemList must not be null; an empty list leaves llGoods empty and the total count at
        // 0.
        for (MallShoppingBean mallShoppingBean : bean.getItemList()) {
            // One row layout is inflated per item with no parent, so each bindData call creates
            // new row views.
            View view = LayoutInflater.from(context).inflate(R.layout.layout_mall_order_include, null, false);
            RoundedImageView iv = view.findViewById(R.id.iv_goods);
            TextView tvTitle = view.findViewById(R.id.tv_title);
            TextView tvPrice = view.findViewById(R.id.tv_price);
            TextView tvType = view.findViewById(R.id.tv_type);
            // This local tvNumber shadows the field of the same name: inside the loop it is the
            // row's quantity view, and the field is used again only after the loop.
            TextView tvNumber = view.findViewById(R.id.tv_number);
            iv.setCornerRadii(6, 6, 6, 6);
            ImageLoader.loadImage(context, mallShoppingBean.getMainImage(), iv, R.drawable.icon_mall_goods_default);
            tvTitle.setText(mallShoppingBean.getItemName());
            tvPrice.setText("¥" + StringUtils.formatPrice(mallShoppingBean.getSkuNormalPrice()));
            tvType.setText(StringUtils.formatSkuValues(mallShoppingBean.getItemSkuValues()));
            tvNumber.setText("x" + mallShoppingBean.getBuyCounts());
            llGoods.addView(view);
            // Running quantity total; for example, items bought 2 and 3 times give num = 5 and a
            // summary starting "共5件".
            num += mallShoppingBean.getBuyCounts();
        }
        tvNumber.setText("共" + num + "件          合计：");
        tvMoney.setText("¥" + StringUtils.formatPrice(bean.getRealPayAmount()));
        // Status codes 10 to 60, in steps of 10, each map to one label; any other value leaves
        // tvState showing whatever text it had before.
        if (bean.getOrderStatus() == 10) {
            tvState.setText("待付款");
        } else if (bean.getOrderStatus() == 20) {
            tvState.setText("待发货");
        } else if (bean.getOrderStatus() == 30) {
            tvState.setText("待收货");
        } else if (bean.getOrderStatus() == 40) {
            tvState.setText("待评价");
        } else if (bean.getOrderStatus() == 50) {
            tvState.setText("交易成功");
        } else if (bean.getOrderStatus() == 60) {
            tvState.setText("交易关闭");
        }
        // Buttons by status: 10 shows contact, cancel and payment; 20 shows delivery; 30 shows
        // recipient and logistics; 40 shows logistics and evaluate; 50 shows logistics and delete;
        // 60 shows only delete. Any other code hides all of them.
        tvContact.setVisibility(bean.getOrderStatus() == 10 ? View.VISIBLE : View.GONE);
        tvCancel.setVisibility(bean.getOrderStatus() == 10 ? View.VISIBLE : View.GONE);
        tvPayment.setVisibility(bean.getOrderStatus() == 10 ? View.VISIBLE : View.GONE);
        tvDelivery.setVisibility(bean.getOrderStatus() == 20 ? View.VISIBLE : View.GONE);
        tvRecipient.setVisibility(bean.getOrderStatus() == 30 ? View.VISIBLE : View.GONE);
        tvLogistics.setVisibility(bean.getOrderStatus() == 30 || bean.getOrderStatus() == 40 || bean.getOrderStatus() == 50 ? View.VISIBLE : View.GONE);
        tvEvaluate.setVisibility(bean.getOrderStatus() == 40 ? View.VISIBLE : View.GONE);
        tvDelete.setVisibility(bean.getOrderStatus() == 50 || bean.getOrderStatus() == 60 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onRecycle() {

    }
}

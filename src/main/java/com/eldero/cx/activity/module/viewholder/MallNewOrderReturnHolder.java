/*
 * Shows one after-sale return entry of a mall order in a list row. The @BindView fields are filled
 * from the item view by the matching generated binding. bindReturnOrder then copies one
 * MallNewOrder into those fields: store name, a status label chosen from the numeric service
 * status, goods image, name, unit price, quantity, requested refund amount and reason. The same
 * service status also decides whether the refund-cancel view is shown.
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
import com.eldero.cx.activity.module.model.MallNewOrder;
import com.eldero.cx.activity.weights.RoundedImageView;

import com.eldero.cx.activity.utils.PriceUtils;
import com.eldero.cx.activity.utils.glide.ImageLoader;

public class MallNewOrderReturnHolder extends BaseViewHolder {

    @BindView(R.id.rl_shop)
    public RelativeLayout rlShop;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_status)
    public TextView tvStatus;
    @BindView(R.id.rl_item)
    public RelativeLayout rlItem;
    @BindView(R.id.iv_goods)
    public RoundedImageView ivGoods;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_num)
    public TextView tvNum;
    @BindView(R.id.tv_price)
    public TextView tvPrice;
    @BindView(R.id.tv_price_all_num)
    public TextView tvPriceAllNum;
    @BindView(R.id.tv_remarks)
    public TextView tvRemarks;
    @BindView(R.id.tv_more)
    public TextView tvMore;
    @BindView(R.id.tv_refund_cancel)
    public TextView tvRefundCancel;

    public MallNewOrderReturnHolder(@NonNull View itemView) {
        super(itemView);
    }

    public void bindReturnOrder(MallNewOrder data, Context context) {
        tvName.setText(!TextUtils.isEmpty(data.getStoreName()) ? data.getStoreName() : "暂无内容");

        String status = "";
        // Maps the service status code to a fixed label by exact equality, so the order of the
        // tests has no effect. Any code other than 0, 1, 11 to 16 or 100 falls to the last branch;
        // for example, 2 shows the no-status label.
        if (data.getServiceStatus() == 0) {
            status = "申请中";
        } else if (data.getServiceStatus() == 11) {
            status = "已通过";
        } else if (data.getServiceStatus() == 12) {
            status = "已拒绝";
        } else if (data.getServiceStatus() == 13) {
            status = "待卖家收货";
        } else if (data.getServiceStatus() == 14) {
            status = "卖家确认收货";
        } else if (data.getServiceStatus() == 15) {
            status = "卖家终止售后";
        } else if (data.getServiceStatus() == 1) {
            status = "买家取消售后";
        } else if (data.getServiceStatus() == 16) {
            status = "等待平台退款";
        } else if (data.getServiceStatus() == 100) {
            status = "完成";
        } else {
            status = "暂无状态";
        }
        tvStatus.setText(status);

        // The corner radii are set on every bind, before the image load, with all four corners at
        // 3.
        ivGoods.setCornerRadii(3, 3, 3, 3);
        ImageLoader.loadImage(context, data.getGoodsImage(), ivGoods, R.drawable.icon_mall_goods_default);
        tvTitle.setText(!TextUtils.isEmpty(data.getGoodsName()) ? data.getGoodsName() : "暂无内容");
        // The unit price goes through String.valueOf and then PriceUtils.formatPrice, with a yuan
        // sign in front. The total line below shows the requested refund amount, not price times
        // quantity.
        tvPrice.setText("¥" + PriceUtils.formatPrice(String.valueOf(data.getFlowPrice())));
        tvNum.setText("x" + data.getNum());
        tvPriceAllNum.setText("¥" + PriceUtils.formatPrice(String.valueOf(data.getApplyRefundPrice())));
        // An empty reason clears the remark text instead of showing the placeholder used for name
        // and title, so a reused row never keeps the previous reason.
        tvRemarks.setText(!TextUtils.isEmpty(data.getReason()) ? data.getReason() : "");

        // Only status 0 shows the cancel view. Visibility is set on every bind, so a reused row
        // that last showed a pending return hides it again.
        tvRefundCancel.setVisibility(data.getServiceStatus() == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Nothing is released on recycle; every text and the image are overwritten by the next bind.
     */
    @Override
    public void onRecycle() {

    }
}

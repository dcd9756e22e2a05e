/*
 * Renders one goods line on an order detail screen. bindOrderDetailGoods reads an OrderItems and
 * fills the image, name, unit and paid prices, quantity and specs. It shows a usage counter row
 * only for goods type 1. MallNewOrderDetailGoodsHolder_ViewBinding sets the eight view fields
 * first.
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
import com.eldero.cx.activity.module.model.OrderItems;
import com.eldero.cx.activity.weights.RoundedImageView;

import com.eldero.cx.activity.utils.PriceUtils;
import com.eldero.cx.activity.utils.glide.ImageLoader;

/**
 * 详情里的商品信息
 */
public class MallNewOrderDetailGoodsHolder extends BaseViewHolder{

  @BindView(R.id.iv_goods)
  public RoundedImageView ivGoods;
  @BindView(R.id.tv_title)
  public TextView tvTitle;
  @BindView(R.id.tv_price)
  public TextView tvPrice;
  @BindView(R.id.tv_num)
  public TextView tvNum;
  @BindView(R.id.tv_type)
  public TextView tvType;
  @BindView(R.id.tv_price_pay)
  public TextView tvPricePay;
  @BindView(R.id.rl_code)
  public RelativeLayout rlCode;
  @BindView(R.id.tv_code_num)
  public TextView tvCodeNum;

  public MallNewOrderDetailGoodsHolder(@NonNull View itemView) {
    super(itemView);
  }

  @Override
  public void onRecycle() {

  }

  public void bindOrderDetailGoods(OrderItems orderItems, Context context) {
    // All four corner radii are set to 3 on every bind, before the image is loaded into the view.
    ivGoods.setCornerRadii(3,3,3,3);
    ImageLoader.loadImage(context,orderItems.getImage(),ivGoods, R.drawable.icon_mall_goods_default);
    tvTitle.setText(!TextUtils.isEmpty(orderItems.getGoodsName()) ? orderItems.getGoodsName() : "暂无内容");
    // Each price goes through String.valueOf into PriceUtils.formatPrice and gets a ¥ prefix. The
    // sku price goes to tvPrice and the flow price goes to tvPricePay.
    tvPrice.setText("¥"+ PriceUtils.formatPrice(String.valueOf(orderItems.getSkuPrice())));
    tvPricePay.setText("¥"+ PriceUtils.formatPrice(String.valueOf(orderItems.getFlowPrice())));
    tvNum.setText("x"+ orderItems.getNum());
    tvType.setText(orderItems.getSpecsValue());
    rlCode.setVisibility(orderItems.getGoodsType() == 1 ? View.VISIBLE : View.GONE);
    // The counter text is written even when the row is hidden. With usedNum 2 and num 5 it reads
    // 2/5.
    tvCodeNum.setText(orderItems.getUsedNum()+"/"+orderItems.getNum());
  }
}

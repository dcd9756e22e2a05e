/*
 * Renders one goods line inside an order list card. bindOrderGoods fills the image, name, unit and
 * paid prices and quantity from an OrderItems. It then toggles a check link, a write-off label and
 * two pickup lines from the item's fields. MallNewOrderGoodsHolder_ViewBinding assigns the eleven
 * view fields before binding.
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
 * 订单列表里的商品
 */
public class MallNewOrderGoodsHolder extends BaseViewHolder{

  @BindView(R.id.rl_item)
  public RelativeLayout rlItem;
  @BindView(R.id.iv_goods)
  public RoundedImageView ivGoods;
  @BindView(R.id.tv_title)
  public TextView tvTitle;
  @BindView(R.id.tv_price)
  public TextView tvPrice;
  @BindView(R.id.tv_num)
  public TextView tvNum;
  @BindView(R.id.tv_price_pay)
  public TextView tvPricePay;
  @BindView(R.id.tv_check)
  public TextView tvCheck;
  @BindView(R.id.tv_write_off)
  public TextView tvWriteOff;
  @BindView(R.id.tv_self)
  public TextView tvSelf;
  @BindView(R.id.tv_self_address)
  public TextView tvSelfAddress;
  @BindView(R.id.view_bottom)
  public View viewBottom;

  public MallNewOrderGoodsHolder(@NonNull View itemView) {
    super(itemView);
  }

  @Override
  public void onRecycle() {

  }

  public void bindOrderGoods(OrderItems orderItems, Context context) {
    ivGoods.setCornerRadii(3,3,3,3);
    ImageLoader.loadImage(context,orderItems.getImage(),ivGoods, R.drawable.icon_mall_goods_default);
    tvTitle.setText(!TextUtils.isEmpty(orderItems.getGoodsName()) ? orderItems.getGoodsName() : "暂无内容");
    // Both prices pass through String.valueOf and PriceUtils.formatPrice and get a ¥ prefix.
    tvPrice.setText("¥"+ PriceUtils.formatPrice(String.valueOf(orderItems.getSkuPrice())));
    tvPricePay.setText("¥"+ PriceUtils.formatPrice(String.valueOf(orderItems.getFlowPrice())));
    tvNum.setText("x"+ orderItems.getNum());
    // The check view shows only when the item carries an additional-info URL. The write-off label
    // follows the take flag of the item's allowed operations.
    tvCheck.setVisibility(!TextUtils.isEmpty(orderItems.getAdditionalInfoUrl()) ? View.VISIBLE : View.GONE);
    tvWriteOff.setVisibility(orderItems.getAllowOperation().isTake() ? View.VISIBLE : View.GONE);
    // The pickup name and address lines are shown independently, so an item with a name but no
    // address shows only the name line. Their texts are set even while the lines are hidden.
    tvSelf.setVisibility(!TextUtils.isEmpty(orderItems.getPickAddressName()) ? View.VISIBLE : View.GONE);
    tvSelf.setText("自提点："+orderItems.getPickAddressName());
    tvSelfAddress.setVisibility(TextUtils.isEmpty(orderItems.getPickAddress()) ? View.GONE : View.VISIBLE);
    tvSelfAddress.setText("自提地址："+orderItems.getPickAddress());
  }
}

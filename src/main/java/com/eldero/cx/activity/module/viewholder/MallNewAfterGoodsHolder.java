/*
 * Renders one goods row in the after-sale goods picker. bindGoods copies an OrderItems name into
 * the title and picks either the selected or the grey checkmark icon from its select flag.
 * MallNewAfterGoodsHolder_ViewBinding fills in the two views before any bind call.
 */
package com.eldero.cx.activity.module.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.OrderItems;

/**
 * 售后商品列表选择
 */
public class MallNewAfterGoodsHolder extends BaseViewHolder{
  @BindView(R.id.tv_title)
  public TextView tvTitle;
  @BindView(R.id.iv_select)
  public ImageView iv_select;
  public MallNewAfterGoodsHolder(@NonNull View itemView) {
    super(itemView);
  }

  @Override
  public void onRecycle() {

  }

  public void bindGoods(OrderItems orderItems, Context context) {
    // A null or empty goods name shows as blank text, so setText never receives null.
    tvTitle.setText(!TextUtils.isEmpty(orderItems.getGoodsName()) ? orderItems.getGoodsName() : "");
    iv_select.setImageResource(orderItems.isSelect() ? R.drawable.icon_mall_select_p : R.drawable.icon_mall_select_grey_n);
  }
}

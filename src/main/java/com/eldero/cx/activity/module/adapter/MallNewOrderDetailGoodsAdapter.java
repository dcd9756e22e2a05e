/*
 * Shows an order's goods items on the order detail screen, handing each item and the context to
 * its holder's bindOrderDetailGoods and adding no click handling. Without a header view every row
 * is type 1; with one, position 0 becomes type 0 and gets a holder that does nothing on recycle,
 * while other rows use MallNewOrderDetailGoodsHolder.
 */
package com.eldero.cx.activity.module.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseRvAdapter;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.OrderItems;
import com.eldero.cx.activity.module.viewholder.MallNewOrderDetailGoodsHolder;

import java.util.List;

/**
 * 订单详情商品列表
 */
public class MallNewOrderDetailGoodsAdapter extends BaseRvAdapter<OrderItems> {

  public MallNewOrderDetailGoodsAdapter(Context context, List<OrderItems> list) {
    super(context, list);
  }

  @Override
  public int getItemViewType(int position) {
    if (getHeaderView() == null) {
      return 1;
    }
    // Only position 0 counts as the header; every later position is a goods row.
    if (position == 0) {
      return 0;
    }
    return 1;
  }

  @Override
  public int getItemLayoutId(int viewType) {
    return R.layout.item_mall_new_order_detail_goods;
  }

  @Override
  public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
    if (viewType == 1) {
      return new MallNewOrderDetailGoodsHolder(view);
    } else if (viewType == 0) {
      return new BaseViewHolder(view) {
        @Override
        public void onRecycle() {

        }
      };
    }
    return null;
  }

  @Override
  public void onBindItem(RecyclerView.ViewHolder holder, int position, OrderItems orderItems) {
    MallNewOrderDetailGoodsHolder goodHolder = (MallNewOrderDetailGoodsHolder) holder;
    goodHolder.bindOrderDetailGoods(orderItems, context);
  }

}

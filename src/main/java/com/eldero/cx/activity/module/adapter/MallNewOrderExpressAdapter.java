/*
 * Lists the logistic progress entries of an order, each bound by MallNewOrderExpressHolder. After
 * the holder fills an entry, position 0 is drawn in the primary text color with the primary dot,
 * and every later position in the third text color with the grey dot. An optional header view
 * takes position 0 as type 0 with a holder that does nothing on recycle.
 */
package com.eldero.cx.activity.module.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseRvAdapter;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.MallLogisticInfo;
import com.eldero.cx.activity.module.viewholder.MallNewOrderExpressHolder;

import java.util.List;

/**
 * 订单物流进度
 */
public class MallNewOrderExpressAdapter extends BaseRvAdapter<MallLogisticInfo> {

  /**
   * Same context passed to the base adapter, kept here for bindExpress and the resource lookups.
   */
  private Context context;

  public MallNewOrderExpressAdapter(Context context,
      List<MallLogisticInfo> list) {
    super(context, list);
    this.context = context;
  }

  @Override
  public int getItemViewType(int position) {
    if (getHeaderView() == null) {
      return 1;
    }
    if (position == 0) {
      return 0;
    }
    return 1;
  }

  @Override
  public int getItemLayoutId(int viewType) {
    return R.layout.item_mall_new_order_express;
  }

  @Override
  public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
    if (viewType == 1) {
      return new MallNewOrderExpressHolder(view);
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
  public void onBindItem(RecyclerView.ViewHolder holder, int position,
      MallLogisticInfo express) {
    MallNewOrderExpressHolder expressHolder = (MallNewOrderExpressHolder) holder;
    expressHolder.bindExpress(express, context);
    // Both colors are set on every bind, so a recycled holder that showed the first entry loses
    // its highlight; for example, position 0 gets the primary color and position 3 gets the third.
    expressHolder.tvDay.setTextColor(position == 0 ? context.getResources()
        .getColor(R.color.core_text_color_primary) : context.getResources()
        .getColor(R.color.core_text_color_third));
    expressHolder.tvTime.setTextColor(position == 0 ? context.getResources()
        .getColor(R.color.core_text_color_primary) : context.getResources()
        .getColor(R.color.core_text_color_third));
    expressHolder.viewDot.setBackgroundDrawable(
        context.getResources().getDrawable(position == 0 ? R.drawable.shape_bg_solid_primary_btn_radius
            : R.drawable.shape_bg_solid_grey_btn_radius));
    expressHolder.tvContent.setTextColor(position == 0 ? context.getResources()
        .getColor(R.color.core_text_color_primary) : context.getResources()
        .getColor(R.color.core_text_color_third));
  }

}

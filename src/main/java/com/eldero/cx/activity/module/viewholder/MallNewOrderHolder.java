/*
 * Renders one order card in the order list. bindOrder maps the numeric status of a MallNewOrder to
 * a label and shows the goods total, paid and freight amounts from its price detail. It shows a
 * remark row only when a remark exists. Each action button is shown or hidden by the order's
 * allowed-operation flags.
 */
package com.eldero.cx.activity.module.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.MallNewOrder;

import com.eldero.cx.activity.utils.PriceUtils;

/**
 * 新版商城订单
 */
public class MallNewOrderHolder extends BaseViewHolder{

  @BindView(R.id.tv_name)
  public TextView tvName;
  @BindView(R.id.tv_status)
  public TextView tvStatus;
  @BindView(R.id.rcv_list)
  public RecyclerView rcvList;
  @BindView(R.id.tv_price_all_num)
  public TextView tvPriceAllNum;
  @BindView(R.id.tv_price_pay_num)
  public TextView tvPricePayNum;
  @BindView(R.id.rl_logistics)
  public RelativeLayout rlLogistics;
  @BindView(R.id.tv_logistics_num)
  public TextView tvLogisticsNum;
  @BindView(R.id.tv_cancel_order)
  public TextView tvCancelOrder;
  @BindView(R.id.tv_pay_order)
  public TextView tvPayOrder;
  @BindView(R.id.tv_paying)
  public TextView tvPaying;
  @BindView(R.id.tv_more)
  public TextView tvMore;
  @BindView(R.id.rl_remarks)
  public RelativeLayout rlRemarks;
  @BindView(R.id.tv_remarks)
  public TextView tvRemarks;
  @BindView(R.id.tv_logistics_order)
  public TextView tlLogisticsOrder;
  @BindView(R.id.tv_evaluate_order)
  public TextView tvEvaluateOrder;
  @BindView(R.id.tv_refund_order)
  public TextView tvRefundOrder;
  @BindView(R.id.tv_rog)
  public TextView tvRog;
  @BindView(R.id.rl_shop)
  public RelativeLayout rlShop;

  public MallNewOrderHolder(@NonNull View itemView) {
    super(itemView);
  }

  @Override
  public void onRecycle() {

  }

  public void bindOrder(MallNewOrder mallNewOrder, Context context){
    // A null or empty store name shows 暂无内容 instead.
    tvName.setText(!TextUtils.isEmpty(mallNewOrder.getStoreName()) ? mallNewOrder.getStoreName() : "暂无内容");
    // The checks compare against distinct codes, so their order does not change the result. Any
    // code outside the eleven listed, such as 7, falls through to 暂无状态. For example, status 22
    // fails the first four tests and gets 待收货.
    String status = mallNewOrder.getOrderStatus()==100 ? "已完成" :
                    mallNewOrder.getOrderStatus()==99 ? "已取消" :
                    mallNewOrder.getOrderStatus()==101 ? "退款失败" :
                    mallNewOrder.getOrderStatus()==4 ? "待退款" :
                    mallNewOrder.getOrderStatus()==22 ? "待收货" :
                    mallNewOrder.getOrderStatus()==8 ? "待评价" :
                    mallNewOrder.getOrderStatus()==21 ? "待发货" :
                    mallNewOrder.getOrderStatus()==11 ? "待自提" :
                    mallNewOrder.getOrderStatus()==31 ? "待核销" :
                    mallNewOrder.getOrderStatus()==0 ? "待付款" :
                    mallNewOrder.getOrderStatus()==1 ? "支付中" : "暂无状态";
    tvStatus.setText(status);
    // The goods price and the flow price both come from getPriceDetailDTO. Each is turned into a
    // string, formatted by PriceUtils.formatPrice and prefixed with ¥.
    tvPriceAllNum.setText("¥"+PriceUtils.formatPrice(String.valueOf(mallNewOrder.getPriceDetailDTO().getGoodsPrice())));
    tvPricePayNum.setText("¥"+PriceUtils.formatPrice(String.valueOf(mallNewOrder.getPriceDetailDTO().getFlowPrice())));
    // The freight row is visible only for order type 3, but its amount is written on every bind.
    rlLogistics.setVisibility(mallNewOrder.getOrderType() == 3 ? View.VISIBLE : View.GONE);
    tvLogisticsNum.setText("¥"+PriceUtils.formatPrice(String.valueOf(mallNewOrder.getPriceDetailDTO().getFreightPrice())));
    rlRemarks.setVisibility(!TextUtils.isEmpty(mallNewOrder.getRemark()) ? View.VISIBLE : View.GONE);
    tvRemarks.setText(!TextUtils.isEmpty(mallNewOrder.getRemark()) ? mallNewOrder.getRemark(): "");

    // Each action button mirrors one boolean from getAllowOperationVO. Those flags, not the status
    // label, decide which buttons appear.
    tvCancelOrder.setVisibility(mallNewOrder.getAllowOperationVO().isCancel() ? View.VISIBLE : View.GONE);
    tvPayOrder.setVisibility(mallNewOrder.getAllowOperationVO().isPay() ? View.VISIBLE : View.GONE);
    tlLogisticsOrder.setVisibility(mallNewOrder.getAllowOperationVO().isShowLogistics() ? View.VISIBLE : View.GONE);
    tvEvaluateOrder.setVisibility(mallNewOrder.getAllowOperationVO().isEvaluate() ? View.VISIBLE : View.GONE);
    tvRefundOrder.setVisibility(mallNewOrder.getAllowOperationVO().isRefund() ? View.VISIBLE : View.GONE);
    // Unlike the other buttons, the paying indicator follows status code 1 directly, the same code
    // that yields the 支付中 label.
    tvPaying.setVisibility(mallNewOrder.getOrderStatus() == 1 ? View.VISIBLE : View.GONE);
    tvRog.setVisibility(mallNewOrder.getAllowOperationVO().isRog() ? View.VISIBLE : View.GONE);

  }
}

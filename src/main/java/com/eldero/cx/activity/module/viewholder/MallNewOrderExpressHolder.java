/*
 * Renders one step of a logistics trace. bindExpress splits the time string of a MallLogisticInfo
 * into a day part and a time-of-day part, and shows its status text.
 */
package com.eldero.cx.activity.module.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.MallLogisticInfo;

/**
 * 物流详情
 */
public class MallNewOrderExpressHolder extends BaseViewHolder{
  @BindView(R.id.tv_day)
  public TextView tvDay;
  @BindView(R.id.tv_time)
  public TextView tvTime;
  @BindView(R.id.view_dot)
  public View viewDot;
  @BindView(R.id.tv_content)
  public TextView tvContent;

  public MallNewOrderExpressHolder(@NonNull View itemView) {
    super(itemView);
  }

  @Override
  public void onRecycle() {

  }

  public void bindExpress(MallLogisticInfo mallLogisticInfo, Context context) {
   // The day is the first ten characters, and the time is everything after index 10, so the
   // character at index 10 is dropped as a separator. A 19-character time gives characters 0 to 9
   // and 11 to 18. Any non-empty time needs at least eleven characters.
   tvDay.setText(!TextUtils.isEmpty(mallLogisticInfo.getTime()) ? mallLogisticInfo.getTime().substring(0,10) : "");
    tvTime.setText(!TextUtils.isEmpty(mallLogisticInfo.getTime()) ? mallLogisticInfo.getTime().substring(10+1) : "");
   tvContent.setText(!TextUtils.isEmpty(mallLogisticInfo.getStatus()) ? mallLogisticInfo.getStatus() : "");


  }
}

/*
 * Renders one choice in the after-sale reason list. bindAfterSaleReason shows the reason text of a
 * MallAfterSaleReason and switches between the selected and grey checkmark drawables by its select
 * flag. MallNewAfterSaleReasonHolder_ViewBinding assigns both views before binding.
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
import com.eldero.cx.activity.module.model.MallAfterSaleReason;

/**
 * 售后原因
 */
public class MallNewAfterSaleReasonHolder extends BaseViewHolder {
  @BindView(R.id.tv_title)
  public TextView tvTitle;
  @BindView(R.id.iv_select)
  public ImageView iv_select;

  public MallNewAfterSaleReasonHolder(@NonNull View itemView) {
    super(itemView);
  }

  @Override
  public void onRecycle() {

  }

  public void bindAfterSaleReason(MallAfterSaleReason mallAfterSaleReason, Context context) {
    // A null or empty reason shows as blank text rather than passing null to setText.
    tvTitle.setText(!TextUtils.isEmpty(mallAfterSaleReason.getReason()) ? mallAfterSaleReason.getReason(): "");
    iv_select.setImageResource(mallAfterSaleReason.isSelect() ? R.drawable.icon_mall_select_p : R.drawable.icon_mall_select_grey_n);
  }
}

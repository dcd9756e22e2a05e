/*
 * Assigns the coupon holder's nine view fields by id from a source view, then clears them on
 * unbind. The constructor looks up every id and casts it to the field's type. unbind may run only
 * once per instance: it drops the holder reference and nulls the same nine fields.
 */
package com.eldero.cx.activity.module.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;

public class ZJPaymentCouponHolder_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the fields; null after unbind, which is how a repeated unbind is
   * detected.
   */
  private ZJPaymentCouponHolder holder;

  @UiThread
  public ZJPaymentCouponHolder_ViewBinding(ZJPaymentCouponHolder holder, View source) {
    this.holder = holder;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class; the quoted field name appears in that error.
    holder.tvRmbNum = Utils.findRequiredViewAsType(source, R.id.tv_rmb_num, "field 'tvRmbNum'", TextView.class);
    holder.tvCondition = Utils.findRequiredViewAsType(source, R.id.tv_condition, "field 'tvCondition'", TextView.class);
    holder.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    holder.tvScope = Utils.findRequiredViewAsType(source, R.id.tv_scope, "field 'tvScope'", TextView.class);
    holder.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    holder.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    holder.tvRemarksN = Utils.findRequiredViewAsType(source, R.id.tv_remarks_n, "field 'tvRemarksN'", TextView.class);
    holder.tvRemarksP = Utils.findRequiredViewAsType(source, R.id.tv_remarks_p, "field 'tvRemarksP'", TextView.class);
    holder.ivClick = Utils.findRequiredViewAsType(source, R.id.iv_click, "field 'ivClick'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZJPaymentCouponHolder holder = this.holder;
    // A second call finds holder already null and throws, so each binding must be unbound at most
    // once.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields so this binding stops referencing the holder even while the fields
    // are nulled.
    this.holder = null;

    holder.tvRmbNum = null;
    holder.tvCondition = null;
    holder.tvTitle = null;
    holder.tvScope = null;
    holder.tvTime = null;
    holder.ivSelect = null;
    holder.tvRemarksN = null;
    holder.tvRemarksP = null;
    holder.ivClick = null;
  }
}

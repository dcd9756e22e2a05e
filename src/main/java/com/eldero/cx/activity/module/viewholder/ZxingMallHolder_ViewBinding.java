/*
 * Fills the eight public view fields of a ZxingMallHolder from its row layout and clears them
 * again on unbind, which may run only once.
 */
package com.eldero.cx.activity.module.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;

public class ZxingMallHolder_ViewBinding implements Unbinder {
  public ZxingMallHolder target;

  @UiThread
  public ZxingMallHolder_ViewBinding(ZxingMallHolder target, View source) {
    this.target = target;

    // viewStart and viewEnd are plain View fields, so they are looked up without a type check. The
    // others are checked against their declared classes, and any missing id or wrong type raises
    // an exception quoting the field text.
    target.viewStart = Utils.findRequiredView(source, R.id.view_start, "field 'viewStart'");
    target.rlItem = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rlItem'", RelativeLayout.class);
    target.viewEnd = Utils.findRequiredView(source, R.id.view_end, "field 'viewEnd'");
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvNumTxt = Utils.findRequiredViewAsType(source, R.id.tv_num_txt, "field 'tvNumTxt'", TextView.class);
    target.tvSalesVolume = Utils.findRequiredViewAsType(source, R.id.tv_sales_volume, "field 'tvSalesVolume'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZxingMallHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind hits the IllegalStateException
    // above instead of nulling the fields a second time.
    this.target = null;

    target.viewStart = null;
    target.rlItem = null;
    target.viewEnd = null;
    target.ivImage = null;
    target.tvTitle = null;
    target.tvNum = null;
    target.tvNumTxt = null;
    target.tvSalesVolume = null;
  }
}

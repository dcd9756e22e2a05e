/*
 * Wires the price, coin-text and check-mark views of a point-rule row into a MallPointRulesHolder
 * and later detaches them. The constructor looks up and type-checks each view by id. unbind clears
 * the reference and the three fields.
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

public class MallPointRulesHolder_ViewBinding implements Unbinder {
  public MallPointRulesHolder target;

  @UiThread
  public MallPointRulesHolder_ViewBinding(MallPointRulesHolder target, View source) {
    this.target = target;

    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvEvaluate = Utils.findRequiredViewAsType(source, R.id.tv_evaluate, "field 'tvEvaluate'", TextView.class);
    // ivSelect must be an ImageView in the layout, or binding throws at this line.
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallPointRulesHolder target = this.target;
    // A second unbind throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPrice = null;
    target.tvEvaluate = null;
    target.ivSelect = null;
  }
}

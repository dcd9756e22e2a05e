/*
 * Connects the six views of a category goods card to MallNewSortSonHolder and releases them on
 * unbind. Each view is looked up by ID in the source view and cast to the class its field needs.
 * unbind can run only once.
 */
package com.eldero.cx.activity.module.viewholder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.RoundedImageView;

public class MallNewSortSonHolder_ViewBinding implements Unbinder {
  private MallNewSortSonHolder target;

  @UiThread
  public MallNewSortSonHolder_ViewBinding(MallNewSortSonHolder target, View source) {
    this.target = target;

    target.rlItem = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rlItem'", RelativeLayout.class);
    // rivImage must be a RoundedImageView, because bindGoods calls setCornerRadii on it.
    target.rivImage = Utils.findRequiredViewAsType(source, R.id.riv_image, "field 'rivImage'", RoundedImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvRmbNum = Utils.findRequiredViewAsType(source, R.id.tv_rmb_num, "field 'tvRmbNum'", TextView.class);
    target.tvOriginalCost = Utils.findRequiredViewAsType(source, R.id.tv_original_cost, "field 'tvOriginalCost'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallNewSortSonHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes any second unbind call throw at the check above.
    this.target = null;

    target.rlItem = null;
    target.rivImage = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.tvRmbNum = null;
    target.tvOriginalCost = null;
  }
}

/*
 * Wires the two views of MallNewAfterGoodsHolder from its item view and later clears them. The
 * constructor must run before bindGoods uses the fields, and unbind may run only once.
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

public class MallNewAfterGoodsHolder_ViewBinding implements Unbinder {
  private MallNewAfterGoodsHolder target;

  @UiThread
  public MallNewAfterGoodsHolder_ViewBinding(MallNewAfterGoodsHolder target, View source) {
    this.target = target;

    // Throws IllegalStateException naming the quoted field if the layout lacks this id or holds a
    // view of another type here.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.iv_select = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'iv_select'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallNewAfterGoodsHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.iv_select=null;

  }
}

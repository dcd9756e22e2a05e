/*
 * Connects MallSearchActivity's @BindView fields to views found under a root view and later clears
 * them. The constructors look up each id and assign the matching field, and unbind sets every one
 * of those fields back to null.
 */
package com.eldero.cx.activity.module.activity.mall;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.TitleBarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MallSearchActivity_ViewBinding implements Unbinder {
  public MallSearchActivity target;

  @UiThread
  public MallSearchActivity_ViewBinding(MallSearchActivity target) {
    // With no root given, the lookup covers the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MallSearchActivity_ViewBinding(MallSearchActivity target, View source) {
    this.target = target;

    // findRequiredView throws an exception naming the field when the id is missing, so the layout
    // must contain all nine ids.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.viewTransparent = Utils.findRequiredView(source, R.id.view_transparent, "field 'viewTransparent'");
    target.rlTerm = Utils.findRequiredViewAsType(source, R.id.rl_term, "field 'rlTerm'", RelativeLayout.class);
    target.rlMultiple = Utils.findRequiredViewAsType(source, R.id.rl_multiple, "field 'rlMultiple'", RelativeLayout.class);
    target.tvMultiple = Utils.findRequiredViewAsType(source, R.id.tv_multiple, "field 'tvMultiple'", TextView.class);
    target.tvSales = Utils.findRequiredViewAsType(source, R.id.tv_sales, "field 'tvSales'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smart_layout, "field 'smartLayout'", SmartRefreshLayout.class);
    target.rcvList = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'rcvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallSearchActivity target = this.target;
    // A second call to unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.viewTransparent = null;
    target.rlTerm = null;
    target.rlMultiple = null;
    target.tvMultiple = null;
    target.tvSales = null;
    target.tvComment = null;
    target.smartLayout = null;
    target.rcvList = null;
  }
}

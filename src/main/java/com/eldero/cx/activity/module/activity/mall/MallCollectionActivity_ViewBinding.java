/*
 * Binds the activity's annotated view fields to views looked up by id, and later releases them.
 * The single-argument constructor uses the window's decor view as the lookup root and delegates to
 * the two-argument form, which assigns each field through a required lookup. unbind nulls the same
 * fields and the stored activity, so a second call throws IllegalStateException.
 */
package com.eldero.cx.activity.module.activity.mall;

import android.view.View;
import android.widget.ImageView;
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

public class MallCollectionActivity_ViewBinding implements Unbinder {
  public MallCollectionActivity activity;

  @UiThread
  public MallCollectionActivity_ViewBinding(MallCollectionActivity target) {
    // The decor view spans the whole window, so ids from the content layout are found beneath it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MallCollectionActivity_ViewBinding(MallCollectionActivity target, View source) {
    this.activity = target;

    // Each lookup fails with an error naming the field if the id is absent; the typed form also
    // checks the view's class, while the three plain View fields only need the id to exist.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.rlSelectAll = Utils.findRequiredViewAsType(source, R.id.rl_select_all, "field 'rlSelectAll'", RelativeLayout.class);
    target.tvSelectAll = Utils.findRequiredViewAsType(source, R.id.tv_select_all, "field 'tvSelectAll'", TextView.class);
    target.viewSelectAll = Utils.findRequiredView(source, R.id.view_select_all, "field 'viewSelectAll'");
    target.rlSelectCoupon = Utils.findRequiredViewAsType(source, R.id.rl_select_coupon, "field 'rlSelectCoupon'", RelativeLayout.class);
    target.tvSelectCoupon = Utils.findRequiredViewAsType(source, R.id.tv_select_coupon, "field 'tvSelectCoupon'", TextView.class);
    target.viewSelectCoupon = Utils.findRequiredView(source, R.id.view_select_coupon, "field 'viewSelectCoupon'");
    target.rlSelectAvailable = Utils.findRequiredViewAsType(source, R.id.rl_select_available, "field 'rlSelectAvailable'", RelativeLayout.class);
    target.tvSelectAvailable = Utils.findRequiredViewAsType(source, R.id.tv_select_available, "field 'tvSelectAvailable'", TextView.class);
    target.viewSelectAvailable = Utils.findRequiredView(source, R.id.view_select_available, "field 'viewSelectAvailable'");
    target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smart_layout, "field 'smartLayout'", SmartRefreshLayout.class);
    target.rcvList = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'rcvList'", RecyclerView.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.rlSelect = Utils.findRequiredViewAsType(source, R.id.rl_select, "field 'rlSelect'", RelativeLayout.class);
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    target.ivDel = Utils.findRequiredViewAsType(source, R.id.iv_del, "field 'ivDel'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallCollectionActivity target = this.activity;
    // Clearing activity before the fields makes unbind single-use: a repeat call finds null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    // rlNotData is not released here because it is assigned from the list header in initAdapter,
    // not by this binder.
    target.titleBar = null;
    target.rlSelectAll = null;
    target.tvSelectAll = null;
    target.viewSelectAll = null;
    target.rlSelectCoupon = null;
    target.tvSelectCoupon = null;
    target.viewSelectCoupon = null;
    target.rlSelectAvailable = null;
    target.tvSelectAvailable = null;
    target.viewSelectAvailable = null;
    target.smartLayout = null;
    target.rcvList = null;
    target.rlBottom = null;
    target.rlSelect = null;
    target.ivSelect = null;
    target.ivDel = null;
  }
}

/*
 * Binds the title bar, refresh layout and list views of MallGoodsListActivity to its public
 * fields, and clears them again in unbind.
 */
package com.eldero.cx.activity.module.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.TitleBarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MallGoodsListActivity_ViewBinding implements Unbinder {
  public MallGoodsListActivity activity;

  @UiThread
  public MallGoodsListActivity_ViewBinding(MallGoodsListActivity activity) {
    // With no root view given, the lookup searches the whole window from the decor view.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public MallGoodsListActivity_ViewBinding(MallGoodsListActivity activity, View source) {
    this.activity = activity;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so the
    // layout must provide all three views.
    activity.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    activity.smartLayout = Utils.findRequiredViewAsType(source, R.id.smart_layout, "field 'smartLayout'", SmartRefreshLayout.class);
    activity.rcvList = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'rcvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallGoodsListActivity activity = this.activity;
    // A second unbind call throws instead of doing nothing.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Dropping the activity reference first is what makes any later unbind call fail the check
    // above.
    this.activity = null;
    activity.titleBar = null;
    activity.smartLayout = null;
    activity.rcvList = null;
  }
}

/*
 * Copies the three views marked @BindView into MallPointsRecordActivity and clears them again on
 * unbind.
 */
package com.eldero.cx.activity.module.activity.mall;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.TitleBarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MallPointsRecordActivity_ViewBinding implements Unbinder {

  public MallPointsRecordActivity target;

  @UiThread
  public MallPointsRecordActivity_ViewBinding(MallPointsRecordActivity target) {
    // Without an explicit root view, lookups search the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MallPointsRecordActivity_ViewBinding(MallPointsRecordActivity target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is missing or the view has a different type,
    // instead of leaving the field null.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smart_layout, "field 'smartLayout'", SmartRefreshLayout.class);
    target.rcvList = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'rcvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallPointsRecordActivity target = this.target;
    // A second unbind throws, because target is set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.smartLayout = null;
    target.rcvList = null;
  }
}

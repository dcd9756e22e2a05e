/*
 * Binds the refresh layout and list of HomePalmNumberNewsFragment from its root view and nulls
 * them on unbind, which may run only once.
 */
package com.eldero.cx.activity.module.fragment.news;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomePalmNumberNewsFragment_ViewBinding implements Unbinder {
  private HomePalmNumberNewsFragment target;

  @UiThread
  public HomePalmNumberNewsFragment_ViewBinding(HomePalmNumberNewsFragment target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type.
    target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smart_layout, "field 'smartLayout'", SmartRefreshLayout.class);
    target.rcList = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'rcList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePalmNumberNewsFragment target = this.target;
    // A repeated unbind throws because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartLayout = null;
    target.rcList = null;
  }
}

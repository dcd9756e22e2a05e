/*
 * Binds MallNewShopSortFragment's refresh layout and its rcv_list view, stored in the field named
 * rcList, when constructed, and releases them on a single unbind() call.
 */
package com.eldero.cx.activity.module.fragment.mallnew;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MallNewShopSortFragment_ViewBinding implements Unbinder {
  private MallNewShopSortFragment target;

  @UiThread
  public MallNewShopSortFragment_ViewBinding(MallNewShopSortFragment target, View source) {
    this.target = target;

    // Each lookup throws if source has no view with the id or the view is of the wrong class.
    target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smart_layout, "field 'smartLayout'", SmartRefreshLayout.class);
    target.rcList = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'rcList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallNewShopSortFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind() throw.
    this.target = null;

    target.smartLayout = null;
    target.rcList = null;
  }
}

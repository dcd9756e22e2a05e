/*
 * ButterKnife binding for HomeVideoNewFragment: the constructor finds the two required views in
 * the inflated layout and stores them in the fragment's fields. unbind clears them again and
 * throws if it has already been called once.
 */
package com.eldero.cx.activity.module.fragment.news;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeVideoNewFragment_ViewBinding implements Unbinder {
  private HomeVideoNewFragment target;

  public HomeVideoNewFragment_ViewBinding(HomeVideoNewFragment target, View source) {
    this.target = target;

    target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smart_layout, "field 'smartLayout'", SmartRefreshLayout.class);
    target.rcList = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'rcList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HomeVideoNewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartLayout = null;
    target.rcList = null;
  }
}

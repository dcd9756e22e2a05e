/*
 * Wires the fragment's smartLayout and rcList fields to the views with ids smart_layout and
 * rcv_list under the given root, failing if either is missing. unbind nulls both fields and drops
 * the fragment reference.
 */
package com.eldero.cx.activity.module.fragment.news;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeRecommendNewsFragment_ViewBinding implements Unbinder {
  private HomeRecommendNewsFragment target;

  public HomeRecommendNewsFragment_ViewBinding(HomeRecommendNewsFragment target, View source) {
    this.target = target;

    target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smart_layout, "field 'smartLayout'", SmartRefreshLayout.class);
    target.rcList = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'rcList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HomeRecommendNewsFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartLayout = null;
    target.rcList = null;
  }
}

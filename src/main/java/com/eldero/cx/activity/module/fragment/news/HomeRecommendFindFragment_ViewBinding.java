/*
 * Binds the two ButterKnife-annotated views of HomeRecommendFindFragment from the inflated layout
 * and clears them again on unbind. The constructor fails if either id is missing or has the wrong
 * view type.
 */
package com.eldero.cx.activity.module.fragment.news;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeRecommendFindFragment_ViewBinding implements Unbinder {
  private HomeRecommendFindFragment target;

  public HomeRecommendFindFragment_ViewBinding(HomeRecommendFindFragment target, View source) {
    this.target = target;

    target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smart_layout, "field 'smartLayout'", SmartRefreshLayout.class);
    target.rcList = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'rcList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HomeRecommendFindFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartLayout = null;
    target.rcList = null;
  }
}

/*
 * Copies the fragment's two views out of the inflated layout into its fields, and clears them
 * again on unbind.
 */
package com.eldero.cx.activity.module.fragment.news;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeRecommendMediaFragment_ViewBinding implements Unbinder {
  private HomeRecommendMediaFragment target;

  /**
   * Each lookup is required: findRequiredViewAsType fails if the id is missing or the view is of
   * another type.
   */
  public HomeRecommendMediaFragment_ViewBinding(HomeRecommendMediaFragment target, View source) {
    this.target = target;

    target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smart_layout, "field 'smartLayout'", SmartRefreshLayout.class);
    target.rcList = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'rcList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HomeRecommendMediaFragment target = this.target;
    // The first unbind drops the target, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartLayout = null;
    target.rcList = null;
  }
}

/*
 * Assigns the fragment's smartLayout and rcList from the views with ids smart_layout and rcv_list
 * in the given root; a missing view makes the lookup fail. unbind clears both fields and the
 * fragment reference.
 */
package com.eldero.cx.activity.module.fragment.news;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeRecommendTopicFragment_ViewBinding implements Unbinder {
  private HomeRecommendTopicFragment target;

  public HomeRecommendTopicFragment_ViewBinding(HomeRecommendTopicFragment target, View source) {
    this.target = target;

    target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smart_layout, "field 'smartLayout'", SmartRefreshLayout.class);
    target.rcList = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'rcList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HomeRecommendTopicFragment target = this.target;
    // Calling unbind a second time throws, because target was already set to null by the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartLayout = null;
    target.rcList = null;
  }
}

/*
 * Butterknife binding for HomeNewsNewFragment: the constructor looks up the three @BindView views
 * in the inflated layout by id and assigns them to the fragment's fields, and unbind clears those
 * fields again. unbind works only once; a second call finds target already null and throws.
 */
package com.eldero.cx.activity.module.fragment.news;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.RecyclerViewAtViewPager2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeNewsNewFragment_ViewBinding implements Unbinder {
  private HomeNewsNewFragment target;

  @UiThread
  public HomeNewsNewFragment_ViewBinding(HomeNewsNewFragment target, View source) {
    this.target = target;

    // Each lookup requires a view of the given type under that id; the quoted field name is used
    // in the error when it is absent.
    target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smart_layout, "field 'smartLayout'", SmartRefreshLayout.class);
    target.rcList = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'rcList'", RecyclerViewAtViewPager2.class);
    target.rlNotData = Utils.findRequiredViewAsType(source, R.id.rl_not_data, "field 'rlNotData'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeNewsNewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartLayout = null;
    target.rcList = null;
    target.rlNotData = null;
  }
}

/*
 * Binds the fragment's refresh layout and news list from its inflated layout by id and nulls both
 * on unbind. The lookups throw if a view is missing or has the wrong class.
 */
package com.eldero.cx.activity.module.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.RecyclerViewAtViewPager2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MediaTVFragment_ViewBinding implements Unbinder {
  public MediaTVFragment target;

  @UiThread
  public MediaTVFragment_ViewBinding(MediaTVFragment target, View source) {
    this.target = target;

    target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smart_layout, "field 'smartLayout'", SmartRefreshLayout.class);
    target.rcList = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'rcList'", RecyclerViewAtViewPager2.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MediaTVFragment target = this.target;
    // A second unbind call throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartLayout = null;
    target.rcList = null;
  }
}

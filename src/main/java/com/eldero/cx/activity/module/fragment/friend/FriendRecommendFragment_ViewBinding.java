/*
 * Binds the five view fields of FriendRecommendFragment to views in a layout and clears them
 * again. The constructor looks up each view by id and requires it to exist with the expected type,
 * and unbind sets all five fields back to null. Each binding can be unbound only once, because
 * unbind drops its target.
 */
package com.eldero.cx.activity.module.fragment.friend;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.MyXBanner;
import com.eldero.cx.activity.weights.RecyclerViewAtViewPager2;
import com.eldero.cx.activity.weights.transformerslayout.TransformersLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FriendRecommendFragment_ViewBinding implements Unbinder {
  public FriendRecommendFragment target;

  @UiThread
  public FriendRecommendFragment_ViewBinding(FriendRecommendFragment target, View source) {
    this.target = target;

    target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smart_layout, "field 'smartLayout'", SmartRefreshLayout.class);
    target.rcList = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'rcList'", RecyclerViewAtViewPager2.class);
    target.xbBanner = Utils.findRequiredViewAsType(source, R.id.xb_banner, "field 'xbBanner'", MyXBanner.class);
    target.tflFunction = Utils.findRequiredViewAsType(source, R.id.tfl_function, "field 'tflFunction'", TransformersLayout.class);
    target.rcvSubject = Utils.findRequiredViewAsType(source, R.id.rcv_subject, "field 'rcvSubject'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendRecommendFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartLayout = null;
    target.rcList = null;
    target.xbBanner = null;
    target.tflFunction = null;
    target.rcvSubject = null;
  }
}

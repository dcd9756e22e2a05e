/*
 * Binds the fragment's four view fields to their layout views and clears them again. The
 * constructor looks up each id in the given root view; ButterKnife's findRequiredViewAsType throws
 * if a view is missing or has another type, naming the field in the message.
 */
package com.eldero.cx.activity.module.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.MyXBanner;
import com.eldero.cx.activity.weights.RecyclerViewAtViewPager2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FriendRecommendFragment_ViewBinding implements Unbinder {
  public FriendRecommendFragment target;

  @UiThread
  public FriendRecommendFragment_ViewBinding(FriendRecommendFragment target, View source) {
    this.target = target;

    target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smart_layout, "field 'smartLayout'", SmartRefreshLayout.class);
    target.rcList = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'rcList'", RecyclerViewAtViewPager2.class);
    target.xbBanner = Utils.findRequiredViewAsType(source, R.id.xb_banner, "field 'xbBanner'", MyXBanner.class);
    target.rcvSubject = Utils.findRequiredViewAsType(source, R.id.rcv_subject, "field 'rcvSubject'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendRecommendFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartLayout = null;
    target.rcList = null;
    target.xbBanner = null;
    target.rcvSubject = null;
  }
}

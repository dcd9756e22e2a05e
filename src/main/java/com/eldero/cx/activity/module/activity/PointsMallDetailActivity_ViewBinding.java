/*
 * Binds the nine view fields of PointsMallDetailActivity by id, searching either the window's
 * decor view or a given root view. findRequiredViewAsType fails when an id is missing from the
 * layout or its view has another type. unbind sets every bound field, and the stored activity,
 * back to null.
 */
package com.eldero.cx.activity.module.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.LollipopFixedWebView;
import com.eldero.cx.activity.weights.TitleBarView;
import com.stx.xhb.androidx.XBanner;

public class PointsMallDetailActivity_ViewBinding implements Unbinder {
  public PointsMallDetailActivity activity;

  @UiThread
  public PointsMallDetailActivity_ViewBinding(PointsMallDetailActivity activity) {
    // The one-argument form uses the activity's decor view as the search root.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public PointsMallDetailActivity_ViewBinding(PointsMallDetailActivity activity, View source) {
    this.activity = activity;
    // Each lookup checks the view's class against the field type, so the layout must use these
    // view classes for these ids.
    activity.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    activity.xbBanner = Utils.findRequiredViewAsType(source, R.id.xb_banner, "field 'xbBanner'", XBanner.class);
    activity.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    activity.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    activity.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    activity.wvContent = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'wvContent'", LollipopFixedWebView.class);
    activity.tvExchange = Utils.findRequiredViewAsType(source, R.id.tv_exchange, "field 'tvExchange'", TextView.class);
    activity.rlMallDetail = Utils.findRequiredViewAsType(source, R.id.rl_mall_detail, "field 'rlMallDetail'", RelativeLayout.class);
    activity.flVideo = Utils.findRequiredViewAsType(source, R.id.fl_video, "field 'flVideo'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PointsMallDetailActivity activity = this.activity;
    // unbind works once; a second call finds the stored activity already null and throws.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;
    activity.titleBar = null;
    activity.xbBanner = null;
    activity.tvTitle = null;
    activity.tvScore = null;
    activity.tvNum = null;
    activity.wvContent = null;
    activity.tvExchange = null;
    activity.rlMallDetail = null;
    activity.flVideo = null;
  }
}

/*
 * Links the fields of NotifyBaseActivity to views in its layout by id, and clears them again on
 * unbind. The one-argument constructor searches from the activity window's decor view. Each lookup
 * fails at once if a view is missing or has the wrong type, so any layout id change must stay in
 * step with these fields.
 */
package com.eldero.cx.activity.module.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.TitleBarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NotifyBaseActivity_ViewBinding implements Unbinder {
  private NotifyBaseActivity target;

  @UiThread
  public NotifyBaseActivity_ViewBinding(NotifyBaseActivity target) {
    // Uses the whole window as the search root, so the views must already be in the content view
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotifyBaseActivity_ViewBinding(NotifyBaseActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.rlPraise = Utils.findRequiredViewAsType(source, R.id.rl_praise, "field 'rlPraise'", RelativeLayout.class);
    target.rlPraiseImage = Utils.findRequiredViewAsType(source, R.id.rl_praise_image, "field 'rlPraiseImage'", RelativeLayout.class);
    target.rlComment = Utils.findRequiredViewAsType(source, R.id.rl_comment, "field 'rlComment'", RelativeLayout.class);
    target.rlCommentImage = Utils.findRequiredViewAsType(source, R.id.rl_comment_image, "field 'rlCommentImage'", RelativeLayout.class);
    target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smart_layout, "field 'smartLayout'", SmartRefreshLayout.class);
    target.rcvList = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'rcvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotifyBaseActivity target = this.target;
    // Unbinding twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.rlPraise = null;
    target.rlPraiseImage = null;
    target.rlComment = null;
    target.rlCommentImage = null;
    target.smartLayout = null;
    target.rcvList = null;
  }
}

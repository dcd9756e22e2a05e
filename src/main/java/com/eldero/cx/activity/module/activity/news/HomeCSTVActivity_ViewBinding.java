/*
 * Binds HomeCSTVActivity's six annotated view fields to views looked up by id, and clears them
 * again on unbind.
 */
package com.eldero.cx.activity.module.activity.news;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dueeeke.videoplayer.player.VideoView;
import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.TitleBarView;

public class HomeCSTVActivity_ViewBinding implements Unbinder {
  private HomeCSTVActivity target;

  @UiThread
  public HomeCSTVActivity_ViewBinding(HomeCSTVActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeCSTVActivity_ViewBinding(HomeCSTVActivity target, View source) {
    this.target = target;

    // Each lookup requires the view to exist and to have the given type; the quoted field name is
    // used in the error raised otherwise.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.rlVideo = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'rlVideo'", RelativeLayout.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", VideoView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvCalendar = Utils.findRequiredViewAsType(source, R.id.tv_calendar, "field 'tvCalendar'", TextView.class);
    target.rcvList = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'rcvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeCSTVActivity target = this.target;
    // Clearing target first means a second unbind call throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.rlVideo = null;
    target.videoView = null;
    target.tvDate = null;
    target.tvCalendar = null;
    target.rcvList = null;
  }
}

/*
 * Binds the six views of the broadcast screen to the public fields of a HomeBroadcastActivity and
 * clears them again on unbind. The constructor searches the given source view, or the window's
 * decor view by default, and throws if an id is missing or a view has the wrong type; unbind nulls
 * the same fields and throws if it is called a second time.
 */
package com.eldero.cx.activity.module.activity.news;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dueeeke.videoplayer.player.VideoView;
import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.DraggingButton;
import com.eldero.cx.activity.weights.TitleBarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeBroadcastActivity_ViewBinding implements Unbinder {
  private HomeBroadcastActivity target;

  @UiThread
  public HomeBroadcastActivity_ViewBinding(HomeBroadcastActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeBroadcastActivity_ViewBinding(HomeBroadcastActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.rlVideo = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'rlVideo'", RelativeLayout.class);
    // The player is found under the id videoView, unlike the snake-case ids used for the other
    // views.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", VideoView.class);
    target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smart_layout, "field 'smartLayout'", SmartRefreshLayout.class);
    target.rcvList = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'rcvList'", RecyclerView.class);
    // The field imgBtn is bound to the id dragging_btn, the same id that doOnClick switches on.
    target.imgBtn = Utils.findRequiredViewAsType(source, R.id.dragging_btn, "field 'imgBtn'", DraggingButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeBroadcastActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind finds null and throws.
    this.target = null;

    target.titleBar = null;
    target.rlVideo = null;
    target.videoView = null;
    target.smartLayout = null;
    target.rcvList = null;
    target.imgBtn = null;
  }
}

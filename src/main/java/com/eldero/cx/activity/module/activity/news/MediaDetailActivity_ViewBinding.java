/*
 * Binds the views of the broadcast detail layout into fields of MediaDetailActivity, and unbind
 * later sets them back to null. The two-argument constructor looks up each id under the given root
 * view and casts it to the field's type. The one-argument constructor uses the window's decor view
 * as that root. A second unbind call throws, because target is cleared first.
 */
package com.eldero.cx.activity.module.activity.news;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dueeeke.videoplayer.player.VideoView;
import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.DraggingButton;
import com.eldero.cx.activity.weights.SnapUpCountDownTimerMedia;
import com.eldero.cx.activity.weights.TitleBarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MediaDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields are filled in; a null value means unbind has already run.
   */
  private MediaDetailActivity target;

  public MediaDetailActivity_ViewBinding(MediaDetailActivity target) {
    // Ids are searched across the whole window, so the activity's content view must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public MediaDetailActivity_ViewBinding(MediaDetailActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.rlVideo = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'rlVideo'", RelativeLayout.class);
    // rlBg and sucdtbvTime are the countdown overlay and its timer, which the activity shows
    // before the start time.
    target.rlBg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rlBg'", RelativeLayout.class);
    target.sucdtbvTime = Utils.findRequiredViewAsType(source, R.id.sucdtbv_time, "field 'sucdtbvTime'", SnapUpCountDownTimerMedia.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", VideoView.class);
    target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smart_layout, "field 'smartLayout'", SmartRefreshLayout.class);
    target.rcvList = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'rcvList'", RecyclerView.class);
    target.tvReport = Utils.findRequiredViewAsType(source, R.id.tv_report, "field 'tvReport'", TextView.class);
    // The field imgBtn is bound to the dragging_btn id, the same id that onClick checks to open
    // the comment dialog.
    target.imgBtn = Utils.findRequiredViewAsType(source, R.id.dragging_btn, "field 'imgBtn'", DraggingButton.class);
  }

  @Override
  public void unbind() {
    MediaDetailActivity target = this.target;
    // Nulling target before the fields makes any later unbind call fail here instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.rlVideo = null;
    target.rlBg = null;
    target.sucdtbvTime = null;
    target.videoView = null;
    target.smartLayout = null;
    target.rcvList = null;
    target.tvReport = null;
    target.imgBtn = null;
  }
}

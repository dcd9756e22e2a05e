/*
 * Binds the views of a CommentSonNewActivity layout to the activity's fields by looking each one
 * up by id in a source view, and clears them on unbind. The one-argument constructor uses the
 * window's decor view as the source.
 */
package com.eldero.cx.activity.module.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.TitleBarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommentSonNewActivity_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the fields. It is null after unbind, which is how a repeated
   * unbind is detected and rejected.
   */
  public CommentSonNewActivity activity;

  @UiThread
  public CommentSonNewActivity_ViewBinding(CommentSonNewActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public CommentSonNewActivity_ViewBinding(CommentSonNewActivity activity, View source) {
    this.activity = activity;

    // Each lookup is required: Utils.findRequiredViewAsType throws if the id is missing or the
    // view has another type, and the quoted field name goes into its message.
    activity.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    activity.smartLayout = Utils.findRequiredViewAsType(source, R.id.smart_layout, "field 'smartLayout'", SmartRefreshLayout.class);
    activity.rcList = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'rcList'", RecyclerView.class);
    activity.tvInput = Utils.findRequiredViewAsType(source, R.id.tv_input, "field 'tvInput'", TextView.class);
    activity.rlEdit = Utils.findRequiredViewAsType(source, R.id.rl_edit, "field 'rlEdit'", RelativeLayout.class);
    activity.rlPraise = Utils.findRequiredViewAsType(source, R.id.rl_praise, "field 'rlPraise'", RelativeLayout.class);
    activity.rlShare = Utils.findRequiredViewAsType(source, R.id.rl_share, "field 'rlShare'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentSonNewActivity activity = this.activity;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind call hits the null check above and throws instead of
    // running twice.
    this.activity = null;

    activity.titleBar = null;
    activity.smartLayout = null;
    activity.rcList = null;
    activity.tvInput = null;
    activity.rlEdit = null;
    activity.rlPraise = null;
    activity.rlShare = null;
  }
}

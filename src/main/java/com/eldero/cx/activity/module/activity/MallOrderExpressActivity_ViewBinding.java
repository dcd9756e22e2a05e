/*
 * Binds the title bar and tracking list of a MallOrderExpressActivity with ButterKnife and
 * releases them in unbind. Binding must come once before unbinding.
 */
package com.eldero.cx.activity.module.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.TitleBarView;

public class MallOrderExpressActivity_ViewBinding implements Unbinder {
  public MallOrderExpressActivity target;

  /**
   * Searches the window's decor view, so it must run after the content view is set.
   */
  @UiThread
  public MallOrderExpressActivity_ViewBinding(MallOrderExpressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws IllegalStateException if the id is missing or the view has another class,
   * so a layout lacking either view fails at bind time.
   */
  @UiThread
  public MallOrderExpressActivity_ViewBinding(MallOrderExpressActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.rcvList = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'rcvList'", RecyclerView.class);
  }

  /**
   * Throws on a second call, because target is nulled by the first.
   */
  @Override
  @CallSuper
  public void unbind() {
    MallOrderExpressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.rcvList = null;
  }
}

/*
 * Connects a ServiceNewHolder to the views of its item layout and later disconnects it. The
 * constructor assigns a title TextView, a RecyclerView, a RelativeLayout and an ImageView by id
 * through Butter Knife's required lookups. These throw when an id is absent from the source view
 * or the view has another class. unbind sets the same four fields back to null.
 */
package com.eldero.cx.activity.module.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;

public class ServiceNewHolder_ViewBinding implements Unbinder {
  private ServiceNewHolder target;

  @UiThread
  public ServiceNewHolder_ViewBinding(ServiceNewHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rcvService = Utils.findRequiredViewAsType(source, R.id.rcv_service, "field 'rcvService'", RecyclerView.class);
    target.rlZLB = Utils.findRequiredViewAsType(source, R.id.rl_zlb, "field 'rlZLB'", RelativeLayout.class);
    target.ivZLB = Utils.findRequiredViewAsType(source, R.id.iv_zlb, "field 'ivZLB'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceNewHolder target = this.target;
    // A second unbind fails here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rcvService = null;
    target.rlZLB = null;
    target.ivZLB = null;
  }
}

/*
 * Binds eight views of ZJBaseFragment from a root view into the fragment's fields: the service
 * icon, the search and notice areas, the notification dot, the refresh layout, the list, the
 * permission text and a draggable floating button. unbind clears all eight fields again. Every
 * lookup is required, so the root view must contain each id with the matching view type.
 */
package com.eldero.cx.activity.module.fragment.mallnew;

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
import com.eldero.cx.activity.weights.DraggingButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ZJBaseFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which sets it to null so that a repeated unbind can be detected.
   */
  private ZJBaseFragment target;

  @UiThread
  public ZJBaseFragment_ViewBinding(ZJBaseFragment target, View source) {
    this.target = target;

    target.ivService = Utils.findRequiredViewAsType(source, R.id.iv_service, "field 'ivService'", ImageView.class);
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    target.rlNotice = Utils.findRequiredViewAsType(source, R.id.rl_notice, "field 'rlNotice'", RelativeLayout.class);
    target.ivNotifyDot = Utils.findRequiredViewAsType(source, R.id.iv_notify_dot, "field 'ivNotifyDot'", ImageView.class);
    // The refresh layout and the list use the same ids as in the mall list fragments' bindings.
    target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smart_layout, "field 'smartLayout'", SmartRefreshLayout.class);
    target.rcvList = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'rcvList'", RecyclerView.class);
    target.tvPermission = Utils.findRequiredViewAsType(source, R.id.tv_permission, "field 'tvPermission'", TextView.class);
    target.draggingBtnFloatBall = Utils.findRequiredViewAsType(source, R.id.dragging_btn_float_ball, "field 'draggingBtnFloatBall'", DraggingButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZJBaseFragment target = this.target;
    // Throws if unbind runs a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field is set to null, so the fragment no longer holds any of the bound views.
    target.ivService = null;
    target.rlSearch = null;
    target.rlNotice = null;
    target.ivNotifyDot = null;
    target.smartLayout = null;
    target.rcvList = null;
    target.tvPermission = null;
    target.draggingBtnFloatBall = null;
  }
}

/*
 * Connects a ServiceNewHotHolder to its three RoundedImageView slots by id and releases them on
 * unbind. Each lookup throws if the id is missing from the source view or names a view of another
 * class, so the layout must provide all three.
 */
package com.eldero.cx.activity.module.viewholder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.RoundedImageView;

public class ServiceNewHotHolder_ViewBinding implements Unbinder {
  private ServiceNewHotHolder target;

  @UiThread
  public ServiceNewHotHolder_ViewBinding(ServiceNewHotHolder target, View source) {
    this.target = target;

    target.ivZJ = Utils.findRequiredViewAsType(source, R.id.iv_zj, "field 'ivZJ'", RoundedImageView.class);
    target.ivDC = Utils.findRequiredViewAsType(source, R.id.iv_dc, "field 'ivDC'", RoundedImageView.class);
    target.ivGH = Utils.findRequiredViewAsType(source, R.id.iv_gh, "field 'ivGH'", RoundedImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceNewHotHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call throw.
    this.target = null;

    target.ivZJ = null;
    target.ivDC = null;
    target.ivGH = null;
  }
}

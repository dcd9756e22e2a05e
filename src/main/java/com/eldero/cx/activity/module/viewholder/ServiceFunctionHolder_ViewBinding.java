/*
 * Looks up ServiceFunctionHolder's icon and name views in the row when constructed and sets them
 * back to null on unbind.
 */
package com.eldero.cx.activity.module.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;

public class ServiceFunctionHolder_ViewBinding implements Unbinder {
  private ServiceFunctionHolder target;

  @UiThread
  public ServiceFunctionHolder_ViewBinding(ServiceFunctionHolder target, View source) {
    this.target = target;

    // Throws if iv_image or iv_name is missing from the layout or has the wrong view type.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceFunctionHolder target = this.target;
    // A second unbind throws; target is cleared before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.tvName = null;
  }
}

/*
 * Connects a ServiceUserAdapter.ViewHolder to its four views. The constructor finds the clickable
 * container, delete icon, image and name by id in source and writes them into the holder's fields;
 * unbind sets the same fields back to null.
 */
package com.eldero.cx.activity.module.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;

public class ServiceUserAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ServiceUserAdapter.ViewHolder target;

  @UiThread
  public ServiceUserAdapter$ViewHolder_ViewBinding(ServiceUserAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails if the id is missing from source or the view is not of the requested
    // class.
    target.llQuick = Utils.findRequiredViewAsType(source, R.id.ll_quick, "field 'llQuick'", LinearLayout.class);
    target.ivDel = Utils.findRequiredViewAsType(source, R.id.iv_del, "field 'ivDel'", ImageView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceUserAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llQuick = null;
    target.ivDel = null;
    target.ivImage = null;
    target.tvName = null;
  }
}

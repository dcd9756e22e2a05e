/*
 * Binds the three views of one address row to the holder's fields and clears them again on unbind.
 * A missing view or a wrong view type makes the constructor throw, and a second unbind throws
 * IllegalStateException.
 */
package com.eldero.cx.activity.module.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;

public class AddressPoiResultAdapter$ViewHolder_ViewBinding implements Unbinder {
  public AddressPoiResultAdapter.ViewHolder target;

  @UiThread
  public AddressPoiResultAdapter$ViewHolder_ViewBinding(AddressPoiResultAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The source is the row's item view passed in from the ViewHolder constructor, so the ids are
    // looked up only inside that row.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.imgOk = Utils.findRequiredViewAsType(source, R.id.img_ok, "field 'imgOk'", ImageView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressPoiResultAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.imgOk = null;
    target.tvDesc = null;
  }
}

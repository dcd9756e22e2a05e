/*
 * Connects an UpLoadAttachHolder to its four views by id and releases them on unbind. Every lookup
 * throws if its id is missing from the source view.
 */
package com.eldero.cx.activity.module.viewholder;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.ninegrid.NineGridViewWrapper;

public class UpLoadAttachHolder_ViewBinding implements Unbinder {
  private UpLoadAttachHolder target;

  @UiThread
  public UpLoadAttachHolder_ViewBinding(UpLoadAttachHolder target, View source) {
    this.target = target;

    target.rlImage = Utils.findRequiredViewAsType(source, R.id.rl_image, "field 'rlImage'", FrameLayout.class);
    target.remoteImageView = Utils.findRequiredViewAsType(source, R.id.square_image_view, "field 'remoteImageView'", NineGridViewWrapper.class);
    // These two use the untyped lookup because their fields are plain View, so only a missing id
    // can fail, never a class mismatch.
    target.delete = Utils.findRequiredView(source, R.id.fl_delete, "field 'delete'");
    target.ivPlay = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay'");
  }

  @Override
  @CallSuper
  public void unbind() {
    UpLoadAttachHolder target = this.target;
    // A repeated unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlImage = null;
    target.remoteImageView = null;
    target.delete = null;
    target.ivPlay = null;
  }
}

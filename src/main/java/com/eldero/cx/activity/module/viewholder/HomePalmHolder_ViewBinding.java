/*
 * Attaches HomePalmHolder's image and name views by resource id and clears them on unbind. Each
 * lookup is required, so a row layout without either id fails when the binding is built.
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

public class HomePalmHolder_ViewBinding implements Unbinder {
  public HomePalmHolder target;

  @UiThread
  public HomePalmHolder_ViewBinding(HomePalmHolder target, View source) {
    // Stored so that unbind can clear the same holder's fields.
    this.target = target;

    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePalmHolder target = this.target;
    // A second call throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.tvName = null;
  }
}

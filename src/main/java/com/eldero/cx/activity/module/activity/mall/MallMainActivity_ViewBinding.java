/*
 * Looks up the FragmentTabHost in MallMainActivity's decor view and stores it in mTabHost. unbind
 * clears that field and may be called only once.
 */
package com.eldero.cx.activity.module.activity.mall;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.FragmentTabHost;

public class MallMainActivity_ViewBinding implements Unbinder {
  public MallMainActivity target;

  @UiThread
  public MallMainActivity_ViewBinding(MallMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MallMainActivity_ViewBinding(MallMainActivity target, View source) {
    this.target = target;

    target.mTabHost = Utils.findRequiredViewAsType(source, R.id.tabhost, "field 'mTabHost'", FragmentTabHost.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallMainActivity target = this.target;
    // A repeated unbind fails here, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabHost = null;
  }
}

/*
 * Binds the tab host of MallMainActivity to its mTabHost field, and clears it in unbind.
 */
package com.eldero.cx.activity.module.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.FragmentTabHost;

public class MallMainActivity_ViewBinding implements Unbinder {
  public MallMainActivity activity;

  @UiThread
  public MallMainActivity_ViewBinding(MallMainActivity activity) {
    // With no root view given, the tab host is searched for from the window's decor view.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public MallMainActivity_ViewBinding(MallMainActivity activity, View source) {
    this.activity = activity;
    // Throws if R.id.tabhost is missing or is not a FragmentTabHost.
    activity.mTabHost = Utils.findRequiredViewAsType(source, R.id.tabhost, "field 'mTabHost'", FragmentTabHost.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallMainActivity activity = this.activity;
    // A second unbind call throws because the activity reference is already null.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;
    activity.mTabHost = null;
  }
}

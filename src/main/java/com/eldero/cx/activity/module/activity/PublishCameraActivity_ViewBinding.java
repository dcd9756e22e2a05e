/*
 * Finds the camera view by its id under a root view, the window's decor view by default, and
 * assigns it to PublishCameraActivity's jCameraView; the lookup throws if the view is missing or
 * of another type. unbind nulls that field and throws if it is called a second time.
 */
package com.eldero.cx.activity.module.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cjt2325.cameralibrary.JCameraView;
import com.eldero.cx.activity.R;

public class PublishCameraActivity_ViewBinding implements Unbinder {
  public PublishCameraActivity target;

  @UiThread
  public PublishCameraActivity_ViewBinding(PublishCameraActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishCameraActivity_ViewBinding(PublishCameraActivity target, View source) {
    this.target = target;

    target.jCameraView = Utils.findRequiredViewAsType(source, R.id.jCamera_view, "field 'jCameraView'", JCameraView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishCameraActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jCameraView = null;
  }
}

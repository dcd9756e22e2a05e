package com.eldero.cx.activity.module.activity.friend;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cjt2325.cameralibrary.JCameraView;
import com.eldero.cx.activity.R;

/**
 * ButterKnife binding that assigns PublishCameraActivity's camera view from the decor view or a
 * given root. The lookup throws if the id is missing or the view is not a JCameraView. unbind
 * clears the field and throws if called a second time.
 */
public class PublishCameraActivity_ViewBinding implements Unbinder {
  private PublishCameraActivity target;

  public PublishCameraActivity_ViewBinding(PublishCameraActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PublishCameraActivity_ViewBinding(PublishCameraActivity target, View source) {
    this.target = target;

    target.jCameraView = Utils.findRequiredViewAsType(source, R.id.jCamera_view, "field 'jCameraView'", JCameraView.class);
  }

  @Override
  public void unbind() {
    PublishCameraActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jCameraView = null;
  }
}

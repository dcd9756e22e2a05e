/*
 * Binds MediaWebDefaultFragment's progress web view and permission text fields to the views with
 * those ids under the given root; a missing view or one of the wrong type throws during binding.
 * unbind releases both fields, and a second call fails.
 */
package com.eldero.cx.activity.module.fragment.news;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.ProgressWebView;

public class MediaWebDefaultFragment_ViewBinding implements Unbinder {
  private MediaWebDefaultFragment target;

  @UiThread
  public MediaWebDefaultFragment_ViewBinding(MediaWebDefaultFragment target, View source) {
    this.target = target;

    target.progressWebView = Utils.findRequiredViewAsType(source, R.id.progress_web_view, "field 'progressWebView'", ProgressWebView.class);
    target.tvPermission = Utils.findRequiredViewAsType(source, R.id.tv_permission, "field 'tvPermission'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MediaWebDefaultFragment target = this.target;
    // target is nulled on the first unbind, so calling it again reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressWebView = null;
    target.tvPermission = null;
  }
}

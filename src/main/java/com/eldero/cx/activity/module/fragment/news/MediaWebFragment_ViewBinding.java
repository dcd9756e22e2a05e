/*
 * Binds the fragment's ProgressWebView field from the inflated layout and clears it again on
 * unbind.
 */
package com.eldero.cx.activity.module.fragment.news;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.ProgressWebView;

public class MediaWebFragment_ViewBinding implements Unbinder {
  public MediaWebFragment target;

  @UiThread
  public MediaWebFragment_ViewBinding(MediaWebFragment target, View source) {
    this.target = target;

    target.progressWebView = Utils.findRequiredViewAsType(source, R.id.progress_web_view, "field 'progressWebView'", ProgressWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MediaWebFragment target = this.target;
    // Unbinding twice throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressWebView = null;
  }
}

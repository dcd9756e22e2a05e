/*
 * Connects MediaWebFragment to its layout: the constructor finds the required progress_web_view in
 * source as a ProgressWebView and stores it in target, and unbind clears both references. A second
 * unbind throws IllegalStateException because target is already null.
 */
package com.eldero.cx.activity.module.fragment;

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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.progressWebView = null;
  }
}

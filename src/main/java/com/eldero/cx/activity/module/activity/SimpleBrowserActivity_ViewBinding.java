/*
 * Binds the seven views of the browser screen into a SimpleBrowserActivity's public fields and
 * releases them on unbind. Each view is resolved by id from the given root, which defaults to the
 * window's decor view. unbind refuses to run twice and then nulls each bound field.
 */
package com.eldero.cx.activity.module.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.ProgressWebView;
import com.eldero.cx.activity.weights.TitleBarView;

public class SimpleBrowserActivity_ViewBinding implements Unbinder {
  /**
   * Null only after unbind; it serves both as the activity to clear and as the marker that
   * bindings are gone.
   */
  private SimpleBrowserActivity target;

  @UiThread
  public SimpleBrowserActivity_ViewBinding(SimpleBrowserActivity target) {
    // The decor view is the root of the window, so the browser layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SimpleBrowserActivity_ViewBinding(SimpleBrowserActivity target, View source) {
    this.target = target;

    // This view is fetched without a cast because the field only needs the plain View type; it is
    // still required and throws if absent.
    target.viewHeaderBg = Utils.findRequiredView(source, R.id.view_header_bg, "field 'viewHeaderBg'");
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.progressWebView = Utils.findRequiredViewAsType(source, R.id.progress_web_view, "field 'progressWebView'", ProgressWebView.class);
    target.rlError = Utils.findRequiredViewAsType(source, R.id.rl_error, "field 'rlError'", RelativeLayout.class);
    target.rlWeb = Utils.findRequiredViewAsType(source, R.id.rl_web, "field 'rlWeb'", RelativeLayout.class);
    target.flVideo = Utils.findRequiredViewAsType(source, R.id.fl_video, "field 'flVideo'", FrameLayout.class);
    target.tvPermission = Utils.findRequiredViewAsType(source, R.id.tv_permission, "field 'tvPermission'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SimpleBrowserActivity target = this.target;
    // Calling unbind again after the bindings were cleared throws instead of nulling fields a
    // second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewHeaderBg = null;
    target.titleBar = null;
    target.progressWebView = null;
    target.rlError = null;
    target.rlWeb = null;
    target.flVideo = null;
    target.tvPermission = null;
  }
}

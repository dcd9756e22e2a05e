/*
 * Binds and unbinds the view fields of a MediaHolder. The constructor looks up five child views of
 * the given root by id and stores them on the holder, and unbind clears them again. Each lookup
 * goes through ButterKnife's Utils, which fails at bind time when a required view is missing or
 * has the wrong type.
 */
package com.eldero.cx.activity.module.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.RoundedImageView;

public class MediaHolder_ViewBinding implements Unbinder {
  private MediaHolder target;

  @UiThread
  public MediaHolder_ViewBinding(MediaHolder target, View source) {
    this.target = target;

    target.rivImage = Utils.findRequiredViewAsType(source, R.id.riv_image, "field 'rivImage'", RoundedImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    target.tvClick = Utils.findRequiredViewAsType(source, R.id.tv_click, "field 'tvClick'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MediaHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so that a second unbind call reaches the null check
    // above and throws.
    this.target = null;

    target.rivImage = null;
    target.tvTitle = null;
    target.tvStart = null;
    target.tvTag = null;
    target.tvClick = null;
  }
}

/*
 * Looks up the tag image and title of a FriendModuleRecommendHolder row by id and stores them in
 * its fields. Lookups fail during construction when a view is missing or of the wrong class.
 * unbind nulls both fields, and a second call throws.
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

public class FriendModuleRecommendHolder_ViewBinding implements Unbinder {
  public FriendModuleRecommendHolder target;

  @UiThread
  public FriendModuleRecommendHolder_ViewBinding(FriendModuleRecommendHolder target, View source) {
    this.target = target;

    target.ivTag = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'ivTag'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendModuleRecommendHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTag = null;
    target.tvTitle = null;
  }
}

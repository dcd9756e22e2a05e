/*
 * Attaches HomeFriendHolder's avatar, name and follow views to a row by resource id and detaches
 * them on unbind. Each lookup is required and typed, so a missing id or a view of the wrong class
 * fails at bind time rather than later in bindData.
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
import com.eldero.cx.activity.weights.CircleImageView;

public class HomeFriendHolder_ViewBinding implements Unbinder {
  public HomeFriendHolder target;

  @UiThread
  public HomeFriendHolder_ViewBinding(HomeFriendHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType also casts the found view to the given class, here CircleImageView.
    target.civHeader = Utils.findRequiredViewAsType(source, R.id.civ_header, "field 'civHeader'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivFollow = Utils.findRequiredViewAsType(source, R.id.iv_follow, "field 'ivFollow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFriendHolder target = this.target;
    // unbind is allowed once. A repeat throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civHeader = null;
    target.tvName = null;
    target.ivFollow = null;
  }
}

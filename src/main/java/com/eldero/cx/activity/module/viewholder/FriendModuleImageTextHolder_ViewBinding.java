/*
 * Binds the five views of a FriendModuleImageTextHolder row into its public fields by id. The
 * constructor fails if any of them is missing or of another class. unbind drops the holder and
 * nulls every field, and it can run only once.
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

public class FriendModuleImageTextHolder_ViewBinding implements Unbinder {
  public FriendModuleImageTextHolder target;

  @UiThread
  public FriendModuleImageTextHolder_ViewBinding(FriendModuleImageTextHolder target, View source) {
    this.target = target;

    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    // The typed lookup requires the view with this id to be a CircleImageView, the class
    // bindContent passes to the avatar loader.
    target.civHeader = Utils.findRequiredViewAsType(source, R.id.civ_header, "field 'civHeader'", CircleImageView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendModuleImageTextHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call hit the exception above.
    this.target = null;

    target.ivImage = null;
    target.civHeader = null;
    target.tvLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
  }
}

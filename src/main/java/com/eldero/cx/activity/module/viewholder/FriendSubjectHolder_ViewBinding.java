/*
 * Connects FriendSubjectHolder to its item view: the constructor looks up six required views by id
 * and assigns them to the holder's fields. unbind sets all six fields and its own target back to
 * null, so the views are no longer held after unbinding.
 */
package com.eldero.cx.activity.module.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;

public class FriendSubjectHolder_ViewBinding implements Unbinder {
  public FriendSubjectHolder target;

  @UiThread
  public FriendSubjectHolder_ViewBinding(FriendSubjectHolder target, View source) {
    this.target = target;

    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.ivSubject = Utils.findRequiredViewAsType(source, R.id.iv_subject, "field 'ivSubject'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // The divider and line are looked up as plain View without a type cast, matching the holder's
    // View fields.
    target.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendSubjectHolder target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTitle = null;
    target.ivSubject = null;
    target.tv_name = null;
    target.tvContent = null;
    target.viewDivider = null;
    target.viewLine = null;
  }
}

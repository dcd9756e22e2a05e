/*
 * Attaches HomeVideoSonHolder's six view fields to a card layout by resource id and detaches them
 * on unbind. The constructor resolves each field once with a required, typed lookup, so a missing
 * or mistyped view fails immediately instead of in bindData. The lookup order differs from the
 * field order but does not matter, since each lookup is independent.
 */
package com.eldero.cx.activity.module.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.CircleImageView;
import com.eldero.cx.activity.weights.RoundedImageView;

public class HomeVideoSonHolder_ViewBinding implements Unbinder {
  public HomeVideoSonHolder target;

  @UiThread
  public HomeVideoSonHolder_ViewBinding(HomeVideoSonHolder target, View source) {
    this.target = target;

    // rivImage and civHead are resolved as RoundedImageView and CircleImageView, matching the
    // methods bindData calls on them.
    target.rivImage = Utils.findRequiredViewAsType(source, R.id.riv_image, "field 'rivImage'", RoundedImageView.class);
    target.tvPraise = Utils.findRequiredViewAsType(source, R.id.tv_praise, "field 'tvPraise'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.civHead = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeVideoSonHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so calling unbind a second time throws rather than
    // clearing the fields twice.
    this.target = null;

    // Each of the six fields is nulled, including civHead and tvName, which were assigned last in
    // the constructor.
    target.rivImage = null;
    target.tvPraise = null;
    target.tvComment = null;
    target.tvTitle = null;
    target.civHead = null;
    target.tvName = null;
  }
}

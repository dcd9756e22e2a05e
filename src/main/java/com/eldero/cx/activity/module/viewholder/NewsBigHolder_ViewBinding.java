/*
 * Connects a NewsBigHolder to its layout. The constructor finds the title, picture, video marker,
 * tag, other-text view and their container by id in the given root and stores each one on the
 * holder, and unbind nulls them all. The holder's bindNews uses every one of these fields.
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

public class NewsBigHolder_ViewBinding implements Unbinder {
  private NewsBigHolder target;

  @UiThread
  public NewsBigHolder_ViewBinding(NewsBigHolder target, View source) {
    this.target = target;

    target.tvTitleBig = Utils.findRequiredViewAsType(source, R.id.tv_title_big, "field 'tvTitleBig'", TextView.class);
    target.ivBig = Utils.findRequiredViewAsType(source, R.id.iv_big, "field 'ivBig'", ImageView.class);
    target.ivVideoBig = Utils.findRequiredViewAsType(source, R.id.iv_video_big, "field 'ivVideoBig'", ImageView.class);
    target.rlOtherBig = Utils.findRequiredViewAsType(source, R.id.rl_other_big, "field 'rlOtherBig'", RelativeLayout.class);
    target.tvOtherTagBig = Utils.findRequiredViewAsType(source, R.id.tv_other_tag_big, "field 'tvOtherTagBig'", TextView.class);
    target.tvOtherBig = Utils.findRequiredViewAsType(source, R.id.tv_other_big, "field 'tvOtherBig'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsBigHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled before the fields are cleared, so any later unbind throws the exception
    // above instead of acting on a released holder.
    this.target = null;

    target.tvTitleBig = null;
    target.ivBig = null;
    target.ivVideoBig = null;
    target.rlOtherBig = null;
    target.tvOtherTagBig = null;
    target.tvOtherBig = null;
  }
}

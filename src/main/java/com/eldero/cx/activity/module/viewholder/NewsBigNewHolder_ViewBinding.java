/*
 * Connects a NewsBigNewHolder to its item layout. The constructor looks up each view by id inside
 * the source view and stores it in the matching holder field, and unbind clears those fields
 * again. The constructor has to run before initData touches any field, and unbind may run only
 * once per binding.
 */
package com.eldero.cx.activity.module.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.CircleImageView;
import com.eldero.cx.activity.weights.FlowLayout;
import com.eldero.cx.activity.weights.RoundedImageView;

public class NewsBigNewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a second call.
   */
  public NewsBigNewHolder target;

  @UiThread
  public NewsBigNewHolder_ViewBinding(NewsBigNewHolder target, View source) {
    this.target = target;

    // Each typed lookup throws if the id is missing from the layout or the view is of another
    // class; the quoted text names the field in that error.
    target.rlItemBig = Utils.findRequiredViewAsType(source, R.id.rl_item_big, "field 'rlItemBig'", RelativeLayout.class);
    target.civHeadBig = Utils.findRequiredViewAsType(source, R.id.civ_head_big, "field 'civHeadBig'", CircleImageView.class);
    target.tvNameBig = Utils.findRequiredViewAsType(source, R.id.tv_name_big, "field 'tvNameBig'", TextView.class);
    target.tvTitleBig = Utils.findRequiredViewAsType(source, R.id.tv_title_big, "field 'tvTitleBig'", TextView.class);
    target.flowLayoutTalkBig = Utils.findRequiredViewAsType(source, R.id.flow_layout_talk_big, "field 'flowLayoutTalkBig'", FlowLayout.class);
    target.llTagBig = Utils.findRequiredViewAsType(source, R.id.ll_tag_big, "field 'llTagBig'", LinearLayout.class);
    target.tvTagBig = Utils.findRequiredViewAsType(source, R.id.tv_tag_big, "field 'tvTagBig'", TextView.class);
    target.tvLabelBig = Utils.findRequiredViewAsType(source, R.id.tv_label_big, "field 'tvLabelBig'", TextView.class);
    target.ivBig = Utils.findRequiredViewAsType(source, R.id.iv_big, "field 'ivBig'", RoundedImageView.class);
    target.ivArrowBig = Utils.findRequiredViewAsType(source, R.id.iv_arrow_big, "field 'ivArrowBig'", ImageView.class);
    // This is a plain View field, so only the view's presence is checked and no cast is made.
    target.viewTopBig = Utils.findRequiredView(source, R.id.view_top_big, "field 'viewTopBig'");
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsBigNewHolder target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After clearing, every listed view field in the holder is null, so initData must not run on
    // it again.
    target.rlItemBig = null;
    target.civHeadBig = null;
    target.tvNameBig = null;
    target.tvTitleBig = null;
    target.flowLayoutTalkBig = null;
    target.llTagBig = null;
    target.tvTagBig = null;
    target.tvLabelBig = null;
    target.ivBig = null;
    target.ivArrowBig = null;
    target.viewTopBig = null;
  }
}

/*
 * The constructor looks up each view by id in the item view and stores it in the holder's field,
 * and unbind later clears those fields. Construction must come first, since unbind reads the
 * target the constructor saved, and a second unbind throws because that target is already null.
 * findRequiredViewAsType throws an IllegalStateException when the layout lacks the id or the view
 * has another type, so every id listed must exist in the layout passed as source.
 */
package com.eldero.cx.activity.module.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.CircleImageView;
import com.eldero.cx.activity.weights.FlowLayout;

/**
 * Binds the holder's fields to views in the item layout, as NewsOneNewHolder_ViewBinding does for its row.
 */
public class NewsZeroNewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; the null check there relies on it.
   */
  private NewsZeroNewHolder target;

  public NewsZeroNewHolder_ViewBinding(NewsZeroNewHolder target, View source) {
    this.target = target;

    // The quoted string is only the field description ButterKnife puts in its error message when
    // the view is missing or has the wrong type.
    target.rlItemZero = Utils.findRequiredViewAsType(source, R.id.rl_item_zero, "field 'rlItemZero'", RelativeLayout.class);
    target.rlHeadZero = Utils.findRequiredViewAsType(source, R.id.rl_head_zero, "field 'rlHeadZero'", RelativeLayout.class);
    target.civHeadZero = Utils.findRequiredViewAsType(source, R.id.civ_head_zero, "field 'civHeadZero'", CircleImageView.class);
    target.tvNameZero = Utils.findRequiredViewAsType(source, R.id.tv_name_zero, "field 'tvNameZero'", TextView.class);
    target.tvTitleZero = Utils.findRequiredViewAsType(source, R.id.tv_title_zero, "field 'tvTitleZero'", TextView.class);
    target.flowLayoutTalkZero = Utils.findRequiredViewAsType(source, R.id.flow_layout_talk_zero, "field 'flowLayoutTalkZero'", FlowLayout.class);
    target.llTagZero = Utils.findRequiredViewAsType(source, R.id.ll_tag_zero, "field 'llTagZero'", LinearLayout.class);
    target.tvTagZero = Utils.findRequiredViewAsType(source, R.id.tv_tag_zero, "field 'tvTagZero'", TextView.class);
    target.tvLabelZero = Utils.findRequiredViewAsType(source, R.id.tv_label_zero, "field 'tvLabelZero'", TextView.class);
    target.ivArrowZero = Utils.findRequiredViewAsType(source, R.id.iv_arrow_zero, "field 'ivArrowZero'", ImageView.class);
    // Taken as a plain View, so no type cast is done for this field.
    target.viewTopZero = Utils.findRequiredView(source, R.id.view_top_zero, "field 'viewTopZero'");
  }

  @Override
  public void unbind() {
    NewsZeroNewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second unbind call hits the null check and throws,
    // instead of going through an already cleared holder.
    this.target = null;

    // Nulling each field drops the holder's references to the views, so the holder no longer keeps
    // them alive after unbinding.
    target.rlItemZero = null;
    target.rlHeadZero = null;
    target.civHeadZero = null;
    target.tvNameZero = null;
    target.tvTitleZero = null;
    target.flowLayoutTalkZero = null;
    target.llTagZero = null;
    target.tvTagZero = null;
    target.tvLabelZero = null;
    target.ivArrowZero = null;
    target.viewTopZero = null;
  }
}

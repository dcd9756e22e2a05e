/*
 * Finds each view of a NewsOneNewHolder row by layout id and stores it into the holder's fields,
 * then clears those fields again in unbind. All lookups happen in the constructor, so the holder's
 * fields are set once it returns. One instance serves a single holder, and unbind can succeed only
 * once per instance.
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
import com.eldero.cx.activity.weights.RoundedImageView;

public class NewsOneNewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled. Unbind sets it to null, which marks this binding as spent.
   */
  private NewsOneNewHolder target;

  public NewsOneNewHolder_ViewBinding(NewsOneNewHolder target, View source) {
    this.target = target;

    // Each lookup throws if source has no view with that id, or if the view cannot be cast to the
    // given class. The quoted field name is included in that error message.
    target.rlItemOne = Utils.findRequiredViewAsType(source, R.id.rl_item_one, "field 'rlItemOne'", RelativeLayout.class);
    target.rlHeadOne = Utils.findRequiredViewAsType(source, R.id.rl_head_one, "field 'rlHeadOne'", RelativeLayout.class);
    target.civHeadOne = Utils.findRequiredViewAsType(source, R.id.civ_head_one, "field 'civHeadOne'", CircleImageView.class);
    target.tvNameOne = Utils.findRequiredViewAsType(source, R.id.tv_name_one, "field 'tvNameOne'", TextView.class);
    target.tvTitleOne = Utils.findRequiredViewAsType(source, R.id.tv_title_one, "field 'tvTitleOne'", TextView.class);
    target.flowLayoutTalkOne = Utils.findRequiredViewAsType(source, R.id.flow_layout_talk_one, "field 'flowLayoutTalkOne'", FlowLayout.class);
    target.llTagOne = Utils.findRequiredViewAsType(source, R.id.ll_tag_one, "field 'llTagOne'", LinearLayout.class);
    target.tvTagOne = Utils.findRequiredViewAsType(source, R.id.tv_tag_one, "field 'tvTagOne'", TextView.class);
    target.tvLabelOne = Utils.findRequiredViewAsType(source, R.id.tv_label_one, "field 'tvLabelOne'", TextView.class);
    target.ivOne = Utils.findRequiredViewAsType(source, R.id.iv_one, "field 'ivOne'", RoundedImageView.class);
    target.ivPlayOne = Utils.findRequiredViewAsType(source, R.id.iv_play_one, "field 'ivPlayOne'", ImageView.class);
    target.ivArrowOne = Utils.findRequiredViewAsType(source, R.id.iv_arrow_one, "field 'ivArrowOne'", ImageView.class);
    // The field is a plain View, so this lookup checks only that the id is present, not its type.
    target.viewTopOne = Utils.findRequiredView(source, R.id.view_top_one, "field 'viewTopOne'");
  }

  @Override
  public void unbind() {
    // The target is copied to a local first so it can be cleared before its fields are nulled.
    NewsOneNewHolder target = this.target;
    // A second call fails at once instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field leaves the holder with no reference to any view of the row.
    target.rlItemOne = null;
    target.rlHeadOne = null;
    target.civHeadOne = null;
    target.tvNameOne = null;
    target.tvTitleOne = null;
    target.flowLayoutTalkOne = null;
    target.llTagOne = null;
    target.tvTagOne = null;
    target.tvLabelOne = null;
    target.ivOne = null;
    target.ivPlayOne = null;
    target.ivArrowOne = null;
    target.viewTopOne = null;
  }
}

/*
 * Finds each view of a NewsThreeNewHolder row by layout id and writes it into the holder's fields,
 * including the image area and the picture grid. Unbind clears those fields again. All lookups run
 * in the constructor, so the fields are set before the holder's initData can use them. Each
 * instance is tied to one holder, and unbind succeeds only once.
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
import com.eldero.cx.activity.ninegrid.NineGridView;
import com.eldero.cx.activity.weights.CircleImageView;
import com.eldero.cx.activity.weights.FlowLayout;

public class NewsThreeNewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It becomes null after unbind, which marks this binding as used up.
   */
  private NewsThreeNewHolder target;

  public NewsThreeNewHolder_ViewBinding(NewsThreeNewHolder target, View source) {
    this.target = target;

    // Each lookup throws if source lacks the id, or if the view cannot be cast to the given class.
    // The quoted field name goes into the error message.
    target.rlItemThree = Utils.findRequiredViewAsType(source, R.id.rl_item_three, "field 'rlItemThree'", RelativeLayout.class);
    target.rlHeadThree = Utils.findRequiredViewAsType(source, R.id.rl_head_three, "field 'rlHeadThree'", RelativeLayout.class);
    target.civHeadThree = Utils.findRequiredViewAsType(source, R.id.civ_head_three, "field 'civHeadThree'", CircleImageView.class);
    target.tvNameThree = Utils.findRequiredViewAsType(source, R.id.tv_name_three, "field 'tvNameThree'", TextView.class);
    target.tvTitleThree = Utils.findRequiredViewAsType(source, R.id.tv_title_three, "field 'tvTitleThree'", TextView.class);
    target.flowLayoutTalkThree = Utils.findRequiredViewAsType(source, R.id.flow_layout_talk_three, "field 'flowLayoutTalkThree'", FlowLayout.class);
    target.llTagThree = Utils.findRequiredViewAsType(source, R.id.ll_tag_three, "field 'llTagThree'", LinearLayout.class);
    target.tvTagThree = Utils.findRequiredViewAsType(source, R.id.tv_tag_three, "field 'tvTagThree'", TextView.class);
    target.tvLabelThree = Utils.findRequiredViewAsType(source, R.id.tv_label_three, "field 'tvLabelThree'", TextView.class);
    // The image area and grid are bound separately, so initData can hide the whole area while the
    // grid keeps its adapter.
    target.rlImage = Utils.findRequiredViewAsType(source, R.id.rl_image, "field 'rlImage'", RelativeLayout.class);
    target.ngvThree = Utils.findRequiredViewAsType(source, R.id.ngv_three, "field 'ngvThree'", NineGridView.class);
    target.ivPlayThree = Utils.findRequiredViewAsType(source, R.id.iv_play_three, "field 'ivPlayThree'", ImageView.class);
    target.ivArrowThree = Utils.findRequiredViewAsType(source, R.id.iv_arrow_three, "field 'ivArrowThree'", ImageView.class);
    // A plain View needs only the presence check, not a type check.
    target.viewTopThree = Utils.findRequiredView(source, R.id.view_top_three, "field 'viewTopThree'");
  }

  @Override
  public void unbind() {
    // The target is read into a local so the shared reference can be cleared before the fields
    // are.
    NewsThreeNewHolder target = this.target;
    // Unbinding twice throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled, so the holder keeps no reference to the row's views.
    target.rlItemThree = null;
    target.rlHeadThree = null;
    target.civHeadThree = null;
    target.tvNameThree = null;
    target.tvTitleThree = null;
    target.flowLayoutTalkThree = null;
    target.llTagThree = null;
    target.tvTagThree = null;
    target.tvLabelThree = null;
    target.rlImage = null;
    target.ngvThree = null;
    target.ivPlayThree = null;
    target.ivArrowThree = null;
    target.viewTopThree = null;
  }
}

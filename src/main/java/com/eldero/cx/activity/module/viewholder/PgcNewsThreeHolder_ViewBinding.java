/*
 * Finds every view of a picture-grid news row by resource id and assigns it to the matching public
 * field of PgcNewsThreeHolder, including the NineGridView. unbind later sets those fields back to
 * null. The constructor must run on the UI thread with the row's root view. unbind may be called
 * only once, because the first call clears the holder reference that the second one checks.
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
import com.eldero.cx.activity.ninegrid.NineGridView;

public class PgcNewsThreeHolder_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind.
   */
  private PgcNewsThreeHolder holder;

  @UiThread
  public PgcNewsThreeHolder_ViewBinding(PgcNewsThreeHolder holder, View source) {
    this.holder = holder;

    // A missing id or a view of the wrong class throws with the quoted field name in the message,
    // so layout mismatches show up at bind time.
    holder.rlItemThree = Utils.findRequiredViewAsType(source, R.id.rl_item_three, "field 'rlItemThree'", RelativeLayout.class);
    holder.tvTitleThree = Utils.findRequiredViewAsType(source, R.id.tv_title_three, "field 'tvTitleThree'", TextView.class);
    holder.tvTagThree = Utils.findRequiredViewAsType(source, R.id.tv_tag_three, "field 'tvTagThree'", TextView.class);
    holder.tvTimeThree = Utils.findRequiredViewAsType(source, R.id.tv_time_three, "field 'tvTimeThree'", TextView.class);
    holder.rlImage = Utils.findRequiredViewAsType(source, R.id.rl_image, "field 'rlImage'", RelativeLayout.class);
    holder.ngvThree = Utils.findRequiredViewAsType(source, R.id.ngv_three, "field 'ngvThree'", NineGridView.class);
    holder.ivPlayThree = Utils.findRequiredViewAsType(source, R.id.iv_play_three, "field 'ivPlayThree'", ImageView.class);
    // Looked up without a type, since the field is a plain View.
    holder.viewTopThree = Utils.findRequiredView(source, R.id.view_top_three, "field 'viewTopThree'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PgcNewsThreeHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared first so a repeated unbind hits the null check and throws.
    this.holder = null;

    holder.rlItemThree = null;
    holder.tvTitleThree = null;
    holder.tvTagThree = null;
    holder.tvTimeThree = null;
    holder.rlImage = null;
    holder.ngvThree = null;
    holder.ivPlayThree = null;
    holder.viewTopThree = null;
  }
}

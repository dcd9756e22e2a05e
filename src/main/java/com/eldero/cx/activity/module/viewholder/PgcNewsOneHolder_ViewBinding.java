/*
 * Looks up each view of a single-picture news row by resource id and stores it in the matching
 * public field of PgcNewsOneHolder, then nulls those fields on unbind. The constructor runs on the
 * UI thread with the row's root view as source. unbind works once; a second call finds the holder
 * reference already null and throws.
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
import com.eldero.cx.activity.weights.RoundedImageView;

public class PgcNewsOneHolder_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind; a null here marks the bindings as cleared.
   */
  private PgcNewsOneHolder holder;

  @UiThread
  public PgcNewsOneHolder_ViewBinding(PgcNewsOneHolder holder, View source) {
    this.holder = holder;

    // Each lookup throws with a message naming the field if the id is absent from the layout or
    // the view has another type, so a layout change fails here instead of as a later null access.
    holder.rlItemOne = Utils.findRequiredViewAsType(source, R.id.rl_item_one, "field 'rlItemOne'", RelativeLayout.class);
    holder.tvTitleOne = Utils.findRequiredViewAsType(source, R.id.tv_title_one, "field 'tvTitleOne'", TextView.class);
    holder.tvTagOne = Utils.findRequiredViewAsType(source, R.id.tv_tag_one, "field 'tvTagOne'", TextView.class);
    holder.tvTimeOne = Utils.findRequiredViewAsType(source, R.id.tv_time_one, "field 'tvTimeOne'", TextView.class);
    holder.ivOne = Utils.findRequiredViewAsType(source, R.id.iv_one, "field 'ivOne'", RoundedImageView.class);
    holder.ivPlayOne = Utils.findRequiredViewAsType(source, R.id.iv_play_one, "field 'ivPlayOne'", ImageView.class);
    // Bound as a plain View, so no type check is made for it.
    holder.viewTopOne = Utils.findRequiredView(source, R.id.view_top_one, "field 'viewTopOne'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PgcNewsOneHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Dropping the reference before clearing the fields is what makes any later unbind call throw.
    this.holder = null;

    holder.rlItemOne = null;
    holder.tvTitleOne = null;
    holder.tvTagOne = null;
    holder.tvTimeOne = null;
    holder.ivOne = null;
    holder.ivPlayOne = null;
    holder.viewTopOne = null;
  }
}

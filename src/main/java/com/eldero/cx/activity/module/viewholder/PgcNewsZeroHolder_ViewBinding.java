/*
 * Resolves the five views of a text-only news row by resource id into the public fields of
 * PgcNewsZeroHolder, and nulls them again on unbind. Construction must happen on the UI thread
 * with the row's root view. A second unbind throws, because the first one has already dropped the
 * holder reference.
 */
package com.eldero.cx.activity.module.viewholder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;

public class PgcNewsZeroHolder_ViewBinding implements Unbinder {
  /**
   * Holds the target until unbind; null afterwards.
   */
  private PgcNewsZeroHolder holder;

  @UiThread
  public PgcNewsZeroHolder_ViewBinding(PgcNewsZeroHolder holder, View source) {
    this.holder = holder;

    // Throws with the quoted field name if the id is missing or the view is not of the requested
    // class.
    holder.rlItemZero = Utils.findRequiredViewAsType(source, R.id.rl_item_zero, "field 'rlItemZero'", RelativeLayout.class);
    holder.tvTitleZero = Utils.findRequiredViewAsType(source, R.id.tv_title_zero, "field 'tvTitleZero'", TextView.class);
    holder.tvTagZero = Utils.findRequiredViewAsType(source, R.id.tv_tag_zero, "field 'tvTagZero'", TextView.class);
    holder.tvTimeZero = Utils.findRequiredViewAsType(source, R.id.tv_time_zero, "field 'tvTimeZero'", TextView.class);
    // The top view is bound as a plain View without a type check.
    holder.viewTopZero = Utils.findRequiredView(source, R.id.view_top_zero, "field 'viewTopZero'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PgcNewsZeroHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.rlItemZero = null;
    holder.tvTitleZero = null;
    holder.tvTagZero = null;
    holder.tvTimeZero = null;
    holder.viewTopZero = null;
  }
}

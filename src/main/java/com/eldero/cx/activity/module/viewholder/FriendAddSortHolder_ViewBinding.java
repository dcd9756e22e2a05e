/*
 * Looks up the five views of a FriendAddSortHolder row in the source view and stores them in the
 * holder's public fields. unbind nulls each field and drops the holder reference, so it succeeds
 * once only.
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
import com.eldero.cx.activity.weights.CircleImageView;

public class FriendAddSortHolder_ViewBinding implements Unbinder {
  private FriendAddSortHolder holder;

  @UiThread
  public FriendAddSortHolder_ViewBinding(FriendAddSortHolder holder, View source) {
    this.holder = holder;

    // The two side views are fetched as plain View with no type check, while the others are also
    // type-checked. A missing id throws from either helper.
    holder.viewLeft = Utils.findRequiredView(source, R.id.view_left, "field 'viewLeft'");
    holder.viewRight = Utils.findRequiredView(source, R.id.view_right, "field 'viewRight'");
    holder.rlItem = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rlItem'", RelativeLayout.class);
    holder.civImage = Utils.findRequiredViewAsType(source, R.id.civ_image, "field 'civImage'", CircleImageView.class);
    holder.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendAddSortHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared first so a repeat unbind fails fast with the exception above instead of nulling the
    // fields a second time.
    this.holder = null;

    holder.viewLeft = null;
    holder.viewRight = null;
    holder.rlItem = null;
    holder.civImage = null;
    holder.tvTitle = null;
  }
}

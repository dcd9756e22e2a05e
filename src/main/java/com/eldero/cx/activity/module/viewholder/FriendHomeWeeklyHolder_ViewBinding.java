/*
 * Binds the weekly row's avatar, name and ranking views from a source view into the matching
 * public fields of a FriendHomeWeeklyHolder, and releases them in unbind. The constructor does all
 * lookups at once.
 */
package com.eldero.cx.activity.module.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.CircleImageView;

public class FriendHomeWeeklyHolder_ViewBinding implements Unbinder {
  private FriendHomeWeeklyHolder target;

  @UiThread
  public FriendHomeWeeklyHolder_ViewBinding(FriendHomeWeeklyHolder target, View source) {
    this.target = target;

    // A missing id or a view of another class makes the lookup throw with the field name in its
    // message.
    target.civHead = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivRanking = Utils.findRequiredViewAsType(source, R.id.iv_ranking, "field 'ivRanking'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendHomeWeeklyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind throw instead of nulling the fields twice.
    this.target = null;

    target.civHead = null;
    target.tvName = null;
    target.ivRanking = null;
  }
}

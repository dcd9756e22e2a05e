/*
 * Resolves rl_quick, view_select and tv_sort in a source view into a
 * FriendTopicSquareThemeHolder's public fields, and nulls them on unbind. Construction binds
 * everything, and unbind may run once per binding.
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

public class FriendTopicSquareThemeHolder_ViewBinding implements Unbinder {
  private FriendTopicSquareThemeHolder target;

  @UiThread
  public FriendTopicSquareThemeHolder_ViewBinding(FriendTopicSquareThemeHolder target,
      View source) {
    this.target = target;

    target.rlQuick = Utils.findRequiredViewAsType(source, R.id.rl_quick, "field 'rlQuick'", RelativeLayout.class);
    // viewSelect is typed as plain View, so no class check is applied. The other two lookups also
    // verify the widget class.
    target.viewSelect = Utils.findRequiredView(source, R.id.view_select, "field 'viewSelect'");
    target.tvSort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'tvSort'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendTopicSquareThemeHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this, a second unbind call fails on the null check above.
    this.target = null;

    target.rlQuick = null;
    target.viewSelect = null;
    target.tvSort = null;
  }
}

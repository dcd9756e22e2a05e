/*
 * Looks up the three ranking-row views of a FriendHomeRankingHolder inside a source view by
 * resource id and writes them into the holder's public fields, then clears them on unbind. Binding
 * happens in the constructor. After unbind the holder's view fields are null until a new binding
 * object is created for it.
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

public class FriendHomeRankingHolder_ViewBinding implements Unbinder {
  private FriendHomeRankingHolder target;

  @UiThread
  public FriendHomeRankingHolder_ViewBinding(FriendHomeRankingHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent from source or the view
    // has another type, so the layout must contain all three ids.
    target.civHead = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivRanking = Utils.findRequiredViewAsType(source, R.id.iv_ranking, "field 'ivRanking'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendHomeRankingHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding may be released once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civHead = null;
    target.tvName = null;
    target.ivRanking = null;
  }
}

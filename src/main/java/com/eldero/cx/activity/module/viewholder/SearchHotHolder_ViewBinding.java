/*
 * Butter Knife binding for SearchHotHolder: it fills the two tag TextViews and the title TextView
 * from the item view, and nulls them again in unbind().
 */
package com.eldero.cx.activity.module.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;

public class SearchHotHolder_ViewBinding implements Unbinder {
  public SearchHotHolder target;

  @UiThread
  public SearchHotHolder_ViewBinding(SearchHotHolder target, View source) {
    this.target = target;

    target.tvTitleTagRecommend = Utils.findRequiredViewAsType(source, R.id.tv_title_tag_recommend, "field 'tvTitleTagRecommend'", TextView.class);
    target.tvTitleTagHot = Utils.findRequiredViewAsType(source, R.id.tv_title_tag_hot, "field 'tvTitleTagHot'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchHotHolder target = this.target;
    // Guards against a second unbind: target is cleared first, so a repeated call throws instead
    // of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleTagRecommend = null;
    target.tvTitleTagHot = null;
    target.tvTitle = null;
  }
}

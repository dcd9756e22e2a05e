/*
 * Looks up the seven views of the redemption-code screen by id, writes them into the activity's
 * fields, and nulls them again on unbind. Unbind is allowed only once per instance.
 */
package com.eldero.cx.activity.module.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.DrawableCenterTextView;
import com.eldero.cx.activity.weights.TitleBarView;

/**
 * @description: 商城核销码
 */
public class MallCodeActivity_ViewBinding implements Unbinder {
  public MallCodeActivity target;

  @UiThread
  public MallCodeActivity_ViewBinding(MallCodeActivity target) {
    // Uses the window's decor view, so the content layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MallCodeActivity_ViewBinding(MallCodeActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'ivCode'", ImageView.class);
    // viewCode uses findRequiredView with no class check because the field is a plain View.
    target.viewCode = Utils.findRequiredView(source, R.id.view_code, "field 'viewCode'");
    target.tvRefresh = Utils.findRequiredViewAsType(source, R.id.tv_refresh, "field 'tvRefresh'", DrawableCenterTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallCodeActivity target = this.target;
    // A repeated unbind throws because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field bound in the constructor is nulled here, so the activity stops referencing its
    // views.
    target.titleBar = null;
    target.tvTitle = null;
    target.tvNum = null;
    target.tvTime = null;
    target.ivCode = null;
    target.viewCode = null;
    target.tvRefresh = null;
  }
}

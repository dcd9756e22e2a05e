/*
 * Binds the four view fields of MallNewCodeActivity by id, and clears them on unbind. Each lookup
 * requires the view to exist with the declared type, and the one-argument constructor searches the
 * window's decor view. A second unbind throws IllegalStateException because the target is nulled
 * on the first call.
 */
package com.eldero.cx.activity.module.activity.mallnew;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.TitleBarView;

public class MallNewCodeActivity_ViewBinding implements Unbinder {
  private MallNewCodeActivity target;

  @UiThread
  public MallNewCodeActivity_ViewBinding(MallNewCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MallNewCodeActivity_ViewBinding(MallNewCodeActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.ivCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'ivCode'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallNewCodeActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvTitle = null;
    target.tvNum = null;
    target.ivCode = null;
  }
}

/*
 * Looks up ten views of the search screen by id, stores them in the activity's fields, and clears
 * those fields again on unbind. The one-argument constructor searches the window's decor view, so
 * the activity's content view must already be set. The two-argument constructor searches whatever
 * root it is given. Each lookup is required, so a missing id or a view of another type raises an
 * exception during construction. The binding keeps its target only until unbind, which may run
 * once per instance.
 */
package com.eldero.cx.activity.module.activity.mallnew;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.EditTextWithDel;
import com.eldero.cx.activity.weights.TitleBarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MallNewSearchActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here as its sign that the fields were
   * already cleared.
   */
  private MallNewSearchActivity target;

  @UiThread
  public MallNewSearchActivity_ViewBinding(MallNewSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MallNewSearchActivity_ViewBinding(MallNewSearchActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.tvMultiple = Utils.findRequiredViewAsType(source, R.id.tv_multiple, "field 'tvMultiple'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditTextWithDel.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    // Bound as a plain View, so no type check is made for this id.
    target.viewTransparent = Utils.findRequiredView(source, R.id.view_transparent, "field 'viewTransparent'");
    target.smartLayoutGoods = Utils.findRequiredViewAsType(source, R.id.smart_layout_goods, "field 'smartLayoutGoods'", SmartRefreshLayout.class);
    target.rcvListGoods = Utils.findRequiredViewAsType(source, R.id.rcv_list_goods, "field 'rcvListGoods'", RecyclerView.class);
    target.smartLayoutShop = Utils.findRequiredViewAsType(source, R.id.smart_layout_shop, "field 'smartLayoutShop'", SmartRefreshLayout.class);
    target.rcvListShop = Utils.findRequiredViewAsType(source, R.id.rcv_list_shop, "field 'rcvListShop'", RecyclerView.class);
    target.rlNotSearch = Utils.findRequiredViewAsType(source, R.id.rl_not_search, "field 'rlNotSearch'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallNewSearchActivity target = this.target;
    // The reference is cleared before the fields, so a second unbind call throws instead of
    // repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvMultiple = null;
    target.etSearch = null;
    target.ivSearch = null;
    target.viewTransparent = null;
    target.smartLayoutGoods = null;
    target.rcvListGoods = null;
    target.smartLayoutShop = null;
    target.rcvListShop = null;
    target.rlNotSearch = null;
  }
}

/*
 * Connects the four views of a shop-group header row to MallNewShoppingHolder, and sets them back
 * to null on unbind. A lookup throws if its view is missing or has the wrong class. unbind throws
 * on a second call, because it has already cleared its target reference.
 */
package com.eldero.cx.activity.module.viewholder;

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

public class MallNewShoppingHolder_ViewBinding implements Unbinder {
  private MallNewShoppingHolder target;

  @UiThread
  public MallNewShoppingHolder_ViewBinding(MallNewShoppingHolder target, View source) {
    this.target = target;

    target.rlShop = Utils.findRequiredViewAsType(source, R.id.rl_shop, "field 'rlShop'", RelativeLayout.class);
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // rcvList must really be a RecyclerView in the layout, because the holder's caller uses it as
    // one for the nested goods list.
    target.rcvList = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'rcvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallNewShoppingHolder target = this.target;
    // A null target means unbind has already run. Failing here stops a second release of the same
    // holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlShop = null;
    target.ivSelect = null;
    target.tvName = null;
    target.rcvList = null;
  }
}

/*
 * Binds the title bar and the address RecyclerView of TakeawayAddressListActivity into its fields
 * by id and nulls them on unbind. Both lookups are required and type-checked. The empty-state
 * header is not bound here, because initView inflates and looks it up itself.
 */
package com.eldero.cx.activity.module.activity.takeaway;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.TitleBarView;

public class TakeawayAddressListActivity_ViewBinding implements Unbinder {
  public TakeawayAddressListActivity target;

  @UiThread
  public TakeawayAddressListActivity_ViewBinding(TakeawayAddressListActivity target) {
    // By default, both views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TakeawayAddressListActivity_ViewBinding(TakeawayAddressListActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.rcvList = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'rcvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TakeawayAddressListActivity target = this.target;
    // A second unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.rcvList = null;
  }
}

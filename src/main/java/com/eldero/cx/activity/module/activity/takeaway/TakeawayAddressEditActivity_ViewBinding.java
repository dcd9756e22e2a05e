/*
 * Binds the six views of the address edit form into the public fields of
 * TakeawayAddressEditActivity: the title bar, name, phone, address row, selected-address text and
 * detail address. It clears them again on unbind. Every lookup is required and type-checked, so a
 * missing id or a view of the wrong class fails during construction. The content view must already
 * be set, so that the views exist under the source root.
 */
package com.eldero.cx.activity.module.activity.takeaway;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.TitleBarView;

public class TakeawayAddressEditActivity_ViewBinding implements Unbinder {
  public TakeawayAddressEditActivity target;

  @UiThread
  public TakeawayAddressEditActivity_ViewBinding(TakeawayAddressEditActivity target) {
    // By default, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TakeawayAddressEditActivity_ViewBinding(TakeawayAddressEditActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.rlAddress = Utils.findRequiredViewAsType(source, R.id.rl_address, "field 'rlAddress'", RelativeLayout.class);
    target.tvAddressSelect = Utils.findRequiredViewAsType(source, R.id.tv_address_select, "field 'tvAddressSelect'", TextView.class);
    target.etDetailAddress = Utils.findRequiredViewAsType(source, R.id.et_detail_address, "field 'etDetailAddress'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TakeawayAddressEditActivity target = this.target;
    // Calling unbind a second time throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.etName = null;
    target.etPhone = null;
    target.rlAddress = null;
    target.tvAddressSelect = null;
    target.etDetailAddress = null;
  }
}

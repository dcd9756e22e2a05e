/*
 * ButterKnife binding for MallAddressEditActivity. The constructor looks up each view by id inside
 * a source view and stores it in the activity's matching public field, and unbind clears those
 * fields and drops the target. The one-argument constructor uses the activity's window decor view
 * as the source, so the content view must be set before binding.
 */
package com.eldero.cx.activity.module.activity.mall;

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
import com.eldero.cx.activity.weights.WiperSwitch;

public class MallAddressEditActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are bound; it is set to null by unbind, which marks the binding as
   * cleared.
   */
  public MallAddressEditActivity target;

  @UiThread
  public MallAddressEditActivity_ViewBinding(MallAddressEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MallAddressEditActivity_ViewBinding(MallAddressEditActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is missing or the view
    // has another type, so the layout must contain all nine views.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.rlAddress = Utils.findRequiredViewAsType(source, R.id.rl_address, "field 'rlAddress'", RelativeLayout.class);
    target.tvAddressSelect = Utils.findRequiredViewAsType(source, R.id.tv_address_select, "field 'tvAddressSelect'", TextView.class);
    target.etDetailAddress = Utils.findRequiredViewAsType(source, R.id.et_detail_address, "field 'etDetailAddress'", EditText.class);
    target.rlSet = Utils.findRequiredViewAsType(source, R.id.rl_set, "field 'rlSet'", RelativeLayout.class);
    target.switchButton = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'switchButton'", WiperSwitch.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallAddressEditActivity target = this.target;
    // unbind may run only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each view field so the activity no longer holds references to the views after
    // unbinding.
    target.titleBar = null;
    target.etName = null;
    target.etPhone = null;
    target.rlAddress = null;
    target.tvAddressSelect = null;
    target.etDetailAddress = null;
    target.rlSet = null;
    target.switchButton = null;
    target.tvDelete = null;
  }
}

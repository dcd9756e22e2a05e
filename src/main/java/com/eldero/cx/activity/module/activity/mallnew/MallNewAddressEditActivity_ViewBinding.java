/*
 * Binds the activity's annotated view fields to views found by id and clears them again. The
 * one-argument constructor searches the window's decor view. The two-argument one searches the
 * given root and assigns each field, throwing if a view is missing or has the wrong type. unbind
 * nulls every field and can succeed only once per binding.
 */
package com.eldero.cx.activity.module.activity.mallnew;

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

public class MallNewAddressEditActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this binding fills; unbind sets it to null, which marks the binding as
   * cleared.
   */
  private MallNewAddressEditActivity target;

  @UiThread
  public MallNewAddressEditActivity_ViewBinding(MallNewAddressEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MallNewAddressEditActivity_ViewBinding(MallNewAddressEditActivity target, View source) {
    this.target = target;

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
    MallNewAddressEditActivity target = this.target;
    // A second unbind fails here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity keeps no references to the bound views.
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

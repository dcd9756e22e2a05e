/*
 * Binds the nine @BindView fields of MallAddressEditActivity to views from its layout and clears
 * them on unbind. The one-argument constructor looks in the activity's decor view, so the content
 * view must already be set. Each lookup uses findRequiredViewAsType, which finds the view by id,
 * casts it to the field's type and fails with the field's name when the id is absent.
 */
package com.eldero.cx.activity.module.activity;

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
  public MallAddressEditActivity target;

  @UiThread
  public MallAddressEditActivity_ViewBinding(MallAddressEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MallAddressEditActivity_ViewBinding(MallAddressEditActivity target, View source) {
    // Keeps the target so that unbind can clear exactly these fields later.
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
    MallAddressEditActivity target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views; any use of them after
    // unbind fails with a NullPointerException.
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

/*
 * Binds SetActivity's title bar, five rows and switch to its public fields by id, and releases
 * them in unbind. The one-argument constructor searches the activity window's decor view; the
 * other searches a given root.
 */
package com.eldero.cx.activity.module.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.TitleBarView;
import com.eldero.cx.activity.weights.WiperSwitch;

public class SetActivity_ViewBinding implements Unbinder {
  private SetActivity target;

  @UiThread
  public SetActivity_ViewBinding(SetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetActivity_ViewBinding(SetActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.rlSwitch = Utils.findRequiredViewAsType(source, R.id.rl_switch, "field 'rlSwitch'", RelativeLayout.class);
    // Like each lookup here, this throws if the id is missing or the view is not a WiperSwitch,
    // naming switchButton in the message.
    target.switchButton = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'switchButton'", WiperSwitch.class);
    target.rlAgreementPrivacy = Utils.findRequiredViewAsType(source, R.id.rl_agreement_privacy, "field 'rlAgreementPrivacy'", RelativeLayout.class);
    target.rlSDK = Utils.findRequiredViewAsType(source, R.id.rl_sdk, "field 'rlSDK'", RelativeLayout.class);
    target.rlPersonalInfo = Utils.findRequiredViewAsType(source, R.id.rl_personal_info, "field 'rlPersonalInfo'", RelativeLayout.class);
    target.rlAbout = Utils.findRequiredViewAsType(source, R.id.rl_about, "field 'rlAbout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fields bound above are cleared; the activity's other state is left as it is.
    target.titleBar = null;
    target.rlSwitch = null;
    target.switchButton = null;
    target.rlAgreementPrivacy = null;
    target.rlSDK = null;
    target.rlPersonalInfo = null;
    target.rlAbout = null;
  }
}

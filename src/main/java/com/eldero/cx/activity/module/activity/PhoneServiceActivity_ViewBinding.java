/*
 * Binds the views of PhoneServiceActivity's layout onto its public fields and clears them again.
 * The one-argument constructor looks the views up under the activity window's decor view, the
 * two-argument one under any given root, and unbind sets each bound field back to null.
 */
package com.eldero.cx.activity.module.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.TitleBarView;

public class PhoneServiceActivity_ViewBinding implements Unbinder {
  private PhoneServiceActivity target;

  @UiThread
  public PhoneServiceActivity_ViewBinding(PhoneServiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneServiceActivity_ViewBinding(PhoneServiceActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view is not of the given class;
    // the quoted text names the field in that message, so an id removed from the layout fails here
    // at bind time.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.rlCustomerService = Utils.findRequiredViewAsType(source, R.id.rl_customer_service, "field 'rlCustomerService'", RelativeLayout.class);
    target.rlContact = Utils.findRequiredViewAsType(source, R.id.rl_contact, "field 'rlContact'", RelativeLayout.class);
    target.tvContactText = Utils.findRequiredViewAsType(source, R.id.tv_contact_text, "field 'tvContactText'", TextView.class);
    target.rlContactZJ = Utils.findRequiredViewAsType(source, R.id.rl_contact_zj, "field 'rlContactZJ'", RelativeLayout.class);
    target.tvContactZJText = Utils.findRequiredViewAsType(source, R.id.tv_contact_zj_text, "field 'tvContactZJText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneServiceActivity target = this.target;
    // A second unbind call throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.rlCustomerService = null;
    target.rlContact = null;
    target.tvContactText = null;
    target.rlContactZJ = null;
    target.tvContactZJText = null;
  }
}

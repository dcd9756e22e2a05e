/*
 * Assigns the six view fields of the about screen from its layout and clears them on unbind. Each
 * lookup requires a view with that id and the declared type, so removing or retyping one in the
 * layout makes construction fail with a message naming the field. The one-argument constructor
 * searches the activity's decor view, so it must run after the content view is set.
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

public class AboutOrRecommendActivity_ViewBinding implements Unbinder {
  private AboutOrRecommendActivity target;

  @UiThread
  public AboutOrRecommendActivity_ViewBinding(AboutOrRecommendActivity target) {
    // Delegates with the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutOrRecommendActivity_ViewBinding(AboutOrRecommendActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.tvVersionName = Utils.findRequiredViewAsType(source, R.id.tv_version_name, "field 'tvVersionName'", TextView.class);
    target.rlAbout = Utils.findRequiredViewAsType(source, R.id.rl_about, "field 'rlAbout'", RelativeLayout.class);
    target.tvLicenseAgreement = Utils.findRequiredViewAsType(source, R.id.tv_license_agreement, "field 'tvLicenseAgreement'", TextView.class);
    target.tvPrivacyAgreement = Utils.findRequiredViewAsType(source, R.id.tv_privacy_agreement, "field 'tvPrivacyAgreement'", TextView.class);
    target.tvBeian = Utils.findRequiredViewAsType(source, R.id.tv_beian, "field 'tvBeian'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutOrRecommendActivity target = this.target;
    // Unbinding twice throws; clearing target first marks this binding as used up.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views so none are used after
    // unbinding.
    target.titleBar = null;
    target.tvVersionName = null;
    target.rlAbout = null;
    target.tvLicenseAgreement = null;
    target.tvPrivacyAgreement = null;
    target.tvBeian = null;
  }
}

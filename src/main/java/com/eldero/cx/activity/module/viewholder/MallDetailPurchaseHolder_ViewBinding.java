/*
 * Looks up the title label and web view of a MallDetailPurchaseHolder by id and nulls both fields
 * on unbind, under Butter Knife's Unbinder contract. unbind works only once per instance.
 */
package com.eldero.cx.activity.module.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.LollipopFixedWebView;

public class MallDetailPurchaseHolder_ViewBinding implements Unbinder {
  private MallDetailPurchaseHolder target;

  @UiThread
  public MallDetailPurchaseHolder_ViewBinding(MallDetailPurchaseHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The web view must be a LollipopFixedWebView or a subclass of it. Otherwise the typed lookup
    // fails with an IllegalStateException.
    target.wvContent = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'wvContent'", LollipopFixedWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallDetailPurchaseHolder target = this.target;
    // A repeated unbind throws here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.wvContent = null;
  }
}

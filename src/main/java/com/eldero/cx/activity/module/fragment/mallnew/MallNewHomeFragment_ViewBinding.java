/*
 * Binds the ten views MallNewHomeFragment reads into its package-visible fields, looking each up
 * by id under the given root view and casting it where a type is given. unbind nulls every field,
 * and the fragment relies on this when it checks xbBanner and viewPager for null.
 */
package com.eldero.cx.activity.module.fragment.mallnew;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.MyXBanner;
import com.eldero.cx.activity.weights.RoundedImageView;
import com.eldero.cx.activity.weights.ViewPagerFixed;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MallNewHomeFragment_ViewBinding implements Unbinder {
  private MallNewHomeFragment target;

  public MallNewHomeFragment_ViewBinding(MallNewHomeFragment target, View source) {
    this.target = target;

    // Each lookup is required: a view absent from the layout or of the wrong type throws during
    // construction, and the quoted field name appears in that error.
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.ivNotify = Utils.findRequiredViewAsType(source, R.id.iv_notify, "field 'ivNotify'", ImageView.class);
    // view_dot and view_divider are kept as plain View, so no cast is done for them.
    target.viewDot = Utils.findRequiredView(source, R.id.view_dot, "field 'viewDot'");
    target.rcvFunction = Utils.findRequiredViewAsType(source, R.id.rcv_function, "field 'rcvFunction'", RecyclerView.class);
    target.xbBanner = Utils.findRequiredViewAsType(source, R.id.xb_banner, "field 'xbBanner'", MyXBanner.class);
    target.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
    target.rcvEnter = Utils.findRequiredViewAsType(source, R.id.rcv_enter, "field 'rcvEnter'", RecyclerView.class);
    target.ivSeckill = Utils.findRequiredViewAsType(source, R.id.iv_seckill, "field 'ivSeckill'", RoundedImageView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPagerFixed.class);
  }

  @Override
  public void unbind() {
    MallNewHomeFragment target = this.target;
    // Only the first unbind succeeds, because the target is taken and nulled before the fields are
    // cleared, so a repeat call reaches this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llSearch = null;
    target.ivNotify = null;
    target.viewDot = null;
    target.rcvFunction = null;
    target.xbBanner = null;
    target.viewDivider = null;
    target.rcvEnter = null;
    target.ivSeckill = null;
    target.magicIndicator = null;
    target.viewPager = null;
  }
}

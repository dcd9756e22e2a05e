/*
 * Looks up the views of the product detail screen in a given root view and assigns each one to the
 * matching field of MallDetailActivity, then clears those fields again on unbind. The one-argument
 * constructor passes the activity's window decor view as the root to the two-argument one, so the
 * activity's content must already be set. Each lookup uses ButterKnife's
 * Utils.findRequiredViewAsType, which fails if the id is absent or the view has another type; the
 * quoted field name is what its error message reports. unbind can run once per instance, and a
 * second call throws.
 */
package com.eldero.cx.activity.module.activity.mall;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.LollipopFixedWebView;
import com.eldero.cx.activity.weights.SnapUpCountDownTimerBackgroundView;
import com.eldero.cx.activity.weights.TitleBarView;
import com.stx.xhb.androidx.XBanner;

/**
 * 类描述：商品详情ViewBinding类
 */
public class MallDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set only between construction and unbind; unbind sets it to null and uses that null to
     * detect that the bindings were already cleared.
     */
    public MallDetailActivity target;

    @UiThread
    public MallDetailActivity_ViewBinding(MallDetailActivity target) {
        // Searches from the decor view, so ids anywhere in the window are found; calling this
        // before the activity's layout is inflated makes the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MallDetailActivity_ViewBinding(MallDetailActivity target, View source) {
        this.target = target;

        // Every id below must exist in the layout under source. If one lookup throws, the
        // constructor stops there: fields assigned before it stay set and the later ones stay
        // untouched.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
        target.xbBanner = Utils.findRequiredViewAsType(source, R.id.xb_banner, "field 'xbBanner'", XBanner.class);
        target.llSpike = Utils.findRequiredViewAsType(source, R.id.ll_spike, "field 'llSpike'", LinearLayout.class);
        target.tvPresentPrice = Utils.findRequiredViewAsType(source, R.id.tv_present_price, "field 'tvPresentPrice'", TextView.class);
        target.tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_original_price, "field 'tvOriginalPrice'", TextView.class);
        target.tvSpike = Utils.findRequiredViewAsType(source, R.id.tv_spike, "field 'tvSpike'", TextView.class);
        target.sucdtbvTime = Utils.findRequiredViewAsType(source, R.id.sucdtbv_time, "field 'sucdtbvTime'", SnapUpCountDownTimerBackgroundView.class);
        target.llPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
        target.tvDecimal = Utils.findRequiredViewAsType(source, R.id.tv_decimal, "field 'tvDecimal'", TextView.class);
        target.tvSold = Utils.findRequiredViewAsType(source, R.id.tv_sold, "field 'tvSold'", TextView.class);
        target.rlCoupon = Utils.findRequiredViewAsType(source, R.id.rl_coupon, "field 'rlCoupon'", RelativeLayout.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.rlSelect = Utils.findRequiredViewAsType(source, R.id.rl_select, "field 'rlSelect'", RelativeLayout.class);
        target.tvSelectResult = Utils.findRequiredViewAsType(source, R.id.tv_select_result, "field 'tvSelectResult'", TextView.class);
        target.rlService = Utils.findRequiredViewAsType(source, R.id.rl_service, "field 'rlService'", RelativeLayout.class);
        target.tvServiceResult = Utils.findRequiredViewAsType(source, R.id.tv_service_result, "field 'tvServiceResult'", TextView.class);
        target.tvCommentTitle = Utils.findRequiredViewAsType(source, R.id.tv_comment_title, "field 'tvCommentTitle'", TextView.class);
        target.rcvComment = Utils.findRequiredViewAsType(source, R.id.rcv_comment, "field 'rcvComment'", RecyclerView.class);
        // Bound as LollipopFixedWebView, so the layout element must be that class or a subclass; a
        // plain WebView in its place fails the type check.
        target.wvContent = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'wvContent'", LollipopFixedWebView.class);
        target.rlServicePhone = Utils.findRequiredViewAsType(source, R.id.rl_service_phone, "field 'rlServicePhone'", RelativeLayout.class);
        target.rlCollection = Utils.findRequiredViewAsType(source, R.id.rl_collection, "field 'rlCollection'", RelativeLayout.class);
        target.ivCollection = Utils.findRequiredViewAsType(source, R.id.iv_collection, "field 'ivCollection'", ImageView.class);
        target.tvCollection = Utils.findRequiredViewAsType(source, R.id.tv_collection, "field 'tvCollection'", TextView.class);
        target.tvShopping = Utils.findRequiredViewAsType(source, R.id.tv_shopping, "field 'tvShopping'", TextView.class);
        target.tvPurchase = Utils.findRequiredViewAsType(source, R.id.tv_purchase, "field 'tvPurchase'", TextView.class);
        target.rlMallDetail = Utils.findRequiredViewAsType(source, R.id.rl_mall_detail, "field 'rlMallDetail'", RelativeLayout.class);
        target.flVideo = Utils.findRequiredViewAsType(source, R.id.fl_video, "field 'flVideo'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MallDetailActivity target = this.target;
        // The field is copied to a local before it is nulled, so the body below can still clear
        // the activity's fields after this binding has dropped its own reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this block every bound view field of the activity is null, so any activity code
        // that touches these fields after unbind sees null.
        target.titleBar = null;
        target.xbBanner = null;
        target.llSpike = null;
        target.tvPresentPrice = null;
        target.tvOriginalPrice = null;
        target.tvSpike = null;
        target.sucdtbvTime = null;
        target.llPrice = null;
        target.tvNum = null;
        target.tvDecimal = null;
        target.tvSold = null;
        target.rlCoupon = null;
        target.tvName = null;
        target.rlSelect = null;
        target.tvSelectResult = null;
        target.rlService = null;
        target.tvServiceResult = null;
        target.tvCommentTitle = null;
        target.rcvComment = null;
        target.wvContent = null;
        target.rlServicePhone = null;
        target.rlCollection = null;
        target.ivCollection = null;
        target.tvCollection = null;
        target.tvShopping = null;
        target.tvPurchase = null;
        target.rlMallDetail = null;
        target.flVideo = null;
    }
}

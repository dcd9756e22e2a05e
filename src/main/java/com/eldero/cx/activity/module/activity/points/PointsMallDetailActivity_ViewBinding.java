/*
 * Gives the detail activity its views: the constructor looks up each of the nine views by id in
 * the activity's window or in a given root view and stores it in the activity's fields. unbind
 * clears the same fields again.
 */
package com.eldero.cx.activity.module.activity.points;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.LollipopFixedWebView;
import com.eldero.cx.activity.weights.TitleBarView;
import com.stx.xhb.androidx.XBanner;

/**
 * The target reference doubles as the bound/unbound flag.
 */
public class PointsMallDetailActivity_ViewBinding implements Unbinder
{
    public PointsMallDetailActivity target;

    @UiThread
    public PointsMallDetailActivity_ViewBinding(PointsMallDetailActivity target)
    {
        // With no root given, lookups start from the activity window's decor view, so the layout
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PointsMallDetailActivity_ViewBinding(PointsMallDetailActivity target, View source)
    {
        this.target = target;

        // Each lookup is required: a missing id or a view of the wrong type throws, so the layout
        // must contain all nine ids with matching view classes.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
        target.xbBanner = Utils.findRequiredViewAsType(source, R.id.xb_banner, "field 'xbBanner'", XBanner.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
        target.wvContent = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'wvContent'", LollipopFixedWebView.class);
        target.tvExchange = Utils.findRequiredViewAsType(source, R.id.tv_exchange, "field 'tvExchange'", TextView.class);
        target.rlMallDetail = Utils.findRequiredViewAsType(source, R.id.rl_mall_detail, "field 'rlMallDetail'", RelativeLayout.class);
        target.flVideo = Utils.findRequiredViewAsType(source, R.id.fl_video, "field 'flVideo'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        PointsMallDetailActivity target = this.target;
        if (target == null)
        {
            // A second unbind call fails here because the first one nulled the target.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the fields, so the binding reads as cleared as soon as
        // unbinding starts.
        this.target = null;

        target.titleBar = null;
        target.xbBanner = null;
        target.tvTitle = null;
        target.tvScore = null;
        target.tvNum = null;
        target.wvContent = null;
        target.tvExchange = null;
        target.rlMallDetail = null;
        target.flVideo = null;
    }
}

/*
 * Binds the eight view fields of HomeRecommendFragment from a root view and clears them again. The
 * constructor looks each id up in the source view and assigns it to the matching public field,
 * failing when a view is missing or of the wrong type. unbind nulls those same fields and drops
 * the target, so calling it twice throws.
 */
package com.eldero.cx.activity.module.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.LooperNewsTextView;
import com.eldero.cx.activity.weights.MyXBanner;
import com.eldero.cx.activity.weights.RecyclerViewAtViewPager2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * HomeRecommendFragment
 * 首页-推荐
 */
public class HomeRecommendFragment_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind; null means the bindings were already cleared.
     */
    public HomeRecommendFragment target;

    @UiThread
    public HomeRecommendFragment_ViewBinding(HomeRecommendFragment target, View source) {
        this.target = target;

        target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smart_layout, "field 'smartLayout'", SmartRefreshLayout.class);
        target.rcList = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'rcList'", RecyclerViewAtViewPager2.class);
        // The two banners come from different ids but share one view class.
        target.xbBanner = Utils.findRequiredViewAsType(source, R.id.xb_home_recommend_banner, "field 'xbBanner'", MyXBanner.class);
        target.xbBannerP = Utils.findRequiredViewAsType(source, R.id.xb_home_recommend_banner_party_building, "field 'xbBannerP'", MyXBanner.class);
        target.rcvService = Utils.findRequiredViewAsType(source, R.id.rcv_service, "field 'rcvService'", RecyclerView.class);
        target.iv_headlines = Utils.findRequiredViewAsType(source, R.id.iv_headlines, "field 'iv_headlines'", ImageView.class);
        target.ltvHeadlines = Utils.findRequiredViewAsType(source, R.id.ltv_headlines, "field 'ltvHeadlines'", LooperNewsTextView.class);
        target.tvHeadlinesTitle = Utils.findRequiredViewAsType(source, R.id.tv_headlines_title, "field 'tvHeadlinesTitle'", TextView.class);


    }

    @CallSuper
    @Override
    public void unbind() {
        // Clears the target before nulling the fields, so a second unbind throws instead of
        // repeating the work.
        HomeRecommendFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulls every field set in the constructor so the fragment no longer holds the views.
        target.smartLayout = null;
        target.rcList = null;
        target.xbBanner = null;
        target.xbBannerP = null;
        target.rcvService = null;
        target.iv_headlines = null;
        target.ltvHeadlines = null;
        target.tvHeadlinesTitle = null;
    }
}

/*
 * Shows one takeaway shop's screen: a title bar with a back arrow and a three-tab pager (ordering,
 * reviews, merchant) with a MagicIndicator strip above it. launch stores the shop id under
 * "key_id", and initData later reads it back from the same intent and hands it to the pager
 * adapter, so the tabs can work on that shop. Swipe-back is turned off for this screen, and the
 * back arrow simply finishes it.
 */
package com.eldero.cx.activity.module.activity.takeaway;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseActivity;
import com.eldero.cx.activity.module.adapter.ViewPagerTakeawayShopAdapter;
import com.eldero.cx.activity.module.model.ThemeLabel;
import com.eldero.cx.activity.utils.MagicIndicatorSetNavigator;
import com.eldero.cx.activity.weights.TitleBarView;
import com.eldero.cx.activity.weights.ViewPagerFixed;
import com.jude.swipbackhelper.SwipeBackHelper;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

/**
 * 外卖详情
 */
public class TakeawayDetailActivity extends BaseActivity {

    /**
     * The annotated view fields are filled in from the layout by the matching ButterKnife
     * ViewBinding class, matched by the ids given here.
     */
    @BindView(R.id.title_bar)
    public TitleBarView titleBar;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_num)
    public TextView tvNum;
    @BindView(R.id.tv_notice)
    public TextView tvNotice;
    @BindView(R.id.tv_state)
    public TextView tvState;
    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.rl_coupon)
    public RelativeLayout rlCoupon;
    @BindView(R.id.tv_rmb_num)
    public TextView tvRmbNum;
    @BindView(R.id.tv_total)
    public TextView tvTotal;
    @BindView(R.id.iv_shop)
    public ImageView ivShop;
    @BindView(R.id.magic_indicator)
    public MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    public ViewPagerFixed viewPager;

    /**
     * Starts the screen for the given shop; its id goes on to the tabs.
     */
    public static void launch(Activity activity, String shopId) {
        Intent intent = new Intent(activity, TakeawayDetailActivity.class);
        // The key must match the one read in initTabs; an activity started without this extra
        // hands the adapter a null shop id.
        intent.putExtra("key_id", shopId);
        activity.startActivity(intent);
    }
    @Override
    public int setParentView() {
        return  R.layout.activity_takeaway_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        SwipeBackHelper.getCurrentPage(this).setSwipeBackEnable(false);
        initTitleBar();

        rlCoupon.setOnClickListener(this);

    }

    private void initTitleBar() {
        titleBar.setCentreTitle("店铺");
        titleBar.setLeftImg(R.drawable.icon_back);
        titleBar.setLeftClickListener(() -> {
            finish();
        });
    }

    @Override
    public void initData() {
        initTabs();

    }

    private void initTabs() {
        // Tab titles in display order; each index becomes the label id, so the labels get ids "0",
        // "1" and "2".
        String[] str = { "点菜", "评价", "商家"};
        List<ThemeLabel> list = new ArrayList<>();
        for (int i = 0; i < str.length; i++) {
            ThemeLabel label = new ThemeLabel();
            label.setId(String.valueOf(i));
            label.setTitle(str[i]);
            list.add(label);
        }
        if (viewPager == null) {
            return;
        }
        // shopId is assigned before setData and before setAdapter, so it is already in place when
        // the pager first asks the adapter for pages.
        ViewPagerTakeawayShopAdapter pagerAdapter = new ViewPagerTakeawayShopAdapter(
                getSupportFragmentManager(), viewPager);
        pagerAdapter.shopId = getIntent().getStringExtra("key_id");
        pagerAdapter.setData(list);
        viewPager.setAdapter(pagerAdapter);

        // Indicator and pager are built from the same label list, so titles and pages line up by
        // index; ViewPagerHelper.bind forwards the pager's scroll and selection events to the
        // indicator.
        magicIndicator.setNavigator(MagicIndicatorSetNavigator.setMallShoppingBaseNavigator(this, list, viewPager));
        ViewPagerHelper.bind(magicIndicator, viewPager);


    }

    @Override
    public void initListener() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }
    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }
}

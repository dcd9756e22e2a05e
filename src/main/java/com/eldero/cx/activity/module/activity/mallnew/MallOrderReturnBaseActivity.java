/*
 * Refund and after-sales screen with three fixed tabs for in-store, community pickup and logistics
 * orders, shown through a pager and a tab indicator. initView turns off dark status-bar text, sets
 * up the title bar and builds the tabs, while initData and initListener do nothing. initTabs fills
 * one label list and hands that same list to both the pager adapter and the indicator's navigator.
 * It then binds the indicator to the pager and selects the first tab.
 */
package com.eldero.cx.activity.module.activity.mallnew;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseActivity;
import com.eldero.cx.activity.module.adapter.ViewPagerMallOrderReturnBaseAdapter;
import com.eldero.cx.activity.module.model.ThemeLabel;
import com.eldero.cx.activity.weights.TitleBarView;
import com.eldero.cx.activity.weights.ViewPagerFixedIsCanScroll;

import com.eldero.cx.activity.utils.MagicIndicatorSetNavigator;
import com.eldero.cx.activity.utils.StatusBarHelper;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * 退款售后
 */
public class MallOrderReturnBaseActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    public TitleBarView titleBar;
    @BindView(R.id.magic_indicator)
    public MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    public ViewPagerFixedIsCanScroll viewPager;

    /**
     * Shared by the adapter and the navigator. It is only appended to and never cleared, and
     * initTabs fills it once, from initView.
     */
    private List<ThemeLabel> labels = new ArrayList<>();
    private ViewPagerMallOrderReturnBaseAdapter pagerAdapter;

    @Override
    public int setParentView() {
        return R.layout.activity_mall_new_order_base;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarHelper.with(this).setDarkFont(false);
        initTitleBar();
        initTabs();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    private void initTitleBar() {
        titleBar.setCentreTitle("退款售后");
        titleBar.setLeftImg(R.drawable.icon_app_title_back);
        titleBar.setLeftClickListener(this::closeActivity);
    }

    private void closeActivity() {
        finish();
    }

    private void initTabs() {
        // Returns before touching the adapter or indicator if the pager field was not bound.
        if (viewPager == null) {
            return;
        }
        String[] titles = new String[]{"到店核销", "社区自提", "物流到家"};
        // Labels get ids "0" to "2" and types 1 to 3, so i = 2 gives id "2", type 3 and the
        // logistics title.
        for (int i = 0; i < 3; i++) {
            ThemeLabel label = new ThemeLabel();
            label.setId(String.valueOf(i));
            label.setType(i + 1);
            label.setTitle(titles[i]);
            labels.add(label);
        }

        pagerAdapter = new ViewPagerMallOrderReturnBaseAdapter(getSupportFragmentManager(), viewPager);
        pagerAdapter.setData(labels);
        viewPager.setScanScroll(false);
        viewPager.setAdapter(pagerAdapter);
        magicIndicator.setNavigator(MagicIndicatorSetNavigator.setSearchNavigator(this, labels, viewPager));

        // Links pager page changes to the indicator so the highlighted tab follows the current
        // page.
        ViewPagerHelper.bind(magicIndicator, viewPager);
        // 默认选中第一项
        viewPager.setCurrentItem(0);
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, MallOrderReturnBaseActivity.class);
        activity.startActivity(intent);
    }
}

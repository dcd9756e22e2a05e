/*
 * Hosts the takeaway main screen as four fragment tabs (home, coupons, messages, orders) under a
 * title bar. initView sets the title first, then initTabs builds the tabs, installs a listener
 * that renames the title bar from the selected tab's tag, and finally selects the tab index
 * carried by the intent. launchWithTab and onNewIntent share the TAG_EXTRA_TAB extra, so a running
 * instance that receives a new intent also switches tab.
 */
package com.eldero.cx.activity.module.activity.takeaway;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseActivity;
import com.eldero.cx.activity.module.fragment.mallnew.MallNewOrderFragment;
import com.eldero.cx.activity.module.fragment.mallnew.MallNewShoppingBaseFragment;
import com.eldero.cx.activity.module.fragment.mallnew.MallNewSortFragment;
import com.eldero.cx.activity.module.fragment.takeaway.TakeawayHomeFragment;
import com.eldero.cx.activity.module.model.MainTabBean;
import com.eldero.cx.activity.weights.FragmentTabHost;
import com.eldero.cx.activity.weights.TitleBarView;
import com.jude.swipbackhelper.SwipeBackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 外卖主页
 */

public class TakeawayMainActivity extends BaseActivity {

    /**
     * Intent extra key holding the zero-based tab index; it is read with a default of 0.
     */
    public static final String TAG_EXTRA_TAB = "tag_mall_main";

    @BindView(R.id.title_bar)
    public TitleBarView titleBar;
    @BindView(R.id.tabhost)
    public FragmentTabHost mTabHost;

    public LayoutInflater inflater;
    /**
     * Filled in the order home, coupons, messages, orders; that order is the index expected in
     * TAG_EXTRA_TAB.
     */
    public List<MainTabBean> tabs = new ArrayList<>(4);
    /**
     * Current title text; the tab listener overwrites it, and a tag it does not recognise leaves
     * it unchanged.
     */
    public String titleText= "掌心外卖";
    public int selectedTab = 0;
    @Override
    public int setParentView() {
        return R.layout.activity_mall_new_main;
    }

    public static void launchWithTab(Context context, int selectedTab) {
        Intent intent = new Intent(context, TakeawayMainActivity.class);
        intent.putExtra(TAG_EXTRA_TAB, selectedTab);
        // CLEAR_TOP removes any activities stacked above an existing instance of this screen in
        // the task.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    private void initTabs() {
        // Set first because createTabIndicator, called in the loop below, inflates with it.
        inflater = LayoutInflater.from(this);
        // setup has to come before any addTab; tab fragments are placed in the realtabcontent
        // container.
        mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);

        // 首页
        MainTabBean tab1 = new MainTabBean(R.string.app_takeaway_home, R.drawable.shape_mall_tab_item_home,TakeawayHomeFragment.class);

        // 券包
        MainTabBean tab2 = new MainTabBean(R.string.app_takeaway_coupon, R.drawable.shape_mall_tab_item_sort,MallNewSortFragment.class);
        // 消息
        MainTabBean tab3 = new MainTabBean(R.string.app_takeaway_message, R.drawable.shape_mall_tab_item_shopping,MallNewShoppingBaseFragment.class);
        // 订单
        MainTabBean tab4 = new MainTabBean(R.string.app_takeaway_order, R.drawable.shape_mall_tab_item_mine,MallNewOrderFragment.class);

        tabs.add(tab1);
        tabs.add(tab2);
        tabs.add(tab3);
        tabs.add(tab4);

        for (MainTabBean tabBean : tabs) {
            // The tab tag is the resolved title string, which is exactly what the change listener
            // compares against, so tags and title checks come from the same resources.
            TabHost.TabSpec tabSpec = mTabHost.newTabSpec(getString(tabBean.getTitle()));
            tabSpec.setIndicator(createTabIndicator(tabBean));

            // Added with a null argument bundle, so each tab's fragment receives no arguments.
            mTabHost.addTab(tabSpec, tabBean.getFragment(), null);
        }
        mTabHost.getTabWidget().setShowDividers(TabWidget.SHOW_DIVIDER_NONE);
        // Starts on the first tab; the requested tab is selected once the listener is set.
        mTabHost.setCurrentTab(0);
        // Example: selecting the coupon tab yields a tab id equal to
        // getString(R.string.app_takeaway_coupon), so titleText becomes 券包 and is pushed to the
        // title bar.
        mTabHost.setOnTabChangedListener(tabId -> {
            if (TextUtils.equals(tabId,getString(R.string.app_takeaway_home))){
                titleText = "掌心外卖";
            }else if (TextUtils.equals(tabId,getString(R.string.app_takeaway_coupon))){
                titleText = "券包";
            }else if (TextUtils.equals(tabId,getString(R.string.app_takeaway_message))){
                titleText = "消息";
            }else if (TextUtils.equals(tabId,getString(R.string.app_takeaway_order))){
                titleText = "订单";
            }
            titleBar.setCentreTitle(titleText);
        });
        // Runs only after the listener is installed, so selecting a non-zero index from the intent
        // also updates the title.
        selectTabFromIntent(getIntent());
    }

    @Override
    public void initData() {

    }

    @SuppressLint("CheckResult")
    @Override
    public void initView(Bundle savedInstanceState) {
        SwipeBackHelper.getCurrentPage(this).setSwipeBackEnable(false);
        initTitleBar();
        initTabs();
    }

    private void initTitleBar() {

        // titleText still holds its initial home title here, because the tabs are not built yet.
        titleBar.setCentreTitle(titleText);
        titleBar.setLeftImg(R.drawable.icon_back);
        titleBar.setLeftClickListener(() -> {
            finish();
        });
    }

    @Override
    public void initListener() {

    }
    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Lets a launchWithTab call that reaches this existing instance move it to the requested
        // tab.
        selectTabFromIntent(intent);
    }

    /**
     * Selects the tab passed in the intent
     */
    private void selectTabFromIntent(Intent intent) {
        // A missing extra, as with launch below, selects the home tab at index 0.
        int tabIndex = intent.getIntExtra(TAG_EXTRA_TAB, 0);
        mTabHost.setCurrentTab(tabIndex);
    }

    /**
     * 启动外卖主页
     */
    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, TakeawayMainActivity.class));
    }

    private View createTabIndicator(MainTabBean tab) {
        // Inflated without a parent, so the tab widget supplies the layout parameters when it adds
        // the view.
        View view = inflater.inflate(R.layout.layout_tab_indicator, null);
        ImageView icon = (ImageView) view.findViewById(R.id.icon_tab);
        TextView text = (TextView) view.findViewById(R.id.txt_indicator);

        icon.setBackgroundResource(tab.getIcon());
        text.setText(tab.getTitle());
        // A color state list, so the label color follows the tab's selected state.
        text.setTextColor(getResources().getColorStateList(R.color.selector_tab_text_mall));
        return view;
    }
}

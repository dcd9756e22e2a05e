/*
 * Hosts the mall's bottom navigation: five tabs built into a FragmentTabHost, with icons chosen by
 * whether DateUtils reports the spike event as started. Four tabs show fragments; the
 * customer-service tab has no fragment, so selecting it switches back to the last tab remembered
 * in mBackUpTabIndex and opens the customer-service activity instead. The starting tab comes from
 * the TAG_MALL_MAIN intent extra, read on first creation and again in onNewIntent. Scan results
 * that come back through onActivityResult are checked off the main thread and then open either the
 * in-app browser or the plain scan result page.
 */
package com.eldero.cx.activity.module.activity;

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
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseActivity;
import com.eldero.cx.activity.module.activity.zxing.ZxingResultActivity;
import com.eldero.cx.activity.module.fragment.MallHomeFragment;
import com.eldero.cx.activity.module.fragment.MallMineFragment;
import com.eldero.cx.activity.module.fragment.MallShoppingFragment;
import com.eldero.cx.activity.module.fragment.MallSortFragment;
import com.eldero.cx.activity.module.model.MainTabBean;
import com.eldero.cx.activity.weights.FragmentTabHost;

import com.eldero.cx.activity.utils.Constants;
import com.eldero.cx.activity.module.interfaces.ServiceClickCallback;
import com.eldero.cx.activity.network.ApiManager;
import com.eldero.cx.activity.analytics.Analytics;
import com.eldero.cx.activity.utils.DateUtils;
import com.eldero.cx.activity.utils.PriceFormatter;
import com.eldero.cx.activity.utils.UrlUtils;
import com.jude.swipbackhelper.SwipeBackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 商城主页
 */
public class MallMainActivity extends BaseActivity  {
    /**
     * Intent extra holding the tab index to select; handleIntent defaults it to 0, the home tab.
     */
    public static final String TAG_MALL_MAIN = "tag_mall_main";
    @BindView(R.id.tabhost)
    public FragmentTabHost mTabHost;

    public LayoutInflater inflater;
    /**
     * Sized for the five tabs; list order sets each tab's index for setCurrentTab and
     * mBackUpTabIndex.
     */
    public List<MainTabBean> tabBeans = new ArrayList<>(5);
    /**
     * Index of the last fragment tab chosen, used to switch back when the customer-service tab is
     * tapped.
     */
    public int mBackUpTabIndex = 0;

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public int setParentView() {
        return R.layout.activity_mall_main;
    }

    @Override
    public void initData() {

    }

    @Override
    @SuppressLint("CheckResult")
    public void initView(Bundle savedInstanceState) {
        // Swipe-to-go-back is turned off for this screen.
        SwipeBackHelper.getCurrentPage(this)
                .setSwipeBackEnable(false);
        initTabs();
        // The intent's tab is applied only on first creation, not when the activity is rebuilt
        // from saved state.
        if (savedInstanceState == null) {
            handleIntent(getIntent());
        }
    }

    @Override
    public void initListener() {

    }

    /**
     * 启动
     *
     * @param activity
     */
    public static void start3(Activity activity) {
        Intent intent = new Intent(activity, MallMainActivity.class);
        activity.startActivity(intent);
    }

    public static void startWithTab(Context context, int tab) {
        Intent intent = new Intent(context, MallMainActivity.class);
        intent.putExtra(TAG_MALL_MAIN, tab);
        // CLEAR_TOP removes activities above an existing instance in the task; when that instance
        // receives the intent, onNewIntent selects the tab.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    private void initTabs() {
        inflater = LayoutInflater.from(this);
        // setup must come before any addTab call; fragments are placed in the realtabcontent
        // container.
        mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        MainTabBean mainTabHome;
        // Each tab picks its icon from the same DateUtils check: a themed icon when the spike has
        // started, otherwise a shape drawable.
        if (DateUtils.isSpikeStarted()) {
            mainTabHome = new MainTabBean(R.string.app_mall_home, R.drawable.icon_mall_home_new_year,
                    MallHomeFragment.class);
        } else {
            mainTabHome = new MainTabBean(R.string.app_mall_home, R.drawable.shape_mall_tab_item_home,
                    MallHomeFragment.class);
        }

        MainTabBean mainTabSort;
        if (DateUtils.isSpikeStarted()) {
            mainTabSort = new MainTabBean(R.string.app_mall_sort, R.drawable.icon_mall_sort_new_year,
                    MallSortFragment.class);
        } else {
            mainTabSort = new MainTabBean(R.string.app_mall_sort, R.drawable.shape_mall_tab_item_sort,
                    MallSortFragment.class);
        }

        MainTabBean mainTabShopping;
        if (DateUtils.isSpikeStarted()) {
            mainTabShopping = new MainTabBean(R.string.app_mall_shopping, R.drawable.icon_mall_shopping_new_year,
                    MallShoppingFragment.class);
        } else {
            mainTabShopping = new MainTabBean(R.string.app_mall_shopping, R.drawable.shape_mall_tab_item_shopping,
                    MallShoppingFragment.class);
        }

        // Passing null as the fragment class leaves this tab with no page of its own; the change
        // listener turns a tap on it into launching an activity.
        MainTabBean mainTabServe = null;
        if (DateUtils.isSpikeStarted()) {
            mainTabServe = new MainTabBean(R.string.app_mall_customer_service, R.drawable.icon_mall_service_new_year,
                    null);
        } else {
            mainTabServe = new MainTabBean(R.string.app_mall_customer_service, R.drawable.shape_mall_tab_item_sservice, null);
        }

        MainTabBean mainTabPerson;
        if (DateUtils.isSpikeStarted()) {
            mainTabPerson = new MainTabBean(R.string.app_mall_mine, R.drawable.icon_mall_mine_new_year, MallMineFragment.class);
        } else {
            mainTabPerson = new MainTabBean(R.string.app_mall_mine, R.drawable.shape_mall_tab_item_mine, MallMineFragment.class);
        }

        // Added order fixes the indexes: home 0, sort 1, shopping 2, customer service 3, mine 4.
        tabBeans.add(mainTabHome);
        tabBeans.add(mainTabSort);
        tabBeans.add(mainTabShopping);
        tabBeans.add(mainTabServe);
        tabBeans.add(mainTabPerson);

        for (MainTabBean tab : tabBeans) {
            // The tab tag is the localized title string, and onTabChanged compares tabId with
            // these same strings.
            TabHost.TabSpec tabSpec = mTabHost.newTabSpec(getString(tab.getTitle()));
            tabSpec.setIndicator(createTabIndicator(tab));
            mTabHost.addTab(tabSpec, tab.getFragment(), null);
        }
        // 0 means no dividers between tab indicators.
        mTabHost.getTabWidget().setShowDividers(0);
        mTabHost.setCurrentTab(0);
        mTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                // Example: after choosing sort, mBackUpTabIndex is 1; tapping customer service
                // then sets tab 1 again, which calls this listener with the sort tag and keeps 1,
                // and then the service screen opens.
                if (TextUtils.equals(tabId, getString(R.string.app_mall_home))) {
                    mBackUpTabIndex = 0;
                } else if (TextUtils.equals(tabId, getString(R.string.app_mall_sort))) {
                    mBackUpTabIndex = 1;
                } else if (TextUtils.equals(tabId, getString(R.string.app_mall_shopping))) {
                    mBackUpTabIndex = 2;
                }
                // The customer-service tab never updates mBackUpTabIndex, so it can never be the
                // tab that is switched back to.
                if (TextUtils.equals(tabId, getString(R.string.app_mall_customer_service))) {
                    // 客服不是页签,切回上一个页签
                    mTabHost.setCurrentTab(mBackUpTabIndex);
                    //直接跳转
                    MallCustomerServiceActivity.start(MallMainActivity.this, null);
                } else if (TextUtils.equals(tabId, getString(R.string.app_mall_mine))) {
                    mBackUpTabIndex = 4;
                }
            }
        });
    }

    private void handleIntent(Intent intent) {
        // A missing extra selects tab 0.
        int tab = intent.getIntExtra(TAG_MALL_MAIN, 0);
        mTabHost.setCurrentTab(tab);
    }

    //扫码结果页面
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 234 with result code 235 and non-null data is handled; other results
        // are ignored.
        if (requestCode == 234) {
            if (resultCode == 235 && data != null) {
                String result = data.getStringExtra(Constants.SCAN_RESULT);
                // A result without a scan string is dropped.
                if (result == null) return;
                // The URL check runs on a new thread, and its answer is applied on the UI thread
                // through runOnUiThread.
                new Thread(() -> {
                    boolean bool = UrlUtils.isWebUrl(result);
                    runOnUiThread(() -> {
                        if (bool) {
                            // For a web URL, a service click is recorded and an analytics event
                            // logged before the URL, passed through PriceFormatter.buildUrl, opens
                            // in the browser page titled "扫码详情".
                            ApiManager.getInstance().addServiceClick(1, new ServiceClickCallback(MallMainActivity.this, MallMainActivity.this));
                            Analytics.onEvent(this, "EVENT_SERVICE_CLICKS", getString(R.string.event_service_clicks));
                            SimpleBrowserActivity.start(this, "扫码详情", PriceFormatter.buildUrl(result), 2);
                        } else {
                            // Any other scan text is shown on the scan result page as it is.
                            ZxingResultActivity.start(MallMainActivity.this, result);
                        }
                    });
                }).start();
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An intent delivered to the running instance can switch the tab too.
        handleIntent(intent);
    }

    private View createTabIndicator(MainTabBean tab) {
        // Each tab gets its own indicator view, inflated with no parent.
        View indicator = inflater.inflate(R.layout.layout_tab_indicator, null);
        ImageView tabIcon = (ImageView) indicator.findViewById(R.id.icon_tab);
        TextView tabTitle = (TextView) indicator.findViewById(R.id.txt_indicator);
        tabIcon.setBackgroundResource(tab.getIcon());
        tabTitle.setText(tab.getTitle());
        // A color state list is used so the title color follows the indicator's state.
        tabTitle.setTextColor(getResources().getColorStateList(R.color.selector_tab_text_mall));
        return indicator;
    }

}

/*
 * Hosts the mall's bottom tab bar with five tabs: home, sort, shopping, customer service and mine.
 * Four of the tabs show fragments, and the service tab only launches a separate page. initTabs
 * builds the tabs and registers the change listener, and selectTab then picks the starting tab
 * from the EXTRA_TAG extra. selectTab runs again in onNewIntent when the activity is brought
 * forward. currentTab records the last real tab, so choosing the service tab can switch straight
 * back to it. onActivityResult handles a scan result by processing the URL off the main thread and
 * then opening it in a browser page.
 */
package com.eldero.cx.activity.module.activity.mall;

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

import com.eldero.cx.activity.AppContent;
import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseActivity;
import com.eldero.cx.activity.module.activity.SimpleBrowserActivity;
import com.eldero.cx.activity.module.fragment.mall.MallHomeFragment;
import com.eldero.cx.activity.module.fragment.mall.MallMineFragment;
import com.eldero.cx.activity.module.fragment.mall.MallShoppingFragment;
import com.eldero.cx.activity.module.fragment.mall.MallSortFragment;
import com.eldero.cx.activity.module.model.MainTabBean;
import com.eldero.cx.activity.network.FastNetWork;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.network.system.ResponseCallBack;
import com.eldero.cx.activity.umeng.UMAgent;
import com.eldero.cx.activity.utils.AnalyticsUtils;
import com.eldero.cx.activity.utils.StringUtils;
import com.eldero.cx.activity.utils.TimeUtils;
import com.eldero.cx.activity.utils.URLUtils;
import com.eldero.cx.activity.weights.FragmentTabHost;
import com.jude.swipbackhelper.SwipeBackHelper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class MallMainActivity extends BaseActivity {

    /**
     * The list order sets each tab's index, from 0 for home to 4 for mine. That index is what
     * EXTRA_TAG and currentTab refer to.
     */
    public List<MainTabBean> tabs=new ArrayList<>(5);
    public static final String EXTRA_TAG = "tag_mall_main";
    /**
     * This is only ever set to 0, 1, 2 or 4, because the service tab at index 3 is never kept as
     * the current tab.
     */
    public int currentTab=0;

    /**
     * CLEAR_TOP brings an existing instance forward, so the tab is chosen in onNewIntent as well
     * as initView.
     */
    public static void startWithTab(Context context, int tag) {
        Intent intent = new Intent(context, MallMainActivity.class);
        intent.putExtra(EXTRA_TAG, tag);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    private void initTabs() {
        inflater=LayoutInflater.from(this);
        mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);

        // Every tab swaps to its own alternate icon when TimeUtils.isNewYear is true. Otherwise it
        // uses its regular drawable.
        MainTabBean tabBean1 = new MainTabBean(R.string.app_mall_home, TimeUtils.isNewYear()?R.drawable.icon_mall_home_new_year:R.drawable.shape_mall_tab_item_home, MallHomeFragment.class);
        MainTabBean tabBean2 = new MainTabBean(R.string.app_mall_sort, TimeUtils.isNewYear()?R.drawable.icon_mall_sort_new_year:R.drawable.shape_mall_tab_item_sort, MallSortFragment.class);
        MainTabBean tabBean3 = new MainTabBean(R.string.app_mall_shopping, TimeUtils.isNewYear()?R.drawable.icon_mall_shopping_new_year:R.drawable.shape_mall_tab_item_shopping, MallShoppingFragment.class);
        // This tab has a null fragment class, so it has no content pane and is handled only in the
        // tab-change listener.
        MainTabBean tabBean4 = new MainTabBean(R.string.app_mall_customer_service, TimeUtils.isNewYear()?R.drawable.icon_mall_service_new_year:R.drawable.shape_mall_tab_item_sservice, null);
        MainTabBean tabBean5 = new MainTabBean(R.string.app_mall_mine, TimeUtils.isNewYear()?R.drawable.icon_mall_mine_new_year:R.drawable.shape_mall_tab_item_mine, MallMineFragment.class);

        tabs.add(tabBean1);
        tabs.add(tabBean2);
        tabs.add(tabBean3);
        tabs.add(tabBean4);
        tabs.add(tabBean5);

        for (MainTabBean tab : tabs) {
            // Each tab's id is its localized title string. The change listener therefore compares
            // against getString of the same resources.
            TabHost.TabSpec spec = mTabHost.newTabSpec(getString(tab.getTitle()));
            spec.setIndicator(createTabIndicator(tab));
            mTabHost.addTab(spec, tab.getFragment(), null);
        }

        // A value of 0 is LinearLayout's SHOW_DIVIDER_NONE, which removes the lines between the
        // indicators.
        mTabHost.getTabWidget().setShowDividers(0);
        mTabHost.setCurrentTab(0);

        // Tabs are matched by title text rather than by index. Renaming a title resource keeps the
        // match working, but two tabs with the same title text would be indistinguishable.
        mTabHost.setOnTabChangedListener(tabId -> {
            if (TextUtils.equals(tabId, getString(R.string.app_mall_home))){
                currentTab=0;
            }else if (TextUtils.equals(tabId, getString(R.string.app_mall_sort))){
                currentTab=1;
            }else if (TextUtils.equals(tabId, getString(R.string.app_mall_shopping))){
                currentTab=2;
            }else if (TextUtils.equals(tabId, getString(R.string.app_mall_customer_service))){
                // the service tab only opens a page, so the previous tab stays selected
                mTabHost.setCurrentTab(currentTab);
                MallCustomerServiceActivity.openCustomerService(MallMainActivity.this,null);
            }else if (TextUtils.equals(tabId, getString(R.string.app_mall_mine))){
                currentTab=4;
            }
        });
    }

    @Override
    public int setParentView() {
        return R.layout.activity_mall_main;
    }
    /**
     * This is assigned in initTabs, so createTabIndicator works only after initTabs has started.
     */
    public LayoutInflater inflater;

    @Override
    public void initData() {

    }

    @Override
    @SuppressLint("CheckResult")
    public void initView(Bundle savedInstanceState) {
        // Swipe-back is turned off for this screen.
        SwipeBackHelper.getCurrentPage(this).setSwipeBackEnable(false);
        initTabs();
        // This runs after the listener is registered. A tag of 3 therefore lands on the service
        // tab, which switches back to currentTab (0 on first start) and opens the service page.
        selectTab(getIntent());
    }

    @Override
    public void initListener() {

    }

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request and result code pair is handled. Any other result falls through with
        // no action.
        if (requestCode==234&&resultCode==235) {
            if (data!=null) {
                String response=data.getStringExtra(AppContent.KEY_SCAN_RESULT);
                if (response==null) {
                    return;
                }
                // handleUrl runs on a new background thread. The follow-up work runs back on the
                // UI thread only after handleUrl returns.
                new Thread(() -> {
                    URLUtils.handleUrl(response);
                    runOnUiThread(() -> {
                        // The usage-log request ignores its outcome, because all three callbacks
                        // are empty and a failure does not stop the browser from opening.
                        FastNetWork.getInstance().increaseServiceUsedLog("1",new ResponseCallBack<BaseResponse<String>>(MallMainActivity.this) {
                            @Override
                            public void onSucceed(Response<BaseResponse<String>> response) {}
                            @Override
                            public void onFailed(String message, int code) {}
                            @Override public void onNetworkError(String message) {}
                        });
                        UMAgent.onEvent(MallMainActivity.this,"EVENT_SERVICE_CLICKS",getString(R.string.event_service_clicks));
                        AnalyticsUtils.trackEvent("1","指尖");
                        // The browser opens with the scanned text after it has been passed through
                        // StringUtils.formatUrl.
                        SimpleBrowserActivity.start(MallMainActivity.this,"扫码详情", StringUtils.formatUrl(response),SimpleBrowserActivity.JUMP_TYPE_REFRESH);
                    });
                }).start();
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Because startWithTab uses CLEAR_TOP, a running instance gets its new tab here instead of
        // in initView.
        selectTab(intent);
    }

    private void selectTab(Intent intent) {
        // A missing extra selects tab 0, the home tab.
        int tag = intent.getIntExtra(EXTRA_TAG, 0);
        mTabHost.setCurrentTab(tag);
    }

    @BindView(R.id.tabhost)
    public FragmentTabHost mTabHost;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, MallMainActivity.class));
    }

    private View createTabIndicator(MainTabBean bean) {
        // A new indicator view is inflated for each tab. The text color comes from a color state
        // list, so it changes with the tab's selected state.
        View v = inflater.inflate(R.layout.layout_tab_indicator, null);
        ImageView icon = v.findViewById(R.id.icon_tab);
        TextView title = v.findViewById(R.id.txt_indicator);
        icon.setBackgroundResource(bean.getIcon());
        title.setText(bean.getTitle());
        title.setTextColor(getResources().getColorStateList(R.color.selector_tab_text_mall));
        return v;
    }
}

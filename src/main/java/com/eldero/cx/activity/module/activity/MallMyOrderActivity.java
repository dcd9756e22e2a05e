/*
 * Shows the user's orders as five swipeable pages in a ViewPager2, kept in step with a
 * SlidingTabLayout. initView reads the wanted order status from the key_item extra, and initData
 * then builds one label per tab, attaches the pager adapter and maps that status to the starting
 * tab. So initView must run before initData. Selecting a tab stores the status code for that
 * position back into selectedStatus.
 */
package com.eldero.cx.activity.module.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseActivity;
import com.eldero.cx.activity.module.adapter.ViewPage2Adapter;
import com.eldero.cx.activity.module.model.ThemeLabel;
import com.eldero.cx.activity.weights.TitleBarView;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.jude.swipbackhelper.SwipeBackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单
 */
public class MallMyOrderActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    public TitleBarView titleBar;
    @BindView(R.id.tab_layout)
    public SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    public ViewPager2 viewPager;

    /**
     * Status codes go up in steps of 10; REFUND and CLOSED have no tab, so passing them opens the
     * first tab.
     */
    public static final int STATUS_ALL = 0;//全部
    public static final int STATUS_WAIT_PAY = 10;//待付款
    public static final int STATUS_WAIT_DELIVER = 20;//待发货
    public static final int STATUS_WAIT_RECEIVE = 30;//待收货
    public static final int STATUS_WAIT_COMMENT = 40;//待评价
    public static final int STATUS_REFUND = 50;
    public static final int STATUS_CLOSED = 60;
    /**
     * Page positions for each status; they match the index of that status in statusCodes.
     */
    public static final int TAB_WAIT_PAY = 1;
    public static final int TAB_WAIT_DELIVER = 2;
    public static final int TAB_WAIT_RECEIVE = 3;
    public static final int TAB_WAIT_COMMENT = 4;//待评价

    /**
     * statusCodes and tabTitles are parallel arrays, and initLabels indexes statusCodes up to
     * tabTitles.length, so both must keep the same length and order.
     */
    public int[] statusCodes = {STATUS_ALL, STATUS_WAIT_PAY, STATUS_WAIT_DELIVER, STATUS_WAIT_RECEIVE, STATUS_WAIT_COMMENT};
    public String[] tabTitles = {"全部", "待付款", "待发货", "待收货", "待评价"};
    public List<ThemeLabel> labels = new ArrayList<>();
    /**
     * Starts as the intent's status and is then changed to the status of each tab the user
     * selects.
     */
    public int selectedStatus;
    public ViewPage2Adapter pagerAdapter;

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public int setParentView() {
        return R.layout.activity_mall_my_order;
    }

    @Override
    public void initData() {
        // The labels and the pager adapter must exist before setCurrentItem is called.
        initLabels();
        // Maps status to page, for example key_item 30 opens tab 3, while 0, 50 or any unknown
        // value opens tab 0.
        switch (selectedStatus) {
            case STATUS_WAIT_PAY:
                viewPager.setCurrentItem(TAB_WAIT_PAY);
                break;
            case STATUS_WAIT_DELIVER:
                viewPager.setCurrentItem(TAB_WAIT_DELIVER);
                break;
            case STATUS_WAIT_RECEIVE:
                viewPager.setCurrentItem(TAB_WAIT_RECEIVE);
                break;
            case STATUS_WAIT_COMMENT:
                viewPager.setCurrentItem(TAB_WAIT_COMMENT);
                break;
            default:
                viewPager.setCurrentItem(0);
                break;
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        SwipeBackHelper.getCurrentPage(this)
                .setSwipeBackEnable(false);
        initTitleBar();
        // Read here so that initData can use it to pick the starting page.
        selectedStatus = getIntent().getIntExtra("key_item", STATUS_ALL);
    }

    private void initTitleBar() {
        titleBar.setTitleText("我的订单");
        titleBar.setLeftIcon(R.drawable.icon_back);
        titleBar.setOnBackClickListener(new TitleBarView.OnBackClickListener() {
            @Override
            public void onBackClick() {
                MallMyOrderActivity.this.finish();
            }
        });
        titleBar.setRightIcon(R.drawable.icon_mall_search);
        titleBar.setOnRightClickListener(new TitleBarView.OnRightClickListener() {
            @Override
            public void OnRightClick() {
                // The right icon in the title bar opens order search.
                MallSearchOrderActivity.start(MallMyOrderActivity.this);
            }
        });
    }

    private void initLabels() {
        // Clearing first keeps repeated calls from adding labels twice.
        labels.clear();
        for (int i = 0; i < tabTitles.length; i++) {
            ThemeLabel label = new ThemeLabel();
            // Each label carries type -100 and its tab's status code as its id; the pager adapter
            // receives these labels.
            label.setType(-100);
            label.setId(statusCodes[i]);
            label.setTitle(tabTitles[i]);
            labels.add(label);
        }

        /**************************************设置数据**************************************/
        setupViewPager(labels);
    }

    /**
     * 启动
     *
     * @param activity
     */
    public static void start(Activity activity, int item) {
        // The key must match the one initView reads, and its value is one of the STATUS_ codes.
        Intent intent = new Intent(activity, MallMyOrderActivity.class);
        intent.putExtra("key_item", item);
        activity.startActivity(intent);
    }

    /**
     * 设置ViewPager
     *
     * @param labels 标签数据
     */
    private void setupViewPager(List<ThemeLabel> labels) {
        // Without a bound ViewPager2 no adapter or tab binding is set up.
        if (viewPager == null) return;
        pagerAdapter = new ViewPage2Adapter(this, viewPager);
        pagerAdapter.setData(labels);
        viewPager.setAdapter(pagerAdapter);
        // The tab strip uses the same titles array, in the same order as the labels given to the
        // pager.
        tabLayout.setViewPager(viewPager, tabTitles);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabReselect(int position) {

            }

            @Override
            public void onTabSelect(int position) {
                // Position maps through statusCodes, for example position 2 gives 20.
                selectedStatus = statusCodes[position];
            }
        });
    }
}

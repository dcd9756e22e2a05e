/*
 * Shows the user's mall orders in five swipeable pages: all orders plus four order statuses. A
 * sliding tab strip is tied to a ViewPager2. The parallel statusCodes and titles arrays define the
 * pages, and initLabels turns them into ThemeLabel items for ViewPage2Adapter. initView reads the
 * requested status code into orderType, and initData builds the pages and then opens the page
 * matching that code. Selecting a tab writes that page's status code back into orderType. The
 * title bar's right icon opens the order search screen.
 */
package com.eldero.cx.activity.module.activity.mall;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseActivity;
import com.eldero.cx.activity.module.adapter.ViewPage2Adapter;
import com.eldero.cx.activity.module.model.ThemeLabel;
import com.eldero.cx.activity.weights.TitleBarView;
import com.jude.swipbackhelper.SwipeBackHelper;

import java.util.ArrayList;
import java.util.List;

public class MallMyOrderActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    public TitleBarView titleBar;
    @BindView(R.id.tab_layout)
    public SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    public ViewPager2 viewPager;

    /**
     * These are the server-side status codes. Each is a multiple of 10, and it is stored as a
     * string in a label id and in orderType.
     */
    public static final int STATUS_ALL = 0; // 全部
    public static final int STATUS_WAIT_PAY = 10; // 待付款
    public static final int STATUS_WAIT_SHIP = 20; // 待发货
    public static final int STATUS_WAIT_RECEIVE = 30; // 待收货
    public static final int STATUS_WAIT_COMMENT = 40; // 待评价

    public static final int STATUS_CLOSED = 50;
    public static final int STATUS_REFUNDED = 60;

    public static final int TAB_WAIT_PAY = 1; // 待付款
    public static final int TAB_WAIT_SHIP = 2; // 待发货
    public static final int TAB_WAIT_RECEIVE = 3; // 待收货
    public static final int TAB_WAIT_COMMENT = 4; // 待评价



    /**
     * Index i of statusCodes pairs with index i of titles. For example, index 2 is code "20" with
     * the third title.
     */
    public String[] statusCodes = new String[]{STATUS_ALL + "", STATUS_WAIT_PAY + "", STATUS_WAIT_SHIP + "", STATUS_WAIT_RECEIVE + "", STATUS_WAIT_COMMENT + ""};
    public String[] titles = new String[]{"全部", "待付款", "待发货", "待收货", "待评价"};
    public String orderType;
    public List<ThemeLabel> labels = new ArrayList<>();
    public ViewPage2Adapter pagerAdapter;

    @Override
    public int setParentView() {
        return R.layout.activity_mall_my_order;
    }

    private void initTitleBar() {
        titleBar.setCentreTitle("我的订单");
        titleBar.setLeftImg(R.drawable.icon_back);
        titleBar.setLeftClickListener(() -> finish());

        titleBar.setRightImg(R.drawable.icon_mall_search);
        titleBar.setRightImgClickListener(v -> {
            MallSearchOrderActivity.start(this);
        });
    }

    private void initLabels() {
        labels.clear();
        for (int i = 0; i < titles.length; i++) {
            ThemeLabel label = new ThemeLabel();
            // Every page label carries the same type value of -100. Only the id and title differ
            // from page to page.
            label.setType(-100);
            label.setId(statusCodes[i]);
            label.setTitle(titles[i]);
            labels.add(label);
        }
        setupViewPager(labels);
    }


    @Override
    public void initData() {
        initLabels();
        // The string status code is converted to a page index. For example, "20" gives 2 and "40"
        // gives 4. Null or any unmatched code, such as "1", stays on page 0, so start must be
        // given a status code rather than a tab index.
        int item=0;
        if (TextUtils.equals(String.valueOf(STATUS_ALL), orderType)) {
            item=0;
        } else if (TextUtils.equals(String.valueOf(STATUS_WAIT_PAY), orderType)) {
            item=1;
        } else if (TextUtils.equals(String.valueOf(STATUS_WAIT_SHIP), orderType)) {
            item=2;
        } else if (TextUtils.equals(String.valueOf(STATUS_WAIT_RECEIVE), orderType)) {
            item=3;
        } else if (TextUtils.equals(String.valueOf(STATUS_WAIT_COMMENT), orderType)) {
            item=4;
        }
        viewPager.setCurrentItem(item);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        SwipeBackHelper.getCurrentPage(this).setSwipeBackEnable(false);
        initTitleBar();
        // orderType is read here, and initData depends on it. If initData ran before this line,
        // orderType would be null and the first page would be shown.
        orderType = getIntent().getStringExtra("key_item");
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public void initListener() {

    }

    public static void start(Activity activity, int item) {
        Intent intent = new Intent(activity, MallMyOrderActivity.class);
        // read back as a string in initView
        intent.putExtra("key_item", String.valueOf(item));
        activity.startActivity(intent);
    }

    private void setupViewPager(List<ThemeLabel> labels) {
        if (viewPager == null) {
            return;
        }
        // A new adapter is created on every call, and the tab strip is rebound to the same titles
        // array that defined the pages.
        pagerAdapter = new ViewPage2Adapter(this, viewPager);
        pagerAdapter.setData(labels);
        viewPager.setAdapter(pagerAdapter);
        //将TabLayout和ViewPager关联起来
        tabLayout.setViewPager(viewPager, titles);

        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabReselect(int position) {

            }

            @Override
            public void onTabSelect(int position) {
                // This keeps orderType equal to the status code of the visible tab. For example,
                // selecting position 1 stores "10".
                orderType=statusCodes[position];
            }
        });
    }
}

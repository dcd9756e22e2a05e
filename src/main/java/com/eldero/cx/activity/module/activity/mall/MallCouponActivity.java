/*
 * Shows the coupon screen as three swipeable pages under a sliding tab strip, one per coupon state
 * title. initView reads the requested start tab from the launch intent. initData then builds one
 * label per title, hands them to a ViewPage2Adapter on the ViewPager2, links the tab strip to the
 * pager and selects that tab, so initView must run before initData.
 */
package com.eldero.cx.activity.module.activity.mall;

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
import com.jude.swipbackhelper.SwipeBackHelper;

import java.util.ArrayList;
import java.util.List;

public class MallCouponActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    public TitleBarView titleBar;
    @BindView(R.id.tab_layout)
    public SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    public ViewPager2 viewPager;

    public ViewPage2Adapter pagerAdapter;

    /**
     * Page order follows this array, so TAB_UNUSED, TAB_USED and TAB_EXPIRED are indexes into it
     * and into the pager.
     */
    public String[] tabTitles = new String[]{"未使用", "已使用", "已失效"};

    public static final int TAB_UNUSED = 0;
    public static final int TAB_USED = 1;
    public static final int TAB_EXPIRED = 2;
    public static final int TAB_EXTRA = 3;

    public List<ThemeLabel> labels = new ArrayList<>();

    public int initialItem;

    /**
     * Passes the tab index under key_item; for example TAB_USED opens the screen on the second
     * page.
     */
    public static void launch(Activity activity, int tab) {
        Intent intent = new Intent(activity, MallCouponActivity.class);
        intent.putExtra("key_item", tab);
        activity.startActivity(intent);
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public int setParentView() {
        return R.layout.activity_mall_coupon;
    }

    @Override
    public void initData() {
        loadLabels();
        // Selected only after loadLabels has attached the adapter, so the pager already has its
        // pages.
        viewPager.setCurrentItem(initialItem);
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        SwipeBackHelper.getCurrentPage(this).setSwipeBackEnable(false);
        setupTitleBar();

        // Falls back to the first page when the extra is absent.
        initialItem = getIntent().getIntExtra("key_item", TAB_UNUSED);
    }

    private void setupTitleBar() {
        titleBar.setCentreTitle("优惠券");
        titleBar.setLeftImg(R.drawable.icon_back);
        titleBar.setLeftClickListener(() -> finish());
    }

    private void loadLabels() {
        // Cleared first so a repeat call rebuilds exactly one label per title instead of appending
        // duplicates.
        labels.clear();

        for (int i = 0; i < tabTitles.length; i++) {
            ThemeLabel label = new ThemeLabel();
            label.setType(-101);
            label.setTitle(tabTitles[i]);
            // Each label carries its own tab index as the start value: 0, 1 and 2 for the three
            // titles.
            label.setStart(i);

            labels.add(label);
        }

        setupPager(labels);
    }

    private void setupPager(List<ThemeLabel> labels) {
        // Skipped when the pager view was not bound, which also leaves the tab strip unlinked.
        if (viewPager == null) {
            return;
        }
        pagerAdapter = new ViewPage2Adapter(this, viewPager);
        pagerAdapter.setData(labels);

        viewPager.setAdapter(pagerAdapter);

        tabLayout.setViewPager(viewPager, tabTitles);
    }
}

/*
 * Shows a screen with a title bar and two swipeable tabs whose pages come from ViewPage2Adapter.
 * initData builds one ThemeLabel for each entry in mTitlesArrays and hands the list to the
 * adapter. The tab strip is then tied to the pager using the same titles, so tab captions and
 * pages line up.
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
import com.jude.swipbackhelper.SwipeBackHelper;

import java.util.ArrayList;
import java.util.List;

public class ZLBMoreActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TitleBarView titleBar;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager2 viewPager;
    private ViewPage2Adapter mServiceZLBPageAdapter;
    /**
     * Sets both the number of pages and the tab captions; adding an entry adds a tab and a page.
     */
    String[] mTitlesArrays = new String[]{"个人", "法人"};
    private List<ThemeLabel> mThemeLabels = new ArrayList<>();

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, ZLBMoreActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Swipe-back to close is turned off for this screen.
        SwipeBackHelper.getCurrentPage(this).setSwipeBackEnable(false);
        initTitleBar();
    }
    private void initTitleBar() {
        titleBar.setCentreTitle("浙里办");
        titleBar.setLeftImg(R.drawable.icon_back);
        titleBar.setLeftClickListener(this::finish);
    }

    @Override
    public void initData() {
        loadOrderType();
        viewPager.setCurrentItem(0);
    }

    @Override
    public void initListener() {

    }

    @Override
    public int setParentView() {
        return R.layout.activity_service_zlb_more;
    }

    private void setupViewPage(List<ThemeLabel> labels) {
        // Does nothing if the pager view was not bound.
        if (viewPager == null) {
            return;
        }
        mServiceZLBPageAdapter = new ViewPage2Adapter(this, viewPager);
        mServiceZLBPageAdapter.setData(labels);
        viewPager.setAdapter(mServiceZLBPageAdapter);
        tabLayout.setViewPager(viewPager, mTitlesArrays);
    }

    private void loadOrderType() {
        // Cleared first, so calling this again rebuilds the tabs instead of doubling them.
        mThemeLabels.clear();
        for (int i = 0; i < mTitlesArrays.length; i++) {
            ThemeLabel tabLabel = new ThemeLabel();
            // Every tab gets the same type value; only the title differs between pages.
            tabLabel.setType(-103);
            tabLabel.setTitle(mTitlesArrays[i]);
            mThemeLabels.add(tabLabel);
        }
        setupViewPage(mThemeLabels);
    }
}

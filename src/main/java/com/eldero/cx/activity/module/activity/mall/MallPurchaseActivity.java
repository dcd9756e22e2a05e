/*
 * Builds the flash-sale screen in a fixed chain of steps. initData loads the session labels, a
 * successful result then requests the server time, and only after both arrive does applyThemes
 * run. applyThemes labels one tab per session, marks each session as upcoming, past or current,
 * and picks the current tab. It also counts down to the next session and reloads the whole chain
 * when the countdown refreshes. Any failure in either request shows a toast and closes the screen.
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
import com.eldero.cx.activity.module.model.MallSeverTime;
import com.eldero.cx.activity.module.model.ThemeLabel;
import com.eldero.cx.activity.network.FastNetWorkMall;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.network.system.ResponseCallBack;
import com.eldero.cx.activity.utils.TimeUtils;
import com.eldero.cx.activity.weights.SnapUpCountDownTimerBackgroundView;
import com.eldero.cx.activity.weights.TitleBarView;
import com.jude.swipbackhelper.SwipeBackHelper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * 好物秒杀
 */
public class MallPurchaseActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    public TitleBarView titleBar;
    @BindView(R.id.sucdtbv_time)
    public SnapUpCountDownTimerBackgroundView sucdtbvTime;
    @BindView(R.id.tab_layout)
    public SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    public ViewPager2 viewPager;
    /**
     * Holds the labels shown in the pager. They are the same objects whose start state applyThemes
     * sets.
     */
    public List<ThemeLabel> themeLabels = new ArrayList<>();
    public ViewPage2Adapter pagerAdapter;
    /**
     * tabTitles and tabStates run parallel to themeLabels, with the same length and order. Each
     * state is 0 for a session that starts after the server time, 2 for one that does not, and 1
     * for the session chosen as current.
     */
    public String[] tabTitles;
    public Integer[] tabStates;
    /**
     * Not reset before each apply. If the label list is empty, the loop below never runs and the
     * previous index is kept.
     */
    public int currentIndex;
    public MallSeverTime serverTime;

    /**
     * 填充View
     */
    @Override
    public int setParentView() {
        return R.layout.activity_mall_purchase;
    }

    /**
     * 初始化
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        // Swipe-back is turned off for this page only.
        SwipeBackHelper.getCurrentPage(this).setSwipeBackEnable(false);
        initTitleBar();
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, MallPurchaseActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        loadThemeLabels();
    }

    /**
     * 初始化监听
     */
    @Override
    public void initListener() {

    }


    /**
     * titlebar
     */
    private void initTitleBar() {
        titleBar.setCentreTitle("好物秒杀");
        titleBar.setLeftImg(R.drawable.icon_back);
        titleBar.setLeftClickListener(this::finish);
    }

    private void loadThemeLabels() {
        FastNetWorkMall.getInstance().getSpikeTime(new ResponseCallBack<BaseResponse<List<ThemeLabel>>>(this) {
            @Override
            public void onSucceed(Response<BaseResponse<List<ThemeLabel>>> response) {
                // A null result does nothing at all, so the screen stays without tabs and no error
                // is shown.
                if (response.body().getResult() != null) {
                    List<ThemeLabel> resultList = response.body().getResult();
                    for (ThemeLabel themeLabel : resultList) {
                        // Every label gets the same type value before the server time is
                        // requested.
                        themeLabel.setType(-102);
                    }
                    // The server time is only requested after the labels arrive, so applyThemes
                    // always has both.
                    requestServerTime(resultList);
                }
            }

            @Override
            public void onFailed(String message, int errorType) {
                toastIfResumed(message != null ? message : "获取数据信息失败");
                finish();
            }

            @Override
            public void onNetworkError(String message) {
                toastIfResumed(message != null ? message : "获取数据信息失败");
                finish();
            }

        });
    }


    private void requestServerTime(final List<ThemeLabel> themeLabels) {
        FastNetWorkMall.getInstance().getSeverTime(new ResponseCallBack<BaseResponse<MallSeverTime>>(this) {
            @Override
            public void onSucceed(Response<BaseResponse<MallSeverTime>> response) {
                if (response.body().getResult() != null) {
                    serverTime = response.body().getResult();
                    applyThemes(themeLabels);
                }
            }

            @Override
            public void onFailed(String message, int errorType) {
                toastIfResumed(message != null ? message : "获取数据信息失败");
                finish();
            }

            @Override
            public void onNetworkError(String message) {
                toastIfResumed(message != null ? message : "获取数据信息失败");
                finish();
            }

        });
    }

    private void applyThemes(List<ThemeLabel> themeLabels) {
        this.themeLabels.clear();
        this.themeLabels.addAll(themeLabels);
        tabTitles = new String[themeLabels.size()];
        tabStates = new Integer[themeLabels.size()];
        for (int i = 0; i < themeLabels.size(); i++) {
            // Takes characters 11 to 15 of the start time as the tab title. A start time shorter
            // than 16 characters throws.
            tabTitles[i] = themeLabels.get(i).getStartTime().substring(11, 16);
            // The session is 0 when the server time is before its start, otherwise 2.
            if (TimeUtils.isBefore(serverTime.getCurrentTime(), themeLabels.get(i).getStartTime())) {
                tabStates[i] = 0;
            } else {
                tabStates[i] = 2;
            }
            themeLabels.get(i).setStart(tabStates[i]);
            themeLabels.get(i).setCurrentTime(serverTime.getCurrentTime());
            // 记录获取数据时的手机时间
            themeLabels.get(i).setPhoneTime(System.currentTimeMillis());
        }
        // Trace for states [2,2,0,0]: at i=2 the first 0 is found, so currentIndex becomes 1 and
        // tab 1 is set to 1. For [2,2,2] the last tab becomes current and is set to 1. For [0,…]
        // the index is 0, but its state stays 0.
        for (int i = 0; i < themeLabels.size(); i++) {
            if (i == 0 && themeLabels.get(i).getStart() == 0) {
                //当前时间早于第一个主题
                currentIndex = i;
                break;
            } else if (i == themeLabels.size() - 1 && themeLabels.get(i).getStart() == 2) {
                //当前时间晚于最后一个主题
                currentIndex = i;
                tabStates[i] = 1;
                themeLabels.get(i).setStart(1);
                break;
            } else if (themeLabels.get(i).getStart() == 0) {
                //找到当前进行中的tab
                currentIndex = i - 1;
                tabStates[i - 1] = 1;
                themeLabels.get(i - 1).setStart(1);
                break;
            }
        }

        //当前tab不是最后一个时，倒计时到下一个主题
        if (currentIndex < themeLabels.size() - 1) {
            // Hours, minutes and seconds are each measured from the next session's stored server
            // time to that session's start.
            sucdtbvTime.setTime(TimeUtils.getHourDiff(themeLabels.get(currentIndex + 1).getCurrentTime(), themeLabels.get(currentIndex + 1).getStartTime()),
                    TimeUtils.getMinuteDiff(themeLabels.get(currentIndex + 1).getCurrentTime(), themeLabels.get(currentIndex + 1).getStartTime()),
                    TimeUtils.getSecondDiff(themeLabels.get(currentIndex + 1).getCurrentTime(), themeLabels.get(currentIndex + 1).getStartTime()));
            sucdtbvTime.startTimer();
            //倒计时刷新时重新加载主题
            sucdtbvTime.setRefreshListener(() -> loadThemeLabels());
        }
        // Passes the field list, which holds the same label objects just updated.
        showThemes(this.themeLabels);
        viewPager.setCurrentItem(currentIndex);

    }


    private void showThemes(List<ThemeLabel> themeLabels) {

        // Nothing is shown once the view fields have been cleared, for example by unbind.
        if (viewPager == null) return;
        // A new adapter is built on every reload, replacing any pages already shown.
        pagerAdapter = new ViewPage2Adapter(this, viewPager);
        pagerAdapter.setData(themeLabels);
        viewPager.setAdapter(pagerAdapter);
        // Titles and states are given in the same order as the pager pages, so each tab matches
        // its page.
        tabLayout.setViewPager(viewPager, tabTitles, tabStates);
    }
}

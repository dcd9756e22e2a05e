/*
 * Runs a search screen with a title-bar text field, a list of recent searches and a tabbed result
 * pager. A query submitted by the search icon or by tapping a history entry goes through search.
 * search posts a SearchEvent on the default EventBus, swaps the initial panel for the result
 * panel, moves the query to the front of historyList and saves the list to AdCache as one
 * comma-joined string. showHistory rebuilds labelList from historyList for the adapter, so the two
 * must keep the same order. Clearing the text field after a search reloads the cache and brings
 * back the initial panel.
 */
package com.eldero.cx.activity.module.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseActivity;
import com.eldero.cx.activity.module.adapter.SearchHistoryAdapter;
import com.eldero.cx.activity.module.adapter.ViewPagerSearchAdapter;
import com.eldero.cx.activity.module.model.ThemeLabel;
import com.eldero.cx.activity.weights.TitleBarView;
import com.eldero.cx.activity.weights.ViewPagerFixed;

import com.blankj.utilcode.util.SizeUtils;
import com.eldero.cx.activity.module.event.SearchEvent;
import com.eldero.cx.activity.utils.AnalyticsUtils;
import com.eldero.cx.activity.utils.AdCache;
import com.eldero.cx.activity.utils.CollectionUtils;
import com.eldero.cx.activity.utils.ToastUtils2;
import com.eldero.cx.activity.utils.MagicIndicatorSetNavigator;
import com.jude.swipbackhelper.SwipeBackHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.greenrobot.eventbus.EventBus;

public class SearchNewActivity extends BaseActivity {


    @BindView(R.id.title_bar)
    public TitleBarView titleBar;
    @BindView(R.id.rl_initial)
    public RelativeLayout rlInitial;
    @BindView(R.id.rl_history)
    public RelativeLayout rlHistory;
    @BindView(R.id.rcv_history)
    public RecyclerView rcvHistory;
    @BindView(R.id.tv_no_history)
    public TextView tvNoHistory;
    @BindView(R.id.rl_search)
    public RelativeLayout rlSearch;
    @BindView(R.id.magic_indicator)
    public MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    public ViewPagerFixed viewPager;

    /**
     * historyList holds the saved queries, newest first; labelList mirrors it one-to-one as
     * ThemeLabel items for the history adapter.
     */
    private SearchHistoryAdapter historyAdapter;
    private ArrayList<String> historyList = new ArrayList<>();
    private List<ThemeLabel> labelList = new ArrayList<>();
    private static final int HISTORY_LIMIT = 5;
    private String keyword;

    @Override
    public int setParentView() {
        return R.layout.activity_search_new;
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        SwipeBackHelper.getCurrentPage(this).setSwipeBackEnable(false);
        initTitleBar();
        // initHistoryList must run before the two visibility lines below, since they read
        // labelList, which showHistory fills from the cached history.
        initHistoryList();
        initTabs();
        rlHistory.setVisibility(labelList.size() > 0 ? View.VISIBLE : View.GONE);
        tvNoHistory.setVisibility(labelList.size() > 0 ? View.GONE : View.VISIBLE);
    }
    private void initTabs() {
        // Three fixed tabs with ids 1 to 3; the same list feeds both the pager adapter and the
        // indicator navigator, so titles and pages line up by index.
        String[] title = {"新闻","社区","服务"};
        int[] id = {1,2,3};
        List<ThemeLabel> list = new ArrayList<>();
        for (int i = 0; i < 3 ; i++) {
            ThemeLabel themeLabel = new ThemeLabel();
            themeLabel.setId(String.valueOf(id[i]));
            themeLabel.setTitle(title[i]);
            list.add(themeLabel);
        }
        ViewPagerSearchAdapter adapter = new ViewPagerSearchAdapter(getSupportFragmentManager(), viewPager);
        adapter.setData(list);
        viewPager.setAdapter(adapter);
        magicIndicator.setNavigator(MagicIndicatorSetNavigator.setSearchNavigator(SearchNewActivity.this, list, viewPager));
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, SearchNewActivity.class));
    }
    /**
     * A null content means a return to the initial state, with the initial panel shown and the
     * result panel hidden; a non-null value only refreshes the list. Ids are list positions as
     * strings, so history [tea, bus] gives labels 0 tea and 1 bus.
     */
    private void showHistory(String content) {
        if (content == null) {
            rlInitial.setVisibility(View.VISIBLE);
            rlSearch.setVisibility(View.INVISIBLE);
        }
        labelList.clear();
        for (int i = 0; i < historyList.size(); i++) {
            ThemeLabel themeLabel = new ThemeLabel();
            themeLabel.setId(String.valueOf(i));
            themeLabel.setTitle(historyList.get(i));
            labelList.add(themeLabel);
        }
        if (labelList.size() > 0) {
            rlHistory.setVisibility(View.VISIBLE);
            tvNoHistory.setVisibility(View.GONE);
            historyAdapter.setData(labelList);
            historyAdapter.notifyDataSetChanged();
        } else {
            rlHistory.setVisibility(View.GONE);
            tvNoHistory.setVisibility(View.VISIBLE);
        }

    }

    private void loadHistory() {
        // The cache stores the history as one comma-joined string; when it is empty or null,
        // historyList keeps what it already holds instead of being cleared.
        String history = AdCache.getSearchHistory();
        if (!TextUtils.isEmpty(history)) {
            String[] historyArr = history.split(",");
            if (historyArr.length > 0) {
                historyList.clear();
                historyList.addAll(Arrays.asList(historyArr));
            }
        }
    }

    private void initTitleBar() {
        titleBar.setLeftImg(R.drawable.icon_app_title_back);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) titleBar.getLeftImg().getLayoutParams();
        layoutParams.rightMargin = SizeUtils.dp2px(10.0F);
        titleBar.getLeftImg().setLayoutParams(layoutParams);
        titleBar.setLeftClickListener(() -> goBack());
        titleBar.showCentreEdit();
        titleBar.setRightImg(R.drawable.icon_app_title_search);
        titleBar.setRightImgClickListener((view) -> onSearchClick(view));
        titleBar.getCentreSearchEdit().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires only when the trimmed field is empty and the initial panel is gone, which
                // is the state after a search; it reloads history from the cache and, by passing
                // null, restores the initial panel.
                if (titleBar.getCentreSearchEdit().getText().toString().trim().length() <= 0 && rlInitial.getVisibility() == View.GONE) {
                    reloadHistory(SearchNewActivity.this);
                    updateHistory(SearchNewActivity.this, null);
                }
            }
        });
    }

    private void initHistoryList() {
        historyAdapter = new SearchHistoryAdapter(this, new ArrayList<>());
        rcvHistory.setLayoutManager(new LinearLayoutManager(this));
        rcvHistory.setAdapter(historyAdapter);
        historyAdapter.setOnItemClickListener((view, position) -> onHistoryClick(view, position));
        historyAdapter.setListener((themeLabel, position) -> onHistoryRemove(themeLabel, position));
        loadHistory();
        showHistory(null);
    }

    private void onSearchClick(View view) {
        keyword = titleBar.getCentreSearchEdit().getText().toString().trim();
        // Whitespace-only input trims to empty and only shows a prompt, without searching.
        if (TextUtils.isEmpty(keyword)) {
            ToastUtils2.show("请输入内容进行搜索哦");
        } else {
            search(keyword);
        }
    }

    public void search(String s) {
        AnalyticsUtils.trackSearch(s);
        // Posts the query to whatever subscribers the default EventBus has; no result is read back
        // here.
        EventBus.getDefault().post(new SearchEvent(s));
        KeyboardUtils.hideSoftInput(SearchNewActivity.this);
        viewPager.setCurrentItem(0);
        // The panel swap only happens on the first search after the initial state; later searches
        // leave the result panel as it is.
        if (rlSearch.getVisibility() == View.INVISIBLE) {
            rlInitial.setVisibility(View.GONE);
            rlSearch.setVisibility(View.VISIBLE);
        }
        // 去重后置顶，最多保留 HISTORY_LIMIT 条
        int index = -1;
        if (!CollectionUtils.isEmpty(historyList)) {
            // The loop has no break, so index ends at the last match, or stays -1 when s is new.
            for (int i = 0; i < historyList.size(); i++) {
                if (historyList.get(i).equals(s)) {
                    index = i;
                }
            }
        }
        if (index > -1) {
            historyList.remove(index);
        }
        historyList.add(0, s);
        // Example with a limit of 5: history [a, b, c, d, e] plus query c gives [c, a, b, d, e];
        // query f gives [f, a, b, c, d, e], then index 5 is dropped, leaving [f, a, b, c, d].
        while (historyList.size() > HISTORY_LIMIT) {
            historyList.remove(HISTORY_LIMIT);
        }
        AdCache.saveSearchHistory(TextUtils.join(",", historyList));
        // Passing s rather than null refreshes the list without returning to the initial panel.
        showHistory(s);
    }
    /**
     * Static entry points that forward to loadHistory and showHistory on the given activity.
     */
    public static void reloadHistory(SearchNewActivity activity) {
        activity.loadHistory();
    }

    public static void updateHistory(SearchNewActivity activity, String newText) {
        activity.showHistory(newText);
    }
    private void onHistoryClick(View view, int position) {
        // position indexes the adapter's data, which showHistory filled from historyList in the
        // same order.
        ThemeLabel themeLabel = historyAdapter.getData().get(position);
        selectLabel(themeLabel);
    }

    private void selectLabel(ThemeLabel themeLabel) {
        keyword = themeLabel.getTitle();
        titleBar.getCentreSearchEdit().setText(keyword);
        // Puts the cursor at the end of the filled-in text before searching for it.
        titleBar.getCentreSearchEdit().setSelection(keyword.length());
        search(keyword);
    }

    private void onHistoryRemove(ThemeLabel themeLabel, int position) {
        // The same position is removed from the adapter data and from historyList, which holds
        // only while both keep the order in which showHistory built them.
        historyAdapter.getData().remove(position);
        historyAdapter.notifyDataSetChanged();
        historyList.remove(position);
        // Saves at once; when the last entry goes, the list is hidden and the empty-history text
        // is shown.
        AdCache.saveSearchHistory(TextUtils.join(",", historyList));
        if (historyList.size()<=0) {
            rlHistory.setVisibility(View.GONE);
            tvNoHistory.setVisibility(View.VISIBLE);
        }
    }

    private void goBack() {
        finish();
    }
}

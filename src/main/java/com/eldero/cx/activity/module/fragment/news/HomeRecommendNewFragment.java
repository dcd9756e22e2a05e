/*
 * Home screen holding a tab indicator over a ViewPager of news channels. initData uses the channel
 * list cached in SPUtil when it is not empty, and otherwise calls loadNewsChannel, which fetches
 * the list, decrypts it when flagged, builds the pager and then caches the list. setupViewPage
 * installs the adapter and navigator for one list, and adds a page listener that records
 * analytics. That listener also opens channels of type 3 in a browser rather than staying on them.
 * The settings icon and setViewPagerCurrent both move the pager to a chosen tab in that same list.
 */
package com.eldero.cx.activity.module.fragment.news;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseFragment;
import com.eldero.cx.activity.module.activity.SimpleBrowserActivity;
import com.eldero.cx.activity.module.adapter.ViewPagerHomeRecommendAdapter;
import com.eldero.cx.activity.module.dialog.HomeTabSetDialog;
import com.eldero.cx.activity.module.model.ThemeLabel;
import com.eldero.cx.activity.network.FastNetWorkAESNew;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.network.system.ResponseCallBack;
import com.eldero.cx.activity.utils.AppAESUtils;
import com.eldero.cx.activity.utils.CollectionUtils;
import com.eldero.cx.activity.utils.GTEvent;
import com.eldero.cx.activity.utils.GTSXEvent;
import com.eldero.cx.activity.utils.MagicIndicatorSetNavigator;
import com.eldero.cx.activity.utils.ModelClickEvent;
import com.eldero.cx.activity.utils.SPUtil;
import com.eldero.cx.activity.utils.TimeUtils;
import com.eldero.cx.activity.utils.ToastUtil;
import com.eldero.cx.activity.weights.ViewPagerFixed;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

import retrofit2.Response;

/**
 * news首页
 */
public class HomeRecommendNewFragment extends BaseFragment {

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPagerFixed viewPager;
    @BindView(R.id.tv_home_set)
    ImageView tvHomeSet;
    /**
     * The list currently on screen, read by the settings dialog and by setViewPagerCurrent;
     * setupViewPage points it at the list it is given.
     */
    private List<ThemeLabel> tabThemeLabelList = new ArrayList<>();;
    /**
     * Index of the last tab the pager was allowed to stay on, used to jump back after a browser
     * tab.
     */
    private int mSelectPosition=0;

    public static HomeRecommendNewFragment newInstance(String id) {
        HomeRecommendNewFragment fragment = new HomeRecommendNewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key_id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView() {
        // The icon variant depends on TimeUtils.betweenRedTheme.
        tvHomeSet.setImageResource(TimeUtils.betweenRedTheme() ? R.drawable.icon_home_set_party_building : R.drawable.icon_home_set);
        // The fragment itself is the click listener, and the tv_home_set case in doOnClick handles
        // this icon.
        tvHomeSet.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // A non-empty cached list skips the network call entirely.
        if (!CollectionUtils.isEmpty(SPUtil.getNewsThemeLabel())) {
            setupViewPage(SPUtil.getNewsThemeLabel());
        } else {
            loadNewsChannel();
        }
    }

    private void setupViewPage(final List<ThemeLabel> themeLabels) {
        // Returns without building anything when the pager is not bound, for example when a
        // network reply arrives after the views are gone.
        if (viewPager == null) return;
        tabThemeLabelList.clear();
        tabThemeLabelList = themeLabels;
        ViewPagerHomeRecommendAdapter pagerAdapter = new ViewPagerHomeRecommendAdapter(getChildFragmentManager(), viewPager);
        pagerAdapter.setData(tabThemeLabelList);
        viewPager.setAdapter(pagerAdapter);
        magicIndicator.setNavigator(MagicIndicatorSetNavigator.setHomeRecommendNavigator(getContext(), tabThemeLabelList, viewPager));
        ViewPagerHelper.bind(magicIndicator, viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Analytics use the selected channel's title.
                if (!CollectionUtils.isEmpty(themeLabels)) {
                    GTSXEvent.onEventChannel(themeLabels.get(position).getTitle());
                    GTEvent.onEventHomeChannel(themeLabels.get(position).getTitle());
                    // A type 3 channel opens its URL in the browser, and the pager snaps back to
                    // mSelectPosition. For example, swiping from tab 1 to a type 3 tab 2 opens the
                    // browser and returns the pager to tab 1. That jump back raises onPageSelected
                    // for tab 1, which records its events again.
                    if (themeLabels.get(position).getType()==3){
                        SimpleBrowserActivity.startBrowser(getActivity(), "", themeLabels.get(position).getUrl(), SimpleBrowserActivity.JUMP_TYPE_SHARE);
                        viewPager.setCurrentItem(mSelectPosition);
                    }else {
                        mSelectPosition=position;
                    }
                    // Three fixed titles each send their own module click event.
                    if (TextUtils.equals("直击一线", themeLabels.get(position).getTitle())) {
                        ModelClickEvent.appModelClick(getActivity(), "frontLine");
                    }
                    if (TextUtils.equals("直播", themeLabels.get(position).getTitle())) {
                        ModelClickEvent.appModelClick(getActivity(), "live");
                    }
                    if (TextUtils.equals("看天下", themeLabels.get(position).getTitle())) {
                        ModelClickEvent.appModelClick(getActivity(), "lookWorld");
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void loadNewsChannel() {
        FastNetWorkAESNew.getInstance().getNewsChannel(new ResponseCallBack<BaseResponse<List<ThemeLabel>>>(getActivity()) {
            @Override
            public void onSucceed(Response<BaseResponse<List<ThemeLabel>>> response) {
                // Drops the reply if the fragment is no longer attached to an activity.
                if (getActivity() == null || !isAdded()) return;
                List<ThemeLabel> result;
                // Here the decrypted text is parsed directly as a list of labels, with no response
                // wrapper around it.
                if (response.body().isE()) {
                    result = new Gson().fromJson(AppAESUtils.getZXCXDecryptAES(response.body().getEncrypt()), new TypeToken<List<ThemeLabel>>() {
                    }.getType());
                } else {
                    result = response.body().getResult();
                }
                setupViewPage(result);
                // Caching after the pager is built means the next initData takes the cache branch.
                SPUtil.setNewsThemeLabel(result);
            }

            @Override
            public void onFailed(String message, int code) {
                // Falls back to a fixed message when the server gives none; failure and network
                // error share the same handling.
                ToastUtil.toast(message == null ? "获取订阅栏目信息失败" : message);
            }

            @Override
            public void onNetworkError(String message) {
                ToastUtil.toast(message == null ? "获取订阅栏目信息失败" : message);
            }
        });
    }

    @Override
    public void doOnClick(View v) {
        switch (v.getId()) {
            case R.id.tv_home_set:
                // The dialog opens only when there are tabs, and the index it returns is applied
                // to the pager.
                if (!CollectionUtils.isEmpty(tabThemeLabelList)) {
                    HomeTabSetDialog dialog = new HomeTabSetDialog(getContext(), tabThemeLabelList);
                    dialog.setCancelable(true);
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.setOnSubmitClickListener(selectItem -> {
                        viewPager.setCurrentItem(selectItem);
                    });
                    dialog.show();
                }
                break;
        }
    }

    /**
     * Selects the first tab whose user id matches; when nothing matches, the current page stays as
     * it is.
     */
    public void setViewPagerCurrent(String userId) {
        for (int i = 0; i < tabThemeLabelList.size(); i++) {
            if (TextUtils.equals(tabThemeLabelList.get(i).getUserId(), userId)) {
                viewPager.setCurrentItem(i);
                break;
            }
        }
    }

    /**
     * Nothing to register here: the click wiring is done in initView, and the page listener is
     * added in setupViewPage.
     */
    @Override
    public void initListener() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_recommend_new;
    }
}

/*
 * Shows the top channels as pages of a ViewPagerFixed under a MagicIndicator. initView makes the
 * adapter, and initData asks the server for the channel list each time, with no stored copy; on
 * success the adapter gets the labels and the indicator is built from them and bound to the pager.
 * selectTabByTitle turns to a page by title and relies on initView having made the adapter.
 */
package com.eldero.cx.activity.module.fragment.news;

import android.text.TextUtils;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseFragment;
import com.eldero.cx.activity.module.adapter.ViewPagerBaseAdapter;
import com.eldero.cx.activity.module.model.ThemeLabel;
import com.eldero.cx.activity.network.FastNetWork;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.network.system.ResponseCallBack;
import com.eldero.cx.activity.utils.MagicIndicatorSetNavigator;
import com.eldero.cx.activity.weights.ViewPagerFixed;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

import retrofit2.Response;

/**
 * The old home's channel tabs: a page for each top channel through ViewPagerBaseAdapter (the "0" channel is
 * the recommend page HomeRecommendFragment, which turns this pager to a tab by its title).
 */
public class HomeNewFragment extends BaseFragment {
    /**
     * Filled by HomeNewFragment_ViewBinding and set back to null by its unbind.
     */
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPagerFixed viewPager;
    private ViewPagerBaseAdapter pagerAdapter;

    public static HomeNewFragment newInstance() {
        return new HomeNewFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_new;
    }

    @Override
    public void initView() {
        pagerAdapter = new ViewPagerBaseAdapter(getChildFragmentManager(), viewPager);
    }

    @Override
    public void initData() {
        FastNetWork.getInstance().getTopChannel(new ResponseCallBack<BaseResponse<List<ThemeLabel>>>(getActivity()) {
            @Override
            public void onSucceed(Response<BaseResponse<List<ThemeLabel>>> response) {
                // The callback may come after the fragment is detached; then, or when the result
                // is null, nothing is built and no tabs appear.
                if (getActivity() == null || !isAdded() || response.body().getResult() == null) return;
                pagerAdapter.setData(response.body().getResult());
                // The navigator reads the labels back from the adapter, so the tabs show exactly
                // the list the adapter holds.
                magicIndicator.setNavigator(MagicIndicatorSetNavigator.setHomeRecommendNavigator(getContext(), pagerAdapter.getLabels(), viewPager));
                ViewPagerHelper.bind(magicIndicator, viewPager);
            }

            @Override
            public void onFailed(String message, int code) {
                // A null message falls back to the fixed text, so the toast always has content.
                showToast(message == null ? "获取频道失败" : message);
            }

            @Override
            public void onNetworkError(String message) {
                showToast(message == null ? "获取频道失败" : message);
            }
        });
    }

    @Override
    public void initListener() {
    }

    /**
     * Turns the pager to the first channel with this title; with none the page stays.
     */
    public void selectTabByTitle(String title) {
        // Needs initView to have run, since pagerAdapter is made there; the labels are read again
        // on each step.
        for (int i = 0; i < pagerAdapter.getLabels().size(); i++) {
            if (TextUtils.equals(title, pagerAdapter.getLabels().get(i).getTitle())) {
                viewPager.setCurrentItem(i);
                return;
            }
        }
    }
}

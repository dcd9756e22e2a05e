/*
 * Shows recommended friend channels as swipeable tabs under a search bar, with a draggable button
 * that opens FriendAddNewActivity for logged-in users. initData takes the channel list from SPUtil
 * when the cache has entries. Otherwise it fetches the list with loadLabels, which also caches it.
 * Both paths end in bindLabels, which builds the pager adapter, the tab navigator and a
 * page-change listener from the same list.
 */
package com.eldero.cx.activity.module.fragment.friend;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.blankj.utilcode.util.SizeUtils;
import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseFragment;
import com.eldero.cx.activity.module.activity.SearchNewActivity;
import com.eldero.cx.activity.module.activity.friend.FriendAddNewActivity;
import com.eldero.cx.activity.module.adapter.ViewPagerFriendRecommendAdapter;
import com.eldero.cx.activity.module.model.ThemeLabel;
import com.eldero.cx.activity.network.FastNetWork;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.network.system.ResponseCallBack;
import com.eldero.cx.activity.utils.CollectionUtils;
import com.eldero.cx.activity.utils.GTEvent;
import com.eldero.cx.activity.utils.MagicIndicatorSetNavigator;
import com.eldero.cx.activity.utils.SPUtil;
import com.eldero.cx.activity.utils.UserConfig;
import com.eldero.cx.activity.weights.DraggingButton;
import com.eldero.cx.activity.weights.TitleBarView;
import com.eldero.cx.activity.weights.ViewPagerFixed;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

import retrofit2.Response;

public class FriendRecommendNewFragment extends BaseFragment {

    @BindView(R.id.title_bar)
    public TitleBarView titleBar;
    @BindView(R.id.magic_indicator)
    public MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    public ViewPagerFixed viewPager;
    @BindView(R.id.dragging_btn)
    public DraggingButton imgBtn;

    /**
     * Holds the list last passed to bindLabels. The field is reassigned by reference, so it and
     * the caller's list are the same object.
     */
    public List<ThemeLabel> themeLabels = new ArrayList<>();


    /**
     * Stores id in the arguments under "key_id".
     */
    public static FriendRecommendNewFragment newInstance(String id) {
        FriendRecommendNewFragment fragment = new FriendRecommendNewFragment();
        Bundle args = new Bundle();
        args.putString("key_id", id);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Shows the centre search field with its hint, gives it a 15 dp left margin converted to
     * pixels, and opens SearchNewActivity on tap. The cast assumes the field's layout params are
     * LinearLayout params; otherwise it throws ClassCastException.
     */
    private void initTitleBar() {
        titleBar.showCentreSearch("搜您想搜的");
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) titleBar.getLLTitleCentreSearch().getLayoutParams();
        layoutParams.leftMargin = SizeUtils.dp2px(15);
        titleBar.getLLTitleCentreSearch().setLayoutParams(layoutParams);
        titleBar.setCentreSearchClickListener(() -> SearchNewActivity.start(getActivity()));
    }


    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        // A cached list with entries is bound directly and no request is made. An empty cache
        // falls through to a network load.
        if (!CollectionUtils.isEmpty(SPUtil.getReportChannel())) {
            bindLabels(SPUtil.getReportChannel());
        } else {
            loadLabels();
        }
    }

    /**
     * 获取推荐的栏目
     */
    private void loadLabels() {
        // Binds and caches only when the response carries a non-null result. An empty but non-null
        // list is still bound and cached.
        FastNetWork.getInstance().getReportChannel(new ResponseCallBack<BaseResponse<List<ThemeLabel>>>(getActivity()) {
            @Override
            public void onSucceed(Response<BaseResponse<List<ThemeLabel>>> response) {
                if (response.body().getResult() != null) {
                    List<ThemeLabel> labels = response.body().getResult();
                    bindLabels(labels);
                    // Caching after binding lets the next initData skip the request.
                    SPUtil.setReportChannel(labels);
                }
            }

            @Override
            public void onFailed(String errorMessage, int errorCode) {
                // Uses a fixed message when the server gives none. Nothing is bound on failure.
                showToast(errorMessage == null ? "获取订阅栏目信息失败" : errorMessage);
            }

            @Override
            public void onNetworkError(String errorMessage) {
                showToast(errorMessage == null ? "获取订阅栏目信息失败" : errorMessage);
            }
        });
    }

    @Override
    public void initView() {
        initTitleBar();
        // Clicks go through doOnClick via the base fragment's listener.
        imgBtn.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_friend_recommend_new;
    }

    /**
     * Does nothing when viewPager is null. Otherwise it drops the old list, adopts labels, and
     * builds a fresh adapter that is given the child fragment manager and the pager.
     */
    private void bindLabels(List<ThemeLabel> labels) {
        if (viewPager == null) {
            return;
        }
        themeLabels.clear();
        themeLabels = labels;
        ViewPagerFriendRecommendAdapter friendZoneAdapter = new ViewPagerFriendRecommendAdapter(getChildFragmentManager(), viewPager);
        friendZoneAdapter.setData(themeLabels);
        viewPager.setAdapter(friendZoneAdapter);

        // The navigator is built from the same list and pager. ViewPagerHelper.bind then makes the
        // indicator follow pager scrolling.
        magicIndicator.setNavigator(MagicIndicatorSetNavigator.setHomeRecommendNavigator(getContext(), themeLabels, viewPager));
        ViewPagerHelper.bind(magicIndicator, viewPager);

        //点击上报
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Reports the selected channel's title using the list captured when bindLabels
                // ran. For example, selecting the third tab sends labels.get(2).getTitle().
                if (!CollectionUtils.isEmpty(labels)) {
                    GTEvent.onEventFriendChannel(labels.get(i).getTitle());
                }

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }

        });
    }


    @Override
    public void doOnClick(View v) {
        switch (v.getId()) {
            case R.id.dragging_btn:
                // When checkLogin returns false, FriendAddNewActivity is not opened.
                if (UserConfig.checkLogin(getContext())){
                    FriendAddNewActivity.start(getActivity());
                }
                break;
        }
    }
}

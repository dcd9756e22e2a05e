/*
 * Shows the post channels as pages of a ViewPagerFixed under a MagicIndicator tab strip, with an
 * add-post button. Once the view exists, onViewCreated finds the views and loadChannels takes the
 * channel list from SPUtil's stored copy or, when that is empty, from the server, storing the
 * answer for next time. setupPages then builds the adapter and ties the indicator to the pager.
 * pagerAdapter stays null until then, so selectPageByTitle does nothing before it, and
 * setAddButtonVisible allows for a missing button.
 */
package com.eldero.cx.activity.module.fragment.friend;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseFragment;
import com.eldero.cx.activity.module.activity.friend.FriendAddNewActivity;
import com.eldero.cx.activity.module.adapter.ViewPagerFriendBaseAdapter;
import com.eldero.cx.activity.module.model.ThemeLabel;
import com.eldero.cx.activity.network.FastNetWork;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.network.system.ResponseCallBack;
import com.eldero.cx.activity.utils.CollectionUtils;
import com.eldero.cx.activity.utils.MagicIndicatorSetNavigator;
import com.eldero.cx.activity.utils.SPUtil;
import com.eldero.cx.activity.utils.UserConfig;
import com.eldero.cx.activity.weights.DraggingButton;
import com.eldero.cx.activity.weights.ViewPagerFixed;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

import retrofit2.Response;

/**
 * 社区频道: one page per post channel (the "0" channel is the recommend page, the others a
 * channel's post list), with the add button that the pages hide and show as their lists scroll.
 */
public class FriendNewFragment extends BaseFragment {

    /**
     * Public and null until onViewCreated looks them up; pagerAdapter stays null until a channel
     * list arrives.
     */
    public MagicIndicator magicIndicator;
    public ViewPagerFixed viewPager;
    public DraggingButton imgBtn;
    public ViewPagerFriendBaseAdapter pagerAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_friend_recommend_new;
    }

    @Override
    public void initView() {
    }

    /**
     * The views are looked up here, once the base class has created the view; the channels load after.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        magicIndicator = view.findViewById(R.id.magic_indicator);
        viewPager = view.findViewById(R.id.view_pager);
        imgBtn = view.findViewById(R.id.dragging_btn);
        // The fragment itself is the button's listener; doOnClick checks for this button's id.
        imgBtn.setOnClickListener(this);
        loadChannels();
    }

    @Override
    public void initData() {
    }

    private void loadChannels() {
        // A non-empty stored list is used as is and no request is made, so channels changed on the
        // server are not seen while that copy exists.
        if (!CollectionUtils.isEmpty(SPUtil.getReportChannel())) {
            setupPages(SPUtil.getReportChannel());
            return;
        }
        FastNetWork.getInstance().getReportChannel(new ResponseCallBack<BaseResponse<List<ThemeLabel>>>(getActivity()) {
            @Override
            public void onSucceed(Response<BaseResponse<List<ThemeLabel>>> response) {
                // The list is stored only when it is non-null, and only after the pages are built
                // from it.
                List<ThemeLabel> labels = response.body().getResult();
                if (labels != null) {
                    setupPages(labels);
                    SPUtil.setReportChannel(labels);
                }
            }

            @Override
            public void onFailed(String message, int code) {
                // On failure the message is toasted and no pages are built; nothing is stored, so
                // the next load asks the server again.
                showToast(message);
            }

            @Override
            public void onNetworkError(String message) {
                showToast(message);
            }
        });
    }

    @Override
    public void initListener() {
    }

    private void setupPages(List<ThemeLabel> labels) {
        // The answer can arrive after the view is gone; building pages then would touch views that
        // are no longer shown.
        if (getView() == null) {
            return;
        }
        // Each call makes a new adapter and replaces the field.
        pagerAdapter = new ViewPagerFriendBaseAdapter(getChildFragmentManager(), viewPager);
        pagerAdapter.setData(labels);
        magicIndicator.setNavigator(MagicIndicatorSetNavigator.setHomeRecommendNavigator(getContext(), labels, viewPager));
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /**
     * Before onViewCreated imgBtn is null and the call does nothing; GONE also frees the space the
     * button took.
     */
    public void setAddButtonVisible(boolean visible) {
        if (imgBtn != null) {
            imgBtn.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Turns to the channel of that title (the recommend page's function entries).
     */
    public void selectPageByTitle(String title) {
        if (pagerAdapter == null) {
            return;
        }
        List<ThemeLabel> labels = pagerAdapter.getLabels();
        // The first label whose title equals the argument wins; TextUtils.equals treats two nulls
        // as equal, so a null title matches a label with no title.
        for (int i = 0; i < labels.size(); i++) {
            if (TextUtils.equals(labels.get(i).getTitle(), title)) {
                viewPager.setCurrentItem(i);
                return;
            }
        }
    }

    @Override
    public void doOnClick(View view) {
        // The add-post screen opens only when UserConfig.checkLogin returns true for this context.
        if (view.getId() == R.id.dragging_btn && UserConfig.checkLogin(getContext())) {
            FriendAddNewActivity.start(getActivity());
        }
    }
}

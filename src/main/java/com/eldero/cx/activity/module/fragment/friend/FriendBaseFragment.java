/*
 * Hosts a search title bar, a tab indicator over a pager of channel pages, and a floating add
 * button. initData takes the channel list from SPUtil when it is non-empty. Otherwise it fetches
 * the list over the network, decrypting it when isE is set, and then shows and caches it.
 * setupViewPage builds the adapter, navigator and indicator binding from one list, so tabs and
 * pages share positions. Selecting a page reports that channel's title to GTSXEvent and GTEvent.
 * The add button opens FriendAddNewActivity only after a login check.
 */
package com.eldero.cx.activity.module.fragment.friend;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.blankj.utilcode.util.SizeUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseFragment;
import com.eldero.cx.activity.module.activity.SearchNewActivity;
import com.eldero.cx.activity.module.activity.friend.FriendAddNewActivity;
import com.eldero.cx.activity.module.adapter.ViewPagerFriendRecommendAdapter;
import com.eldero.cx.activity.module.model.ThemeLabel;
import com.eldero.cx.activity.network.FastNetWorkAES;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.network.system.ResponseCallBack;
import com.eldero.cx.activity.utils.AppAESUtils;
import com.eldero.cx.activity.utils.CollectionUtils;
import com.eldero.cx.activity.utils.GTEvent;
import com.eldero.cx.activity.utils.GTSXEvent;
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

public class FriendBaseFragment extends BaseFragment {
    @BindView(R.id.title_bar)
    TitleBarView titleBar;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPagerFixed viewPager;
    @BindView(R.id.dragging_btn)
    DraggingButton imgBtn;

    /**
     * setupViewPage replaces this reference with the list it receives, so it holds the caller's
     * list and not a copy.
     */
    private List<ThemeLabel> tabThemeLabelList = new ArrayList<>();

    public static FriendBaseFragment newInstance(String title) {
        FriendBaseFragment fragment = new FriendBaseFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key_id", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_friend_recommend_new;
    }

    @Override
    public void initView() {
        initTitleBar();

        // Registers this fragment as the button's listener; doOnClick below matches the
        // dragging_btn id.
        imgBtn.setOnClickListener(this);
    }

    private void initTitleBar() {
        titleBar.showCentreSearch("搜您想搜的");
        // The cast holds only while the search container's parent is a LinearLayout; any other
        // parent throws ClassCastException. The left margin is 15dp converted to pixels.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) titleBar.getLLTitleCentreSearch().getLayoutParams();
        layoutParams.leftMargin = (SizeUtils.dp2px(15));
        titleBar.getLLTitleCentreSearch().setLayoutParams(layoutParams);
        titleBar.setCentreSearchClickListener(() -> {
            SearchNewActivity.start(getActivity());
        });
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        // A non-empty cache is used without any network call, so cached channels are not refreshed
        // here. An empty or null cache triggers loadNewsChannel.
        if (!CollectionUtils.isEmpty(SPUtil.getReportChannel())) {
            setupViewPage(SPUtil.getReportChannel());
        } else {
            loadNewsChannel();
        }
    }

    /**
     * 设置频道页面
     */
    private void setupViewPage(List<ThemeLabel> datas) {
        // Returns early when the views are already unbound, for example when the network response
        // arrives after the fragment's views are gone.
        if (viewPager==null)return;
        tabThemeLabelList.clear();
        tabThemeLabelList = datas;

        // Each call builds a fresh adapter, which replaces the pages instead of adding to them.
        ViewPagerFriendRecommendAdapter mPagerAdapter = new ViewPagerFriendRecommendAdapter(getChildFragmentManager(), viewPager);
        mPagerAdapter.setData(tabThemeLabelList);
        viewPager.setAdapter(mPagerAdapter);

        // The navigator and ViewPagerHelper.bind both use the same list and pager, so tab index
        // and page index stay matched.
        magicIndicator.setNavigator(MagicIndicatorSetNavigator.setHomeRecommendNavigator(getContext(), tabThemeLabelList, viewPager));
        ViewPagerHelper.bind(magicIndicator, viewPager);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(final int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Uses the captured datas, whose order matches the pages; selecting page 2 reports
                // datas.get(2).getTitle() to both event helpers.
                if (!CollectionUtils.isEmpty(datas)) {
                    GTSXEvent.onEventChannel(datas.get(position).getTitle());
                    GTEvent.onEventFriendChannel(datas.get(position).getTitle());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void loadNewsChannel() {
        FastNetWorkAES.getInstance().getReportChannel(new ResponseCallBack<BaseResponse<List<ThemeLabel>>>(getActivity()) {
            @Override
            public void onSucceed(Response<BaseResponse<List<ThemeLabel>>> response) {
                List<ThemeLabel> list;
                // Same decoding rule as elsewhere: when isE is set, an encrypted JSON string is
                // decrypted and parsed; otherwise the result is used directly.
                if (response.body().isE()) {
                    String decryptAES = AppAESUtils.getZXCXDecryptAES(response.body().getEncrypt());
                    list = new Gson().fromJson(decryptAES, new TypeToken<List<ThemeLabel>>() {
                    }.getType());
                } else {
                    list = response.body().getResult();
                }
                // Shows the channels first and then saves them through SPUtil, so later initData
                // calls can take the cached branch.
                setupViewPage(list);
                SPUtil.setReportChannel(list);
            }

            // Failures and network errors are ignored, leaving the pager without pages.
            @Override
            public void onFailed(String code, int type) {

            }

            @Override
            public void onNetworkError(String msg) {

            }
        });
    }

    @Override
    public void doOnClick(View view) {
        switch (view.getId()) {
            case R.id.dragging_btn:
                // Only a true login check opens the add screen and records the 社区 event; otherwise
                // nothing more happens here.
                if (UserConfig.checkLogin(getContext())) {
                    FriendAddNewActivity.start(getActivity());
                    GTEvent.onEventFriendAdd("社区");
                }
                break;
        }
    }
}

/*
 * Builds the mall home screen: a pull-to-refresh page with a banner carousel, a horizontal row of
 * ad entries, a grid of commonly used functions, a scrolling row of all categories, category tabs
 * over a ViewPager, an order notify dot and an optional floating ball. initView sizes the banner,
 * wires clicks and creates the list adapters; initListener hooks the refresh layout; initData
 * starts a refresh and loads the tabs and popup ad once. Each refresh fires several
 * ApiBannerClient requests whose callbacks fill the adapters and show or hide their sections,
 * while two dot strips follow scroll position in groups of five and four. Banner autoplay and the
 * notify dot follow the pause, resume and hidden state.
 */
package com.eldero.cx.activity.module.fragment.mallnew;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseFragment;
import com.eldero.cx.activity.enums.LoadType;
import com.eldero.cx.activity.module.activity.CustomerServiceActivity;
import com.eldero.cx.activity.module.activity.GradeActivity;
import com.eldero.cx.activity.module.activity.SimpleBrowserActivity;
import com.eldero.cx.activity.module.activity.mallnew.MallNewMainActivity;
import com.eldero.cx.activity.module.activity.mallnew.MallNewSearchActivity;
import com.eldero.cx.activity.module.activity.mallnew.MallOrderActivity;
import com.eldero.cx.activity.module.activity.mallnew.MallSortBaseActivity;
import com.eldero.cx.activity.module.adapter.MallFunctionAllAdapter;
import com.eldero.cx.activity.module.adapter.MallFunctionCommonlyUsedAdapter;
import com.eldero.cx.activity.module.adapter.MallHomeEnterAdapter;
import com.eldero.cx.activity.module.adapter.ViewPagerMallHomeAdapter;
import com.eldero.cx.activity.module.model.FloatBallBean;
import com.eldero.cx.activity.module.model.MallNewBannerBean;
import com.eldero.cx.activity.module.model.MallNewClassify;
import com.eldero.cx.activity.module.model.MallNewModular;
import com.eldero.cx.activity.module.model.OrderCenterCount;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.weights.DraggingButton;
import com.eldero.cx.activity.weights.MyXBanner;
import com.eldero.cx.activity.weights.RoundedImageView;
import com.eldero.cx.activity.weights.ViewPagerFixed;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.stx.xhb.androidx.XBanner;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.eldero.cx.activity.module.dialog.AdPopupDialog;
import com.eldero.cx.activity.module.dialog.CommonDialog;
import com.eldero.cx.activity.module.dialog.FloatBallDialog;
import com.eldero.cx.activity.module.event.MallRefreshEvent;
import com.eldero.cx.activity.network.ApiBannerClient;
import com.eldero.cx.activity.network.callback.ApiCallback;
import com.eldero.cx.activity.utils.AdCache;
import com.eldero.cx.activity.utils.AdJumpUtils;
import com.eldero.cx.activity.utils.AgreementUtils;
import com.eldero.cx.activity.utils.AppBootStatistics;
import com.eldero.cx.activity.utils.CollectionUtils;
import com.eldero.cx.activity.utils.PriceUtils;
import com.eldero.cx.activity.utils.MagicIndicatorSetNavigator;
import com.eldero.cx.activity.utils.ToastUtils2;
import com.eldero.cx.activity.utils.UserManager;
import com.eldero.cx.activity.utils.glide.ImageLoader;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.abs.IPagerNavigator;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import com.blankj.utilcode.util.ArrayUtils;
import com.blankj.utilcode.util.ObjectUtils;
/**
 * All views are bound from fragment_mall_base; five of them report clicks through doOnClick
 * because initView registers this fragment as their click listener.
 */
public class MallBaseFragment extends BaseFragment {
    @BindView(R.id.iv_service)             public ImageView      ivService;
    @BindView(R.id.rl_search)              public RelativeLayout rlSearch;
    @BindView(R.id.rl_record)              public RelativeLayout rlRecord;
    @BindView(R.id.iv_mine)                public ImageView      ivMine;
    @BindView(R.id.iv_notify_dot)          public ImageView      ivNotifyDot;
    @BindView(R.id.smart_layout)           public SmartRefreshLayout smartLayout;
    @BindView(R.id.magic_indicator)        public MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)             public ViewPagerFixed viewPager;
    @BindView(R.id.xb_banner)              public MyXBanner      xbBanner;
    @BindView(R.id.rcv_function_commonly_used) public RecyclerView rcvFunctionCommonlyUsed;
    @BindView(R.id.rcv_function_all)       public RecyclerView   rcvFunctionAll;
    @BindView(R.id.indicator)              public LinearLayout   indicator;
    @BindView(R.id.riv_banner_bg)          public RoundedImageView rivBannerBg;
    @BindView(R.id.dragging_btn_float_ball) public DraggingButton draggingBtnFloatBall;
    @BindView(R.id.rcv_ad)                 public RecyclerView rcvAd;
    @BindView(R.id.indicator_ad)           public LinearLayout indicatorAd;
    @BindView(R.id.rl_banner)              public RelativeLayout rlBanner;
    @BindView(R.id.rl_function_all)              public RelativeLayout rlFunctionAll;
    @BindView(R.id.rl_function_commonly_used)              public RelativeLayout rlFunctionCommonlyUsed;

    /**
     * Created in initFunctions and initHomeEnter, after which network callbacks and initListener
     * only swap data or attach listeners, so those setup methods must run before any of them.
     */
    private MallHomeEnterAdapter homeEnterAdapter;
    private MallFunctionCommonlyUsedAdapter commonlyUsedAdapter;
    private MallFunctionAllAdapter allFunctionAdapter;
    /**
     * Banner data that loadBannerImage and onBannerClick index by position, so it is replaced just
     * before initBanner hands the same list to the carousel, keeping positions aligned.
     */
    private List<MallNewBannerBean> bannerList = new ArrayList<>();
    /**
     * Read from AdCache in initView and reused unchanged when the floating button is tapped.
     */
    private FloatBallBean floatBallBean;

    /**
     * Builds one dot per page of five category items, rounding up: 12 items give 12 / 5 = 2 with
     * remainder 2, so 3 dots; 10 items give exactly 2; 0 items give none.
     */
    private void buildIconDots(int countNum) {
        int countTemp = 5;
        int dotsNum = countNum % countTemp > 0 ? countNum / countTemp + 1 : countNum / countTemp;
        // Clears earlier dots so a second refresh rebuilds the strip instead of appending to it.
        indicator.removeAllViews();

        for (int i = 0; i < dotsNum; i++) {
            ImageView v = new ImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(5, 0, 5, 0);
            v.setLayoutParams(params);
            // The first dot starts highlighted to match an unscrolled list; updateAllIndicator
            // moves it later.
            v.setImageResource(i == 0 ?
                    R.drawable.icon_app_home_service_dot_p
                    : R.drawable.icon_app_home_service_dot_n);
            indicator.addView(v);
        }
    }

    /**
     * Same page rounding as buildIconDots but with pages of four entries, for example 9 entries
     * give 2 + 1 = 3 dots; the strip is only shown when the entries overflow a single page.
     */
    private void buildAdDots(int countNum) {
        int countTemp = 4;
        int dotsNum = countNum % countTemp > 0 ? countNum / countTemp + 1 : countNum / countTemp;
        indicatorAd.removeAllViews();
        // With four or fewer entries everything fits on one page, so the strip is hidden and no
        // scroll listener is added.
        if (countNum > countTemp) {
            indicatorAd.setVisibility(View.VISIBLE);
            for (int i = 0; i < dotsNum; i++) {
                ImageView v = new ImageView(getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(5, 0, 5, 0);
                v.setLayoutParams(params);
                v.setImageResource(i == 0 ?
                        R.drawable.icon_app_home_service_dot_p
                        : R.drawable.icon_app_home_service_dot_n);
                indicatorAd.addView(v);
            }
            //首页图标入口 RecyclerView 滑动状态监听
            rcvAd.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    updateAdIndicator();
                }
            });
        } else {
            indicatorAd.setVisibility(View.GONE);
        }
    }

    /**
     * Mirrors the last onHiddenChanged value so onResume can skip the notify-dot request while the
     * fragment is hidden.
     */
    private boolean hidden;

    /**
     * Must be called after bannerList holds the new data, because the image loader and click
     * handler read that list by position.
     */
    private void initBanner() {
        xbBanner.setBannerData(bannerList);
        xbBanner.loadImage((banner, model, view, position) -> loadBannerImage(banner, model, view, position));
        xbBanner.setOnItemClickListener((banner, model, view, position) -> onBannerClick(banner, model, view, position));
    }

    /**
     * Entries scroll horizontally in one row; the adapter starts empty and is filled by
     * requestHomeEnter.
     */
    private void initHomeEnter() {
        rcvAd.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        homeEnterAdapter = new MallHomeEnterAdapter(getActivity(), new ArrayList<>());
        rcvAd.setAdapter(homeEnterAdapter);
        homeEnterAdapter.setOnItemClickListener((view, position) -> onHomeEnterClick(view, position));
    }

    /**
     * Commonly used functions are laid out five per row; the all-categories row scrolls
     * horizontally and drives the five-per-page dot strip.
     */
    private void initFunctions() {
        rcvFunctionCommonlyUsed.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        commonlyUsedAdapter = new MallFunctionCommonlyUsedAdapter(getActivity(), new ArrayList<>());
        rcvFunctionCommonlyUsed.setAdapter(commonlyUsedAdapter);
        commonlyUsedAdapter.setOnItemClickListener((view, position) -> onCommonlyUsedClick(view, position));

        rcvFunctionAll.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        allFunctionAdapter = new MallFunctionAllAdapter(getActivity(), new ArrayList<>());
        rcvFunctionAll.setAdapter(allFunctionAdapter);
        //首页全部图标入口 RecyclerView 滑动状态监听
        rcvFunctionAll.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                updateAllIndicator();
            }
        });

        allFunctionAdapter.setOnItemClickListener((view, position) -> onAllFunctionClick(view, position));
    }

    /**
     * Ignores the model argument and reads the picture URL from bannerList at the same position,
     * drawing it with rounded corners of 20 and a default goods icon as placeholder.
     */
    private void loadBannerImage(XBanner banner, Object model, View view, int position) {
        ImageLoader.loadRoundImage(getActivity(),
                bannerList.get(position).getPicUrl(),
                (ImageView) view,
                20,
                R.drawable.icon_mall_goods_default);
    }

    /**
     * Hands the banner bean at the clicked position to AdJumpUtils, which decides where to
     * navigate.
     */
    private void onBannerClick(XBanner banner, Object model, View view, int position) {
        AdJumpUtils.jumpByBanner(getContext(), bannerList.get(position));
    }

    /**
     * Entry items are the same bean type as banners, so they share the banner jump logic.
     */
    private void onHomeEnterClick(View view, int position) {
        AdJumpUtils.jumpByBanner(getContext(), homeEnterAdapter.getData().get(position));
    }

    /**
     * Opens a function only for a logged-in user whose authSign equals 1; any other value shows
     * the grade prompt instead and nothing opens.
     */
    private void onCommonlyUsedClick(View view, int position) {
        if (UserManager.checkLogin(getContext())) {
            //未认证时弹出认证提示
            if (UserManager.userInfo.getAuthSign() != 1) {
                showGradeDialog(getContext());
                return;
            }

            MallNewModular modularBean = commonlyUsedAdapter.getData().get(position);
            // The module URL is passed through PriceUtils.buildUrl before loading, and the page
            // opens in the in-app browser with sharing enabled and the module title as its title.
            String jumpUrl = PriceUtils.buildUrl(modularBean.getUrl());
            SimpleBrowserActivity.startBrowserWithShare(getActivity(), modularBean.getTitle(),
                    jumpUrl, "", "", SimpleBrowserActivity.JUMP_TYPE_SHARE);
        }
    }

    /**
     * Opens the category listing for the tapped classify id.
     */
    private void onAllFunctionClick(View view, int position) {
        MallNewClassify classify = allFunctionAdapter.getData().get(position);
        MallSortBaseActivity.start(getActivity(), classify.getId());
    }

    /**
     * Runs on each pull to refresh: reloads common functions, all categories, banners, entries and
     * shop config, and tells listeners a refresh happened. Only requestModulars ends the refresh
     * animation, in every one of its callbacks, so the spinner stops when that one request
     * finishes whatever the others do.
     */
    private void onRefresh(RefreshLayout layout) {
        requestModulars(LoadType.REFRESH);
        requestAllClassify();
        requestBanners();
        requestHomeEnter();
        requestShopConfig();
        // Subscribers elsewhere receive a MallRefreshEvent carrying true and can reload alongside
        // this page.
        EventBus.getDefault().post(new MallRefreshEvent(true));
    }

    /**
     * Forwards the adapter's load count to finishLoad so the refresh layout's footer state is
     * updated.
     */
    private void onLoadMore(LoadType type, int load, int noMore) {
        finishLoad(type, smartLayout, load);
    }

    /**
     * Records the shopHomeAd statistic, jumps to the ad target, then closes the popup.
     */
    private void onAdConfirm(AdPopupDialog dialog, MallNewBannerBean entity) {
        // A null entity returns early, leaving the dialog open.
        if (entity == null) {
            return;
        }
        AppBootStatistics.onEvent(getActivity(), "shopHomeAd"); //打点

        AdJumpUtils.jumpByBanner(getContext(), entity);
        dialog.dismiss();
    }

    /**
     * Jumps using the float ball's id, title and jump fields, then closes the dialog; a null
     * entity leaves it open.
     */
    private void onFloatBallConfirm(FloatBallDialog dialog, FloatBallBean entity) {
        if (entity == null) {
            return;
        }
        AdJumpUtils.jump(getContext(), entity.getId(), entity.getTitle(), entity.getJumpType(), entity.getJumpValue(),
                entity.getJumpData(), null, null);
        dialog.dismiss();
    }

    //=================================== Network Start =======================================
    private void requestBanners() {
        // List type 1 here feeds the carousel; type 2 feeds the entry row and type 3 the shop
        // config.
        ApiBannerClient.getInstance().getBannerList(1, new ApiCallback<BaseResponse<List<MallNewBannerBean>>>(getActivity()) {
            @Override
            public void onFail(String message, int code) {
                // The server message is shown when present, otherwise a fixed failure text.
                ToastUtils2.show(message == null ? "获取轮播图信息失败" : message);
            }

            @Override
            public void onError(String message) {
                ToastUtils2.show(message == null ? "获取轮播图信息失败" : message);
            }

            @Override
            public void onSuccess(Response<BaseResponse<List<MallNewBannerBean>>> response) {
                // Skips UI work when the response arrives after the fragment has left its
                // activity, since the bound views may no longer be usable.
                if (getActivity() == null || !isAdded()) {
                    return;
                }
                // A null result keeps the current carousel; an empty list hides the banner block.
                if (response.body().getResult() != null) {
                    bannerList.clear();
                    bannerList = response.body().getResult();
                    if (!CollectionUtils.isEmpty(bannerList)) {
                        rlBanner.setVisibility(View.VISIBLE);
                        initBanner();
                    } else {
                        rlBanner.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    private void requestShopConfig() {
        // No Activity is passed and no lifecycle check is made because the result is only written
        // to AdCache, touching no views; failures are silent.
        ApiBannerClient.getInstance().getBannerList(3, new ApiCallback<BaseResponse<List<MallNewBannerBean>>>(null) {
            @Override
            public void onFail(String message, int code) {

            }

            @Override
            public void onError(String message) {

            }

            @Override
            public void onSuccess(Response<BaseResponse<List<MallNewBannerBean>>> response) {
                AdCache.saveShopConfig(response.body().getResult());
            }
        });
    }

    private void requestHomeEnter() {
        // Fills the horizontal entry row; an empty list hides both the row and its dot strip,
        // while a null result leaves them as they were.
        ApiBannerClient.getInstance().getBannerList(2, new ApiCallback<BaseResponse<List<MallNewBannerBean>>>(getActivity()) {
            @Override
            public void onFail(String message, int code) {

            }

            @Override
            public void onError(String message) {

            }

            @Override
            public void onSuccess(Response<BaseResponse<List<MallNewBannerBean>>> response) {
                if (getActivity() == null || !isAdded()) {
                    return;
                }
                if (response.body().getResult() != null) {
                    List<MallNewBannerBean> beans = response.body().getResult();
                    if (beans.size() > 0) {
                        rcvAd.setVisibility(View.VISIBLE);
                        // Made visible first, but buildAdDots then decides the final state and
                        // hides it again for four entries or fewer.
                        indicatorAd.setVisibility(View.VISIBLE);
                        buildAdDots(beans.size());
                        homeEnterAdapter.setData(beans);
                        homeEnterAdapter.notifyDataSetChanged();
                    } else {
                        rcvAd.setVisibility(View.GONE);
                        indicatorAd.setVisibility(View.GONE);
                    }
                }

            }
        });
    }

    /**
     * Loads the category tabs; called only from initData, so a pull to refresh does not rebuild
     * the tabs.
     */
    private void requestClassify() {
        ApiBannerClient.getInstance().getMallClassifyTabs(new ApiCallback<BaseResponse<List<MallNewClassify>>>(getActivity()) {
            @Override
            public void onFail(String message, int code) {

            }

            @Override
            public void onError(String message) {

            }

            @Override
            public void onSuccess(Response<BaseResponse<List<MallNewClassify>>> response) {
                if (getActivity() == null || !isAdded()) {
                    return;
                }
                if (response.body().getResult() != null) {
                    List<MallNewClassify> list = response.body().getResult();
                    setupTabs(list);
                }
            }
        });
    }

    /**
     * Does nothing when logged out, so the dot keeps its last state; a failed request hides it.
     */
    private void refreshNotifyDot() {
        boolean login = UserManager.isLoggedIn();
        if (login) {
            ApiBannerClient.getInstance().getOrderCenterCount(new ApiCallback<BaseResponse<OrderCenterCount>>(getActivity()) {
                @Override
                public void onFail(String message, int code) {
                    ivNotifyDot.setVisibility(View.GONE);
                }

                @Override
                public void onError(String message) {
                    ivNotifyDot.setVisibility(View.GONE);
                }

                @Override
                public void onSuccess(Response<BaseResponse<OrderCenterCount>> response) {
                    if (getActivity() == null || !isAdded()) {
                        return;
                    }
                    if (response.body().getResult() != null) {
                        OrderCenterCount result = response.body().getResult();
                        // The dot appears when any of the three order counts (use at store, self
                        // pickup, express home) is above zero.
                        boolean show = result.getUseAtStore() > 0 || result.getSelfLifting() > 0 || result.getExpressHome() > 0;
                        ivNotifyDot.setVisibility(show ? View.VISIBLE : View.GONE);
                    }
                }
            });
        }
    }

    /**
     * Requested only once from initData, never on pull to refresh; a null result shows nothing
     * because showAdPopup skips null.
     */
    private void requestPopupAd() {
        // No Activity is passed; a response that arrives after the fragment is detached is
        // dropped.
        ApiBannerClient.getInstance().getPopupAd(new ApiCallback<BaseResponse<MallNewBannerBean>>(null) {
            @Override
            public void onFail(String message, int code) {

            }

            @Override
            public void onError(String message) {

            }

            @Override
            public void onSuccess(Response<BaseResponse<MallNewBannerBean>> response) {
                if (getActivity() == null || !isAdded()) {
                    return;
                }
                MallNewBannerBean entity = response.body().getResult();
                showAdPopup(entity);
            }
        });
    }

    /**
     * Fills the commonly used grid and is the request that closes the refresh started by onRefresh
     * or autoRefresh.
     */
    private void requestModulars(LoadType type) {
        call = ApiBannerClient.getInstance().getModularList(new ApiCallback<BaseResponse<List<MallNewModular>>>(getActivity()) {
            @Override
            public void onFail(String message, int code) {
                // finishLoad is called with a count of 0 on failure, error and success alike, so
                // the refresh never stays open after a response.
                finishLoad(type, smartLayout, 0);
            }

            @Override
            public void onError(String message) {
                finishLoad(type, smartLayout, 0);
            }

            @Override
            public void onSuccess(Response<BaseResponse<List<MallNewModular>>> response) {
                List<MallNewModular> items = response.body().getResult();
                if (!CollectionUtils.isEmpty(items)) {
                    rlFunctionCommonlyUsed.setVisibility(View.VISIBLE);
                    commonlyUsedAdapter.setData(items);
                    commonlyUsedAdapter.notifyDataSetChanged();
                } else {
                    rlFunctionCommonlyUsed.setVisibility(View.GONE);
                }
                // Called after the adapter update so the refresh closes with the new grid already
                // shown.
                finishLoad(type, smartLayout, 0);
            }
        });
    }

    /**
     * Fetches every category for the horizontal row and builds one dot per five items; a null
     * result changes nothing, an empty list hides the row.
     */
    private void requestAllClassify() {
        //获取所有商品分类
        ApiBannerClient.getInstance().getClassifyList(true, "", "", 0, new ApiCallback<BaseResponse<List<MallNewClassify>>>(getActivity()) {
            @Override
            public void onFail(String message, int code) {

            }

            @Override
            public void onError(String message) {

            }

            @Override
            public void onSuccess(Response<BaseResponse<List<MallNewClassify>>> response) {
                if (response.body().getResult() != null) {
                    List<MallNewClassify> beans = response.body().getResult();
                    if (beans.size() > 0) {
                        rlFunctionAll.setVisibility(View.VISIBLE);
                        // Dots are rebuilt before the adapter gets the new list so their count
                        // matches the new data.
                        buildIconDots(beans.size());
                        allFunctionAdapter.setData(beans);
                        allFunctionAdapter.notifyDataSetChanged();
                    } else {
                        rlFunctionAll.setVisibility(View.GONE);
                    }
                }

            }
        });
    }
    //=================================== Network Finish ======================================

    //========================================== UI Start =====================================
    private void setupTabs(List<MallNewClassify> classifyList) {
        // Returns quietly when views are not bound, as may happen if the response arrives after
        // the view is gone.
        if (viewPager == null) {
            return;
        }
        // The adapter uses the child fragment manager, so tab pages belong to this fragment rather
        // than the activity.
        ViewPagerMallHomeAdapter adapter = new ViewPagerMallHomeAdapter(getChildFragmentManager(), viewPager);
        adapter.setData(classifyList);
        viewPager.setAdapter(adapter);

        IPagerNavigator navigator = MagicIndicatorSetNavigator.setMallHomeNavigator(getContext(), classifyList, viewPager);
        magicIndicator.setNavigator(navigator);

        // Binding lets the indicator follow pager swipes; tabs and pages come from the same list,
        // so their order matches.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /**
     * The context must be an Activity because the positive button casts it to start GradeActivity;
     * the message is built from the user's phone and nickname.
     */
    private static void showGradeDialog(Context context) {
        CommonDialog.AlertBuilder builder = new CommonDialog.AlertBuilder(context);
        builder.setMessage(AgreementUtils.buildGradeTip(context, UserManager.userInfo.getPhone(), UserManager.userInfo.getNickName()));
        builder.setNegativeButton("暂不", null);
        // Only the positive button navigates; the negative button and outside taps just dismiss.
        builder.setPositiveButton(R.string.user_grade, (dialog, which) -> GradeActivity.start((Activity)context));
        builder.setCancelable(true);
        builder.setCanceledOnTouchOutside(true);
        builder.create().show();
    }

    /**
     * Nothing is shown for a null bean; otherwise the dialog reports confirmation to
     * onFloatBallConfirm with the bean it was built from.
     */
    private void showFloatBall(FloatBallBean entity) {
        if (entity != null) {
            FloatBallDialog dialog = new FloatBallDialog(getContext(), entity);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setOnConfirmListener(e -> onFloatBallConfirm(dialog, e));
            dialog.show();
        }
    }

    /**
     * Same pattern as showFloatBall, with confirmation routed to onAdConfirm.
     */
    private void showAdPopup(MallNewBannerBean entity) {
        if (entity != null) {
            AdPopupDialog dialog = new AdPopupDialog(getContext(), entity);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setOnConfirmListener(e -> onAdConfirm(dialog, e));
            dialog.show();
        }
    }

    /**
     * Maps the first visible category position to a dot index with (position + 4) / 5: position 0
     * gives dot 0, positions 1 to 5 give dot 1, 6 to 10 give dot 2. Exactly one dot is highlighted
     * when the index is below the dot count, none otherwise.
     */
    private void updateAllIndicator() {
        int adLastIndex = ((LinearLayoutManager)rcvFunctionAll.getLayoutManager()).findFirstVisibleItemPosition();
        int hotIndex = (adLastIndex + 4) / 5; //向上取整
        for (int i = 0; i < indicator.getChildCount(); i++) {
            ImageView iv = (ImageView) indicator.getChildAt(i);
            if (i == hotIndex) {
                iv.setImageResource(R.drawable.icon_app_home_service_dot_p);
            } else {
                iv.setImageResource(R.drawable.icon_app_home_service_dot_n);
            }
        }
    }

    /**
     * Same mapping with pages of four: (position + 3) / 4 gives dot 0 for position 0, dot 1 for
     * positions 1 to 4, dot 2 for 5 to 8.
     */
    private void updateAdIndicator() {
        int adLastIndex = ((LinearLayoutManager)rcvAd.getLayoutManager()).findFirstVisibleItemPosition();
        int hotIndex = (adLastIndex + 3) / 4; //向上取整
        for (int i = 0; i < indicatorAd.getChildCount(); i++) {
            ImageView iv = (ImageView) indicatorAd.getChildAt(i);
            if (i == hotIndex) {
                iv.setImageResource(R.drawable.icon_app_home_service_dot_p);
            } else {
                iv.setImageResource(R.drawable.icon_app_home_service_dot_n);
            }
        }
    }
    //========================================== UI Finish ====================================

    @Override
    public void doOnClick(View v) {
        // Routes clicks by view id: service and search open directly, the order record and
        // personal center require a login check first, and the floating button opens its dialog
        // with the cached bean.
        if (v.getId() == R.id.iv_service) {
            CustomerServiceActivity.start(getActivity());
        } else if(v.getId() == R.id.rl_search) {
            MallNewSearchActivity.launch(getActivity());
        } else if (v.getId() == R.id.rl_record) {
            if (UserManager.checkLogin(getActivity())) {
            	MallOrderActivity.start(getActivity());
            }
        } else if (v.getId() == R.id.iv_mine) {
            if (UserManager.checkLogin(getActivity())) {
                MallNewMainActivity.start(getActivity());
            }
        } else if (v.getId() == R.id.dragging_btn_float_ball) {
            showFloatBall(floatBallBean);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mall_base;
    }

    /**
     * Runs the one-time view setup; initFunctions and initHomeEnter at the end create the adapters
     * that later callbacks and initListener rely on.
     */
    @Override
    public void initView() {
        //动态设置xbBanner尺寸
        if (getContext() != null) {
            WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);
            int width = displayMetrics.widthPixels;

            if (width > 0) {
                // The banner is 80 px narrower than the screen with a 335:80 aspect ratio; for a
                // 1080 px screen, 1000 * 80 / 335 = 238 px high after integer division,
                // multiplying first so less precision is lost.
                int bannerWidth = width - 80;
                int bannerHeight = (width - 80) * 80 / 335;
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(bannerWidth, bannerHeight);
                xbBanner.setLayoutParams(layoutParams);
            }
        }

        // Rounds all four corners of the banner background by 6.
        rivBannerBg.setCornerRadii(6, 6, 6, 6);

        //点击事件
        ivService.setOnClickListener(this);
        rlSearch.setOnClickListener(this);
        rlRecord.setOnClickListener(this);
        ivMine.setOnClickListener(this);
        draggingBtnFloatBall.setOnClickListener(this);

        //设置右下角浮球
        floatBallBean = AdCache.getFloatBall();
        // The floating ball appears only when the cached bean exists, isShow equals 1, its
        // position array is not blank and contains "mall"; otherwise the button stays gone.
        if (floatBallBean != null && floatBallBean.getIsShow() == 1 &&
                !CollectionUtils.isBlank(floatBallBean.getPosition()) &&
                ArrayUtils.contains(floatBallBean.getPosition(), "mall")) {
            ImageLoader.loadImage(getContext(), floatBallBean.getIcon(), draggingBtnFloatBall);
            draggingBtnFloatBall.setVisibility(View.VISIBLE);
        } else {
            draggingBtnFloatBall.setVisibility(View.GONE);
        }

        initFunctions();
        initHomeEnter();
    }

    @Override
    public void initData() {
        // Starts a refresh through the layout, which relies on the refresh listener from
        // initListener being in place when it fires; tabs and popup ad are loaded separately
        // because onRefresh does not request them.
        smartLayout.autoRefresh();
        requestClassify();
        requestPopupAd();
    }

    @Override
    public void initListener() {
        // Load more is turned off, so the layout is used only for pull to refresh.
        smartLayout.setEnableLoadMore(false);
        smartLayout.setOnRefreshListener(layout -> onRefresh(layout));
        commonlyUsedAdapter.setLoadListener((type, load, noMore) -> onLoadMore(type, load, noMore));
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Stored before the refresh so onResume sees the current visibility.
        this.hidden = hidden;
        if (!hidden) {
            refreshNotifyDot();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Null checks guard against the lifecycle reaching pause or resume while views are not
        // bound; autoplay stops while paused and restarts on resume.
        if (xbBanner != null) {
            xbBanner.stopAutoPlay();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (xbBanner != null) {
            xbBanner.startAutoPlay();
        }
        // Refreshes the notify dot on every resume while visible, so counts update when returning
        // from other screens.
        if (!hidden) {
            refreshNotifyDot();
        }
    }
}

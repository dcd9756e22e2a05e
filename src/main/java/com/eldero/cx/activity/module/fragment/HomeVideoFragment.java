/*
 * Shows the video home tab: a 16:9 banner carousel on top, and below it a tab strip bound to a
 * pager of theme labels. loadData requests banners on every call. It takes theme labels from
 * LocalCache when the cache holds any; otherwise it fetches them and saves the result after
 * building the tabs. Banner clicks are routed by the banner's type and contentType to articles,
 * browser pages, videos, topics or the shared onThemeLabelClick path, which checks login and
 * real-name status first. Banner autoplay follows onResume and onPause, and page start/end
 * tracking follows the visibility hint.
 */
package com.eldero.cx.activity.module.fragment;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseFragment;
import com.eldero.cx.activity.module.activity.ArticleDetailActivity;
import com.eldero.cx.activity.module.activity.GradeActivity;
import com.eldero.cx.activity.module.activity.ServiceSetActivity;
import com.eldero.cx.activity.module.activity.SimpleBrowserActivity;
import com.eldero.cx.activity.module.activity.TopicActivity;
import com.eldero.cx.activity.module.activity.VideoActivity;
import com.eldero.cx.activity.module.adapter.ViewPagerVideoAdapter;
import com.eldero.cx.activity.module.model.BannerBean;
import com.eldero.cx.activity.module.model.ThemeLabel;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.weights.MyXBanner;
import com.eldero.cx.activity.weights.ViewPagerFixed;

import com.eldero.cx.activity.network.ApiManager;
import com.eldero.cx.activity.network.callback.ApiCallback;
import com.eldero.cx.activity.analytics.Analytics;
import com.eldero.cx.activity.module.dialog.CommonDialog;
import com.eldero.cx.activity.utils.ListUtils;
import com.eldero.cx.activity.utils.LocalCache;
import com.eldero.cx.activity.utils.LoginChecker;
import com.eldero.cx.activity.utils.MiniProgramLauncher;
import com.eldero.cx.activity.utils.NavigatorFactory;
import com.eldero.cx.activity.utils.PageTracker;
import com.eldero.cx.activity.utils.PriceFormatter;
import com.eldero.cx.activity.utils.WebAppUtils;
import com.eldero.cx.activity.utils.glide.ImageLoader;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

import retrofit2.Response;

public class HomeVideoFragment extends BaseFragment {
    @BindView(R.id.xb_video_banner)
    public MyXBanner xbVideoBanner;
    @BindView(R.id.magic_indicator)
    public MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    public ViewPagerFixed viewPager;
    /**
     * Set while the tab is shown, so that onPageEnd is reported only after a matching onPageStart.
     */
    public boolean hasShownTotUser = false;

    /**
     * Backing list for the banner. Each banner load with a non-null result replaces it, and the
     * image loader and click listener in initBanner read it by position.
     */
    public List<BannerBean> banners = new ArrayList<>();

    public static HomeVideoFragment newInstance() {
        HomeVideoFragment fragment = new HomeVideoFragment();
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_video;
    }

    @Override
    public void setListeners() {

    }

    /**
     * 初始化轮播图
     */
    private void initBanner() {
        // The callbacks below index into the banners field rather than the model they receive, so
        // this must run after the field has been replaced.
        xbVideoBanner.setBannerData(banners);
        // Each banner shows the first entry of its litpic list, or ImageLoader is given null when
        // that list is empty.
        xbVideoBanner.loadImage((banner, model, view, position) ->
                ImageLoader.load(getActivity(), !ListUtils.isEmpty(banners.get(position).getLitpic())
                        ? banners.get(position).getLitpic().get(0) : null, (ImageView) view));
        xbVideoBanner.setOnItemClickListener((banner, model, view, position) -> {
            // Type 1 branches again on contentType: 1 opens the article, 2 opens the raw link in
            // the browser, 3 starts VideoActivity with 1 as its last argument, and 4 opens the
            // link behind login and real-name checks.
            if (banners.get(position).getType() == 1) {
                if (banners.get(position).getContentType() == 1) {
                    ArticleDetailActivity.start(getActivity(), banners.get(position).getId());
                } else if (banners.get(position).getContentType() == 2) {
                    SimpleBrowserActivity.start(getActivity(), "", banners.get(position).getLink(), 1);
                } else if (banners.get(position).getContentType() == 3) {
                    VideoActivity.start(getActivity(), banners.get(position).getId(), 1);
                } else if (banners.get(position).getContentType() == 4) {
                    if (!LoginChecker.checkLogin(getActivity())) return;
                    // LoginChecker.currentUser is dereferenced only after checkLogin has passed.
                    // With needRealName 1 and a non-zero authSign, the grade dialog replaces
                    // navigation.
                    if (banners.get(position).getNeedRealName() == 1 && LoginChecker.currentUser.getAuthSign() != 0) {
                        showGradeDialog();
                        return;
                    }
                    // Unlike the contentType 2 branch, the link goes through
                    // PriceFormatter.formatUrl before opening.
                    SimpleBrowserActivity.startWithParams(getActivity(), "",
                            PriceFormatter.formatUrl(banners.get(position).getLink()), "", "", 1);
                }
            } else if (banners.get(position).getType() == 2) {
                // Type 2 banners are packed into a ThemeLabel so they share onThemeLabelClick's
                // login, real-name, click-count and launch logic.
                onThemeLabelClick(new ThemeLabel(banners.get(position).getServiceId(),
                        "", banners.get(position).getLink(), banners.get(position).getNeedRealName(),
                        banners.get(position).getAppletsSign(), banners.get(position).getUserName(),
                        banners.get(position).getPath()));
            } else if (banners.get(position).getType() == 3) {
                TopicActivity.start(getActivity(), banners.get(position).getId(), "");
            } else if (banners.get(position).getType() == 6) {
                if (banners.get(position).getContentType() == 3) {
                    VideoActivity.start(getContext(), banners.get(position).getId(), 2);
                } else {
                    ArticleDetailActivity.start(getActivity(), banners.get(position).getId());
                }
            }
        });
    }

    /**
     * 加载轮播图
     */
    private void loadBanners() {
        // Requests banners with argument 3. A null result or a failed request keeps the previous
        // banners, while a non-null empty list replaces them.
        ApiManager.getInstance().getBanners(3, new ApiCallback<BaseResponse<List<BannerBean>>>(getActivity()) {
            @Override
            public void onSuccess(Response<BaseResponse<List<BannerBean>>> response) {
                // The response can arrive after the fragment is detached, in which case it is
                // dropped rather than applied to views.
                if (HomeVideoFragment.this.getActivity() == null || !HomeVideoFragment.this.isAdded()) {
                    return;
                }
                if (response.body().getResult() != null) {
                    banners.clear();
                    banners = response.body().getResult();
                    //初始化banner
                    initBanner();
                }
            }

            @Override
            public void onFail(String errorMsg, int errorCode) {
                // A null message is swapped for a fixed fallback text before display. onError and
                // the label callbacks do the same.
                if (null == errorMsg) {
                    errorMsg = "获取轮播图信息失败";
                }
                showErrorMessage(errorMsg);
            }

            @Override
            public void onError(String errorMsg) {
                if (null == errorMsg) {
                    errorMsg = "获取轮播图信息失败";
                }
                showErrorMessage(errorMsg);
            }
        });
    }

    @Override
    public void loadData() {
        loadBanners();
        // When the cache holds labels, no label request is made, so after one successful fetch
        // later calls skip the network.
        if (!ListUtils.isEmpty(LocalCache.getThemeLabels())) {
            setupThemeTabs(LocalCache.getThemeLabels());
        } else {
            loadThemeLabels();
        }
    }

    /**
     * 调整轮播图尺寸
     */
    @Override
    public void initView() {
        // Without a context or with a non-positive screen width, the method returns and the banner
        // keeps the size from the layout.
        if (getContext() == null) return;
        int bannerWidth;
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        bannerWidth = outMetrics.widthPixels;
        if (bannerWidth <= 0) {
            return;
        }

        // Full screen width at 16:9; for example, a 1080 px wide screen gives 1080 * 9 / 16.0 =
        // 607.5, truncated to 607 px high.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(bannerWidth, (int) (bannerWidth * 9 / 16.0));
        // These are fresh params, so any rules or margins the layout file gave the banner are not
        // carried over.
        xbVideoBanner.setLayoutParams(params);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The view binding's unbind nulls this field, so autoplay is toggled only while views are
        // bound.
        if (xbVideoBanner != null) {
            xbVideoBanner.stopAutoPlay();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (xbVideoBanner != null) {
            xbVideoBanner.startAutoPlay();
        }
    }

    /**
     * 加载订阅栏目
     */
    private void loadThemeLabels() {
        // On success the tabs are built first, and then the same list is saved to LocalCache for
        // later loadData calls.
        ApiManager.getInstance().getThemeLabels(new ApiCallback<BaseResponse<List<ThemeLabel>>>(getActivity()) {
            @Override
            public void onSuccess(Response<BaseResponse<List<ThemeLabel>>> response) {
                if (response.body().getResult() != null) {
                    setupThemeTabs(response.body().getResult());
                    LocalCache.saveThemeLabels(response.body().getResult());
                }
            }

            @Override
            public void onFail(String errorMsg, int errorCode) {
                if (null == errorMsg) {
                    errorMsg = "获取订阅栏目信息失败";
                }
                showErrorMessage(errorMsg);
            }

            @Override
            public void onError(String errorMsg) {
                if (null == errorMsg) {
                    errorMsg = "获取订阅栏目信息失败";
                }
                showErrorMessage(errorMsg);
            }
        });
    }

    /**
     * 初始化切换栏
     */
    private void setupThemeTabs(List<ThemeLabel> themeLabels) {
        // Returns when views are not bound, such as when the label request completes after unbind
        // has cleared the fields.
        if (viewPager == null) {
            return;
        }
        // Each call builds a new adapter and navigator, replacing what the pager showed before.
        // The adapter gets the child fragment manager and the pager itself.
        ViewPagerVideoAdapter pagerAdapter = new ViewPagerVideoAdapter(getChildFragmentManager(), viewPager);
        pagerAdapter.setData(themeLabels);
        viewPager.setAdapter(pagerAdapter);

        magicIndicator.setNavigator(NavigatorFactory.create(getContext(), themeLabels, viewPager));
        // Binding forwards the pager's page and scroll changes to the indicator so the highlighted
        // tab follows swipes.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /**
     * Builds a cancelable dialog whose positive button opens GradeActivity. The negative button
     * passes no listener.
     */
    private void showGradeDialog() {
        CommonDialog.Builder builder = new CommonDialog.Builder(getContext());
        builder.setMessage(getString(R.string.dialog_grade_message));
        builder.setNegativeButton("暂不", null);
        builder.setPositiveButton(R.string.user_grade, (dialog, which) -> GradeActivity.start(getActivity()));
        builder.setCancelable(true);
        builder.setCanceledOnTouchOutside(true);
        builder.create().show();
    }

    private void onThemeLabelClick(ThemeLabel item) {
        // Order of checks: login first; then isMore short-circuits to ServiceSetActivity; then the
        // real-name check; only after all three is the click reported and the target opened.
        if (!LoginChecker.checkLogin(getActivity())) return;
        if (item.isMore()) {
            ServiceSetActivity.start(getActivity());
            return;
        }
        if (item.getNeedRealName() == 1 && LoginChecker.currentUser.getAuthSign() != 0) {
            showGradeDialog();
            return;
        }
        // The click-count request is fire-and-forget: all three callbacks are empty, and
        // navigation proceeds without waiting.
        ApiManager.getInstance().addServiceClick(item.getId(), new ApiCallback<BaseResponse<String>>(getActivity()) {
            @Override
            public void onSuccess(Response<BaseResponse<String>> response) {

            }

            @Override
            public void onFail(String errorMsg, int errorCode) {

            }

            @Override
            public void onError(String errorMsg) {

            }
        });
        Analytics.onEvent(getActivity(), "EVENT_SERVICE_CLICKS", getString(R.string.event_service_clicks));
        PageTracker.onServiceClick(String.valueOf(item.getId()), item.getTitle());
        // appletsSign picks the launcher: 1 opens a mini program with userName and path, 2 opens
        // surl through WebAppUtils, and any other value loads the formatted surl in
        // SimpleBrowserActivity.
        if (item.getAppletsSign() == 1) {
            MiniProgramLauncher.launch(getContext(), item.getUserName(), item.getPath());
        } else if (item.getAppletsSign() == 2) {
            WebAppUtils.open(getContext(), item.getSurl());
        } else {
            SimpleBrowserActivity.start(getActivity(), item.getTitle(), PriceFormatter.formatUrl(item.getSurl()), 2);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // For example, hints true, false, false report one start and one end, and a first false
        // hint before any true reports nothing.
        if (isVisibleToUser) {
            hasShownTotUser = true;
            PageTracker.onPageStart("视频");
        } else if (hasShownTotUser) {
            hasShownTotUser = false;
            PageTracker.onPageEnd("视频");
        }
    }
}

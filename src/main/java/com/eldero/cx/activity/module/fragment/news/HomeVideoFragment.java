/*
 * Shows the video tab: a banner carousel above a swipeable set of channel pages with a tab
 * indicator. initData starts the banner request and fills the pager from theme labels cached in
 * SPUtil, falling back to a network request that caches the labels on success. Each banner
 * response replaces bannerData and rebuilds the carousel through initBanner, whose click handler
 * routes an item by its type and content type to an article, browser, video, mini-program service
 * or topic screen. Visibility changes report page start and end events, and resume and pause start
 * and stop the banner's autoplay.
 */
package com.eldero.cx.activity.module.fragment.news;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseFragment;
import com.eldero.cx.activity.module.activity.news.ArticleDetailActivity;
import com.eldero.cx.activity.module.activity.GradeActivity;
import com.eldero.cx.activity.module.activity.SimpleBrowserActivity;
import com.eldero.cx.activity.module.activity.VideoActivity;
import com.eldero.cx.activity.module.activity.news.TopicActivity;
import com.eldero.cx.activity.module.adapter.ViewPagerVideoAdapter;
import com.eldero.cx.activity.module.dialog.BaseAlertDialog;
import com.eldero.cx.activity.module.model.BannerBean;
import com.eldero.cx.activity.module.model.ThemeLabel;
import com.eldero.cx.activity.network.FastNetWork;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.network.system.ResponseCallBack;
import com.eldero.cx.activity.utils.CollectionUtils;
import com.eldero.cx.activity.utils.GTEvent;
import com.eldero.cx.activity.utils.MagicIndicatorSetNavigator;
import com.eldero.cx.activity.utils.SPUtil;
import com.eldero.cx.activity.utils.StringUtils;
import com.eldero.cx.activity.utils.UserConfig;
import com.eldero.cx.activity.utils.ZXServiceUtils;
import com.eldero.cx.activity.utils.glide.ImageLoader;
import com.eldero.cx.activity.weights.MyXBanner;
import com.eldero.cx.activity.weights.ViewPagerFixed;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

import retrofit2.Response;

public class HomeVideoFragment extends BaseFragment {

    @BindView(R.id.magic_indicator)
    public MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    public ViewPagerFixed viewPager;
    @BindView(R.id.xb_video_banner)
    public MyXBanner xbVideoBanner;

    /**
     * Holds the items the carousel shows. It is replaced by each successful banner response, and
     * the image and click lambdas read it by position when they run, so they always see the latest
     * list.
     */
    public List<BannerBean> bannerData = new ArrayList<>();

    /**
     * Set when a page-start event is sent, so that a page-end event is sent only after a matching
     * start.
     */
    public boolean needReport = false;

    /**
     * Fragment实例对象化
     */
    public static HomeVideoFragment newInstance() {
        return new HomeVideoFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_video;
    }

    @Override
    public void initView() {
        // The banner is sized to the full screen width at a 16:9 ratio, using integer division.
        // For example, a width of 1080 gives 1080 * 9 / 16 = 607 pixels high. Without a context or
        // with a zero width, the layout's own size is kept.
        if (getContext() != null) {
            WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics DM = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(DM);

            int width = DM.widthPixels;
            if (width > 0) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, width * 9 / 16);
                xbVideoBanner.setLayoutParams(layoutParams);
            }
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        loadBannerData();
        // The network request runs only when the cache is empty or null. Otherwise the cached
        // labels are shown and no label request is made.
        List<ThemeLabel> label = SPUtil.getVideoThemeLabel();
        if(!CollectionUtils.isEmpty(label)){
            showThemeLabels(SPUtil.getVideoThemeLabel());
        }else {
            loadThemeLabels();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Null checks here and in onPause cover the times when the bound view is not present.
        if (xbVideoBanner != null) {
            xbVideoBanner.startAutoPlay();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        if (xbVideoBanner != null) {
            xbVideoBanner.stopAutoPlay();
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A hidden hint without a prior visible one sends nothing, because needReport is still
        // false.
        if (isVisibleToUser) {
            needReport = true;
            GTEvent.onPageStart("视频");
        } else {
            if (needReport) {
                needReport = false;
                GTEvent.onPageEnd("视频");
            }
        }
    }

    private void initBanner() {
        xbVideoBanner.setBannerData(bannerData);
        // Each slide loads the first picture of its item, or null when the item's picture list is
        // empty.
        xbVideoBanner.loadImage((banner, model, view, position) ->
                ImageLoader.loadImage(getActivity(),
                        (CollectionUtils.isEmpty(bannerData.get(position).getPicList()) ? null : bannerData.get(position).getPicList().get(0)), ((ImageView) view)));
        xbVideoBanner.setOnItemClickListener(((banner, model, view, position) -> {
            // Items whose type is not 1, 2, 3 or 6, or whose type is 1 with a content type outside
            // 1 to 4, do nothing on click.
            if (bannerData.get(position).getType() == 1) {
                if (bannerData.get(position).getContentType() == 1) {
                    ArticleDetailActivity.start(getActivity(), bannerData.get(position).getId());
                } else if (bannerData.get(position).getContentType() == 2) {
                    SimpleBrowserActivity.launch(getActivity(), "", bannerData.get(position).getLink(), SimpleBrowserActivity.JUMP_TYPE_SHARE);
                } else if (bannerData.get(position).getContentType() == 3) {
                    VideoActivity.startVideoActivityWithType(getActivity(), bannerData.get(position).getId(), 1);
                } else if (bannerData.get(position).getContentType() == 4) {
                    // Content type 4 first requires a login. If checkLogin fails, the click ends
                    // there.
                    if (!UserConfig.checkLogin(getActivity())) {
                        return;
                    }
                    // When the item's needRealName is 1 and the user's auth sign is not 0, the
                    // real-name dialog is shown and the page is not opened.
                    if (bannerData.get(position).getNeedRealName() == 1 && UserConfig.mUserBasicInfo.getAuthSign() != 0) {   //需要实名
                        showRealNameDialog();
                        return;
                    }
                    SimpleBrowserActivity.launchWithExtras(getActivity(), "", StringUtils.formatUrl(bannerData.get(position).getLink()), "", "", SimpleBrowserActivity.JUMP_TYPE_SHARE);
                }
            } else if (bannerData.get(position).getType() == 2) { //小程序
                // The banner fields are copied into a ThemeLabel with an empty name so that the
                // same service opener used elsewhere can take it.
                ThemeLabel labelAll = new ThemeLabel(bannerData.get(position).getServiceId(),
                        "",
                        bannerData.get(position).getLink(),
                        bannerData.get(position).getNeedRealName(),
                        bannerData.get(position).getAppletsSign(),
                        bannerData.get(position).getUserName(),
                        bannerData.get(position).getPath());
                ZXServiceUtils.openService(getContext(), labelAll);
            } else if (bannerData.get(position).getType() == 3) {  //专题
                TopicActivity.start(getActivity(), bannerData.get(position).getId(), "", null, null);
            } else if (bannerData.get(position).getType() == 6) {
                // For type 6, content type 3 opens the video screen with mode 2 (type 1 uses mode
                // 1), and any other content type opens the article page.
                if (bannerData.get(position).getContentType() == 3) {
                    VideoActivity.startVideoActivityWithType(getContext(), bannerData.get(position).getId(), 2);
                } else {
                    ArticleDetailActivity.start(getActivity(), bannerData.get(position).getId());
                }
            }
        }));
    }


    /**
     * 轮播图
     */
    private void loadBannerData() {

        FastNetWork.getInstance().palmChangeService(3, new ResponseCallBack<BaseResponse<List<BannerBean>>>(getActivity()) {
            @Override
            public void onSucceed(Response<BaseResponse<List<BannerBean>>> response) {
                // The reply may arrive after the fragment has left its activity. In that case it
                // is dropped, so the banner view is not touched.
                if (getActivity() == null || !isAdded()) {
                    return;
                }
                // A null result leaves the current banner as it is.
                if (response.body().getResult() == null) {
                    return;
                }
                //清空数据 添加本次轮播数据
                bannerData.clear();
                // The field now points to the response's own list. initBanner then hands that list
                // to the carousel and rebinds its listeners.
                bannerData = response.body().getResult();
                initBanner();
            }

            @Override
            public void onFailed(String msg, int code) {
                // A null server message falls back to a fixed default text, and the same applies
                // in onNetworkError.
                String message = null == msg ? "获取轮播图信息失败" : msg;
                showToast(message);
            }

            @Override
            public void onNetworkError(String msg) {
                String message = null == msg ? "获取轮播图信息失败" : msg;
                showToast(message);
            }
        });
    }

    /**
     * 加载栏目数据
     */
   private void loadThemeLabels() {
        // This callback is given no activity and does not check isAdded. It only needs
        // showThemeLabels, which returns early when viewPager is null.
        FastNetWork.getInstance().getVideoThemeLabels(new ResponseCallBack<BaseResponse<List<ThemeLabel>>>(null) {
            @Override
            public void onSucceed(Response<BaseResponse<List<ThemeLabel>>> response) {
                if (response.body().getResult() != null) {
                    // The labels are shown first and then written to SPUtil, so later initData
                    // calls take the cached path.
                    showThemeLabels(response.body().getResult());
                    List<ThemeLabel> list = response.body().getResult();
                    SPUtil.setVideoThemeLabel(list);
                }
            }

            @Override
            public void onFailed(String msg, int code) {
                String message = null == msg ? "获取栏目信息失败" : msg;
                showToast(message);
            }

            @Override
            public void onNetworkError(String msg) {
                String message = null == msg ? "获取栏目信息失败" : msg;
                showToast(message);
            }
        });
    }

    /**
     * A new pager adapter and indicator navigator are built on every call. ViewPagerHelper.bind
     * then makes the indicator follow the pager's scroll and page selection.
     */
    private void showThemeLabels(List<ThemeLabel> label) {
        // viewPager is null when the view is not bound, for example when a label reply arrives
        // after the view has gone. In that case nothing is shown.
        if (viewPager == null) {
            return;
        }

        ViewPagerVideoAdapter adapter = new ViewPagerVideoAdapter(getChildFragmentManager(), viewPager);
        adapter.setData(label);
        viewPager.setAdapter(adapter);

        magicIndicator.setNavigator(MagicIndicatorSetNavigator.setHomePalmNumberBaseNavigator(getContext(), label, viewPager));
        ViewPagerHelper.bind(magicIndicator, viewPager);

    }

    /**
     * 需要实名弹框
     */
    private void showRealNameDialog() {
        // The negative button only closes the dialog. The positive button opens GradeActivity. The
        // dialog can also be closed with back or by tapping outside it.
        BaseAlertDialog.Builder builder = new BaseAlertDialog.Builder(getContext());
        builder.setMessage(getString(R.string.dialog_grade_message));
        builder.setNegativeButton("暂不", null);
        builder.setPositiveButton(R.string.user_grade, (dialog, which) -> {
            GradeActivity.start(getActivity());
        });
        builder.setCancelable(true);
        builder.setCanceledOnTouchOutside(true);
        builder.create().show();
    }
}

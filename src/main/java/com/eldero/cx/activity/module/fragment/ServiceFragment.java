/*
 * Shows the service tab: a pull-to-refresh list whose header is an image banner and whose rows are
 * service groups, with a frequently-used group kept first. Each refresh fetches banners and the
 * full service groups, and takes the frequently-used services either from the logged-in user's
 * info or, when that list is absent or empty, from the network. An event from the service settings
 * screen rebuilds that first group. The serviceFunctions list is shared with the adapter and
 * rewritten by the network callbacks. Banner taps are routed to article, link, video, topic or
 * service screens by the banner's type and content type.
 */
package com.eldero.cx.activity.module.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseFragment;
import com.eldero.cx.activity.enums.LoadType;
import com.eldero.cx.activity.module.activity.GradeActivity;
import com.eldero.cx.activity.module.activity.SearchNewActivity;
import com.eldero.cx.activity.module.activity.ServiceSetActivity;
import com.eldero.cx.activity.module.activity.SimpleBrowserActivity;
import com.eldero.cx.activity.module.activity.VideoActivity;
import com.eldero.cx.activity.module.activity.ZLBMoreActivity;
import com.eldero.cx.activity.module.activity.news.ArticleDetailActivity;
import com.eldero.cx.activity.module.activity.news.TopicActivity;
import com.eldero.cx.activity.module.adapter.ServiceAdapter;
import com.eldero.cx.activity.module.dialog.BaseAlertDialog;
import com.eldero.cx.activity.module.eventbus.EventServiceSet;
import com.eldero.cx.activity.module.model.BannerBean;
import com.eldero.cx.activity.module.model.ServiceFunctionBean;
import com.eldero.cx.activity.module.model.ServiceInfo;
import com.eldero.cx.activity.module.model.ThemeLabel;
import com.eldero.cx.activity.network.FastNetWork;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.network.system.ResponseCallBack;
import com.eldero.cx.activity.utils.CollectionUtils;
import com.eldero.cx.activity.utils.GTSXEvent;
import com.eldero.cx.activity.utils.StringUtils;
import com.eldero.cx.activity.utils.UserConfig;
import com.eldero.cx.activity.utils.Utils;
import com.eldero.cx.activity.utils.ZXServiceUtils;
import com.eldero.cx.activity.utils.glide.ImageLoader;
import com.eldero.cx.activity.weights.TitleBarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.stx.xhb.androidx.XBanner;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

/**
 * initListener dereferences adapter, which only initView creates, so initView must have run before
 * it.
 */
public class ServiceFragment extends BaseFragment {

    @BindView(R.id.title_bar)
    public TitleBarView titleBar;
    @BindView(R.id.smart_layout)
    public SmartRefreshLayout smartLayout;
    @BindView(R.id.rv_service)
    public RecyclerView rvService;
    /**
     * Created in initView over serviceFunctions; null until then.
     */
    public ServiceAdapter adapter;
    public XBanner banner;

    /**
     * Rows shown by the adapter, handed to it at construction and again through setData. Index 0
     * holds the frequently-used group whenever one has been added.
     */
    public List<ServiceFunctionBean> serviceFunctions = new ArrayList<>();
    /**
     * Frequently-used services, reassigned from the user's info or from a network response rather
     * than copied element by element.
     */
    public List<ThemeLabel> themeLabels = new ArrayList<>();
    /**
     * Replaced by each successful banner response; the image and click callbacks index into it by
     * banner position.
     */
    public List<BannerBean> banners = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_service;
    }

    @Override
    public void initListener() {
        // Only pull-to-refresh is used; the list has no paging.
        smartLayout.setEnableLoadMore(false);
        smartLayout.setOnRefreshListener(layout -> {
            requestBanners();
            // A logged-in user with a saved, non-empty service list skips the network request for
            // frequently-used services.
            if (UserConfig.isLogin() && !CollectionUtils.isEmpty(UserConfig.mUserBasicInfo.getServiceList())) {
                themeLabels = UserConfig.mUserBasicInfo.getServiceList();
            } else {
                requestThemeLabels();
            }
            // The requests run concurrently, so the frequently-used group is built here if
            // themeLabels already has items when this response arrives, or inserted later by
            // requestThemeLabels.
            requestServiceInfo();
        });
        // Passes the adapter's load-finished signal to finishLoad with this refresh layout, so the
        // refresh indicator can stop.
        adapter.setLoadListener((type, position, extra) -> {
            finishLoad(type, smartLayout, position);
        });
    }

    @Override
    public void initData() {
        // Fires the refresh listener, which performs the first load of banners and services.
        smartLayout.autoRefresh();
    }

    @Override
    public void initView() {
        setupTitleBar();
        adapter = new ServiceAdapter(getActivity(), serviceFunctions);
        rvService.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvService.setAdapter(adapter);
        adapter.setOnSetUpClickListener(new ServiceAdapter.OnSetUpClickListener() {
            @Override
            public void onSetClick() {
                // The settings screen opens only when checkLogin reports a logged-in user.
                if (UserConfig.checkLogin(getActivity())) {
                    ServiceSetActivity.start(getActivity());
                }
            }

            @Override
            public void onIconClick() {
                ZLBMoreActivity.start(getActivity());
            }

            @Override
            public void onFunctionClick(ThemeLabel catalogBean) {
                ZXServiceUtils.openService(getContext(), catalogBean);
            }
        });
        // The banner lives in a header view added to the adapter so it scrolls with the list; it
        // is inflated with no parent, hence the explicit full-width, wrap-height layout params.
        View headView = getLayoutInflater().inflate(R.layout.layout_head_banner, null);
        headView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        banner = headView.findViewById(R.id.xb_video_banner);
        Utils.modifyPictureSizeService(getContext(), banner);
        adapter.setHeaderView(headView);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventServiceSet event) {
        // Events may arrive while the fragment is detached or before initView has created the
        // adapter; both cases are ignored.
        if (isAdded() && adapter != null) {
            if (event != null && event.isChanged()) {
                themeLabels.clear();
                themeLabels = UserConfig.mUserBasicInfo.getServiceList();
                // An empty saved list falls back to requesting the frequently-used services from
                // the network.
                if (CollectionUtils.isEmpty(themeLabels)) {
                    requestThemeLabels();
                } else {
                    ServiceFunctionBean serviceFunctionBean = new ServiceFunctionBean();
                    serviceFunctionBean.setStypeName("常用服务");
                    serviceFunctionBean.setChildList(themeLabels);
                    // If the list reports an equal group is present, the element at index 0 is
                    // dropped, relying on the frequently-used group sitting first; the new group
                    // is then inserted at index 0.
                    if (serviceFunctions.contains(serviceFunctionBean)) {
                        serviceFunctions.remove(0);
                    }
                    serviceFunctions.add(0, serviceFunctionBean);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    private void setupTitleBar() {
        titleBar.setCentreTitle("服务");
        titleBar.showCentreSearch("搜您想搜的");
        titleBar.setCentreSearchClickListener(() -> SearchNewActivity.start(getActivity()));
    }

    private void setupBanner() {
        banner.setBannerData(banners);
        // The image is the first picture of the banner at that position; a banner with no pictures
        // passes null to the loader.
        banner.loadImage((banner, model, view, position) -> {
            String image = null;
            if (!CollectionUtils.isEmpty(banners.get(position).getPicList())) {
                image = banners.get(position).getPicList().get(0);
            }
            ImageLoader.loadRoundedImage(getActivity(), image, (ImageView) view, 20);
        });
        banner.setOnItemClickListener((banner, model, view, position) -> {
            // Dispatch is by type, then content type. For example type 1 with content type 3 opens
            // the video screen with mode 1, type 6 with content type 3 uses mode 2, and type 6
            // with any other content type opens an article. Types not listed here do nothing.
            if (banners.get(position).getType() == 1) {
                //文章
                if (banners.get(position).getContentType() == 1) {
                    ArticleDetailActivity.start(getActivity(), banners.get(position).getId());
                    //链接
                } else if (banners.get(position).getContentType() == 2) {
                    SimpleBrowserActivity.start(getActivity(), "", banners.get(position).getLink(), SimpleBrowserActivity.JUMP_TYPE_SHARE);
                    //视频
                } else if (banners.get(position).getContentType() == 3) {
                    VideoActivity.startVideoActivityWithType(getContext(), banners.get(position).getId(), 1);
                    //需要登录的链接
                } else if (banners.get(position).getContentType() == 4) {
                    // Content type 4 requires login; nothing opens when checkLogin fails.
                    if (UserConfig.checkLogin(getContext())) {
                        // A banner with needRealName 1 shown to a user whose authSign is not 0
                        // brings up the grade dialog instead of the link.
                        if (banners.get(position).getNeedRealName() == 1 && UserConfig.mUserBasicInfo.getAuthSign() != 0) {
                            showGradeDialog();
                            return;
                        }
                        SimpleBrowserActivity.startWithExtras(getActivity(), "", StringUtils.formatLink(banners.get(position).getLink()),
                                "", "", SimpleBrowserActivity.JUMP_TYPE_SHARE);
                    }
                }
                //中讯服务
            } else if (banners.get(position).getType() == 2) {
                // Builds a ThemeLabel from the banner's service fields so the banner opens through
                // the same path as a tap on a list item.
                ThemeLabel serviceBean = new ThemeLabel(banners.get(position).getServiceId(),
                        "", banners.get(position).getLink(), banners.get(position).getNeedRealName(),
                        banners.get(position).getAppletsSign(), banners.get(position).getUserName(),
                        banners.get(position).getPath());
                ZXServiceUtils.openService(getContext(), serviceBean);
                //专题
            } else if (banners.get(position).getType() == 3) {
                TopicActivity.start(getActivity(), banners.get(position).getId(), "", null, null);
                //视频或文章
            } else if (banners.get(position).getType() == 6) {
                //视频
                if (banners.get(position).getContentType() == 3) {
                    VideoActivity.startVideoActivityWithType(getContext(), banners.get(position).getId(), 2);
                } else {
                    ArticleDetailActivity.start(getActivity(), banners.get(position).getId());
                }
            }

        });
    }

    private void requestBanners() {
        FastNetWork.getInstance().palmChangeService(2, new ResponseCallBack<BaseResponse<List<BannerBean>>>(getActivity()) {
            @Override
            public void onSucceed(Response<BaseResponse<List<BannerBean>>> response) {
                // Drops the result if the fragment lost its activity or was detached while the
                // request was pending.
                if (ServiceFragment.this.getActivity() == null || !ServiceFragment.this.isAdded()) {
                    return;
                }
                BaseResponse<List<BannerBean>> result = response.body();
                // A null result leaves the previous banners and banner setup in place.
                if (result.getResult() != null) {
                    banners = result.getResult();
                    setupBanner();
                }
            }

            @Override
            public void onFailed(String error, int code) {
                ServiceFragment.this.showToast(error == null ? "获取轮播图信息失败" : error);
            }

            @Override
            public void onNetworkError(String error) {
                ServiceFragment.this.showToast(error == null ? "获取轮播图信息失败" : error);
            }
        });
    }

    private void requestThemeLabels() {
        FastNetWork.getInstance().getCommonlyServiceList(new ResponseCallBack<BaseResponse<List<ThemeLabel>>>(getActivity()) {
            @Override
            public void onSucceed(Response<BaseResponse<List<ThemeLabel>>> response) {
                BaseResponse<List<ThemeLabel>> result = response.body();
                // A null result keeps the current rows; otherwise the new group replaces or
                // precedes whatever sits at index 0.
                if (result.getResult() != null) {
                    themeLabels = result.getResult();
                    ServiceFunctionBean serviceFunctionBean = new ServiceFunctionBean();
                    serviceFunctionBean.setStypeName("常用服务");
                    serviceFunctionBean.setChildList(themeLabels);
                    if (serviceFunctions.contains(serviceFunctionBean)) {
                        serviceFunctions.remove(0);
                    }
                    serviceFunctions.add(0, serviceFunctionBean);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailed(String error, int code) {
                ServiceFragment.this.showToast(error == null ? "获取常用服务失败" : error);
            }

            @Override
            public void onNetworkError(String error) {
                ServiceFragment.this.showToast(error == null ? "获取常用服务失败" : error);
            }
        });
    }

    private void requestServiceInfo() {
        FastNetWork.getInstance().getServiceInfo(new ResponseCallBack<BaseResponse<ServiceInfo>>(getActivity()) {
            @Override
            public void onSucceed(Response<BaseResponse<ServiceInfo>> response) {
                BaseResponse<ServiceInfo> result = response.body();
                // Rebuilds the rows from scratch: the frequently-used group first when themeLabels
                // has items, then every group from the response in its order.
                if (result.getResult() != null) {
                    ServiceInfo serviceInfo = result.getResult();
                    serviceFunctions.clear();
                    if (!CollectionUtils.isEmpty(themeLabels)) {
                        ServiceFunctionBean serviceFunctionBean = new ServiceFunctionBean();
                        serviceFunctionBean.setStypeName("常用服务");
                        serviceFunctionBean.setChildList(themeLabels);
                        serviceFunctions.add(serviceFunctionBean);
                    }
                    serviceFunctions.addAll(serviceInfo.getAllList());
                    adapter.setData(serviceFunctions);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailed(String error, int code) {
                // On failure the refresh is ended directly with position 0, and the rows from the
                // last successful load stay on screen.
                ServiceFragment.this.finishLoad(LoadType.REFRESH, smartLayout, 0);
            }

            @Override
            public void onNetworkError(String error) {
                ServiceFragment.this.finishLoad(LoadType.REFRESH, smartLayout, 0);
            }
        });
    }

    private void showGradeDialog() {
        BaseAlertDialog.Builder builder = new BaseAlertDialog.Builder(getContext());
        builder.setMessage(getString(R.string.dialog_grade_message));
        builder.setNegativeButton("暂不", null);
        // The positive button leads to the grade screen; the negative button passes no listener.
        builder.setPositiveButton(R.string.user_grade, (dialogInterface, i) -> {
            GradeActivity.start(getActivity());
        });
        builder.setCancelable(true);
        builder.setCanceledOnTouchOutside(true);
        builder.create().show();
    }

    @Override
    public void onPause() {
        super.onPause();
        // banner is null until initView runs, so lifecycle calls before that are skipped.
        if (banner != null) {
            banner.stopAutoPlay();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (banner != null) {
            banner.startAutoPlay();
        }
        // Records the start of the service screen each time the fragment resumes.
        GTSXEvent.onBeginEventService();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Pairs the begin and end service events with show and hide, for when the fragment is
        // switched among siblings rather than paused.
        if (!hidden) {
            GTSXEvent.onBeginEventService();
        } else {
            GTSXEvent.onEndEventService();
        }
    }
}

/*
 * Shows a pull-to-refresh list of service groups with a banner carousel as its header, and routes
 * taps on banners and services to other screens. Each refresh sends three independent requests.
 * The banner request fills the carousel. The common-services request puts a group at the head of
 * functionList. The service-list request rebuilds functionList and prepends the common group only
 * if themeLabels already has labels. Because the callbacks can return in any order, they share
 * themeLabels and functionList, and each one asks the adapter to redraw. An EventServiceSet event
 * that reports a change reloads the common services, and the carousel autoplays only between
 * onResume and onPause.
 */
package com.eldero.cx.activity.module.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseActivity;
import com.eldero.cx.activity.enums.LoadType;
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
import com.eldero.cx.activity.utils.StringUtils;
import com.eldero.cx.activity.utils.UserConfig;
import com.eldero.cx.activity.utils.ZXServiceUtils;
import com.eldero.cx.activity.utils.glide.ImageLoader;
import com.eldero.cx.activity.weights.MyXBanner;
import com.eldero.cx.activity.weights.TitleBarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

/**
 * 服务更多
 */
public class ServiceMoreActivity extends BaseActivity {

    /**
     * Filled by ServiceMoreActivity_ViewBinding by resource id, and null again after its unbind().
     */
    @BindView(R.id.title_bar)
    public TitleBarView titleBar;
    @BindView(R.id.smart_layout)
    public SmartRefreshLayout smartLayout;
    @BindView(R.id.rcv_list)
    public RecyclerView rcvList;
    /**
     * Created in initView, and used by initListener and by every network callback, so it must
     * exist before any of them run.
     */
    public ServiceAdapter adapter;
    public MyXBanner bannerView;
    /**
     * These are the rows shown by the adapter. The common-services group, when present, is at
     * index 0, followed by the groups from the service list. The list is passed to the adapter in
     * initView and again through setData after each service-list load.
     */
    public List<ServiceFunctionBean> functionList = new ArrayList<>();
    /**
     * Holds the latest common-service labels. loadServiceList reads it to decide whether to
     * prepend the common group, so what that method shows depends on whether this request returned
     * first.
     */
    public List<ThemeLabel> themeLabels = new ArrayList<>();
    /**
     * Each banner response replaces this list. The image and click callbacks index into it by
     * carousel position, so they always read the latest response.
     */
    public List<BannerBean> bannerList = new ArrayList<>();

    /**
     * Starts the screen without extras; all content is fetched by the first refresh.
     */
    public static void start(Activity context) {
        Intent intent = new Intent(context, ServiceMoreActivity.class);
        context.startActivity(intent);
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public int setParentView() {
        return R.layout.activity_service_more;
    }

    @Override
    public void initData() {
        // autoRefresh triggers the same refresh listener as a pull gesture, so opening the screen
        // sends all three requests.
        smartLayout.autoRefresh();
    }

    @Override
    public void initListener() {
        // Load-more is off, so the list reloads only through refresh.
        smartLayout.setEnableLoadMore(false);
        smartLayout.setOnRefreshListener(refreshLayout -> {
            loadBanners();
            loadCommonServices();
            loadServiceList();
        });
        // The adapter reports load results through this listener, which ends the refresh indicator
        // with the reported size. This requires initView to have created adapter first.
        adapter.setLoadListener((loadType, size, total) -> finishLoad(loadType, smartLayout, size));
    }

    @Override
    public void initView(Bundle s) {
        initTitleBar();

        adapter = new ServiceAdapter(this, functionList);
        rcvList.setLayoutManager(new LinearLayoutManager(this));
        rcvList.setAdapter(adapter);
        adapter.setOnSetUpClickListener(new ServiceAdapter.OnSetUpClickListener() {
            @Override
            public void onSetClick() {
                // The settings screen opens only when checkLogin returns true; otherwise nothing
                // more happens here.
                if (UserConfig.checkLogin(ServiceMoreActivity.this)) {
                    ServiceSetActivity.start(ServiceMoreActivity.this);
                }
            }

            @Override
            public void onFunctionClick(ThemeLabel themeLabel) {
                ZXServiceUtils.openService(ServiceMoreActivity.this, themeLabel);
            }

            @Override
            public void onIconClick() {
            }
        });
        // Because it is inflated with a null parent, the layout params set next decide the
        // header's size: full width, with height wrapping its content.
        View headView = getLayoutInflater().inflate(R.layout.layout_head_banner, null);
        headView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        bannerView = headView.findViewById(R.id.xb_video_banner);
        // The carousel sits in the adapter's header, so it scrolls with the list. bannerView is
        // kept for setupBanner and for the autoplay calls in onResume and onPause.
        adapter.setHeaderView(headView);
    }

    private void initTitleBar() {
        titleBar.setCentreTitle("搜你想搜的");
        titleBar.setLeftImg(R.drawable.icon_back);
        titleBar.setLeftClickListener(() -> finish());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventServiceSet eventServiceSet) {
        // adapter is null until initView runs, and this check skips events that arrive before
        // then. It also skips null events.
        if (adapter != null && eventServiceSet != null) {
            if (eventServiceSet.isChanged()) {
                // The cached labels are cleared before new ones are fetched, so loadCommonServices
                // is what rebuilds the common group.
                themeLabels.clear();
                if (CollectionUtils.isEmpty(themeLabels)) {
                    loadCommonServices();
                } else {
                    ServiceFunctionBean serviceFunctionBean = new ServiceFunctionBean();
                    serviceFunctionBean.setStypeName("常用服务");
                    serviceFunctionBean.setChildList(themeLabels);
                    if (functionList.contains(serviceFunctionBean)) {
                        functionList.remove(0);
                    }
                    functionList.add(0, serviceFunctionBean);

                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    private void loadBanners() {
        FastNetWork.getInstance().palmChangeService(2, new ResponseCallBack<BaseResponse<List<BannerBean>>>(this) {
            @Override
            public void onSucceed(Response<BaseResponse<List<BannerBean>>> response) {
                // A response with a null result leaves the current banners and carousel unchanged.
                if (response.body().getResult() != null) {
                    bannerList = response.body().getResult();
                    setupBanner();
                }
            }

            @Override
            public void onFailed(String message, int code) {
                // The server's message is shown when it has one; the fixed text is used only when
                // the message is null.
                String msg = message == null ? "获取轮播图信息失败" : message;
                toastIfResumed(msg);
            }

            @Override
            public void onNetworkError(String message) {
                String msg = message == null ? "获取轮播图信息失败" : message;
                toastIfResumed(msg);
            }
        });
    }

    private void loadCommonServices() {
        FastNetWork.getInstance().getCommonlyServiceList(new ResponseCallBack<BaseResponse<List<ThemeLabel>>>(this) {
            @Override
            public void onSucceed(Response<BaseResponse<List<ThemeLabel>>> response) {
                // A null result leaves both themeLabels and functionList untouched.
                if (response.body().getResult() != null) {
                    themeLabels = response.body().getResult();
                    ServiceFunctionBean serviceFunctionBean = new ServiceFunctionBean();
                    serviceFunctionBean.setStypeName("常用服务");
                    serviceFunctionBean.setChildList(themeLabels);
                    // A new instance is compared, so the match depends on
                    // ServiceFunctionBean.equals. Index 0 is removed because both this method and
                    // loadServiceList place the common group there. For example, [common, A, B]
                    // becomes [A, B] and then [newCommon, A, B].
                    if (functionList.contains(serviceFunctionBean)) {
                        functionList.remove(0);
                    }
                    functionList.add(0, serviceFunctionBean);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailed(String message, int code) {
                String msg = message == null ? "获取常用服务失败" : message;
                toastIfResumed(msg);
            }

            @Override
            public void onNetworkError(String message) {
                String msg = message == null ? "获取常用服务失败" : message;
                toastIfResumed(msg);
            }
        });
    }

    private void setupBanner() {
        bannerView.setBannerData(bannerList);
        bannerView.loadImage((banner, model, view, position) -> {
            // Uses the first picture of the banner at this position, or null when its picture list
            // is empty. The value 20 is passed to loadRoundImage as the rounding argument.
            String imgUrl = !CollectionUtils.isEmpty(bannerList.get(position).getPicList()) ? bannerList.get(position).getPicList().get(0) : null;
            ImageLoader.loadRoundImage(ServiceMoreActivity.this, imgUrl, (ImageView) view, 20);
        });
        bannerView.setOnItemClickListener((banner, model, view, position) -> {
            // Routing goes by type and then by contentType. Type 1 splits four ways on
            // contentType. Type 2 opens a service, type 3 opens a topic, and type 6 opens a video
            // for contentType 3 or an article otherwise. Any other type does nothing. For example,
            // type 6 with contentType 1 opens ArticleDetailActivity.
            if (bannerList.get(position).getType() == 1) {
                if (bannerList.get(position).getContentType() == 1) {
                    ArticleDetailActivity.start(ServiceMoreActivity.this, bannerList.get(position).getId());
                } else if (bannerList.get(position).getContentType() == 2) {
                    SimpleBrowserActivity.start(ServiceMoreActivity.this, "", bannerList.get(position).getLink(), SimpleBrowserActivity.JUMP_TYPE_SHARE);
                } else if (bannerList.get(position).getContentType() == 3) {
                    VideoActivity.startVideoActivityWithType(ServiceMoreActivity.this, bannerList.get(position).getId(), 1);
                } else if (bannerList.get(position).getContentType() == 4) {
                    // The login check comes first; if it fails, the tap is dropped.
                    if (!UserConfig.checkLogin(ServiceMoreActivity.this)) {
                        return;
                    }
                    // When the banner has needRealName equal to 1 and the user's authSign is not
                    // 0, the dialog is shown instead of the page.
                    if (bannerList.get(position).getNeedRealName() == 1) {
                        if (UserConfig.mUserBasicInfo.getAuthSign() != 0) {
                            showGradeDialog();
                            return;
                        }
                    }
                    // Here the link goes through StringUtils.formatLink, while the contentType 2
                    // branch passes the raw link.
                    SimpleBrowserActivity.startWithParams(ServiceMoreActivity.this, "", StringUtils.formatLink(bannerList.get(position).getLink()), "", "", SimpleBrowserActivity.JUMP_TYPE_SHARE);
                }
            } else if (bannerList.get(position).getType() == 2) {
                // 服务
                ZXServiceUtils.openService(ServiceMoreActivity.this, new ThemeLabel(bannerList.get(position).getServiceId(), "", bannerList.get(position).getLink(), bannerList.get(position).getNeedRealName(), bannerList.get(position).getAppletsSign(), bannerList.get(position).getUserName(), bannerList.get(position).getPath()));
            } else if (bannerList.get(position).getType() == 3) {
                // 专题
                TopicActivity.start(ServiceMoreActivity.this, bannerList.get(position).getId(), "", null, null);
            } else if (bannerList.get(position).getType() == 6) {
                // This passes 2 as the last argument to the video screen, where the type 1 branch
                // passes 1.
                if (bannerList.get(position).getContentType() == 3) {
                    VideoActivity.startVideoActivityWithType(ServiceMoreActivity.this, bannerList.get(position).getId(), 2);
                } else {
                    ArticleDetailActivity.start(ServiceMoreActivity.this, bannerList.get(position).getId());
                }
            }
        });
    }

    private void loadServiceList() {
        FastNetWork.getInstance().getServiceInfo(new ResponseCallBack<BaseResponse<ServiceInfo>>(this) {
            @Override
            public void onSucceed(Response<BaseResponse<ServiceInfo>> response) {
                if (response.body().getResult() != null) {
                    ServiceInfo serviceInfo = response.body().getResult();
                    // The list is rebuilt from scratch, so any common group inserted earlier is
                    // dropped. It is added back only if themeLabels already holds labels. If this
                    // response arrives first on a refresh, the list has no common group until
                    // loadCommonServices returns and inserts one at index 0.
                    functionList.clear();
                    if (!CollectionUtils.isEmpty(themeLabels)) {
                        ServiceFunctionBean serviceFunctionBean = new ServiceFunctionBean();
                        serviceFunctionBean.setStypeName("常用服务");
                        serviceFunctionBean.setChildList(themeLabels);
                        functionList.add(serviceFunctionBean);
                    }
                    // The adapter gets the rebuilt list through setData, then redraws everything.
                    functionList.addAll(serviceInfo.getAllList());
                    adapter.setData(functionList);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailed(String message, int code) {
                // Only this request ends the refresh indicator on failure, passing size 0. The
                // banner and common-service requests only show a toast when they fail.
                finishLoad(LoadType.REFRESH, smartLayout, 0);
            }

            @Override
            public void onNetworkError(String message) {
                finishLoad(LoadType.REFRESH, smartLayout, 0);
            }
        });
    }

    /**
     * Shown when a banner needs real-name status the user lacks. The positive button opens
     * GradeActivity. The negative button has no listener and only closes the dialog, and tapping
     * outside or pressing back also closes it.
     */
    private void showGradeDialog() {
        BaseAlertDialog.Builder builder = new BaseAlertDialog.Builder(this);
        builder.setMessage(getString(R.string.dialog_grade_message));
        builder.setNegativeButton("暂不", null);
        builder.setPositiveButton(R.string.user_grade, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                GradeActivity.start(ServiceMoreActivity.this);
            }
        });
        builder.setCancelable(true);
        builder.setCanceledOnTouchOutside(true);
        builder.create().show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Autoplay runs only while the screen is resumed; onPause stops it again.
        if (bannerView != null) {
            bannerView.startAutoPlay();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (bannerView != null) {
            bannerView.stopAutoPlay();
        }
    }
}

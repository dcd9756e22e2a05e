/*
 * Builds the account page: a header with avatar, nickname, auth badge, phone, points and post
 * counts, plus a notification dot, a two-column service grid, a banner carousel, an optional
 * floating ball, cache size and version rows, and a login or logout action. initView wires taps
 * and sizes the banner, and initData fills the cache and version text and requests banners.
 * onResume and onHiddenChanged call refreshLoginState, which either sends three concurrent
 * requests or resets the header to logged-out defaults. Each response callback parses an encrypted
 * body with DecryptUtils and Gson when isE() is true, and otherwise uses getResult(). Cache
 * clearing runs on a worker thread and reports back through cacheHandler, and version checks pass
 * through a storage-permission step before the update dialog.
 */
package com.eldero.cx.activity.module.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.eldero.cx.activity.FastApp;
import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseFragment;
import com.eldero.cx.activity.module.activity.CloseAccountActivity;
import com.eldero.cx.activity.module.activity.GradeActivity;
import com.eldero.cx.activity.module.activity.MyPostActivity;
import com.eldero.cx.activity.module.activity.PointsActivity;

import com.eldero.cx.activity.module.activity.NotifyBaseActivity;
import com.eldero.cx.activity.module.activity.PersonalInformationActivity;
import com.eldero.cx.activity.module.activity.PhoneServiceActivity;
import com.eldero.cx.activity.module.activity.SetActivity;
import com.eldero.cx.activity.module.activity.UpdatePhoneActivity;
import com.eldero.cx.activity.module.activity.zxing.ZxingActivity;
import com.eldero.cx.activity.module.adapter.MineListItemAdapter;
import com.eldero.cx.activity.module.model.AppMineServiceBean;
import com.eldero.cx.activity.module.model.BannerBaseBean;
import com.eldero.cx.activity.module.model.FloatBallBean;
import com.eldero.cx.activity.module.model.MineListBean;
import com.eldero.cx.activity.module.model.UserBasicInfo;
import com.eldero.cx.activity.module.model.UserStatBean;
import com.eldero.cx.activity.module.model.VersionBean;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.weights.CircleImageView;
import com.eldero.cx.activity.weights.DraggingButton;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.utils.PictureFileUtils;
import com.stx.xhb.androidx.XBanner;

import com.blankj.utilcode.util.ArrayUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.eldero.cx.activity.module.dialog.CommonDialog;
import com.eldero.cx.activity.module.dialog.FloatBallDialog;
import com.eldero.cx.activity.module.dialog.LoadingHelper;
import com.eldero.cx.activity.module.dialog.MobileUpdateDialog;
import com.eldero.cx.activity.module.event.AuthChangedEvent;
import com.eldero.cx.activity.network.AccountApi;
import com.eldero.cx.activity.network.ApiClient;
import com.eldero.cx.activity.network.callback.ApiCallback;
import com.eldero.cx.activity.utils.AdCache;
import com.eldero.cx.activity.utils.AdJumpUtils;
import com.eldero.cx.activity.utils.AppBootStatistics;
import com.eldero.cx.activity.utils.AppInfoUtils;
import com.eldero.cx.activity.utils.CollectionUtils;
import com.eldero.cx.activity.utils.DecryptUtils;
import com.eldero.cx.activity.utils.FileUtils;
import com.eldero.cx.activity.utils.NetworkUtils2;
import com.eldero.cx.activity.utils.ToastUtils2;
import com.eldero.cx.activity.utils.UserManager;
import com.eldero.cx.activity.utils.glide.ImageLoader;
import com.eldero.cx.activity.utils.CacheUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

/**
 * Desc:我的  
 */
public class MineFragment extends BaseFragment {
    /**
     * ButterKnife binds each view field below from R.layout.fragment_mine_my, so the id in every
     * annotation must exist in that layout or the binding fails.
     */
    @BindView(R.id.xb_banner)
    public XBanner xbBanner;
    @BindView(R.id.rl_banner)
    public RelativeLayout rlBanner;
    @BindView(R.id.civ_mine_head)
    public CircleImageView civMineHead;
    @BindView(R.id.tv_nickname)
    public TextView tvNickname;
    @BindView(R.id.iv_grade_btn)
    public ImageView ivGradeBtn;
    @BindView(R.id.tv_account)
    public TextView tvAccount;
    @BindView(R.id.rl_scan)
    public RelativeLayout rlScan;
    @BindView(R.id.rl_set)
    public RelativeLayout rlSet;
    @BindView(R.id.rl_head)
    public RelativeLayout rlHead;
    @BindView(R.id.tv_points_num)
    public TextView tvPointsNum;
    @BindView(R.id.rl_points)
    public RelativeLayout rlPoints;
    @BindView(R.id.tv_publish_num)
    public TextView tvPublishNum;
    @BindView(R.id.rl_publish)
    public RelativeLayout rlPublish;
    @BindView(R.id.rl_modify_phone)
    public RelativeLayout rlModifyPhone;
    @BindView(R.id.rl_grade)
    public RelativeLayout rlGrade;
    @BindView(R.id.iv_notify_dot)
    public ImageView ivNotifyDot;
    @BindView(R.id.rl_notify)
    public RelativeLayout rlNotify;
    @BindView(R.id.rcv_list)
    public RecyclerView rcvList;
    @BindView(R.id.rl_service)
    public RelativeLayout rlService;
    @BindView(R.id.tv_cache_text)
    public TextView tvCacheText;
    @BindView(R.id.rl_cache)
    public RelativeLayout rlCache;
    @BindView(R.id.tv_version_text)
    public TextView tvVersionText;
    @BindView(R.id.rl_version)
    public RelativeLayout rlVersion;
    @BindView(R.id.rl_unsubscribe)
    public RelativeLayout rlUnsubscribe;
    @BindView(R.id.dragging_btn_float_ball)
    public DraggingButton draggingBtnFloatBall;
    @BindView(R.id.tv_permission)
    public TextView tvPermission;
    @BindView(R.id.tv_logout)
    public TextView tvLogout;

    /**
     * loadBanners replaces this list wholesale, and loadBannerImage and onBannerClick index into
     * it by position, so it must stay the same list that was last handed to xbBanner.
     */
    private List<BannerBaseBean> bannerList = new ArrayList<>();
    /**
     * loadServices replaces this with the latest response, and the adapter is given the same list
     * reference.
     */
    private List<AppMineServiceBean> serviceList = new ArrayList<>();
    /**
     * Holds the value from the last onHiddenChanged call. It starts false, so the first onResume
     * refreshes, and while it is true onResume skips the network refresh.
     */
    private boolean hidden;
    private MineListItemAdapter listAdapter;
    /**
     * Read once from AdCache in initView and passed to showFloatBall on tap. A null value shows no
     * dialog.
     */
    private FloatBallBean floatBallBean;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine_my;
    }

    /**
     * Reading the cache size may throw. The catch lets the version text and the banner request
     * still run.
     */
    @Override
    public void initData() {
        try {
            tvCacheText.setText(CacheUtils.getCacheSize(getActivity()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        tvVersionText.setText(AppInfoUtils.getVersionName(getActivity()));

        // 加载轮播
        loadBanners();
    }

    @Override
    public void initView() {
        // The grid starts with an empty adapter, and loadServices fills it later once the user is
        // logged in.
        initServiceList();

        // The fragment is the click listener for every view here, and doOnClick branches on the id
        // of the tapped view.
        rlScan.setOnClickListener(this);
        rlSet.setOnClickListener(this);
        rlHead.setOnClickListener(this);
        ivGradeBtn.setOnClickListener(this);
        rlPoints.setOnClickListener(this);
        rlPublish.setOnClickListener(this);
        rlModifyPhone.setOnClickListener(this);
        rlGrade.setOnClickListener(this);
        rlNotify.setOnClickListener(this);
        rlService.setOnClickListener(this);
        rlCache.setOnClickListener(this);
        rlVersion.setOnClickListener(this);
        rlUnsubscribe.setOnClickListener(this);
        tvLogout.setOnClickListener(this);
        draggingBtnFloatBall.setOnClickListener(this);

        floatBallBean = AdCache.getFloatBall();
        // The ball shows only when all four checks pass: a cached bean exists, isShow equals 1,
        // the position list is non-empty, and it contains "my". For example, a position list of
        // only "home" leaves the button GONE.
        if (floatBallBean != null && floatBallBean.getIsShow() == 1 && !CollectionUtils.isEmpty(floatBallBean.getPosition())
                && ArrayUtils.contains(floatBallBean.getPosition(), "my")) {
            ImageLoader.loadImage(getContext(), floatBallBean.getIcon(), draggingBtnFloatBall);
            draggingBtnFloatBall.setVisibility(View.VISIBLE);
        } else {
            draggingBtnFloatBall.setVisibility(View.GONE);
        }

        final WindowManager windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(outMetrics);
        // The banner width is the screen width minus 40 px, and its height is width * 86 / 355 in
        // integer math. On a 1080 px screen the width is 1040 and the height is 89440 / 355 = 251.
        int width = outMetrics.widthPixels - 40;
        // On a display 40 px wide or narrower, the banner keeps the layout params it already has.
        if (width > 0) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, width * 86 / 355);
            xbBanner.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public void doOnClick(View v) {
        // Profile, points, posts, phone change, grade row, notifications, account closing and
        // logout first pass UserManager.checkLogin. Scan, settings, the grade badge, service,
        // cache, version and the float ball open without that check.
        switch (v.getId()) {
            case R.id.rl_scan:
                ZxingActivity.start2(getActivity(), 0, null);
                break;
            case R.id.rl_set:
                SetActivity.start(getActivity());
                break;
            case R.id.rl_head:
                if (UserManager.checkLogin(getActivity())) {
                    PersonalInformationActivity.start(getActivity());
                }
                break;
            case R.id.iv_grade_btn:
                GradeActivity.start(getActivity());
                break;
            case R.id.rl_points:
                if (UserManager.checkLogin(getActivity())) {
                    PointsActivity.start(getActivity(), -1);
                }
                break;
            case R.id.rl_publish:
                if (UserManager.checkLogin(getActivity())) {
                    MyPostActivity.start(getActivity());
                }
                break;
            case R.id.rl_modify_phone:
                if (UserManager.checkLogin(getActivity())) {
                    UpdatePhoneActivity.start(getActivity());
                }
                break;
            case R.id.rl_grade:
                if (UserManager.checkLogin(getActivity())) {
                    GradeActivity.start(getActivity());
                }
                break;
            case R.id.rl_notify:
                if (UserManager.checkLogin(getActivity())) {
                    NotifyBaseActivity.start(getActivity());
                }
                break;
            case R.id.rl_service:
                PhoneServiceActivity.start(getActivity());
                break;
            case R.id.rl_cache:
                showClearCacheDialog();
                break;
            case R.id.rl_version:
                checkVersion();
                break;
            case R.id.rl_unsubscribe:
                if (UserManager.checkLogin(getActivity())) {
                    CloseAccountActivity.startPage(getActivity());
                }
                break;
            case R.id.tv_logout:
                // tvLogout also serves as the login button. When no user is logged in, the
                // confirmation is skipped and only checkLogin runs. Otherwise a confirm dialog
                // calls logout on OK.
                if (UserManager.checkLogin(getActivity())) {
                    CommonDialog.AlertBuilder builder = new CommonDialog.AlertBuilder(getContext());
                    builder.setMessage("您确定要退出登录吗？");
                    builder.setNegativeButton(R.string.cancel, null);
                    builder.setPositiveButton(R.string.ok, (dialog, which) -> {
                        logout();
                    });
                    builder.setCancelable(true);
                    builder.setCanceledOnTouchOutside(true);
                    builder.create().show();
                }
                break;
            case R.id.dragging_btn_float_ball:
                showFloatBall(floatBallBean);
                break;
            default:
                break;
        }
    }

    /**
     * Runs on the main thread through EventBus. It reads the badge state from
     * UserManager.currentUser rather than from the event, so currentUser must be set when a
     * changed event arrives. An authSign of 1 picks the _n icon, and any other value picks the _p
     * icon.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AuthChangedEvent event) {
        if (event != null && event.isChanged()) {
            // 实名认证等级变化
            ivGradeBtn.setImageResource(UserManager.currentUser.getAuthSign() == 1 ? R.drawable.icon_app_mine_new_grade_n :
                    R.drawable.icon_app_mine_new_grade_p);
        }
    }

    // 启动更新并获取储存权限
    @SuppressLint("WrongConstant")
    private void startUpdateWithPermission(final String version, final String content, final int code, final String url) {
        // With both storage permissions already granted, the update dialog opens at once.
        // Otherwise tvPermission shows an explanation while the system request is pending.
        if (PermissionUtils.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            showUpdateDialog(version, content, code, url);
        } else {
            tvPermission.setVisibility(View.VISIBLE);
            tvPermission.setText("检查到有最新版本，会下载最新版本到本地，掌心长兴需要获取您的设备存储权限。允许后，您可以随时通过手机系统设置对授权进行管理。");
            PermissionUtils.permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).callback(new PermissionUtils.FullCallback() {
                        @Override
                        public void onGranted(List<String> allPermissions) {
                            tvPermission.setVisibility(View.GONE);
                            showUpdateDialog(version, content, code, url);
                        }

                        @Override
                        public void onDenied(List<String> denied, List<String> noAsk) {
                            // If some permissions were denied, a settings dialog opens, and its
                            // dismiss listener hides the explanation. If the denied list is empty,
                            // the explanation is hidden here directly.
                            if (!ObjectUtils.isEmpty(denied)) {
                                showPermissionDialog("该功能需要您的设备存储权限，请通过应用设置将设备存储权限打开");
                            } else {
                                tvPermission.setVisibility(View.GONE);
                            }
                        }
                    }).request();
        }
    }

    /**
     * 初始化服务列表
     */
    private void initServiceList() {
        // Nested scrolling is turned off and the grid uses two columns. The adapter starts empty
        // and is refilled by loadServices through setData.
        rcvList.setNestedScrollingEnabled(false);
        rcvList.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        listAdapter = new MineListItemAdapter(getActivity(), new ArrayList<>());
        rcvList.setAdapter(listAdapter);
        listAdapter.setOnItemClickListener(this::onServiceItemClick);
    }

    /**
     * Called after each banner load that returns items. Both callbacks read bannerList by position
     * rather than using the model argument.
     */
    private void initBannerView() {
        xbBanner.setBannerData(bannerList);
        xbBanner.loadImage(this::loadBannerImage);
        xbBanner.setOnItemClickListener(this::onBannerClick);
    }

    /**
     * 登录状态刷新
     */
    private void refreshLoginState() {
        // When logged in, the three requests run concurrently and each updates its own views on
        // return, so no order between them is assumed. When logged out, everything is reset
        // synchronously and the service grid is hidden until loadServices shows it again.
        if (UserManager.isLoggedIn()) {
            // 头像，昵称，点数，手机号，发文
            loadUserInfo();
            loadServices();
            loadUserStats();

            tvLogout.setText("退出登录");
        } else {
            civMineHead.setImageResource(R.drawable.icon_default_user_head);
            tvNickname.setText("未登录");
            ivGradeBtn.setVisibility(View.GONE);
            tvAccount.setVisibility(View.GONE);
            tvPointsNum.setText("0");
            tvPublishNum.setText("0");
            rcvList.setVisibility(View.GONE);
            ivNotifyDot.setVisibility(View.GONE);

            tvLogout.setText("登录");
        }
    }

    private void loadBanners() {
        // The guard drops responses that arrive after the fragment is detached, so views are not
        // touched without a host activity.
        ApiClient.getInstance().getBanners(new ApiCallback<BaseResponse<List<BannerBaseBean>>>(getActivity()) {
            @Override
            public void onSuccess(Response<BaseResponse<List<BannerBaseBean>>> response) {
                if (getActivity() == null || !isAdded()) {
                    return;
                }
                bannerList.clear();
                // The old list is cleared, then replaced by the decrypted Gson result or by the
                // plain result.
                bannerList = response.body().isE() ? new Gson().fromJson(DecryptUtils.decrypt(response.body().getEncrypt()), new TypeToken<List<BannerBaseBean>>() {
                }.getType()) : response.body().getResult();
                // An empty result hides the whole banner container instead of showing an empty
                // carousel.
                if (bannerList.size() > 0) {
                    rlBanner.setVisibility(View.VISIBLE);
                    initBannerView();
                } else {
                    rlBanner.setVisibility(View.GONE);
                }
            }


            @Override
            public void onFailure(String error, int errorResultCode) {

            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    /**
     * Runs on a worker thread. It clears the cache, waits one second, then measures again. A size
     * text starting with "0" sends message 0, and any other text or any exception sends message 1,
     * so views are only updated by cacheHandler.
     */
    public class CacheClearTask implements Runnable {
        @Override
        public void run() {
            try {
                CacheUtils.clearCache(getActivity());
                Thread.sleep(1000);
                if (CacheUtils.getCacheSize(getActivity()).startsWith("0")) {
                    cacheHandler.sendEmptyMessage(0);
                } else {
                    cacheHandler.sendEmptyMessage(1);
                }

            } catch (Exception e) {
                cacheHandler.sendEmptyMessage(1);
            }
        }
    }

    /**
     * 执行退出登录操作
     */
    public void logout() {
        // The loading indicator is shown before the request. Only onSuccess changes state: it
        // clears the stored user, and refreshLoginState then takes the logged-out branch. On
        // failure or error the user stays logged in.
        LoadingHelper.show(getContext());
        AccountApi.getInstance().logout(new ApiCallback<BaseResponse<String>>(getActivity()) {
            @Override
            public void onSuccess(Response<BaseResponse<String>> response) {
                UserManager.clear();
                refreshLoginState();
            }

            @Override
            public void onFailure(String error, int errorResultCode) {

            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    /**
     * 加载用户的发文数量，未读消息数量
     */
    private void loadUserStats() {
        // On success the article count goes to tvPublishNum, and the dot shows only when the
        // unread count is above zero. Failure and error both hide the dot.
        ApiClient.getInstance().getUserStats(new ApiCallback<BaseResponse<UserStatBean>>(getActivity()) {
            @Override
            public void onSuccess(Response<BaseResponse<UserStatBean>> response) {
                if (getActivity() == null || !isAdded()) {
                    return;
                }
                UserStatBean userStatBean = response.body().isE() ? new Gson().fromJson(DecryptUtils.decrypt(response.body().getEncrypt()), new TypeToken<UserStatBean>() {
                }.getType()) : response.body().getResult();
                tvPublishNum.setText(String.valueOf(userStatBean.getArticleCount()));
                ivNotifyDot.setVisibility(userStatBean.getUnread() > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(String error, int errorResultCode) {
                ivNotifyDot.setVisibility(View.GONE);
            }

            @Override
            public void onError(String msg) {
                ivNotifyDot.setVisibility(View.GONE);
            }
        });
    }

    /**
     * The grid is made visible before the body is parsed. serviceList and the adapter then share
     * the new list, and notifyDataSetChanged redraws every cell.
     */
    private void loadServices() {
        ApiClient.getInstance().getServices(new ApiCallback<BaseResponse<List<AppMineServiceBean>>>(getActivity()) {
            @Override
            public void onSuccess(Response<BaseResponse<List<AppMineServiceBean>>> response) {
                if (getActivity() == null || !isAdded()) {
                    return;
                }
                rcvList.setVisibility(View.VISIBLE);
                // The encrypted branch builds the list from AppMineServiceBean elements, while the plain
                // branch returns the result list as it is.
                List<AppMineServiceBean> result = response.body().isE() ? new Gson().fromJson(DecryptUtils.decrypt(response.body().getEncrypt()), new TypeToken<List<AppMineServiceBean>>() {
                }.getType()) : response.body().getResult();
                serviceList = result;
                listAdapter.setData(serviceList);
                listAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String error, int errorResultCode) {

            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    /**
     * 加载用户信息
     */
    private void loadUserInfo() {
        // The user is saved before the isAdded check, so UserManager is updated even if the
        // fragment has detached. The existing device token is kept when non-empty, otherwise the
        // app-level token is used.
        AccountApi.getInstance().getUserInfo(new ApiCallback<BaseResponse<UserBasicInfo>>(getActivity()) {
            @Override
            public void onSuccess(Response<BaseResponse<UserBasicInfo>> response) {
                UserBasicInfo userBasicInfo = response.body().isE() ? new Gson().fromJson(DecryptUtils.decrypt(response.body().getEncrypt()), new TypeToken<UserBasicInfo>() {
                }.getType()) : response.body().getResult();
                userBasicInfo.setDeviceToken(!TextUtils.isEmpty(UserManager.currentUser.getDeviceToken()) ? UserManager.currentUser.getDeviceToken() : FastApp.getInstance().getDeviceToken());
                UserManager.saveUser(userBasicInfo);
                if (getActivity() == null || !isAdded()) {
                    return;
                }

                // 头像，昵称，实名，手机号，点数
                ImageLoader.loadCircle(getContext(), userBasicInfo.getAvatar(), civMineHead);
                tvNickname.setText(userBasicInfo.getNickName());

                ivGradeBtn.setVisibility(View.VISIBLE);
                ivGradeBtn.setImageResource(userBasicInfo.getAuthSign() == 1 ? R.drawable.icon_app_mine_new_grade_n : R.drawable.icon_app_mine_new_grade_p);
                tvAccount.setVisibility(View.VISIBLE);
                tvAccount.setText(userBasicInfo.getPhone());

                // Points are read from UserManager.currentUser after saveUser, not from
                // userBasicInfo.
                tvPointsNum.setText(String.valueOf(UserManager.currentUser.getPoint()));
            }

            @Override
            public void onFailure(String error, int errorResultCode) {

            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    // 版本更新数据读取
    private void checkVersion() {
        // When offline it returns silently, before any loading indicator is shown.
        if (!NetworkUtils2.isConnected(getContext())) return;
        LoadingHelper.show(getContext());
        ApiClient.getInstance().getVersion(new ApiCallback<BaseResponse<VersionBean>>(getActivity()) {
            @Override
            public void onSuccess(Response<BaseResponse<VersionBean>> response) {
                VersionBean versionBean = response.body().isE() ? new Gson().fromJson(DecryptUtils.decrypt(response.body().getEncrypt()), new TypeToken<VersionBean>() {
                }.getType()) : response.body().getResult();
                int code = versionBean.getCode();
                // A code of 540 only shows a toast. An empty url stops silently. Any other code is
                // passed unchanged through the permission step to showUpdateDialog.
                if (code == 540) {
                    ToastUtils2.show("已经是最新版本啦");
                    return;
                }
                if (TextUtils.isEmpty(versionBean.getUrl()))
                    return;
                startUpdateWithPermission(versionBean.getVersion(), versionBean.getContent(), code, versionBean.getUrl());
            }

            @Override
            public void onFailure(String error, int errorResultCode) {

            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    /**
     * 弹出清除缓存的dialog
     */
    private void showClearCacheDialog() {
        // On confirm, CacheClearTask starts on a new thread while the picture-selector cache is
        // deleted on the calling thread. The two run without waiting for each other.
        CommonDialog.AlertBuilder builder = new CommonDialog.AlertBuilder(getActivity());
        builder.setMessage(getString(R.string.mine_sure_clear_cache));
        builder.setNegativeButton(R.string.core_cancel, null);

        builder.setPositiveButton(R.string.core_ok, (dialog, which) -> {
            // 开始做清理
            new Thread(new CacheClearTask()).start();
            //清除图片缓存
            PictureFileUtils.deleteCacheDirFile(getActivity(), SelectMimeType.ofAll());
        });
        builder.setCancelable(true);
        builder.setCanceledOnTouchOutside(true);
        builder.create().show();
    }


    /**
     * Created with the no-argument constructor, so messages are handled on the looper of the
     * thread that built the fragment. Message 0 shows success and sets the zero-size text, and any
     * other value shows the failure toast.
     */
    @SuppressLint("HandlerLeak")
    private Handler cacheHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                ToastUtils2.show(getString(R.string.msg_mine_clear_app));
                tvCacheText.setText(getString(R.string.mine_cache_zore));
            } else {
                ToastUtils2.show(getString(R.string.msg_mine_clear_app_fail));
            }
        }
    };

    /**
     * xbBanner加载图片
     */
    private void loadBannerImage(XBanner banner, Object model, View view, int position) {
        // The position indexes bannerList. The model argument is ignored, so the list must match
        // the data set on xbBanner.
        BannerBaseBean bean = bannerList.get(position);
        ImageLoader.loadRound(getActivity(), bean.getPic(), (ImageView) view, 15, R.drawable.icon_mall_goods_default);
    }

    /**
     * xbBanner点击回调监听
     */
    private void onBannerClick(XBanner banner, Object model, View view, int position) {
        BannerBaseBean bean = bannerList.get(position);
        AdJumpUtils.jump(getContext(), bean.getId(), bean.getTitle(), bean.getJumpType(), bean.getJumpValue(), bean.getJumpData(), null, null);
        // The statistics click is recorded after the jump. The cast requires the fragment's
        // context to be an Activity, or a ClassCastException is thrown.
        AppBootStatistics.recordClick((Activity) getContext(), bean.getId());
    }

    /**
     * 服务点击监听
     */
    private void onServiceItemClick(View view, int position) {
        // The item is read from the adapter's data, which is the same list as serviceList once
        // loadServices has run.
        AppMineServiceBean bean = listAdapter.getData().get(position);
        AdJumpUtils.jump(getContext(), bean.getId(), bean.getTitle(), bean.getJumpType(), bean.getJumpValue(), bean.getJumpData(), null, null);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Autoplay follows the pause and resume lifecycle. The null check covers calls made when
        // the view is not bound.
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

        // A fragment hidden by a transaction still receives onResume, and this check keeps it from
        // sending requests while hidden.
        if (!hidden) {
            // 刷新登录状态
            refreshLoginState();
        }
    }

    // 显示小球
    private void showFloatBall(FloatBallBean floatBallBean) {
        // A null bean shows nothing. The dialog ignores the back key but closes on an outside
        // touch.
        if (floatBallBean != null) {
            FloatBallDialog floatBallDialog = new FloatBallDialog(getContext(), floatBallBean);
            floatBallDialog.setCancelable(false);
            floatBallDialog.setCanceledOnTouchOutside(true);
            floatBallDialog.setOnBallClickListener(ballBean -> onFloatBallClick(floatBallDialog, ballBean));
            floatBallDialog.show();
        }
    }

    /**
     * 小球点击监听
     */
    private void onFloatBallClick(FloatBallDialog dialog, FloatBallBean bean) {
        // A null ball leaves the dialog open. Otherwise the jump runs first, then the dialog is
        // dismissed.
        if (bean == null) return;
        AdJumpUtils.jump(getContext(), bean.getId(), bean.getTitle(), bean.getJumpType(), bean.getJumpValue(), bean.getJumpData(), null, null);
        dialog.dismiss();
    }

    /**
     * 显示开权限弹框
     */
    private void showPermissionDialog(String msg) {
        // The settings button opens the app details page. The dismiss listener hides the
        // permission explanation however the dialog closes.
        CommonDialog.AlertBuilder builder = new CommonDialog.AlertBuilder(getContext());
        builder.setMessage(msg);
        builder.setNegativeButton(R.string.core_cancel, null);
        builder.setPositiveButton(R.string.core_set, (dialog, which) -> {
            PermissionUtils.launchAppDetailsSettings();
        });
        builder.setOnDismissListener(dialog -> onPermissionDialogDismiss(dialog));
        builder.setCancelable(true);
        builder.setCanceledOnTouchOutside(true);
        builder.create().show();
    }

    /**
     * 权限弹框关闭时隐藏权限说明
     */
    private void onPermissionDialogDismiss(DialogInterface dialog) {
        tvPermission.setVisibility(View.GONE);
    }

    /**
     * 弹出版本更新的dialog
     */
    private void showUpdateDialog(String version, String content, final int code, final String url) {
        Dialog dialog;
        // A code of 542 passes true as the fourth argument, and the download directory is
        // temp/update resolved by FileUtils.
        dialog = new MobileUpdateDialog(getContext(), version, content, code == 542,
                url, FileUtils.getDir("temp/update", getContext()).getAbsolutePath());

        // Only a code of 541 lets the back key cancel the dialog. Outside touches never close it.
        dialog.setCancelable(code == 541);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The flag is stored before the refresh so that a later onResume sees the current
        // visibility. Becoming visible triggers a login-state refresh right away.
        this.hidden = hidden;
        if (!hidden) {
            // 刷新登录状态
            refreshLoginState();
        }
    }
}

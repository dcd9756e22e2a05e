/*
 * Drives a home screen built around a pull-to-refresh news feed whose header view holds a function
 * grid, a balance card and a banner carousel. initView builds the adapters and header,
 * initListener wires refresh and clicks, and initData shows the cached grid, starts the first
 * refresh and begins the location-permission flow, so initView must run before the other two. A
 * refresh reloads news, banners, the function grid and scan config. Each resume or unhide reloads
 * the popup state, notice dot and user info, and user info then loads the balances.
 */
package com.eldero.cx.activity.module.fragment.mallnew;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.blankj.utilcode.util.ToastUtils;
import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseFragment;
import com.eldero.cx.activity.enums.LoadType;
import com.eldero.cx.activity.module.activity.CustomerServiceActivity;
import com.eldero.cx.activity.module.activity.GradeActivity;
import com.eldero.cx.activity.module.activity.SimpleBrowserActivity;
import com.eldero.cx.activity.module.activity.mallnew.ZJNotifyListActivity;
import com.eldero.cx.activity.module.activity.zxing.ZxingActivity;
import com.eldero.cx.activity.module.adapter.MallHomeFunctionAdapter;
import com.eldero.cx.activity.module.adapter.PgcNewsAdapter;
import com.eldero.cx.activity.module.model.FloatBallBean;
import com.eldero.cx.activity.module.model.MallHomeFunctionBean;
import com.eldero.cx.activity.module.model.MallNewBannerBean;
import com.eldero.cx.activity.module.model.PgcNewsBean;
import com.eldero.cx.activity.module.model.ZJConfigScan;
import com.eldero.cx.activity.module.model.ZJPromptBean;
import com.eldero.cx.activity.module.model.ZJQRCodeBean;
import com.eldero.cx.activity.module.model.ZJUserInfoBean;
import com.eldero.cx.activity.module.model.ZJUserInfoNumBean;
import com.eldero.cx.activity.network.system.BaseDataResponse;
import com.eldero.cx.activity.network.system.BasePageResponse;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.weights.DraggingButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.stx.xhb.androidx.XBanner;

import com.blankj.utilcode.util.ArrayUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.google.gson.reflect.TypeToken;
import com.eldero.cx.activity.module.dialog.CommonDialog;
import com.eldero.cx.activity.module.dialog.FloatBallDialog;
import com.eldero.cx.activity.module.dialog.LoadingDialog;
import com.eldero.cx.activity.module.dialog.LoadingHelper;
import com.eldero.cx.activity.module.dialog.PromptDialog;
import com.eldero.cx.activity.module.dialog.QrCodeDialog;
import com.eldero.cx.activity.network.ApiBannerClient;
import com.eldero.cx.activity.network.ApiClient;
import com.eldero.cx.activity.network.ApiClient2;
import com.eldero.cx.activity.network.callback.ApiCallback;
import com.eldero.cx.activity.network.callback.PageApiCallback;
import com.eldero.cx.activity.utils.AdCache;
import com.eldero.cx.activity.utils.AdJumpUtils;
import com.eldero.cx.activity.utils.AgreementUtils;
import com.eldero.cx.activity.utils.CollectionUtils;
import com.eldero.cx.activity.utils.DecryptUtils;
import com.eldero.cx.activity.utils.LayoutUtils;
import com.eldero.cx.activity.utils.PriceUtils;
import com.eldero.cx.activity.utils.ToastUtils2;
import com.eldero.cx.activity.utils.UserManager;
import com.eldero.cx.activity.utils.glide.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

import com.google.gson.Gson;
/**
 * Most header widgets are not bound by BindView; they live in a separately inflated layout that
 * initView attaches as the news adapter's header and then looks up by id into the private fields
 * below.
 */
public class ZJBaseFragment extends BaseFragment {

    @BindView(R.id.iv_service)
    public ImageView ivService;
    @BindView(R.id.rl_search)
    public RelativeLayout rlSearch;
    @BindView(R.id.rl_notice)
    public RelativeLayout rlNotice;
    @BindView(R.id.iv_notify_dot)
    public ImageView ivNotifyDot;
    @BindView(R.id.rcv_list)
    public RecyclerView rcvList;
    @BindView(R.id.smart_layout)
    public SmartRefreshLayout smartLayout;
    @BindView(R.id.dragging_btn_float_ball)
    public DraggingButton draggingBtnFloatBall;
    @BindView(R.id.tv_permission)
    public TextView tvPermission;

    /**
     * Created in initFunctionList during initView, so updateFunctionList must not run before
     * initView or it will dereference null.
     */
    private MallHomeFunctionAdapter functionAdapter;
    /**
     * Rows shown in the grid: always the locally built scan entry first, followed by whatever list
     * updateFunctionList was given.
     */
    private List<MallHomeFunctionBean> functionBeans = new ArrayList<>();
    /**
     * Replaced wholesale on each successful banner load; loadBannerImage and onBannerClick index
     * into it by carousel position, so it must match the data handed to the banner.
     */
    private List<MallNewBannerBean> bannerBeans = new ArrayList<>();

    private RecyclerView functionList;
    private RelativeLayout numLayout;
    private ImageView zjNumCheck;
    private RelativeLayout zjLayout;
    private TextView zjNumLeft;
    private ImageView zjQrCode;
    private RelativeLayout walletLayout;
    private TextView walletNumLeft;
    private ImageView walletQrCode;
    private TextView saveNum;
    private RelativeLayout bannerLayout;
    private XBanner banner;

    /**
     * Set by loadUserInfo; the QR-code click branches and showQrCode read it and do nothing until
     * it is non-null.
     */
    private ZJUserInfoBean userInfoBean;
    /**
     * Set by loadUserNumByPhone; the mask toggle ignores clicks while this is null, because
     * unmasking needs its amounts.
     */
    private ZJUserInfoNumBean userInfoNumBean;
    /**
     * 0 shows the real balances and 1 shows asterisks; it is read from AdCache in initView and
     * written back on every toggle, so the choice survives new fragment instances.
     */
    private int balanceMask;

    /**
     * Next news page to request; a refresh resets it to 1 and each successful load advances it by
     * one.
     */
    private int pageNum = 1;
    private PgcNewsAdapter newsAdapter;
    private List<PgcNewsBean> newsList;
    /**
     * Mirrors the last onHiddenChanged value so onResume skips its reloads while the fragment is
     * hidden.
     */
    private boolean hiddenState;

    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption;
    /**
     * Both coordinates stay at 0.0 until the first location fix, and loadPrompt sends whatever
     * values are current, including those defaults.
     */
    private double longitude;
    private double latitude;
    private FloatBallBean floatBall;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_zj_base;
    }

    @Override
    public void doOnClick(View v) {
        // Branches on the clicked view's id; the header views are routed here too because initView
        // registers this fragment as their click listener.
        if (v.getId() == R.id.iv_service) {
            CustomerServiceActivity.start(getActivity());
        } else if (v.getId() == R.id.rl_search) {
            SimpleBrowserActivity.startBrowserWithShare(getActivity(), "商家列表", PriceUtils.buildUrl("https://merchant.example/#/store/list"), "", "", SimpleBrowserActivity.JUMP_TYPE_REFRESH);
        } else if (v.getId() == R.id.rl_notice) {
            // checkLogin returns false when the user is not logged in; the notice list
            // additionally needs authSign 1, and any other value shows the grade dialog instead.
            if (!UserManager.checkLogin(getContext())) {
                return;
            }
            if (UserManager.currentUser.getAuthSign() != 1) {
                showGradeDialog(getContext());
                return;
            }
            ZJNotifyListActivity.start(getActivity());
        } else if (v.getId() == R.id.iv_zj_num_check) {
            // Toggling is ignored until the balance amounts have been loaded, since unmasking
            // needs them.
            if (userInfoNumBean == null) {
                return;
            }
            // Flips the mask and rewrites both balance labels at once, so the two labels always
            // agree; the icon and the cached value are then updated to the new state.
            if (balanceMask == 0) {
                balanceMask = 1;
                zjNumLeft.setText("*****");
                walletNumLeft.setText("*****");
            } else {
                balanceMask = 0;
                zjNumLeft.setText(PriceUtils.formatAmount(userInfoNumBean.getFoodBalance()));
                walletNumLeft.setText(PriceUtils.formatAmount(userInfoNumBean.getOwnBalance()));
            }
            zjNumCheck.setImageDrawable(balanceMask == 0 ?
                    getResources().getDrawable(R.drawable.icon_app_zj_check_p) :
                    getResources().getDrawable(R.drawable.icon_app_zj_check_n));
            AdCache.setBalanceMask(balanceMask);
        } else if (v.getId() == R.id.rl_zj) {
            if (userInfoBean == null) {
                return;
            }
            // The QR code opens only when the server flagged QRCodeSign as 1, the same condition
            // loadUserInfo uses to show the QR icons; type 1 is used for this card and type 2 for
            // the wallet card.
            if (userInfoBean.getQRCodeSign() == 1) {
                showQrCode(1);
            }
        } else if (v.getId() == R.id.rl_wallet) {
            if (userInfoBean == null) {
                return;
            }
            if (userInfoBean.getQRCodeSign() == 1) {
                showQrCode(2);
            }
        } else if (v.getId() == R.id.iv_zj_join) {
            // Same login and authSign gate as the notice entry before the merchant sign-up page
            // opens.
            if (!UserManager.checkLogin(getContext())) {
                return;
            }
            if (UserManager.currentUser.getAuthSign() != 1) {
                showGradeDialog(getContext());
                return;
            }
            SimpleBrowserActivity.startBrowserWithShare(getActivity(), "成为指尖商家", PriceUtils.buildUrl("https://merchant.example/#/ruzhu"), "", "", SimpleBrowserActivity.JUMP_TYPE_REFRESH);
        } else if (v.getId()== R.id.iv_zj_check) {
            // This entry needs no login, unlike the sign-up entry above.
            SimpleBrowserActivity.startBrowserWithShare(getActivity(), "查看指尖商家", PriceUtils.buildUrl("https://merchant.example/#/store/list"), "", "", SimpleBrowserActivity.JUMP_TYPE_REFRESH);
        } else if (v.getId() == R.id.dragging_btn_float_ball) {
            // floatBall comes from AdCache in initView; showFloatBall ignores a null value.
            showFloatBall(floatBall);
        }
    }

    /**
     * The dialog can be dismissed with the back key but not by tapping outside it; it is shown
     * when loadState sees a true popup state.
     */
    private void showLoadingDialog() {
        Dialog dialog = new LoadingDialog(getContext());
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Shown whenever an action needs authSign 1; the message is built from the current user's
     * phone and nickname, the negative button has no action, and the positive button opens
     * GradeActivity through gotoGrade.
     */
    private void showGradeDialog(Context context) {
        CommonDialog.AlertBuilder builder = new CommonDialog.AlertBuilder(context);
        builder.setMessage(AgreementUtils.buildGradeMessage(context, UserManager.currentUser.getPhone(), UserManager.currentUser.getNickName()));
        builder.setNegativeText("暂不", null);
        builder.setPositiveButton(R.string.user_grade, this::gotoGrade);
        builder.setCancelable(true);
        builder.setCanceledOnTouchOutside(true);
        builder.create().show();
    }

    /**
     * Does nothing for a null bean; the confirm listener routes to onFloatBallConfirm, which
     * performs the jump and dismisses the dialog.
     */
    private void showFloatBall(FloatBallBean floatBall){
        if(floatBall != null){
            FloatBallDialog dialog = new FloatBallDialog(getContext(), floatBall);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setOnConfirmListener(data -> onFloatBallConfirm(dialog, data));
            dialog.show();
        }
    }

    /**
     * Shows the server prompt returned by loadPrompt; a null result shows nothing, and image taps
     * go to onPromptConfirm with the dialog so it can close it.
     */
    private void showPromptDialog(ZJPromptBean bean){
        if(bean != null){
            PromptDialog promptDialog = new PromptDialog(getContext(), bean);
            promptDialog.setCancelable(false);
            promptDialog.setCanceledOnTouchOutside(true);
            promptDialog.setOnImageClickListener(promptBean -> onPromptConfirm(promptDialog, (ZJPromptBean) promptBean));
            promptDialog.show();
        }
    }

    /**
     * Used only after a permanent denial; the positive button opens the app's system settings
     * page, and any dismissal hides the permission explanation text through onPermissionDismiss.
     */
    private void showPermissionDialog(String msg){
        CommonDialog.AlertBuilder builder = new CommonDialog.AlertBuilder(getContext());
        builder.setMessage(msg);
        builder.setNegativeButton(R.string.core_cancel, null);
        builder.setPositiveButton(R.string.core_set,(dialog, which) -> {
            PermissionUtils.launchAppDetailsSettings();
        });
        builder.setOnDismissListener(this::onPermissionDismiss);
        builder.setCancelable(true);
        builder.setCanceledOnTouchOutside(true);
        builder.create().show();
    }

    private void startLocation(){
        //先做销毁处理
        stopLocation();
        // The privacy-show and privacy-agree flags are set before the client is constructed,
        // because the client constructor is the step that may throw; on failure the stack trace is
        // printed and the code below is skipped if no client exists.
        AMapLocationClient.updatePrivacyShow(getContext(), true, true);
        AMapLocationClient.updatePrivacyAgree(getContext(), true);

        try {
            locationClient = new AMapLocationClient(getContext());
        } catch (Exception e) {
            e.printStackTrace();
        }

        //声明定位回调监听器
        if (locationClient != null) {
            // The option set below requests a single high-accuracy fix with address data and
            // rejects mock locations, so onLocation normally fires once per startLocation call.
            locationClient.setLocationListener(locationListener);

            locationOption = new AMapLocationClientOption();
            //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置是否返回地址信息
            locationOption.setNeedAddress(true);
            //设置只定位一次
            locationOption.setOnceLocation(true);
            //不允许模拟位置
            locationOption.setMockEnable(false);
            //给定位客户端对象设置定位参数
            locationClient.setLocationOption(locationOption);
            //启动定位
            locationClient.startLocation();
        }
    }

    /**
     * 停止定位
     */
    private void stopLocation(){
        // 停止定位
        if (locationClient != null && locationClient.isStarted()) {
            // Called both before a new start and from onLocation after a fix; it only acts on a
            // client that is currently started.
            locationClient.stopLocation();
        }
    }

    /**
     * Field initialised with a method reference so the same listener instance is handed to every
     * client created by startLocation.
     */
    public AMapLocationListener locationListener = this::onLocation;

    /**
     * Sends the current latitude and longitude; it is reached from onLocation or after a
     * permission denial, so coordinates may still be 0.0, and errors are silently ignored.
     */
    private void loadPrompt(){
        ApiClient2.getInstance().requestPrompt(latitude, longitude, new ApiCallback<BaseResponse<ZJPromptBean>>(getActivity()) {
            @Override
            public void onSuccess(Response<BaseResponse<ZJPromptBean>> response) {
                ZJPromptBean data = response.body().getResult();
                showPromptDialog(data);
            }

            @Override
            public void onError(String msg, int netErrorCode) {}

            @Override
            public void onFailure(String msg) {}
        });
    }

    /**
     * Fires two independent requests; neither touches the news list or banners, and both silently
     * ignore errors.
     */
    private void loadHomeData(){
        ApiClient2.getInstance().requestFunctionList(new ApiCallback<BaseResponse<List<MallHomeFunctionBean>>>(null) {
            @Override
            public void onSuccess(Response<BaseResponse<List<MallHomeFunctionBean>>> response) {
                if (getActivity() == null || !isAdded() || response.body().getResult() == null) {
                    return;
                }
                List<MallHomeFunctionBean> bean = response.body().getResult();
                // When the server list equals a non-empty cached list the grid is left as is,
                // since initData already drew it from the cache; otherwise the cache is updated
                // and the grid rebuilt.
                if (!CollectionUtils.isEmpty(AdCache.getFunctionList()) && bean.equals(AdCache.getFunctionList())) {
                    return;
                }
                AdCache.setFunctionList(bean);
                updateFunctionList(bean);
            }

            @Override
            public void onError(String msg, int netErrorCode) {}

            @Override
            public void onFailure(String msg) {}
        });

        // The scan config is only stored in AdCache, skipping the write when it equals the cached
        // value; nothing on this screen reads it directly.
        ApiClient2.getInstance().requestConfigScan(new ApiCallback<BaseResponse<ZJConfigScan>>(null) {
            @Override
            public void onSuccess(Response<BaseResponse<ZJConfigScan>> response) {
                if (getActivity() == null || !isAdded() || response.body().getResult() == null)
                    return;

                ZJConfigScan zjConfigScan = response.body().getResult();
                if (AdCache.getConfigScan() != null && zjConfigScan.equals(AdCache.getConfigScan())){
                    return;
                }
                AdCache.setConfigScan(zjConfigScan);
            }

            @Override
            public void onError(String msg, int netErrorCode) {}

            @Override
            public void onFailure(String msg) {}
        });
    }

    private void loadNewsData(LoadType type) {
        // A refresh restarts from page 1; a load-more keeps the current pageNum. For example,
        // refresh requests page 1 and leaves pageNum at 2, and the next load-more requests page 2
        // and leaves it at 3.
        if (type == LoadType.REFRESH) {
            pageNum = 1;
        }
        // The returned call is kept in the inherited call field; both error paths pass 0 to
        // finishLoad.
        call = ApiClient.getInstance().requestNewsList("23f42d6e-a330-4622-b9a2-dd66566fa8e0", pageNum, new PageApiCallback<BasePageResponse<List<PgcNewsBean>>>(getActivity()){
            @Override
            public void onError(String msg, int netErrorCode) {
                finishLoad(type, smartLayout, 0);
            }

            @Override
            public void onFailure(String msg) {
                finishLoad(type, smartLayout, 0);
            }

            @Override
            public void onSuccess(Response<BasePageResponse<List<PgcNewsBean>>> response) {
                // An encrypted response carries its payload in getEncrypt; it is decrypted to JSON
                // and parsed with Gson into the same list type the plain branch reads from
                // getResult.
                if (response.body().isE()) {
                    String data = DecryptUtils.decrypt(response.body().getEncrypt());
                    BaseDataResponse<List<PgcNewsBean>> baseDataResponse = new Gson().fromJson(data, new TypeToken<BaseDataResponse<List<PgcNewsBean>>>() {}.getType());
                    newsList = baseDataResponse.getData();
                } else {
                    newsList = response.body().getResult().getData();
                }

                // Refresh replaces the adapter's items while load-more appends, so pageNum only
                // advances after the items for that page have been applied.
                if (type == LoadType.REFRESH) {
                    newsAdapter.setData(newsList);
                } else {
                    newsAdapter.addData(newsList);
                }

                newsAdapter.notifyDataSetChanged();
                pageNum++;
            }
        });
    }

    @Override
    public void initData() {
        // Draws the grid from cache immediately, before any network result, so the scan entry and
        // last known functions appear at once.
        updateFunctionList(AdCache.getFunctionList());
        // autoRefresh triggers the refresh listener set in initListener, which runs refreshData
        // and loads news, banners and the function list.
        smartLayout.autoRefresh();
        checkPermission();
    }

    @Override
    public void initListener() {
        // All four listeners point at methods below; newsAdapter must already exist, which
        // initView guarantees.
        smartLayout.setOnRefreshListener(this::refreshData);
        smartLayout.setOnLoadMoreListener(this::loadMoreNews);
        newsAdapter.setLoadListener(this::loadNews);
        newsAdapter.setListener(this::onNewsClick);
    }

    @Override
    public void initView() {
        // Read before the header is built so the eye icon and, later, the balance labels start in
        // the saved state.
        balanceMask = AdCache.getBalanceMask();

        //set click
        ivService.setOnClickListener(this);
        rlSearch.setOnClickListener(this);
        rlNotice.setOnClickListener(this);
        draggingBtnFloatBall.setOnClickListener(this);

        floatBall = AdCache.getFloatBall();
        // The floating button shows only when isShow is 1 and its position list is non-blank and
        // contains the fingertip key; otherwise it is removed from layout with GONE.
        if(floatBall != null && floatBall.getIsShow()==1 && !CollectionUtils.isBlank(floatBall.getPosition())
                && ArrayUtils.contains(floatBall.getPosition(),"fingertip")){
            ImageLoader.load(getContext(),floatBall.getIcon(),draggingBtnFloatBall);
            draggingBtnFloatBall.setVisibility(View.VISIBLE);
        }else {
            draggingBtnFloatBall.setVisibility(View.GONE);
        }

        // The header view is attached to this adapter further down, so it scrolls with the news
        // items.
        newsAdapter = new PgcNewsAdapter(getActivity(), new ArrayList<>(), true, true);
        rcvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcvList.setAdapter(newsAdapter);

        //recycler view head view
        View layoutView = getLayoutInflater().inflate(R.layout.layout_fragment_zj_base_head, null);

        functionList = layoutView.findViewById(R.id.rcv_function);
        numLayout = layoutView.findViewById(R.id.rl_num);
        zjNumCheck = layoutView.findViewById(R.id.iv_zj_num_check);
        zjLayout = layoutView.findViewById(R.id.rl_zj);
        zjNumLeft = layoutView.findViewById(R.id.tv_zj_num_left);
        zjQrCode = layoutView.findViewById(R.id.iv_zj_qr_code);
        walletLayout = layoutView.findViewById(R.id.rl_wallet);
        walletNumLeft = layoutView.findViewById(R.id.tv_wallet_num_left);
        walletQrCode = layoutView.findViewById(R.id.iv_wallet_qr_code);
        saveNum = layoutView.findViewById(R.id.tv_save_num);
        ImageView ivBanner1 = layoutView.findViewById(R.id.iv_zj_join);
        ImageView ivBanner2 = layoutView.findViewById(R.id.iv_zj_check);
        bannerLayout = layoutView.findViewById(R.id.rl_banner);
        banner = layoutView.findViewById(R.id.xb_banner);

        //banner
        LayoutUtils.resize(getContext(), ivBanner1, 27, 2, 348, 134);
        // Both entry images are passed the same sizing arguments, so they always render at the
        // same size.
        LayoutUtils.resize(getContext(), ivBanner2, 27, 2, 348, 134);

        //banner height
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        // Banner width is the screen width minus 40 pixels, and height keeps a 355:86 ratio with
        // integer division. For a 1080-pixel screen the width is 1040 and the height is 1040 * 86
        // / 355 = 251.
        int width = dm.widthPixels - 40;
        if (width > 0) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    width, (width * 86) / 355);
            banner.setLayoutParams(params);
        }

        //set drawable
        zjNumCheck.setImageDrawable(balanceMask == 0 ?
                getResources().getDrawable(R.drawable.icon_app_zj_check_p) :
                getResources().getDrawable(R.drawable.icon_app_zj_check_n));

        //set click
        zjNumCheck.setOnClickListener(this);
        zjLayout.setOnClickListener(this);
        walletLayout.setOnClickListener(this);
        ivBanner1.setOnClickListener(this);
        ivBanner2.setOnClickListener(this);

        // The header views are looked up before this call, so later updates go through the saved
        // fields rather than the adapter.
        newsAdapter.setHeaderView(layoutView);

        //function
        initFunctionList();
    }

    /**
     * Called after each successful banner load with the new bannerBeans; image loading and clicks
     * read bannerBeans by position rather than the model argument.
     */
    private void initBanner() {
        banner.setBannerData(bannerBeans);
        banner.loadImage(this::loadBannerImage);
        banner.setOnItemClickListener(this::onBannerClick);
    }

    private void initFunctionList() {
        // Five columns per row, so the scan entry plus four server functions fill exactly one row.
        functionList.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        functionAdapter = new MallHomeFunctionAdapter(getActivity(), new ArrayList<>());
        functionList.setAdapter(functionAdapter);
        functionAdapter.setOnItemClickListener(this::onFunctionClick);
    }

    /**
     * check permission and locate
     */
    private void checkPermission() {
        // Location and its prompt flow only apply to logged-in users with authSign 1; other users
        // get neither location nor the prompt from this path.
        if (!UserManager.isLoggedIn()) {
            return;
        }
        if (UserManager.currentUser.getAuthSign() != 1) {
            return;
        }
        // Already granted: locate directly without showing the explanation text. Otherwise the
        // text stays visible while the system request is pending.
        if (PermissionUtils.isGranted("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION")) {
            startLocation();
        } else {
            //显示权限提示
            tvPermission.setVisibility(View.VISIBLE);
            tvPermission.setText("为确保您能使用我们的定位功能（如查看附近商店的距离），示例应用需要获取您设备的位置信息权限。允许后，您可以随时通过手机系统设置对授权进行管理。");

            //请求权限
            PermissionUtils.permission("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION").callback(new PermissionUtils.FullCallback() {
                        @Override
                        public void onGranted(List<String> granted) {
                            //获取成功之后的处理
                            tvPermission.setVisibility(View.GONE);
                            startLocation();
                        }

                        @Override
                        public void onDenied(List<String> deniedForever, List<String> denied) {
                            // A permanent denial leads to the settings dialog, which hides the
                            // text when dismissed; an ordinary denial hides it and shows a toast.
                            // Both paths still call loadPrompt, using whatever coordinates are
                            // stored.
                            if (!ObjectUtils.isEmpty(deniedForever)) {
                                showPermissionDialog("部分功能（如查看附近商店的距离）需要获取您设备的位置信息权限，请通过应用设置将设备位置信息权限打开");
                            } else {
                                tvPermission.setVisibility(View.GONE);
                                ToastUtils.showShort("位置信息权限被拒绝");
                            }
                            loadPrompt();
                        }
                    }).request();
        }
    }

    /**
     * Logged-in users only; errors are ignored and nothing happens when the result is false.
     */
    private void loadState() {
        if (UserManager.isLoggedIn()) {
            ApiBannerClient.getInstance().requestPopupState(new ApiCallback<BaseResponse<Boolean>>(getActivity()) {
                @Override
                public void onSuccess(Response<BaseResponse<Boolean>> response) {
                    // A null result counts as false; a true result shows the loading
                    // dialog.
                    boolean open = Boolean.TRUE.equals(response.body().getResult());
                    if(open){
                        showLoadingDialog();
                    }
                }

                @Override
                public void onError(String msg, int netErrorCode) {}

                @Override
                public void onFailure(String msg) {}
            });
        }
    }

    private void loadNotifyDot(){
        // Shows the red dot when the unread count is above zero and hides it when it is zero;
        // users without authSign 1 keep the dot's previous visibility.
        if (UserManager.isLoggedIn() && UserManager.currentUser.getAuthSign() == 1) {
            ApiClient2.getInstance().requestNotifyCount(new ApiCallback<BaseResponse<Integer>>(getActivity()) {
                @Override
                public void onSuccess(Response<BaseResponse<Integer>> response) {
                    int count = response.body().getResult();
                    ivNotifyDot.setVisibility(count>0 ? View.VISIBLE : View.GONE);
                }

                @Override
                public void onError(String msg, int netErrorCode) {}

                @Override
                public void onFailure(String msg) {}
            });
        }
    }

    /**
     * Called on every resume or unhide; users who are logged out or lack authSign 1 get the
     * balance card hidden straight away.
     */
    private void loadUserInfo() {
        if (UserManager.isLoggedIn() && UserManager.currentUser.getAuthSign() == 1) {
            ApiClient2.getInstance().requestUserInfo(new ApiCallback<BaseResponse<ZJUserInfoBean>>(getActivity()) {
                @Override
                public void onSuccess(Response<BaseResponse<ZJUserInfoBean>> response) {
                    if (getActivity() == null || !isAdded() || response.body().getResult() == null) {
                        return;
                    }
                    userInfoBean = response.body().getResult();

                    // openCardSign 1 shows the balance card and fetches its amounts; the QR icons
                    // follow QRCodeSign so their visibility matches the click guard in doOnClick.
                    if (userInfoBean.getOpenCardSign() == 1) {
                        numLayout.setVisibility(View.VISIBLE);
                        zjQrCode.setVisibility(userInfoBean.getQRCodeSign() == 1 ? View.VISIBLE : View.GONE);
                        walletQrCode.setVisibility(userInfoBean.getQRCodeSign() == 1 ? View.VISIBLE : View.GONE);
                        // The balance request is chained here because it needs the user id from
                        // this response.
                        loadUserNumByPhone(userInfoBean.getUserId());
                    } else {
                        numLayout.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onError(String msg, int netErrorCode) {
                }

                @Override
                public void onFailure(String msg) {
                }
            });
        } else {
            numLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The parameter receives userInfoBean's user id; the result feeds the two balance labels and
     * the savings label.
     */
    private void loadUserNumByPhone(String phone) {
        ApiClient2.getInstance().requestUserInfoNum(phone, new ApiCallback<BaseResponse<ZJUserInfoNumBean>>(getActivity()) {
            @Override
            public void onSuccess(Response<BaseResponse<ZJUserInfoNumBean>> response) {
                if (getActivity() == null || !isAdded() || response.body().getResult() == null) {
                    return;
                }
                userInfoNumBean = response.body().getResult();

                // Applies the current mask state so freshly loaded amounts never show while the
                // user has them hidden.
                if (balanceMask == 1) {
                    zjNumLeft.setText("*****");
                    walletNumLeft.setText("*****");
                } else {
                    zjNumLeft.setText(PriceUtils.formatAmount(userInfoNumBean.getFoodBalance()));
                    walletNumLeft.setText(PriceUtils.formatAmount(userInfoNumBean.getOwnBalance()));
                }

                // The savings label is never masked, unlike the two balance labels.
                saveNum.setText(PriceUtils.formatAmount(userInfoNumBean.getDiscountAmount()) + "元");
            }

            @Override
            public void onError(String msg, int netErrorCode) {
            }

            @Override
            public void onFailure(String msg) {
            }
        });
    }

    /**
     * balanceType is 1 for the card and 2 for the wallet, as passed by doOnClick; it is sent to
     * the server and passed on to the dialog together with the user id and QR data.
     */
    private void showQrCode(int balanceType) {
        if (UserManager.isLoggedIn()) {
            // The loading indicator is shown before the request, and the dialog is built only if
            // the fragment is still attached when the response arrives.
            LoadingHelper.show(getContext());
            ApiClient2.getInstance().requestQrCode(userInfoBean.getUserId(), balanceType, new ApiCallback<BaseResponse<ZJQRCodeBean>>(getActivity()) {
                @Override
                public void onSuccess(Response<BaseResponse<ZJQRCodeBean>> response) {
                    if (getActivity() == null || !isAdded() || response.body().getResult() == null) {
                        return;
                    }
                    ZJQRCodeBean qrBean = response.body().getResult();
                    Dialog dialog = new QrCodeDialog(getContext(), userInfoBean.getUserId(), balanceType, qrBean.getQr_data());
                    dialog.setCancelable(true);
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.show();
                }

                @Override
                public void onError(String msg, int netErrorCode) {
                }

                @Override
                public void onFailure(String msg) {
                }
            });
        }
    }

    private void loadBannerImage(XBanner banner, Object model, View view, int position) {
        // Looks up the URL by position in bannerBeans and loads it with a corner radius of 20 and
        // a default image as placeholder.
        ImageLoader.loadRound(getActivity(), bannerBeans.get(position).getPicUrl(), (ImageView) view, 20, R.drawable.icon_mall_goods_default);
    }

    private void loadBanners() {
        // Unlike the other loaders, failures here show a toast with the server message or a fixed
        // fallback text.
        ApiBannerClient.getInstance().requestBanners(4, new ApiCallback<BaseResponse<List<MallNewBannerBean>>>(getActivity()) {
            @Override
            public void onError(String msg, int netErrorCode) {
                ToastUtils2.show(msg == null ? "获取轮播图信息失败" : msg);
            }

            @Override
            public void onFailure(String msg) {
                ToastUtils2.show(msg == null ? "获取轮播图信息失败" : msg);
            }

            @Override
            public void onSuccess(Response<BaseResponse<List<MallNewBannerBean>>> response) {
                if (getActivity() == null || !isAdded() || response.body().getResult() == null) {
                    return;
                }
                bannerBeans.clear();
                bannerBeans = response.body().getResult();
                // An empty result hides the whole banner area, and initBanner is skipped so the
                // carousel keeps its old data hidden.
                if (!CollectionUtils.isEmpty(bannerBeans)) {
                    bannerLayout.setVisibility(View.VISIBLE);
                    initBanner();
                } else {
                    bannerLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    private void updateFunctionList(List<MallHomeFunctionBean> functions) {
        // Rebuilds the list from scratch each time, so repeated calls never duplicate the scan
        // entry. For example, three server functions give four rows with the scan entry at index
        // 0.
        functionBeans.clear();
        MallHomeFunctionBean scanner = new MallHomeFunctionBean();
        // The id -1 marks the local entry; onFunctionClick identifies it by its title, not this
        // id.
        scanner.setId("-1");
        scanner.setTitle("扫一扫");
        functionBeans.add(scanner);
        if (!CollectionUtils.isEmpty(functions)) {
            functionBeans.addAll(functions);
        }
        functionAdapter.setData(functionBeans);
        functionAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.v("aaaa","ZJBaseFragment-onResume1");
        // Skips reloads while hidden, so a fragment resumed behind another tab makes no requests
        // until onHiddenChanged reports it visible.
        if (!hiddenState) {
            loadState();
            loadNotifyDot();
            loadUserInfo();
            Log.v("aaaa","ZJBaseFragment-onResume2");
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.v("aaaa","ZJBaseFragment-onHiddenChanged" + hidden);
        // Stored before reloading so a later onResume sees the same visibility.
        hiddenState = hidden;
        if (!hiddenState) {
            loadState();
            loadNotifyDot();
            loadUserInfo();
            Log.v("aaaa","ZJBaseFragment-onHiddenChanged2");
        }
    }

    /**
     * Load-more from the refresh layout uses the current pageNum without resetting it.
     */
    private void loadMoreNews(RefreshLayout refreshLayout) {
        loadNewsData(LoadType.LOAD);
    }

    /**
     * The adapter's load callback only finishes the refresh layout's loading state with the page
     * number it reports; it fetches no data.
     */
    private void loadNews(LoadType loadType, int pageNum, int pageSize) {
        finishLoad(loadType, smartLayout, pageNum);
    }

    /**
     * News items jump through the shared ad-jump helper using the item's jump type, value and
     * data.
     */
    private void onNewsClick(PgcNewsBean bean, int position) {
        AdJumpUtils.jump(getContext(), bean.getId(), bean.getTitle(), bean.getJumpType(), bean.getJumpValue(), bean.getJumpData(), null, null);
    }

    //region callback.

    private void gotoGrade(DialogInterface dialog, int which) {
        // Positive-button handler of the grade dialog; the dialog and button index are not used.
        GradeActivity.start(getActivity());
    }

    private void onBannerClick(XBanner banner, Object model, View view, int position) {
        // Uses bannerBeans at the clicked position, which matches the carousel because both are
        // set together in loadBanners.
        AdJumpUtils.jumpBanner(getContext(), bannerBeans.get(position));
    }

    private void onFunctionClick(View view, int position) {
        MallHomeFunctionBean bean = functionAdapter.getData().get(position);
        // The item is read before the login check; the login and authSign gate then applies to
        // every grid item, including the scan entry.
        if (!UserManager.checkLogin(getContext())) {
            return;
        }
        if (UserManager.currentUser.getAuthSign() != 1) {
            showGradeDialog(getContext());
            return;
        }
        // Any item whose title equals the scan title opens the scanner, whether it is the local
        // entry or one from the server; others open their URL in the browser.
        if (TextUtils.equals("扫一扫", bean.getTitle())) {
            ZxingActivity.start2(getActivity(), 1, "source=zxcxmall");
        } else {
            SimpleBrowserActivity.startBrowserWithShare(getActivity(), bean.getTitle(), PriceUtils.buildUrl(bean.getUrl()), "", "", SimpleBrowserActivity.JUMP_TYPE_REFRESH);
        }
    }

    /**
     * Wired as the pull-to-refresh listener and also reached through autoRefresh in initData.
     */
    private void refreshData(RefreshLayout refreshLayout) {
        loadNewsData(LoadType.REFRESH);
        loadBanners();
        loadHomeData();
    }

    private void onLocation(AMapLocation location) {
        // A null location leaves the old coordinates and the client running, but the prompt still
        // loads, so a failed fix never blocks the prompt.
        if (location != null) {
            longitude = location.getLongitude();
            latitude = location.getLatitude();
            stopLocation();
        }
        loadPrompt();
    }

    /**
     * Dismiss listener of the permission dialog, so the explanation text disappears whether the
     * user chose settings, cancel or tapped outside.
     */
    private void onPermissionDismiss(DialogInterface dialog){
        tvPermission.setVisibility(View.GONE);
    }

    private void onPromptConfirm(PromptDialog promptDialog, ZJPromptBean bean){
        if(bean == null){
            return;
        }
        // type 2 prompts are not opened in the browser
        if(bean.getType() != 2 && !TextUtils.isEmpty(bean.getUrl())){
            SimpleBrowserActivity.startBrowserWithShare(getActivity(), bean.getTitle(), PriceUtils.buildUrl(bean.getUrl()), "", "", SimpleBrowserActivity.JUMP_TYPE_SHARE);
            promptDialog.dismiss();
        }
    }

    /**
     * A null bean leaves the dialog open; otherwise the jump runs first and the dialog is then
     * dismissed.
     */
    private void onFloatBallConfirm(FloatBallDialog dialog, FloatBallBean data) {
        if(data == null){
            return;
        }
        AdJumpUtils.jump(getContext(),data.getId(), data.getTitle(), data.getJumpType(), data.getJumpValue(), data.getJumpData(), null, null);
        dialog.dismiss();
    }

    //endregion
}

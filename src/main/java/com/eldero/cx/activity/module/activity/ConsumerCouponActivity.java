/*
 * Android screen for a coupon-grab campaign. It reads a campaign id from the launching intent,
 * fetches the campaign and its coupons, and switches between loading, data and empty panels. Flags
 * in the fetched ConsumerCoupon decide whether it first asks for storage permission and offers an
 * app update, or asks for location permission and runs a one-shot AMap fix whose district gates
 * grabbing. Tapping a lootable coupon runs ordered checks, then either calls the server or, by a
 * random draw, shows a timed fake progress followed by a random consolation message.
 * mConsumerCoupon and mLocation are filled by callbacks and read by the click handler and the loot
 * request.
 */
package com.eldero.cx.activity.module.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseActivity;
import com.eldero.cx.activity.module.adapter.ConsumerCouponAdapter;
import com.eldero.cx.activity.module.dialog.BaseAlertDialog;
import com.eldero.cx.activity.module.dialog.CouponResultDialog;
import com.eldero.cx.activity.module.dialog.MobileUpdateDialog;
import com.eldero.cx.activity.module.dialog.TqProgressDialog;
import com.eldero.cx.activity.module.model.ConsumerCoupon;
import com.eldero.cx.activity.module.model.Coupon;
import com.eldero.cx.activity.module.model.H5Location;
import com.eldero.cx.activity.network.FastNetWorkCoupon;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.network.system.ResponseCallBack;
import com.eldero.cx.activity.utils.NetworkUtils;
import com.eldero.cx.activity.utils.PackageUtils;
import com.eldero.cx.activity.utils.StorageUtils;
import com.eldero.cx.activity.utils.TimeUtils;
import com.eldero.cx.activity.utils.UserConfig;
import com.eldero.cx.activity.utils.glide.ImageLoader;
import com.eldero.cx.activity.weights.TitleBarView;
import com.jude.swipbackhelper.SwipeBackHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import retrofit2.Response;

/**
 * 消费券活动
 */
public class ConsumerCouponActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TitleBarView titleBar;
    @BindView(R.id.rl_data)
    RelativeLayout rlData;
    @BindView(R.id.rl_loading)
    RelativeLayout rlLoading;
    @BindView(R.id.rl_not_data)
    RelativeLayout rlNotData;
    @BindView(R.id.tv_version_name)
    TextView tvVersionName;
    @BindView(R.id.tv_stroll)
    TextView tvStroll;
    @BindView(R.id.iv_loading)
    ImageView ivLoading;
    @BindView(R.id.iv_title_bottom)
    ImageView ivTitleBottom;
    @BindView(R.id.rcv_goods)
    RecyclerView rcvGoods;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_permission)
    TextView tvPermission;
    /**
     * Campaign id taken from the "key_id" extra; sent with both the info and the loot requests.
     */
    private String mId;
    /**
     * Runs the delayed fake-result message; removed and nulled in onDestroy.
     */
    private Handler mHandler;
    /**
     * Set only when loadData succeeds with a non-null result; the click handler and permission
     * helpers read its flags and texts.
     */
    private ConsumerCoupon mConsumerCoupon;
    private ConsumerCouponAdapter mConsumerCouponAdapter;
    private AMapLocationClient mLocationClient;
    private AMapLocationClientOption mLocationOption;
    /**
     * Null until a location callback succeeds; a later failed fix leaves the previous value in
     * place.
     */
    private H5Location mLocation;
    /**
     * Five entries, matching the nextInt(5) index range 0..4 used for the consolation message.
     */
    private String[] couponMsg = {
            "抢券失败？别灰心！还有更多机会等待着你。",
            "只要不放弃，梦想总会实现！",
            "没抢到券？别气馁！这一刻的失利，是为了更好的未来。",
            "继续努力，你一定能成功！",
            "好难抢啊~"
    };

    /**
     * Builds the launch intent with the same "key_id" extra that initView reads back.
     */
    public static Intent getIntent(Context context, String id) {
        Intent intent = new Intent(context, ConsumerCouponActivity.class);
        intent.putExtra("key_id", id);
        return intent;
    }

    /**
     * Same as getIntent but starts the screen directly from the given activity.
     */
    public static void start(Activity activity, String id) {
        Intent intent = new Intent(activity, ConsumerCouponActivity.class);
        intent.putExtra("key_id", id);
        activity.startActivity(intent);
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public int setParentView() {
        return R.layout.activity_consumer_coupon;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Swipe-back is turned off for this screen, so it is left only through the title bar back
        // arrow or the system back action.
        SwipeBackHelper.getCurrentPage(this)
                .setSwipeBackEnable(false);
        mId = getIntent().getStringExtra("key_id");
        initTitleBar();
        // Created here so the fake-grab branch can post its delayed result.
        mHandler = new Handler();
        ImageLoader.loadResource(this, R.drawable.icon_consumer_coupon_loading, ivLoading);

        tvStroll.setOnClickListener(this);
        mConsumerCouponAdapter = new ConsumerCouponAdapter(this, new ArrayList<>());
        rcvGoods.setLayoutManager(new LinearLayoutManager(this));
        rcvGoods.setAdapter(mConsumerCouponAdapter);
        // The adapter starts empty and only gets items after loadData succeeds, so by the time an
        // item is clicked mConsumerCoupon is set. Items whose canLoot flag is false do nothing.
        mConsumerCouponAdapter.setItemChildClick((bean, position) -> {
            if (bean.isCanLoot()) {
                // Checks run in a fixed order and only the first matching one acts. Versions are
                // compared as integers after removing dots, e.g. local "2.1.0" becomes 210 and
                // required "2.2.0" becomes 220, so 210 < 220 leads to the storage-permission and
                // update path.
                if (mConsumerCoupon.isVersion() && Integer.parseInt(UserConfig.getCurrentVersion().replaceAll("\\.", ""))
                        < Integer.parseInt(mConsumerCoupon.getVersionNum().replaceAll("\\.", ""))) {
                    judgeSdCardPermission();
                } else if (mConsumerCoupon.isLimitLocation() && mLocation == null) {
                    judgeLocationPermission();
                } else if (mConsumerCoupon.isLimitLocation() && !TextUtils.equals("长兴县", mLocation.getDistrict())) {
                    showDialog(!TextUtils.isEmpty(mConsumerCoupon.getCxDesc()) ? mConsumerCoupon.getCxDesc() : "很遗憾，本轮消费券发放对象为抢券时定位在长兴县范围内的消费者哦~");
                } else if (TimeUtils.betweenTimeCoupon(bean.getStart())) {
                    showDialog("抱歉，抢券未开始！");
                } else if (!NetworkUtils.isNetworkAvailable(this)) {
                    showDialog("网络不可用，请检查网络设置！");
                } else {
                    // rad is uniform over 1..10, so with intoPercent 3 only draws 1, 2 and 3 reach
                    // the server (three in ten). A value of 10 or more always sends the request; 0
                    // or less never does.
                    int rad = new Random().nextInt(10) + 1;
                    if (rad <= mConsumerCoupon.getIntoPercent()) {
                        lootCoupon(bean.getId());
                    } else {
                        // mHandler is only null after removeHandler has run, so it is recreated
                        // here before posting.
                        if (mHandler == null) {
                            mHandler = new Handler();
                        }
                        ImageView imageView = new ImageView(ConsumerCouponActivity.this);
                        ImageLoader.loadResource(ConsumerCouponActivity.this, R.drawable.qiang, imageView);
                        TqProgressDialog.showDialog(ConsumerCouponActivity.this);
                        TqProgressDialog.waitingDialog.setCustomView(imageView)
                                .setLabel("正在努力抢券中...")
                                .setSize(250, 190);
                        // The fake branch never calls the server: after 2000 ms showDialog
                        // dismisses the spinner and shows a random message.
                        mHandler.postDelayed(() -> {
                            String content = couponMsg[new Random().nextInt(5)];
                            showDialog(content);
                        }, 2000);
                    }
                }
            }
        });
    }

    /**
     * 检测SD卡权限
     */
    private void judgeSdCardPermission() {
        // If both storage permissions are already held, the update dialog opens at once. Otherwise
        // an explanatory banner stays visible while the system request is shown.
        if (PermissionUtils.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            checkAppNewVersion();
        } else {
            tvPermission.setVisibility(View.VISIBLE);
            tvPermission.setText("检查到有最新版本，会下载最新版本到本地，掌心长兴需要获取您的设备存储权限。允许后，您可以随时通过手机系统设置对授权进行管理。");
            PermissionUtils.permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .callback(new PermissionUtils.FullCallback() {
                        @Override
                        public void onGranted(@NonNull List<String> permissionsGranted) {
                            tvPermission.setVisibility(View.GONE);
                            checkAppNewVersion();
                        }

                        @Override
                        public void onDenied(@NonNull List<String> permissionsDeniedForever, @NonNull List<String> permissionsDenied) {
                            // A permanent denial leads to the settings reminder, which hides the
                            // banner from its buttons. A plain denial just hides the banner.
                            if (!ObjectUtils.isEmpty(permissionsDeniedForever)) {
                                showRemindDialog("该功能需要您的设备存储权限，请通过应用设置将设备存储权限打开");
                            } else {
                                tvPermission.setVisibility(View.GONE);
                            }
                        }
                    }).request();
        }
    }

    /**
     * 版本更新提示
     */
    private void checkAppNewVersion() {
        //版本更新功能，是否需要强制更新
        MobileUpdateDialog dialog = new MobileUpdateDialog(this, mConsumerCoupon.getVersionNum(),
                mConsumerCoupon.getVersionDesc(), false, mConsumerCoupon.getAndroidUrl(), StorageUtils.getDiskCachePath("temp/update", this).getAbsolutePath());
        // Back can close the update dialog, but a touch outside it cannot.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * 显示提示框
     *
     * @param message message
     */
    private void showDialog(String message) {
        // Any grab spinner is dismissed first, so the result replaces it instead of stacking on
        // top.
        TqProgressDialog.dismissDialog();
        CouponResultDialog dialog = new CouponResultDialog(this, message);
        // The result dialog cannot be closed by back or by an outside touch.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * 抢券
     */
    private void lootCoupon(String couponId) {
        // Shows the same spinner as the fake branch, so both paths look alike to the user until
        // the result appears.
        ImageView imageView = new ImageView(ConsumerCouponActivity.this);
        ImageLoader.loadResource(this, R.drawable.qiang, imageView);
        TqProgressDialog.showDialog(ConsumerCouponActivity.this);
        TqProgressDialog.waitingDialog.setCustomView(imageView)
                .setLabel("正在努力抢券中...")
                .setSize(250, 190);
        // Sends the campaign id, coupon id, the limit-location flag and the current mLocation,
        // which may be null when location is not limited.
        FastNetWorkCoupon.getInstance().lootCoupon(mId, couponId, mConsumerCoupon.isLimitLocation(), mLocation, new ResponseCallBack<BaseResponse<Coupon>>(this) {
            @Override
            public void onSucceed(Response<BaseResponse<Coupon>> response) {
                // Returns without touching the UI when the activity is finishing or destroyed, or
                // when the body has no result.
                if (!isActivityEnable() || response.body().getResult() == null) {
                    return;
                }
                Coupon coupon = response.body().getResult();
                showDialog(coupon.getMessage());
                // Copies the new button text and canLoot flag onto the first coupon in
                // mConsumerCoupon's list with a matching id, then asks the adapter to redraw.
                for (Coupon bean : mConsumerCoupon.getCoupons()) {
                    if (TextUtils.equals(bean.getId(), coupon.getId())) {
                        bean.setButtonMessage(coupon.getButtonMessage());
                        bean.setCanLoot(coupon.isCanLoot());
                        break;
                    }
                }
                mConsumerCouponAdapter.notifyDataSetChanged();

            }

            @Override
            public void onFailed(String result, int code) {
                if (!isActivityEnable()) {
                    return;
                }
                showDialog(result);
            }

            @Override
            public void onNetworkError(String errorMsg) {
                if (!isActivityEnable()) {
                    return;
                }
                showDialog(errorMsg);
            }
        });
    }

    /**
     * 标题栏
     */
    private void initTitleBar() {
        titleBar.setLeftImg(R.drawable.icon_back);
        // The back arrow finishes the activity.
        titleBar.setLeftClickListener(this::finish);
        titleBar.setCentreTitle("领券中心");
    }

    @Override
    public void initData() {
        loadData();
    }

    /**
     * 加载数据
     */
    private void loadData() {
        // Shows only the loading panel. loadData is called from initData and again from the retry
        // button, so each reload starts from this state.
        rlData.setVisibility(View.GONE);
        rlLoading.setVisibility(View.VISIBLE);
        rlNotData.setVisibility(View.GONE);
        FastNetWorkCoupon.getInstance().getActivityInfo(mId, new ResponseCallBack<BaseResponse<ConsumerCoupon>>(this) {
            @Override
            public void onSucceed(Response<BaseResponse<ConsumerCoupon>> response) {
                if (!isActivityEnable()) {
                    return;
                }
                // A successful call with no result is treated as no data and shows the empty
                // panel.
                if (response.body().getResult() == null) {
                    rlData.setVisibility(View.GONE);
                    rlLoading.setVisibility(View.GONE);
                    rlNotData.setVisibility(View.VISIBLE);
                    return;
                }
                rlData.setVisibility(View.VISIBLE);
                rlLoading.setVisibility(View.GONE);
                rlNotData.setVisibility(View.GONE);
                mConsumerCoupon = response.body().getResult();

                // The server's toast text is shown only when it is non-empty.
                if (!TextUtils.isEmpty(mConsumerCoupon.getToastDesc())) {
                    ToastUtils.showLong(mConsumerCoupon.getToastDesc());
                }

                // Same dot-stripped version check as the click handler. When an update is needed,
                // location is not started here and is requested later on a click.
                if (mConsumerCoupon.isVersion() && Integer.parseInt(UserConfig.getCurrentVersion().replaceAll("\\.", ""))
                        < Integer.parseInt(mConsumerCoupon.getVersionNum().replaceAll("\\.", ""))) {
                    judgeSdCardPermission();
                } else if (mConsumerCoupon.isLimitLocation()) {
                    // Shows "locating" text with a pin icon; the location listener later replaces
                    // the text with the district or a failure message.
                    titleBar.setRightText("定位中");
                    Drawable drawable = getResources().getDrawable(R.drawable.icon_consumer_coupon_address);
                    // Compound drawables need explicit bounds; the drawable's minimum size is used
                    // here.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    titleBar.getRightText().setCompoundDrawables(drawable, null, null, null);
                    judgeLocationPermission();
                }
                tvTitle.setText(mConsumerCoupon.getActivityName());
                // Shows the installed app version, not the campaign's required version.
                tvVersionName.setText("V" + PackageUtils.getVersion(getApplicationContext()));
                tvTime.setText(mConsumerCoupon.getDescription());
                ImageLoader.loadImage(mContext, mConsumerCoupon.getRulePic(), ivTitleBottom);
                // The fetched coupon list is passed to the adapter before the redraw.
                mConsumerCouponAdapter.setData(mConsumerCoupon.getCoupons());
                mConsumerCouponAdapter.notifyDataSetChanged();

            }

            @Override
            public void onFailed(String result, int code) {
                if (!isActivityEnable()) {
                    return;
                }
                // Failures and network errors both fall back to the empty panel, whose retry
                // button calls loadData.
                rlData.setVisibility(View.GONE);
                rlLoading.setVisibility(View.GONE);
                rlNotData.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNetworkError(String errorMsg) {
                if (!isActivityEnable()) {
                    return;
                }
                rlData.setVisibility(View.GONE);
                rlLoading.setVisibility(View.GONE);
                rlNotData.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onClick(@NonNull View v) {
        switch (v.getId()) {
            // The retry button on the empty panel reloads the campaign.
            case R.id.tv_stroll:
                loadData();
                break;
            default:
        }
    }

    @Override
    public void initListener() {

    }

    /**
     * 检测定位权限,并定位
     */
    private void judgeLocationPermission() {
        // With both location permissions already held, locating starts at once.
        if (PermissionUtils.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)) {
            startMyLocation();
        } else {
            tvPermission.setVisibility(View.VISIBLE);
            // The banner uses the server's Android location text inside a string resource when
            // present, otherwise the default resource. The null check covers calls made before any
            // campaign has loaded.
            tvPermission.setText(mConsumerCoupon == null || TextUtils.isEmpty(mConsumerCoupon.getAndriodLocationDesc()) ? getString(R.string.coupon_msg_default) : getString(R.string.coupon_msg, mConsumerCoupon.getAndriodLocationDesc()));
            // The title bar shows that location permission is off until the user grants it.
            titleBar.setRightText("定位权限未开");
            PermissionUtils.permission(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                    .callback(new PermissionUtils.FullCallback() {
                        @Override
                        public void onGranted(@NonNull List<String> permissionsGranted) {
                            tvPermission.setVisibility(View.GONE);
                            titleBar.setRightText("定位中");
                            startMyLocation();
                        }

                        @Override
                        public void onDenied(@NonNull List<String> permissionsDeniedForever, @NonNull List<String> permissionsDenied) {
                            // A permanent denial opens the settings reminder with the server's
                            // text or a built-in one. A plain denial hides the banner and shows a
                            // short toast.
                            if (!ObjectUtils.isEmpty(permissionsDeniedForever)) {
                                showRemindDialog(mConsumerCoupon == null || TextUtils.isEmpty(mConsumerCoupon.getLocationDesc()) ? "本次活动需要上传当前位置信息，需要获取您设备的位置信息权限，请通过应用设置将设备位置信息权限打开" : mConsumerCoupon.getLocationDesc());
                            } else {
                                tvPermission.setVisibility(View.GONE);
                                ToastUtils.showShort("位置信息权限被拒绝");
                            }
                        }
                    }).request();
        }
    }

    /**
     * 显示权限提醒
     *
     * @param msg msg
     */
    private void showRemindDialog(String msg) {
        // Both buttons hide the permission banner; only the positive one opens this app's system
        // settings page.
        BaseAlertDialog.Builder builder = new BaseAlertDialog.Builder(this);
        builder.setMessage(msg);
        builder.setNegativeButton(R.string.core_cancel, (dialogInterface, i) -> tvPermission.setVisibility(View.GONE));
        builder.setPositiveButton(R.string.core_set, (dialogInterface, i) -> {
            tvPermission.setVisibility(View.GONE);
            PermissionUtils.launchAppDetailsSettings();
        });
        builder.setCancelable(true);
        builder.setCanceledOnTouchOutside(true);
        builder.create().show();
    }

    /**
     * 启动定位
     */
    private void startMyLocation() {
        // Any running client is stopped before a new one is built, so two fixes are never
        // requested at once.
        clearLocationCallback();
        // The AMap SDK requires these privacy-consent calls before a location client is
        // constructed.
        AMapLocationClient.updatePrivacyShow(ConsumerCouponActivity.this, true, true);
        AMapLocationClient.updatePrivacyAgree(ConsumerCouponActivity.this, true);
        //初始化AMapLocationClient
        try {
            // If construction throws, the exception is printed and mLocationClient keeps its
            // previous value, which may still be null.
            mLocationClient = new AMapLocationClient(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Uses high-accuracy mode with address lookup on, a single fix and mock locations refused;
        // the district used by the click check comes from this address.
        if (mLocationClient != null) {
            //设置定位回调监听
            mLocationClient.setLocationListener(mLocationListener);
            //初始化AMapLocationClientOption对象
            mLocationOption = new AMapLocationClientOption();
            //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位需要是否需要返回地址
            mLocationOption.setNeedAddress(true);
            //设置是否只定位一次
            mLocationOption.setOnceLocation(true);
            //设置是否允许模拟定位
            mLocationOption.setMockEnable(false);
            //给定位客户端对象设置定位参数
            mLocationClient.setLocationOption(mLocationOption);
            //启动定位
            mLocationClient.startLocation();
        }

    }

    /**
     * 定位结果回调
     */
    public AMapLocationListener mLocationListener = location -> {
        // An error code of 0 means the fix succeeded. A null location or any other code shows the
        // failure text and leaves mLocation unchanged.
        if (location != null && location.getErrorCode() == 0) {
            //定位成功回调信息，设置相关消息

            mLocation = new H5Location(location.getErrorCode(), location.getErrorInfo(), location.getLongitude(),
                    location.getLatitude(), location.getAddress(), location.getProvince(), location.getCity(),
                    location.getDistrict());
            // The title bar shows the fixed district, and the client is stopped after the one
            // result.
            titleBar.setRightText(mLocation.getDistrict());
            clearLocationCallback();
        } else {
            //定位失败
            titleBar.setRightText("定位失败");
        }
    };

    /**
     * 停止定位
     */
    private void clearLocationCallback() {
        // The client is stopped only if it exists and has been started.
        if (mLocationClient != null && mLocationClient.isStarted()) {
            mLocationClient.stopLocation();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending delayed messages are dropped so the fake result cannot open a dialog after
        // destruction; the location client is stopped as well.
        removeHandler();//移除Handler
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
        }
    }

    /**
     * 移除Handler避免内存泄露
     */
    private void removeHandler() {
        if (mHandler != null) {
            // A null token removes every pending callback and message on this handler.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    /**
     * Network callbacks call this before touching views, skipping UI work once the activity is
     * finishing or destroyed.
     */
    public boolean isActivityEnable() {
        return !isDestroyed() && !isFinishing();
    }
}

/*
 * Runs the launch screen: it reads a push message from the launching intent and starts background
 * requests that fill AdCache with ad lists, banners, the float ball, scan config and boot-screen
 * settings. When a user is signed in, it also refreshes the stored profile. Two seconds later
 * decideSplashFlow picks one of three paths: a first-run guide pager ended by a start button, a
 * timed boot ad with a skip counter, or a direct jump to MainActivity. The pending pushMessage is
 * handed to MainActivity on the way out of this screen. onDestroy clears the handler and cancels
 * the countdown so no delayed step runs after the screen is gone.
 */
package com.eldero.cx.activity;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.eldero.cx.activity.base.BaseActivity;
import com.eldero.cx.activity.enums.JumpType;
import com.eldero.cx.activity.module.activity.MainActivity;
import com.eldero.cx.activity.module.activity.SimpleBrowserActivity;
import com.eldero.cx.activity.module.activity.friend.FriendDetailActivity;
import com.eldero.cx.activity.module.activity.friend.FriendTopicDetailsActivity;
import com.eldero.cx.activity.module.activity.friend.PersonalCenterUgcActivity;
import com.eldero.cx.activity.module.activity.mallnew.MallNewDetailActivity;
import com.eldero.cx.activity.module.activity.news.ArticleDetailActivity;
import com.eldero.cx.activity.module.activity.news.PersonalCenterPgcActivity;
import com.eldero.cx.activity.module.activity.news.TopicActivity;
import com.eldero.cx.activity.module.model.AppAdBean;
import com.eldero.cx.activity.module.model.FloatBallBean;
import com.eldero.cx.activity.module.model.HomepageStartBean;
import com.eldero.cx.activity.module.model.MallHomeFunctionBean;
import com.eldero.cx.activity.module.model.MallNewBannerBean;
import com.eldero.cx.activity.module.model.ServiceBaseBean;
import com.eldero.cx.activity.module.model.UMessageCustom;
import com.eldero.cx.activity.module.model.UserBasicInfo;
import com.eldero.cx.activity.module.model.ZJConfigScan;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.weights.ViewPagerFixed;

import com.eldero.cx.activity.network.AccountApi;
import com.eldero.cx.activity.network.ApiBannerClient;
import com.eldero.cx.activity.network.ApiClient;
import com.eldero.cx.activity.network.ApiClient2;
import com.eldero.cx.activity.network.callback.ApiCallback;
import com.eldero.cx.activity.utils.AdCache;
import com.eldero.cx.activity.utils.AdJumpUtils;
import com.eldero.cx.activity.utils.AnalyticsUtils;
import com.eldero.cx.activity.utils.AppBootStatistics;
import com.eldero.cx.activity.utils.CollectionUtils;
import com.eldero.cx.activity.utils.DecryptUtils;
import com.eldero.cx.activity.utils.PriceUtils;
import com.eldero.cx.activity.utils.UserManager;
import com.eldero.cx.activity.utils.glide.ImageLoader;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jude.swipbackhelper.SwipeBackHelper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class SplashActivity extends BaseActivity {
    /**
     * Full-screen image that first shows the bundled animated splash and later the boot ad
     * picture; its clicks reach doOnClick only after startBootCountDown registers the listener.
     */
    @BindView(R.id.iv_navigation)
    public ImageView ivNavigation;
    @BindView(R.id.iv_navigation_bottom)
    public ImageView ivNavigationBottom;
    /**
     * Skip area holding the countdown label; tapping it leaves for MainActivity at once.
     */
    @BindView(R.id.rl_time)
    public RelativeLayout rlTime;
    @BindView(R.id.tv_time)
    public TextView tvTime;
    /**
     * Container for the first-run guide, made visible only on the guide path of decideSplashFlow.
     */
    @BindView(R.id.rl_view_pager)
    public RelativeLayout rlViewPager;
    @BindView(R.id.viewpager_loading)
    public ViewPagerFixed myViewPager;
    /**
     * Guide start button, shown when the last guide page is current.
     */
    @BindView(R.id.tv_start_app)
    public View mStartApp;

    /**
     * Boot-screen settings read back from AdCache in decideSplashFlow; on the guide path it stays
     * null, which doOnClick checks before reading it.
     */
    private HomepageStartBean homepageStart;
    /**
     * Created only on the guide path, before setupViewPager attaches it to the pager.
     */
    private SplashPagerAdapter pagerAdapter;

    /**
     * pages of boot view.
     */
    private int[] bootPageImages = {R.drawable.icon_app_boot_page_1};

    /**
     * Message forwarded to MainActivity by the exits that start it. It comes from the serialized
     * "bean" extra, is replaced by a non-empty JSON "payload" extra, and may be replaced again by
     * onNewIntent until the screen leaves.
     */
    private UMessageCustom pushMessage;

    /**
     * count down time for boot.
     */
    private SplashCountDownTimer bootCountDown;
    /**
     * Posts the delayed decideSplashFlow call; onDestroy removes its callbacks and then nulls it.
     */
    private Handler handler = new Handler();
    /**
     * Guide pages, one ImageView per bootPageImages entry; both the adapter and the page-change
     * listener index into this list.
     */
    private ArrayList<View> pageViews;

    @Override
    public int setParentView() {
        return R.layout.activity_splash;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Swipe-back is disabled so the launch screen cannot be dismissed by a gesture.
        SwipeBackHelper.getCurrentPage(this).setSwipeBackEnable(false);
        AnalyticsUtils.init();
        // A missing "bean" extra leaves pushMessage null, which the log line reports as "1".
        pushMessage = (UMessageCustom) getIntent().getSerializableExtra("bean");
        Log.v("SplashActivity=1=", pushMessage != null ? pushMessage.getJumpType() + "==" + pushMessage.getJumpValue() : "1");
        // For a VIEW action the "bean" extra is read once more and logged under a second tag.
        if ("android.intent.action.VIEW".equals(getIntent().getAction())) {
            pushMessage = (UMessageCustom) getIntent().getSerializableExtra("bean");
            Log.v("SplashActivity=2=", pushMessage != null ? pushMessage.getJumpType() + "==" + pushMessage.getJumpValue() : "3");
        }
        Intent intent = getIntent(); // 获取已有的intent对象
        if (intent != null) {
            // 获取Intent中的payload并解析
            String payload = intent.getStringExtra("payload");
            Log.d("Splash-initView", "payload = " + payload);
            // A non-empty JSON "payload" extra wins over the "bean" extra; Gson maps its fields
            // onto UMessageCustom.
            if (!TextUtils.isEmpty(payload)) {
                pushMessage = new Gson().fromJson(payload, UMessageCustom.class);
                Log.v("SplashActivity=3=", pushMessage != null ? pushMessage.getJumpType() + "==" + pushMessage.getJumpValue() : "3");
            }
        }
        ImageLoader.loadResource(this, R.drawable.icon_app_splash_gif, ivNavigation);
        // On Android 8.0 and later this creates the "upush_default" notification channel.
        buildNotification();
        // These loaders only start requests; results arrive later through callbacks and are stored
        // in AdCache.
        loadFloatAndStartData();
        loadHomeData();
        if (UserManager.isLoggedIn()) {
            requestUserInfo();
        }
        // decideSplashFlow reads boot settings from AdCache, not from the responses of the
        // requests above.
        handler.postDelayed(() -> decideSplashFlow(), 2000);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    /**
     * Fetches the signed-in user's profile and stores it with UserManager. An encrypted body (isE
     * true) is decrypted by DecryptUtils and parsed with Gson; otherwise the plain result is used.
     * Failures and errors do nothing, so the saved profile stays as it was.
     */
    private void requestUserInfo() {
        call = AccountApi.getInstance().getUserBasicInfo(new ApiCallback<BaseResponse<UserBasicInfo>>(this) {
            @Override
            public void onSuccess(Response<BaseResponse<UserBasicInfo>> response) {
                UserBasicInfo userBasicInfo;
                if (response.body().isE()) {
                    userBasicInfo = new Gson().fromJson(DecryptUtils.decrypt(response.body().getEncrypt()), new TypeToken<UserBasicInfo>() {
                    }.getType());
                } else {
                    userBasicInfo = response.body().getResult();
                }
                // Keeps the current user's device token when it is non-empty and otherwise falls
                // back to the app-wide token from FastApp.
                userBasicInfo.setDeviceToken(!TextUtils.isEmpty(UserManager.currentUser.getDeviceToken()) ? UserManager.currentUser.getDeviceToken() : FastApp.getInstance().getDeviceToken());
                UserManager.saveUserInfo(userBasicInfo);
            }

            @Override
            public void onFailure(String message, int code) {
            }

            @Override
            public void onError(String message) {
            }
        });
    }


    /**
     * Ensures the channel is created at most once per activity instance.
     */
    private boolean channelCreated;
    /**
     * Obtained on first use, only on Android 8.0 and later.
     */
    private NotificationManager notificationManager;

    /**
     * 构建Notification
     */
    @SuppressLint("NewApi")
    private Notification buildNotification() {
        // Builds an empty notification tied to "upush_default" on Android 8.0 and later, creating
        // that channel with high importance, blue light and a badge on the first call; older
        // versions use the builder without a channel.
        Notification.Builder builder = null;
        Notification notification = null;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            if (notificationManager == null) {
                notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            }
            if (!channelCreated) {
                NotificationChannel notificationChannel = new NotificationChannel("upush_default", "应用消息", NotificationManager.IMPORTANCE_HIGH);
                notificationChannel.enableLights(true);
                notificationChannel.setLightColor(Color.BLUE);
                notificationChannel.setShowBadge(true);
                notificationManager.createNotificationChannel(notificationChannel);
                channelCreated = true;
            }
            builder = new Notification.Builder(getApplicationContext(), "upush_default");
        } else {
            builder = new Notification.Builder(getApplicationContext());
        }

        // build() exists from API 16; below that getNotification() produces the notification
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            notification = builder.build();
        } else {
            notification = builder.getNotification();
        }
        // Marks the notification as ongoing so that clear-all does not remove it.
        notification.flags |= Notification.FLAG_ONGOING_EVENT;
        notification.flags |= Notification.FLAG_NO_CLEAR;
        return notification;
    }


    @Override
    public void onDestroy() {
        // Removing every pending message stops a queued decideSplashFlow from touching views after
        // destroy.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        // Cancelling the timer stops onTick and onFinish from updating the label or starting
        // MainActivity after destroy.
        if (bootCountDown != null) {
            bootCountDown.cancel();
            bootCountDown = null;
        }
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only a non-empty "payload" extra replaces pushMessage here; a "bean" extra on the new
        // intent is not read, and the exits that start MainActivity afterwards pass the replaced
        // message.
        if (intent != null) {
            String payload = intent.getStringExtra("payload");
            Log.d("Splash-onNewIntent", "payload = " + payload);
            // 获取Intent中的payload并解析
            if (!TextUtils.isEmpty(payload)) {
                pushMessage = new Gson().fromJson(payload, UMessageCustom.class);
            }
        }
    }


    /**
     * Switches to the boot-ad layout: the ad image and skip area are shown, and the guide and
     * bottom image are hidden. It expects homepageStart to hold an appBoot with a positive
     * duration, which decideSplashFlow checks. For example, a duration of 3 builds a 3000 ms timer
     * ticking every 1000 ms, with the label starting at "3s 跳过".
     */
    private void startBootCountDown() {
        ivNavigation.setVisibility(View.VISIBLE);
        ivNavigationBottom.setVisibility(View.GONE);
        rlTime.setVisibility(View.VISIBLE);
        rlViewPager.setVisibility(View.GONE);
        ivNavigation.setOnClickListener(this);
        rlTime.setOnClickListener(this);
        // The ad image is not loaded once the activity is finishing.
        if (!isFinishing()) {
            ImageLoader.load(this, homepageStart.getAppBoot().getPic(), ivNavigation);
        }
        tvTime.setText(homepageStart.getAppBoot().getDuration() + "s 跳过");
        // Duration is in seconds while CountDownTimer works in milliseconds, hence the factor of
        // 1000.
        bootCountDown = new SplashCountDownTimer(homepageStart.getAppBoot().getDuration() * 1000, 1000);
        bootCountDown.start();
    }

    /**
     * Click handler for the guide's start button; it opens MainActivity with the pending message
     * and closes the splash.
     */
    private void openMainAndFinish(View view) {
        MainActivity.startWithMessage(this, pushMessage);
        finish();
    }

    /**
     * Handles clicks on the boot-ad image and the skip area. An image click is reported first, and
     * then the ad's jumpType picks a target. Most branches start MainActivity before the target
     * screen, so the target sits on top of the main screen. LINK, PERSONAL and ZHANGXINHAO do
     * nothing when their jump value check fails, and an unmatched type does nothing, so in those
     * cases the countdown keeps running.
     */
    @Override
    public void doOnClick(View view) {
        if (view.getId() == R.id.iv_navigation) {
            if (homepageStart != null && homepageStart.getAppBoot() != null) {
                AppBootStatistics.reportClick(this, homepageStart.getAppBoot().getId());
                if (homepageStart.getAppBoot().getJumpType() == JumpType.NEWS.value) {
                    MainActivity.startWithMessage(this, pushMessage);
                    ArticleDetailActivity.start(this, homepageStart.getAppBoot().getJumpValue());
                    finish();
                } else if (homepageStart.getAppBoot().getJumpType() == JumpType.SERVICE.value) {
                    MainActivity.startWithMessage(this, pushMessage);
                    // Builds a ServiceBaseBean from the jumpData fields and lets AdJumpUtils open
                    // the service.
                    AdJumpUtils.openService(this,
                            new ServiceBaseBean(homepageStart.getAppBoot().getJumpData().getServiceId(), homepageStart.getAppBoot().getJumpData().getServiceName(), homepageStart.getAppBoot().getJumpData().getUrl(), homepageStart.getAppBoot().getJumpData().getNeedRealName(), homepageStart.getAppBoot().getJumpData().getAppletsSign(),
                                    homepageStart.getAppBoot().getJumpData().getWxAppId(), homepageStart.getAppBoot().getJumpData().getPath(), homepageStart.getAppBoot().getJumpData().getWxType()));
                    finish();
                } else if (homepageStart.getAppBoot().getJumpType() == JumpType.TOPIC.value) {
                    MainActivity.startWithMessage(this, pushMessage);
                    TopicActivity.start(this, homepageStart.getAppBoot().getJumpValue(),"",null,null);
                    finish();
                } else if (homepageStart.getAppBoot().getJumpType() == JumpType.MALL.value) {
                    MainActivity.startWithMessage(this, pushMessage);
                    // Without a goods id only MainActivity opens.
                    if (!TextUtils.isEmpty(homepageStart.getAppBoot().getJumpData().getGoodsId())) {
                        MallNewDetailActivity.start(this, homepageStart.getAppBoot().getJumpData().getGoodsId(),null,0,null);
                    }
                    finish();
                } else if (homepageStart.getAppBoot().getJumpType() == JumpType.LINK.value) {
                    if (!TextUtils.isEmpty(homepageStart.getAppBoot().getJumpValue())) {
                        MainActivity.startWithMessage(this, pushMessage);
                        // The URL passes through PriceUtils.formatUrl before it opens in the
                        // browser with sharing enabled.
                        SimpleBrowserActivity.startBrowserWithShare(this, "", PriceUtils.formatUrl(homepageStart.getAppBoot().getJumpValue()), "", "",SimpleBrowserActivity.JUMP_TYPE_SHARE);
                        finish();
                    }
                } else if (homepageStart.getAppBoot().getJumpType() == JumpType.FRIENDTOPIC.value) {
                    MainActivity.startWithMessage(this, pushMessage);
                    FriendTopicDetailsActivity.start(this, homepageStart.getAppBoot().getJumpValue());
                    finish();
                } else if (homepageStart.getAppBoot().getJumpType() == JumpType.PERSONAL.value) {
                    if (!PriceUtils.isEmpty(homepageStart.getAppBoot().getJumpValue())) {
                        MainActivity.startWithMessage(this, pushMessage);
                        PersonalCenterUgcActivity.start(this, homepageStart.getAppBoot().getJumpValue());
                        finish();
                    }
                } else if (homepageStart.getAppBoot().getJumpType() == JumpType.FRIEND.value) {
                    MainActivity.startWithMessage(this, pushMessage);
                    FriendDetailActivity.start(this, homepageStart.getAppBoot().getJumpValue());
                    finish();
                } else if (homepageStart.getAppBoot().getJumpType() == JumpType.FRIENDHOME.value) {
                    // FRIENDHOME and ZJHOME open MainActivity on a specific section instead of
                    // stacking a detail screen.
                    MainActivity.startAndSelectFriend(this, pushMessage);
                    finish();
                } else if (homepageStart.getAppBoot().getJumpType() == JumpType.ZHANGXINHAO.value) {
                    if (!PriceUtils.isEmpty(homepageStart.getAppBoot().getJumpValue())) {
                        MainActivity.startWithMessage(this, pushMessage);
                        PersonalCenterPgcActivity.start(this, homepageStart.getAppBoot().getJumpValue());
                        finish();
                    }
                }else if (homepageStart.getAppBoot().getJumpType() == JumpType.ZJHOME.value) {
                    MainActivity.startAndSelectZj(this, pushMessage);
                    finish();
                }
            }
        } else if (view.getId() == R.id.rl_time) {
            // Skipping leaves at once; onDestroy then cancels the still-running timer.
            MainActivity.startWithMessage(this, pushMessage);
            finish();
        }
    }


    /**
     * Chooses the path once the delay has passed. If the guide flag is unset, the guide pager is
     * shown and the flag is set right away, so the guide appears on one launch even if the user
     * leaves early. Otherwise the boot ad runs when the cached settings hold an appBoot with a
     * duration above zero; a missing cache, a missing appBoot or a duration of 0 goes straight to
     * MainActivity.
     */
    private void decideSplashFlow() {
        if (!AdCache.isGuideShown()) {
            ivNavigation.setVisibility(View.GONE);
            ivNavigationBottom.setVisibility(View.GONE);
            rlViewPager.setVisibility(View.VISIBLE);
            // The adapter has to exist before initPageViews reaches setupViewPager, which attaches
            // it.
            pagerAdapter = new SplashPagerAdapter();
            mStartApp.setOnClickListener(view -> openMainAndFinish(view));
            initPageViews();
            AdCache.setGuideShown(true);
        } else {
            homepageStart = AdCache.getHomepageStart();
            if (homepageStart != null && homepageStart.getAppBoot() != null && homepageStart.getAppBoot().getDuration() > 0) {
                startBootCountDown();
            } else {
                MainActivity.startWithMessage(this, pushMessage);
                finish();
            }
        }
    }

    /**
     * Creates one ImageView, stretched with FIT_XY, per drawable in bootPageImages and then wires
     * the pager; with the single drawable listed, the guide has one page.
     */
    private void initPageViews() {
        pageViews = new ArrayList<>();
        if (CollectionUtils.isEmpty(pageViews)) {
            for (int pagePic : bootPageImages) {
                final ImageView imageView = new ImageView(this);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.setImageResource(pagePic);
                pageViews.add(imageView); // 将图片加入到ArrayList中

            }
        }
        setupViewPager();
    }

    private void setupViewPager() {
        // With at most one page the button is shown immediately, because selecting the first page
        // through setCurrentItem(0) does not change the page and so does not call onPageSelected.
        if (pageViews.size() <= 1) {
            mStartApp.setVisibility(View.VISIBLE);
        } else {
            mStartApp.setVisibility(View.GONE);
        }
        myViewPager.setAdapter(pagerAdapter);
        myViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int arg0) {
                // With three pages, for example, the button appears only when index 2 is selected
                // and hides again on going back.
                if (arg0 == pageViews.size() - 1) {
                    mStartApp.setVisibility(View.VISIBLE);
                } else {
                    mStartApp.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
        myViewPager.setCurrentItem(0);
    }

    /**
     * Starts six independent requests that store ad lists, home and popup ads, banners, mall
     * functions and scan config in AdCache. Each callback is built with null, and failures or
     * errors store nothing, so AdCache keeps what it held before.
     */
    private void loadHomeData() {
        ApiClient.getInstance().getAdList(new ApiCallback<BaseResponse<List<AppAdBean>>>(null) {
            @Override
            public void onSuccess(Response<BaseResponse<List<AppAdBean>>> response) {
                List<AppAdBean> result = response.body().getResult();
                AdCache.saveAdList(result);
            }

            @Override
            public void onFailure(String message, int code) {
            }

            @Override
            public void onError(String message) {
            }
        });
        ApiClient.getInstance().getHomeAdList(new ApiCallback<BaseResponse<List<AppAdBean>>>(null) {
            @Override
            public void onSuccess(Response<BaseResponse<List<AppAdBean>>> response) {
                List<AppAdBean> result = response.body().getResult();
                AdCache.saveHomeAdList(result);
            }

            @Override
            public void onFailure(String message, int code) {
            }

            @Override
            public void onError(String message) {
            }
        });
        ApiClient.getInstance().getPopupAdList(new ApiCallback<BaseResponse<List<AppAdBean>>>(null) {
            @Override
            public void onSuccess(Response<BaseResponse<List<AppAdBean>>> response) {
                List<AppAdBean> result = response.body().getResult();
                AdCache.savePopupAdList(result);
            }

            @Override
            public void onFailure(String message, int code) {
            }

            @Override
            public void onError(String message) {
            }
        });
        int type = 3;
        ApiBannerClient.getInstance().getBannerList(type, new ApiCallback<BaseResponse<List<MallNewBannerBean>>>(null) {
            @Override
            public void onSuccess(Response<BaseResponse<List<MallNewBannerBean>>> response) {
                List<MallNewBannerBean> result = response.body().getResult();
                AdCache.saveBannerList(result);
            }

            @Override
            public void onFailure(String message, int code) {
            }

            @Override
            public void onError(String message) {
            }
        });
        ApiClient2.getInstance().getMallFunctionList(new ApiCallback<BaseResponse<List<MallHomeFunctionBean>>>(null) {
            @Override
            public void onSuccess(Response<BaseResponse<List<MallHomeFunctionBean>>> response) {
                List<MallHomeFunctionBean> result = response.body().getResult();
                AdCache.saveMallFunctionList(result);
            }

            @Override
            public void onFailure(String message, int code) {
            }

            @Override
            public void onError(String message) {
            }
        });
        ApiClient2.getInstance().getScanConfig(new ApiCallback<BaseResponse<ZJConfigScan>>(null) {
            @Override
            public void onSuccess(Response<BaseResponse<ZJConfigScan>> response) {
                ZJConfigScan result = response.body().getResult();
                AdCache.saveScanConfig(result);
            }

            @Override
            public void onFailure(String message, int code) {
            }

            @Override
            public void onError(String message) {
            }
        });
    }

    /**
     * Fetches the float-ball config and the boot-screen settings into AdCache; decideSplashFlow
     * reads the boot settings back from there.
     */
    private void loadFloatAndStartData() {
        ApiClient.getInstance().getFloatBall(new ApiCallback<BaseResponse<FloatBallBean>>(null) {
            @Override
            public void onSuccess(Response<BaseResponse<FloatBallBean>> response) {
                FloatBallBean result = response.body().getResult();
                AdCache.saveFloatBall(result);
            }

            @Override
            public void onFailure(String message, int code) {
            }

            @Override
            public void onError(String message) {
            }
        });
        ApiClient.getInstance().getHomepageStart(new ApiCallback<BaseResponse<HomepageStartBean>>(null) {
            @Override
            public void onSuccess(Response<BaseResponse<HomepageStartBean>> response) {
                HomepageStartBean result = response.body().getResult();
                AdCache.saveHomepageStart(result);
            }

            @Override
            public void onFailure(String message, int code) {
            }

            @Override
            public void onError(String message) {
            }
        });
    }

    /**
     * Serves pageViews by position. Each page object is the View itself, which is why
     * isViewFromObject compares by identity.
     */
    public class SplashPagerAdapter extends PagerAdapter {

        private SplashPagerAdapter() {
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the page from myViewPager, the pager this adapter is attached to, rather
            // than through the container argument.
            myViewPager.removeView(pageViews.get(position));
        }

        @Override
        public int getCount() {
            return pageViews.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Pages are added to fill the pager in both dimensions.
            container.addView(pageViews.get(position), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return pageViews.get(position);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }

    // 定义的倒计时类
    public class SplashCountDownTimer extends CountDownTimer {

        /**
         * Both arguments are in milliseconds, as CountDownTimer expects.
         */
        public SplashCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // The isFinishing check keeps a timer that ends after a skip or ad click, before
            // onDestroy cancels it, from launching MainActivity a second time.
            if (!isFinishing()) {
                tvTime.setText("0s 跳过");
                MainActivity.startWithMessage(SplashActivity.this, pushMessage);
                finish();
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (!isFinishing()) {
                // Shows whole seconds remaining, rounded down: 2400 ms gives "2s 跳过".
                tvTime.setText(millisUntilFinished / 1000 + "s 跳过");
            }
        }
    }

}

/*
 * Application entry point that starts the app's SDKs, keeps app-wide state and counts foreground
 * activities. onCreate loads the user, starts the government-services SDK and pre-initialises
 * analytics. The full chain (initUmengSdk, then initSdks, analytics init and initPush) runs at
 * once in non-main processes, and in the main process only when AdCache reports the cache expired.
 * initPush fills pushAgent and mainHandler, and the message handler and the getters depend on
 * them. The lifecycle callbacks keep activityCount, which marks the app as opened or exited.
 */
package com.eldero.cx.activity;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.multidex.MultiDexApplication;

import com.alibaba.gov.android.launch.GovLauncher;
import com.alipay.face.api.ZIMFacade;
import com.getui.gs.ias.core.GsConfig;
import com.getui.gs.sdk.GsManager;
import com.eldero.cx.activity.weights.GlideImageLoader;
import com.eldero.cx.activity.network.ApiClient;
import com.eldero.cx.activity.network.callback.ApiCallback;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.ninegrid.NineGridView;
import com.eldero.cx.activity.push.NotificationClickHandler;
import com.eldero.cx.activity.utils.AdCache;
import com.eldero.cx.activity.utils.AppBootStatistics;
import com.eldero.cx.activity.utils.MiniProgramUtils;
import com.eldero.cx.activity.utils.NotificationUtils;
import com.eldero.cx.activity.utils.UserManager;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.PreLoginResultListener;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.utils.UMUtils;
import com.umeng.message.IUmengCallback;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;
import com.umeng.socialize.PlatformConfig;

import com.blankj.utilcode.util.Utils;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.android.agoo.honor.HonorRegister;
import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.mezu.MeizuRegister;
import org.android.agoo.oppo.OppoRegister;
import org.android.agoo.vivo.VivoRegister;
import org.android.agoo.xiaomi.MiPushRegistar;

import retrofit2.Response;

public class FastApp extends MultiDexApplication {
    /**
     * 推送注册结果更新时发送的广播Action
     */
    public static final String UPDATE_STATUS_ACTION = "com.umeng.message.example.action.UPDATE_STATUS";
    /**
     * Used as the log tag for push registration results.
     */
    private static final String CLASS_NAME = FastApp.class.getName();
    /**
     * Set by the constructor, so it holds the object Android creates for the application.
     */
    private static FastApp instance;
    private PushAgent pushAgent;
    private Handler mainHandler;
    /**
     * Filled only through addActivity and emptied by finishAllActivities; it is a plain
     * LinkedList, so callers are expected to use it from one thread.
     */
    private List<Activity> activities = new LinkedList<>();


    /**
     * Null until initLoginAuth runs inside initUmengSdk, so getAuthHelper and accelerateLoginPage
     * need that chain to have run first.
     */
    private PhoneNumberAuthHelper authHelper;

    //判断当前环境是否支持一键登录。
    private boolean loginAuthAvailable = true;

    /**
     * Number of started but not yet stopped activities; it is changed only by lifecycleCallbacks.
     */
    private int activityCount = 0;

    public FastApp() {
        instance = this;
    }

    /**
     * Returns the instance the constructor stored; the locked branch creates a new object only if
     * no application has been constructed yet.
     */
    public static FastApp getInstance() {
        if (instance == null) {
            synchronized (FastApp.class) {
                if (instance == null) {
                    instance = new FastApp();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化一键登录
     */
    private void initLoginAuth() {
        //获取一键登录实例
        authHelper = PhoneNumberAuthHelper.getInstance(this, new TokenResultListener() {
            @Override
            public void onTokenSuccess(String s) {
                try {
                    Log.i("initLoginAuth=", "checkEnvAvailable：" + s);
                    TokenRet tokenRet = TokenRet.fromJson(s);
                    // Only this result code starts warming the auth page, with a 5000 ms timeout;
                    // any other success code is just logged.
                    if ("600024".equals(tokenRet.getCode())) {
                        //加速拉起授权页
                        accelerateLoginPage(5000);
                    }


                } catch (Exception e) {
                    // A body that does not parse as a TokenRet is printed and ignored, leaving
                    // loginAuthAvailable unchanged.
                    e.printStackTrace();
                }
            }

            @Override
            public void onTokenFailed(String s) {
                setLoginAuthAvailable(false);
                Log.e("initLoginAuth=", "checkEnvAvailable：" + s);
            }
        });
        authHelper.getReporter().setLoggerEnable(true);

        authHelper.setAuthSDKInfo("YOUR_AUTH_SDK_SECRET");
        authHelper.checkEnvAvailable(2);
    }

    /**
     * Both outcomes are only logged; a failed pre-fetch does not change loginAuthAvailable.
     */
    public void accelerateLoginPage(int timeOut) {
        authHelper.accelerateLoginPage(timeOut, new PreLoginResultListener() {
            @Override
            public void onTokenSuccess(final String vendor) {
                Log.e("initLoginAuth=", "预取号成功: " + vendor);
            }

            @Override
            public void onTokenFailed(final String vendor, final String s) {
                Log.e("initLoginAuth=", "预取号失败：" + ", " + s);
            }
        });
    }

    public void setLoginAuthAvailable(boolean loginAuthAvailable) {
        this.loginAuthAvailable = loginAuthAvailable;
    }

    public PhoneNumberAuthHelper getAuthHelper() {
        return authHelper;
    }

    /**
     * Runs first in initUmengSdk, so these SDKs are set up before analytics and push are
     * initialised.
     */
    private void initSdks() {
        initGsManager();
        ZIMFacade.install(this);
        MiniProgramUtils.registerWeixin("YOUR_WECHAT_APP_ID");
        initLoginAuth();
    }

    private void initGsManager() {
        // 在使用SDK各组件之前初始化 context 信息
        GsManager.getInstance().init(this);

        // 关闭调试日志
        GsConfig.setDebugEnable(false);
    }

    private void preInitUmeng() {
        // 友盟预初始化，参数依次为上下文、AppKey、Channel
        UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY", "Umeng");
        // Outside the main process, the full SDK chain starts right away rather than waiting on
        // the cache check in initUmengIfNeeded.
        if (!UMUtils.isMainProgress(this))
            initUmengSdk();

    }

    private void initUmengIfNeeded() {
        // In the main process, initUmengSdk runs only when this check is true; otherwise none of
        // those SDKs are started from onCreate.
        if (AdCache.isCacheExpired()) {
            initUmengSdk();
        }
    }

    //获取推送服务
    private void initPush() {
        pushAgent = PushAgent.getInstance(this);
        pushAgent.setNotificationChannelName("应用消息");
        // Created before setupMessageHandler, whose custom-message callback posts onto this
        // handler.
        mainHandler = new Handler(getMainLooper());

        // Push is switched on or off to match whether notifications are allowed for the app, so no
        // pushes arrive while they are blocked.
        if (NotificationUtils.isNotificationEnabled(this)) {
            pushAgent.enable(new IUmengCallback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onFailure(String s, String s1) {
                }
            });
        } else {
            pushAgent.disable(new IUmengCallback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onFailure(String s, String s1) {
                }
            });
        }
        pushAgent.setNotificationPlaySound(1);

        // Both outcomes store a token on the saved user and broadcast UPDATE_STATUS_ACTION, so
        // listeners refresh whether registration worked or not.
        pushAgent.register(new IUmengRegisterCallback() {

            @Override
            public void onSuccess(String deviceToken) {
                Log.i(CLASS_NAME, "device token: " + deviceToken);
                UserManager.userInfo.setDeviceToken(deviceToken);
                UserManager.saveUser(UserManager.userInfo);
                sendBroadcast(new Intent(UPDATE_STATUS_ACTION));
            }


            @Override
            public void onFailure(String s, String s1) {
                Log.i(CLASS_NAME, "register failed: " + s + " " + s1);
                // On failure it falls back to whatever registration id the agent reports at that
                // moment.
                String deviceToken = FastApp.getPushAgent(FastApp.this).getRegistrationId();
                UserManager.userInfo.setDeviceToken(deviceToken);
                UserManager.saveUser(UserManager.userInfo);
                sendBroadcast(new Intent(UPDATE_STATUS_ACTION));
            }
        });

        // 小米通道
        MiPushRegistar.register(this, "YOUR_XIAOMI_APP_ID", "YOUR_XIAOMI_APP_KEY");
        // 华为通道
        HuaWeiRegister.register(this);
        // 魅族通道
        MeizuRegister.register(this, "YOUR_MEIZU_APP_ID", "YOUR_MEIZU_APP_KEY");
        // OPPO通道
        OppoRegister.register(this, "YOUR_OPPO_APP_KEY", "YOUR_OPPO_APP_SECRET");
        // Vivo通道
        VivoRegister.register(this);
        // 荣耀通道
        HonorRegister.register(this);

        pushAgent.setDisplayNotificationNumber(10);

        // Must run after pushAgent is assigned above, since setupMessageHandler calls it directly.
        setupMessageHandler();

        pushAgent.setNotificationClickHandler(new NotificationClickHandler());
    }


    public static String getClassName() {
        return CLASS_NAME;
    }

    /**
     * Returns null if initPush has not run in this process.
     */
    public static PushAgent getPushAgent(FastApp application) {
        return application.pushAgent;
    }

    public static Handler getMainHandler(FastApp application) {
        return application.mainHandler;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    /**
     * Removing through the iterator lets the list be emptied during the loop without a
     * ConcurrentModificationException; destroyed activities are removed without calling finish
     * again.
     */
    public void finishAllActivities() {
        Iterator<Activity> iterator = activities.iterator();
        while (iterator.hasNext()) {
            Activity activity = iterator.next();
            if (!activity.isDestroyed()) {
                activity.finish();
            }
            iterator.remove();
        }
    }

    public List<Activity> getActivities() {
        return activities;
    }

    /**
     * Gives null rather than an empty string both before initPush and while no registration id
     * exists.
     */
    public String getDeviceToken() {
        if (pushAgent == null || TextUtils.isEmpty(pushAgent.getRegistrationId()))
            return null;
        return pushAgent.getRegistrationId();
    }

    static {
        // The static block runs when the class loads, so every SmartRefreshLayout created
        // afterwards picks up these defaults.
        SmartRefreshLayout.setDefaultRefreshInitializer((context, layout) -> {
            //全局设置
            layout.setEnableLoadMoreWhenContentNotFull(false);
            layout.setEnableAutoLoadMore(true);
            layout.setEnableOverScrollBounce(true);
            layout.setEnableScrollContentWhenLoaded(true);
            layout.setEnableHeaderTranslationContent(true);
        });
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            // Footer keeps following the content once there is no more data to load.
            layout.setEnableFooterFollowWhenNoMoreData(true);
            // A finish duration of 0 hides the header as soon as a refresh ends, and the
            // last-refresh time is not shown.
            return new ClassicsHeader(context).setFinishDuration(0).setEnableLastTime(false);//指定为经典Header
        });

        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> {
            //指定为经典Footer
            ClassicsFooter footer = new ClassicsFooter(context);
            footer.setFinishDuration(0);
            // Translate style moves the footer together with the content instead of holding it in
            // place.
            footer.setSpinnerStyle(SpinnerStyle.Translate);
            // Each new footer starts in the state where more data can still be loaded.
            footer.setNoMoreData(false);
            return footer;
        });
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Set up before UserManager.loadUser and the other calls here.
        Utils.init(this);
        UserManager.loadUser();
        // Hosts the government-services SDK as ApplicationAgent asks a host to: its modules and
        // services are registered before IJupiterServiceUtils or ServiceZLBFragment look them up.
        GovLauncher.init(this);

        // Pre-init must come before initUmengIfNeeded, which may call UMConfigure.init.
        preInitUmeng();
        initUmengIfNeeded();
        NineGridView.setImageLoader(new GlideImageLoader());
        // Registered in onCreate, before any activity starts, so activityCount sees every start
        // and stop.
        registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    public boolean isLoginAuthAvailable() {
        return loginAuthAvailable;
    }

    /**
     * Public so the full SDK chain can also be started later; each call repeats every registration
     * in it.
     */
    public void initUmengSdk() {

        initSdks();
        /**
         * 设置组件化的Log开关
         */
        UMConfigure.setLogEnabled(false);
        /**
         * 设置日志加密
         */
        UMConfigure.setEncryptEnabled(false);
        // These switches turn off the matching device-identifier collection before
        // UMConfigure.init runs.
        UMConfigure.enableAzxSwitch(false);
        UMConfigure.enableIccidCollection(false);
        UMConfigure.enableImeiCollection(false);
        UMConfigure.enableImsiCollection(false);
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "Umeng",
                UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_MESSAGE_SECRET");

        initPush();
        UMConfigure.setProcessEvent(true);//支持多进程打点
        // 选用AUTO页面采集模式
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);

        PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
        // Must match the authority of a FileProvider declared for the app, or file sharing through
        // this platform fails.
        PlatformConfig.setWXFileProvider("com.eldero.cx.activity.provider");
    }

    public static int getActivityCount(FastApp application) {
        return application.activityCount;
    }

    /**
     * Static and fire-and-forget: it sends the article id to the server and ignores both success
     * and error.
     */
    public static void onArticleDetailDestroyed(String articleId) {
        Log.v("aaaa", "ArticleDetailActivity-onDestroy");
        ApiClient.getInstance().notifyArticleDestroyed(articleId, new ApiCallback<BaseResponse<String>>(null) {
            @Override
            public void onError(String errorMsg, int errorCode) {
            }

            @Override
            public void onSuccess(Response<BaseResponse<String>> response) {

            }
        });
    }

    // 统计处于前台的Activity数量，用于判断应用的打开与退出
    public Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {
            // Example: A starts (0 to 1, app-open recorded), B starts (1 to 2), A stops (2 to 1),
            // B stops (1 to 0, exit recorded). The next activity starts before the old one stops,
            // so moving between screens never reaches 0.
            if (getActivityCount(FastApp.this) == 0) {
                Log.v("aaaabv", "打开了APP");
                AppBootStatistics.recordEvent(activity, "start");
                AppBootStatistics.recordStatus(activity, 1);
            }
            activityCount++;
        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {
            // Decremented before the check, so status 2 is recorded on the stop that brings the
            // count to 0.
            activityCount--;
            if (getActivityCount(FastApp.this) == 0) {
                Log.v("aaaabv", "退出了APP");
                AppBootStatistics.recordStatus(activity, 2);
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    };

    private void setupMessageHandler() {
        UmengMessageHandler messageHandler = new UmengMessageHandler() {
            @Override
            public void dealWithCustomMessage(final Context context, final UMessage msg) {
                // The click tracking is posted to the main thread with mainHandler, which initPush
                // sets before this handler exists.
                FastApp.getMainHandler(FastApp.this).post(new Runnable() {
                    @Override
                    public void run() {
                        //自定义消息的点击统计
                        UTrack.getInstance(FastApp.this.getApplicationContext()).trackMsgClick(msg);
                    }
                });

            }

            @Override
            public void dealWithNotificationMessage(Context context, UMessage msg) {
                super.dealWithNotificationMessage(context, msg);
            }

            @Override
            public Notification getNotification(Context context, UMessage msg) {
                // Only builder_id 1 gets the custom layout with title, text and both icons; any
                // other id uses the SDK's default notification.
                switch (msg.builder_id) {
                    case 1:
                        Notification.Builder builder = new Notification.Builder(context);
                        RemoteViews myNotificationView = new RemoteViews(context.getPackageName(),
                                R.layout.notification_view);
                        myNotificationView.setTextViewText(R.id.notification_title, msg.title);
                        myNotificationView.setTextViewText(R.id.notification_text, msg.text);
                        myNotificationView.setImageViewBitmap(R.id.notification_large_icon,
                                getLargeIcon(context, msg));
                        myNotificationView.setImageViewResource(R.id.notification_small_icon,
                                getSmallIconId(context, msg));
                        builder.setContent(myNotificationView)
                                .setSmallIcon(getSmallIconId(context, msg))
                                .setTicker(msg.ticker)
                                .setAutoCancel(true);

                        return builder.getNotification();
                    default:
                        return super.getNotification(context, msg);
                }
            }
        };
        // Replaces the agent's default handler, so both custom messages and notification building
        // go through the overrides above.
        pushAgent.setMessageHandler(messageHandler);
    }
}

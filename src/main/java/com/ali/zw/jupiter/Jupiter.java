/*
 * Static entry point for the mini-app container. init sets up the Ariver runtime, activity
 * tracking and app-id tracking, then sets up the UC web core and a network delegate on a
 * background thread. startUrl then runs a URL through flow checks, provider interceptors and SSO
 * handling before starting the container app. init must run before startUrl, because startUrl
 * relies on the runtime and listeners prepared there. The activity stack filled by the lifecycle
 * listener backs getTopActivity.
 */
package com.ali.zw.jupiter;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.ali.zw.jupiter.provider.ProviderManager;
import com.ali.zw.mvp.jupiter.api.provider.IJupiterStartUrlInterceptor;
import com.ali.zw.mvp.jupiter.api.provider.bean.JupiterRequestData;
import com.ali.zw.mvp.jupiter.api.provider.bean.JupiterResponseData;
import com.alibaba.ariver.integration.RVInitializer;
import com.alibaba.ariver.integration.RVMain;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.resource.content.GlobalPackagePool;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.flow.IFlowInterceptService;
import com.alibaba.gov.android.api.jupiter.IJupiterNavigationProviderService;
import com.alibaba.gov.android.api.jupiter.provider.IJupiterMenuProvider;
import com.alibaba.gov.android.api.jupiter.provider.IJupiterProvider;
import com.alibaba.gov.android.common.config.AppConfig;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.uc.webview.export.extension.UCCore;
import com.uc.webview.export.internal.interfaces.INetworkDelegate;
import com.uc.webview.export.internal.interfaces.IRequestData;
import com.uc.webview.export.internal.interfaces.IResponseData;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import org.greenrobot.eventbus.EventBus;

public class Jupiter {
    /**
     * Holds activities in creation order: each is pushed on create and removed on destroy, so the
     * top is the most recently created activity not yet destroyed.
     */
    private static Stack<Activity> sActivityStack = new Stack<Activity>();
    /**
     * Set once inside the synchronized init, so repeated or concurrent calls after the first do
     * nothing.
     */
    private static boolean sInited = false;
    private static Application sApplication = null;

    public static Application getGlobalApplication() {
        return sApplication;
    }

    /**
     * 初始化
     *
     * @param application
     */
    public static synchronized void init(Application application) {
        if (!sInited) {
            RVLogger.w("jupiter_init", "enter init...");
            sInited = true;
            sApplication = application;
            sApplication.registerActivityLifecycleCallbacks(new LifeCycleListener());
            initAriver();
            /**
             * 将appId预设为Global，即此appId下的不可变资源的包都会被
             * 缓存在package pool中
             */
            GlobalPackagePool.getInstance().add("66666692");
            // Starts the app-id queue's listener; parseAppId and removeAppId in startUrl feed that
            // queue.
            JupiterAppIdManager.getInstance().init();

            // UC core setup runs off the calling thread, and the network delegate is installed
            // only after setup returns. A failure while installing the delegate is printed, not
            // thrown, so init does not fail on it.
            new Thread(() -> {
                initUCCore(application);
                try {
                    configNetworkDelegate();
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }).start();
        }
    }

    /**
     * Ariver初始化
     */
    protected static void initAriver() {
        RVInitializer.init(getGlobalApplication().getApplicationContext());

    }

    private static class LifeCycleListener implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            sActivityStack.push(activity);
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            sActivityStack.remove(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }
    }

    /**
     * Returns null when no activity is tracked, otherwise a new weak reference to the newest one,
     * so callers must check both the reference and what it holds.
     */
    public static WeakReference<Activity> getTopActivity() {
        if (sActivityStack.size() == 0) {
            return null;
        }
        return new WeakReference<Activity>(sActivityStack.peek());
    }

    /**
     * 使用要确保已经初始化
     *
     * @param context
     * @param url
     * @param startParams
     */
    public static void startUrl(Context context, String url, Bundle startParams) {
        // All the work runs on a new thread, so the method returns before any interception
        // decision and gives the caller no result.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A Bundle supplied by the caller is written to directly, so any url or
                // KEY_PAGE_ID entries already in it are overwritten.
                Bundle bundle = startParams;
                if (bundle == null) {
                    bundle = new Bundle();
                }
                bundle.putString("url", url);
                bundle.putLong("KEY_PAGE_ID", System.currentTimeMillis());
                //打开url前，解析出appId存入队列中
                JupiterAppIdManager.getInstance().parseAppId(url);

                IFlowInterceptService flowInterceptService = (IFlowInterceptService) ServiceManager.getInstance().getService(IFlowInterceptService.class.getName());
                if (flowInterceptService != null) {
                    //流程意图判断，先判断流程2
                    if (flowInterceptService.interceptByFlow(2, url)) {
                        return;
                    }
                    //再判断流程1
                    if (flowInterceptService.interceptByFlow(1, url)) {
                        return;
                    }
                }

                //流程扩展
                List<IJupiterProvider> providers = ProviderManager.getInstance().getProvider(IJupiterStartUrlInterceptor.class.getName());
                // Interceptors run in the order the list holds them. The first that returns true
                // stops both the loop and the launch.
                if (providers != null) {
                    for (IJupiterProvider provider : providers) {
                        IJupiterStartUrlInterceptor interceptor = (IJupiterStartUrlInterceptor) provider;
                        if (interceptor.intercept(bundle)) {
                            JupiterAppIdManager.getInstance().removeAppId(url);
                            return;
                        }
                    }
                }

                //sso ticket 拦截处理
                SSOTicketInterceptor.intercept(url, bundle);

                IJupiterNavigationProviderService navigateProvider = (IJupiterNavigationProviderService) ServiceManager.getInstance().getService(IJupiterNavigationProviderService.class.getName());
                if (navigateProvider != null) {
                    // A new menu provider is registered under the same key on each launch,
                    // replacing the previous one. It is built from the original startParams rather
                    // than the filled bundle, so it receives null when the caller passed none.
                    ServiceManager.getInstance().registerService(IJupiterMenuProvider.class.getName(), navigateProvider.createJupiterMenuProvider(context, url, startParams));
                }
                RVMain.startApp(context, "20000067", bundle, null);
            }
        }).start();
    }

    /**
     * 初始化 UC Core
     *
     * @param application
     */
    private static void initUCCore(Application application) {
        UCCore.setPrintLog(true);
        // Each option is a fixed key in the setup chain. The core archive path is built from the
        // app's native library directory, and startSync runs here on init's background thread.
        UCCore.setup("CONTEXT", application)
                .setup("MULTI_CORE_TYPE", true)
                .setup("SYSTEM_WEBVIEW", false)
                .setup("AC", true)
                .setup("VERIFY_POLICY", 1073741871)
                .setup("delete_core", 63)
                .setup("WEBVIEW_POLICY", 2)
                .setup("init_setup_thread", true)
                .setup("VIDEO_AC", true)
                .setup("loadPolicy", "SPECIFIED_ONLY")
                .setup("provided_keys", getUCInitKey())
                .setup("wait_fallback_sys", 4000)
                .setup("ucmZipFile", application.getApplicationInfo().nativeLibraryDir + "/libWebViewCore_7z_uc.so")
                .startSync();
    }

    /**
     * 从Jupiter配置中读取UC内核初始化的key
     */
    private static String[] getUCInitKey() {
        // Reads the UCInitKey array from the config entry named by JupiterCons.TAG. A missing
        // entry, a non-object value or a missing array throws inside the try and is printed,
        // leaving an empty key array.
        List<String> keys = new ArrayList<>();
        Object jupiterConfig = AppConfig.getConfig(JupiterCons.TAG);
        try {
            JSONArray initKeyArray = ((JSONObject) jupiterConfig).getJSONArray("UCInitKey");
            for (int i = 0; i < initKeyArray.size(); i++) {
                keys.add(initKeyArray.getString(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return keys.toArray(new String[0]);
    }


    private static void configNetworkDelegate() {
        // Each request and response the UC core reports is copied into a Jupiter data object and
        // posted to the default EventBus. The original object is returned unchanged, so loading
        // itself is not altered.
        UCCore.setNetworkDelegate(new INetworkDelegate() {
            @Override
            public IRequestData onSendRequest(IRequestData request) {
                JupiterRequestData data = new JupiterRequestData(request.getUrl(), request.getMethod(), request.getHeaders());
                EventBus.getDefault().post(data);
                return request;
            }

            @Override
            public IResponseData onReceiveResponse(IResponseData response) {
                JupiterResponseData data = new JupiterResponseData(response.getUrl(), response.getStatus(),
                        response.getHeaders(), response.getHeadersV2());
                EventBus.getDefault().post(data);
                return response;
            }
        });
    }
}

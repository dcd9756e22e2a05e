/*
 * Wires the Jupiter hybrid container into the host's service bus. loadModule registers five
 * services under their interface class names and initializes the SSO manager. It then maps JSAPI
 * names to plugin classes through the ZWJupiterService singleton, and only after that calls its
 * init with the application. loadModuleLazy hooks into the login service so that a logout
 * broadcast wipes the cookies of both WebView engines. unloadModule removes only the
 * IJupiterService entry; nothing else that loadModule set up is undone there.
 */
package com.ali.zw.mvp.jupiter.module;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.ali.zw.jupiter.hybrid.plugin.EGPluginExecutor;
import com.ali.zw.jupiter.provider.ProviderManager;
import com.ali.zw.mvp.jupiter.service.ZWJupiterService;
import com.alibaba.gov.android.api.jupiter.IJupiterPluginExecuteService;
import com.alibaba.gov.android.api.jupiter.IJupiterService;
import com.alibaba.gov.android.api.jupiter.IUnifyAuthService;
import com.alibaba.gov.android.api.jupiter.provider.IJupiterProviderService;
import com.alibaba.gov.android.api.login.ILoginService;
import com.alibaba.gov.android.api.moduleservice.IModuleService;
import com.alibaba.gov.android.foundation.ApplicationAgent;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.jupiter.extension.sso.ISSOService;
import com.alibaba.jupiter.extension.sso.SSOServiceManager;
import com.alibaba.jupiter.plugin.impl.biz.ChooseImagePlugin;
import com.alibaba.jupiter.plugin.impl.biz.DownloadPlugin;
import com.alibaba.jupiter.plugin.impl.biz.EGopPlugin;
import com.alibaba.jupiter.plugin.impl.biz.GetBizSessionIdPlugin;
import com.alibaba.jupiter.plugin.impl.biz.GetChannelTypePlugin;
import com.alibaba.jupiter.plugin.impl.biz.GetCurrentLocationCityPlugin;
import com.alibaba.jupiter.plugin.impl.biz.MonitorTracePlugin;
import com.alibaba.jupiter.plugin.impl.biz.OpenRtcPlugin;
import com.alibaba.jupiter.plugin.impl.biz.PayPlugin;
import com.alibaba.jupiter.plugin.impl.biz.SaveImagePlugin;
import com.alibaba.jupiter.plugin.impl.biz.ScanPlugin;
import com.alibaba.jupiter.plugin.impl.biz.UploadFilePlugin;
import com.alibaba.jupiter.plugin.impl.biz.VoiceDicationPlugin;
import com.alibaba.jupiter.plugin.impl.navigation.ClosePlugin;
import com.alibaba.jupiter.plugin.impl.navigation.OpenLinkPlugin;
import com.alibaba.jupiter.plugin.impl.navigation.SetMenuPlugin;
import com.alibaba.jupiter.plugin.impl.navigation.SetTitlePlugin;
import com.alibaba.jupiter.plugin.impl.other.JSLogPlugin;
import com.alibaba.jupiter.plugin.impl.privateuse.GetAppConfigPlugin;
import com.alibaba.jupiter.plugin.impl.ui.ActionSheetPlugin;
import com.alibaba.jupiter.plugin.impl.ui.AlertPlugin;
import com.alibaba.jupiter.plugin.impl.ui.ConfirmPlugin;
import com.alibaba.jupiter.plugin.impl.ui.DirectSharePlugin;
import com.alibaba.jupiter.plugin.impl.ui.HidePreloaderPlugin;
import com.alibaba.jupiter.plugin.impl.ui.PromptPlugin;
import com.alibaba.jupiter.plugin.impl.ui.SharePlugin;
import com.alibaba.jupiter.plugin.impl.ui.ShowPreloaderPlugin;
import com.alibaba.jupiter.plugin.impl.ui.ToastPlugin;
import com.alibaba.jupiter.plugin.impl.user.GetUiStylePlugin;
import com.alibaba.jupiter.plugin.impl.user.GetUserTypePlugin;
import com.alibaba.jupiter.plugin.impl.user.KexinAuthenticationPlugin;
import com.alibaba.jupiter.plugin.impl.user.LogoutPlugin;
import com.alibaba.jupiter.plugin.impl.user.UnifyAuthService;
import com.alibaba.jupiter.plugin.impl.user.ZWAnnotatePlugin;
import com.alibaba.jupiter.plugin.impl.user.ZWUnifyAuthenticationPlugin;
import com.alibaba.jupiter.plugin.impl.user.ZmAuthenticationPlugin;

/**
 * Jupiter模块启动入口类
 *
 **/
public class JupiterModule implements IModuleService {

    /**
     * Fully qualified class name, used as the GLog tag for the login receiver's messages.
     */
    private static final String TAG = JupiterModule.class.getName();

    @Override
    public void loadModule() {
        // Each service is keyed by its interface's getName(), so a lookup must use the same
        // interface class. The executor and UnifyAuthService are fresh objects, while
        // ZWJupiterService, ProviderManager and SSOServiceManager register their getInstance()
        // objects.
        ServiceManager.getInstance().registerService(IJupiterPluginExecuteService.class.getName(), new EGPluginExecutor());
        // This is the same instance that receives the plugin registrations and the init call
        // further down.
        ServiceManager.getInstance().registerService(IJupiterService.class.getName(), ZWJupiterService.getInstance());
        // 注册IJupiterProviderService服务
        ServiceManager.getInstance().registerService(IJupiterProviderService.class.getName(), ProviderManager.getInstance());
        ServiceManager.getInstance().registerService(IUnifyAuthService.class.getName(), new UnifyAuthService());
        // the SSO service that the host (IJupiterServiceUtils) and the extension's interceptors look up
        ServiceManager.getInstance().registerService(ISSOService.class.getName(), SSOServiceManager.getInstance());
        // The SSO manager is initialized with the application only after its registration, so its
        // service entry already exists when init runs.
        SSOServiceManager.getInstance().init(ApplicationAgent.getApplication());
        // Plugin names are registered before ZWJupiterService.init, which forwards to
        // Jupiter.init.
        registerPlugins(ZWJupiterService.getInstance());

        ZWJupiterService.getInstance().init(ApplicationAgent.getApplication());
    }

    /**
     * The JSAPIs that the SDK's own plugins answer, under the name that a page calls.
     */
    private void registerPlugins(IJupiterService jupiter) {
        // Each name maps to a plugin class, not an instance; all 35 calls go through
        // ZWJupiterService.registerEGApiPlugin into EGPluginManager. This first group comes from
        // the biz plugin package.
        jupiter.registerEGApiPlugin("chooseImage", ChooseImagePlugin.class);
        jupiter.registerEGApiPlugin("download", DownloadPlugin.class);
        jupiter.registerEGApiPlugin("egop", EGopPlugin.class);
        jupiter.registerEGApiPlugin("getBizSessionId", GetBizSessionIdPlugin.class);
        jupiter.registerEGApiPlugin("getChannelType", GetChannelTypePlugin.class);
        jupiter.registerEGApiPlugin("getCurrentLocationCity", GetCurrentLocationCityPlugin.class);
        jupiter.registerEGApiPlugin("monitorTrace", MonitorTracePlugin.class);
        jupiter.registerEGApiPlugin("openRtc", OpenRtcPlugin.class);
        jupiter.registerEGApiPlugin("pay", PayPlugin.class);
        jupiter.registerEGApiPlugin("saveImage", SaveImagePlugin.class);
        jupiter.registerEGApiPlugin("scan", ScanPlugin.class);
        jupiter.registerEGApiPlugin("uploadFile", UploadFilePlugin.class);
        jupiter.registerEGApiPlugin("voiceDication", VoiceDicationPlugin.class);
        // These come from the navigation package, followed by one name each from the other and
        // privateuse packages.
        jupiter.registerEGApiPlugin("close", ClosePlugin.class);
        jupiter.registerEGApiPlugin("openLink", OpenLinkPlugin.class);
        jupiter.registerEGApiPlugin("setMenu", SetMenuPlugin.class);
        jupiter.registerEGApiPlugin("setTitle", SetTitlePlugin.class);
        jupiter.registerEGApiPlugin("jsLog", JSLogPlugin.class);
        jupiter.registerEGApiPlugin("getAppConfig", GetAppConfigPlugin.class);
        // These names come from the ui plugin package.
        jupiter.registerEGApiPlugin("actionSheet", ActionSheetPlugin.class);
        jupiter.registerEGApiPlugin("alert", AlertPlugin.class);
        jupiter.registerEGApiPlugin("confirm", ConfirmPlugin.class);
        jupiter.registerEGApiPlugin("directShare", DirectSharePlugin.class);
        jupiter.registerEGApiPlugin("hidePreloader", HidePreloaderPlugin.class);
        jupiter.registerEGApiPlugin("prompt", PromptPlugin.class);
        jupiter.registerEGApiPlugin("share", SharePlugin.class);
        jupiter.registerEGApiPlugin("showPreloader", ShowPreloaderPlugin.class);
        jupiter.registerEGApiPlugin("toast", ToastPlugin.class);
        // These names come from the user package; the registered name need not match the class
        // name's case, e.g. zwAnnotate maps to ZWAnnotatePlugin.
        jupiter.registerEGApiPlugin("getUiStyle", GetUiStylePlugin.class);
        jupiter.registerEGApiPlugin("getUserType", GetUserTypePlugin.class);
        jupiter.registerEGApiPlugin("kexinAuthentication", KexinAuthenticationPlugin.class);
        jupiter.registerEGApiPlugin("logout", LogoutPlugin.class);
        jupiter.registerEGApiPlugin("zwAnnotate", ZWAnnotatePlugin.class);
        jupiter.registerEGApiPlugin("zwUnifyAuthentication", ZWUnifyAuthenticationPlugin.class);
        jupiter.registerEGApiPlugin("zmAuthentication", ZmAuthenticationPlugin.class);
    }

    @Override
    public void loadModuleLazy() {
        GLog.i(TAG, "begin register LoginReceiver");
        // The result is cast and used without a null check, so the login service must already be
        // registered when loadModuleLazy runs.
        ILoginService loginService = (ILoginService) ServiceManager.getInstance().getService(ILoginService.class.getName());
        loginService.registerLoginReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // TextUtils.equals tolerates a null action; any action other than the logout
                // broadcast is ignored.
                if (TextUtils.equals(intent.getAction(), "com.alibaba.gov.sdk.logout.broadcast")) {
                    GLog.i(TAG, "logout received, clear all cookies");
                    try {
                        // Both cookie stores are cleared: first the android.webkit one with its
                        // no-argument call, then the com.uc.webview one, whose completion callback
                        // is ignored.
                        CookieManager.getInstance().removeAllCookie();
                        com.uc.webview.export.CookieManager.getInstance().removeAllCookies(aBoolean -> {
                        });
                    } catch (Exception e) {
                        // An exception from the first call skips the second; either way it is only
                        // logged, and the receiver returns normally.
                        GLog.e(TAG, e.getMessage(), e);
                    }
                }
            }
        });
    }

    @Override
    public void unloadModule() {
        // Only the IJupiterService entry is removed; the other four registrations made in
        // loadModule stay in ServiceManager.
        ServiceManager.getInstance().unRegisterService(IJupiterService.class.getName());
    }
}

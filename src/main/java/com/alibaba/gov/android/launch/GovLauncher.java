/*
 * Sets up the SDK in one fixed pass. init stores the application, parses the project config and
 * fills the shared interceptor manager. It then registers each service in ServiceManager under its
 * interface's class name, lets ModuleManager load the modules, and last asks for the config
 * service. The rpc and appId values are read from AppConfig only after the project config is
 * parsed. SavedHostInterceptor is one of those interceptors, and it reads the saved host again on
 * every request.
 */
package com.alibaba.gov.android.launch;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.account.IUserManagerService;
import com.alibaba.gov.android.api.cashierdesk.ICashierService;
import com.alibaba.gov.android.api.network.IZWHttpService;
import com.alibaba.gov.android.api.network.intercept.EPNetworkInterceptor;
import com.alibaba.gov.android.api.network.intercept.INetworkInterceptorManager;
import com.alibaba.gov.android.api.network.request.ZWRequest;
import com.alibaba.gov.android.api.network.response.ZWResponse;
import com.alibaba.gov.android.api.rpc.RpcConfig;
import com.alibaba.gov.android.api.rpc.ZWRpcService;
import com.alibaba.gov.android.api.share.IShareFactoryService;
import com.alibaba.gov.android.api.site.ISiteMidService;
import com.alibaba.gov.android.api.wirelessportal.IConfigService;
import com.alibaba.gov.android.cashierdesk.common.ZWCashierDesk;
import com.alibaba.gov.android.common.config.AppConfig;
import com.alibaba.gov.android.foundation.ApplicationAgent;
import com.alibaba.gov.android.launch.config.common.ConfigParseUtil;
import com.alibaba.gov.android.launch.manager.ModuleManager;
import com.alibaba.gov.android.network.http.ZWHttpService;
import com.alibaba.gov.android.network.http.interceptor.UANetworkInterceptor;
import com.alibaba.gov.android.network.network.EPNetworkInterceptorManager;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.gov.android.share.common.ZWShareFactoryService;
import com.alibaba.gov.android.sitemid.EPSiteMidServiceImpl;
import com.alibaba.gov.android.user.UserInfoManager;
import com.alibaba.gov.rpc.ZWRpcServiceImpl;
import com.alibaba.gov.rpc.interceptor.LoginStatusInterceptor;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Starts the SDK in a host application: the framework first (application, manifest config,
 * network, user, RPC gateway, site choice, share and cashier desk services), then the modules that the manifest's meta-data names,
 * then the config center's load.
 */
public class GovLauncher {

    /**
     * Call this once, early, with the host Application; the login and network code later finds
     * these services by the same interface names. The config service is not registered in this
     * method, so it is looked up only after loadModule has run.
     */
    public static void init(Application application) {
        // Done first so that anything reaching the application through ApplicationAgent, such as
        // the foundation.utils helpers, finds it set.
        ApplicationAgent.injectApplication(application);
        ConfigParseUtil.parseProjectConfig(application);

        // Interceptors are added in this order: the saved-host rewrite, the UA interceptor, then
        // the login-status interceptor.
        EPNetworkInterceptorManager interceptorManager = EPNetworkInterceptorManager.getInstance();
        interceptorManager.addInterceptor(new SavedHostInterceptor(application));
        interceptorManager.addInterceptor(new UANetworkInterceptor());
        interceptorManager.addInterceptor(new LoginStatusInterceptor());
        ServiceManager.getInstance().registerService(INetworkInterceptorManager.class.getName(), interceptorManager);
        ServiceManager.getInstance().registerService(IZWHttpService.class.getName(), new ZWHttpService());
        ServiceManager.getInstance().registerService(IUserManagerService.class.getName(), UserInfoManager.getInstance());
        // If this returns null because the config has no rpc object, the next statement throws,
        // and init stops before the rest of the services and the modules load.
        JSONObject rpc = AppConfig.getJSONObjectConfig("rpc");
        ServiceManager.getInstance().registerService(ZWRpcService.class.getName(), new ZWRpcServiceImpl(
                new RpcConfig(rpc.getString("gatewayUrl"), AppConfig.getString("appId"), rpc.getString("ttid"))));
        ServiceManager.getInstance().registerService(ISiteMidService.class.getName(), new EPSiteMidServiceImpl());
        ServiceManager.getInstance().registerService(IShareFactoryService.class.getName(), ZWShareFactoryService.getInstance());
        ServiceManager.getInstance().registerService(ICashierService.class.getName(), ZWCashierDesk.getInstance());

        ModuleManager.getInstance().loadModule(application);
        IConfigService config = ServiceManager.getInstance().getService(IConfigService.class.getName());
        // When no loaded module has registered a config service, loading the config is skipped.
        if (config != null) {
            config.loadConfig();
        }
    }

    /**
     * Sends every SDK request to the host saved by the host app's host setting (the first entry of
     * the JSON list under KEY_CHANGE_HOST_FOR_DEBUG_ONLY in its "fastApp" preferences), keeping
     * each URL's own path; with no saved host, requests go where they were addressed.
     */
    static class SavedHostInterceptor implements EPNetworkInterceptor {
        /**
         * Read on each request instead of being cached, so a host saved while the app runs applies
         * to the next request.
         */
        private final SharedPreferences mPreferences;

        SavedHostInterceptor(Context context) {
            mPreferences = context.getSharedPreferences("fastApp", Context.MODE_PRIVATE);
        }

        /**
         * Returns null for a missing or empty value, an empty or unparsable list, or a first entry
         * that HttpUrl cannot parse.
         */
        private HttpUrl savedHost() {
            String json = mPreferences.getString("KEY_CHANGE_HOST_FOR_DEBUG_ONLY", "");
            if (TextUtils.isEmpty(json)) {
                return null;
            }
            try {
                JSONArray hosts = JSON.parseArray(json);
                // Only the first entry counts; HttpUrl.parse gives null for text that is not an
                // http or https URL, and null leaves the request unchanged.
                return hosts == null || hosts.isEmpty() ? null : HttpUrl.parse(hosts.getString(0));
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            HttpUrl host = savedHost();
            if (host != null) {
                // Only scheme, host and port are replaced, while path, query and fragment stay.
                // The port is always taken from the saved host, so a saved https host with no port
                // sends to 443 even when the original URL used 8080.
                HttpUrl url = request.url().newBuilder().scheme(host.scheme()).host(host.host()).port(host.port()).build();
                request = request.newBuilder().url(url).build();
            }
            return chain.proceed(request);
        }

        /**
         * Both listener hooks are empty because this interceptor acts only through the OkHttp
         * chain.
         */
        @Override
        public void onRequest(ZWRequest request) {
        }

        @Override
        public void onResponse(ZWResponse response) {
        }
    }
}

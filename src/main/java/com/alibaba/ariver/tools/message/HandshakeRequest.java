/*
 * Builds the handshake message that opens a tools session, describing the app, the device, the
 * host client and the app's pages. The constructor pulls the app name and the page list from the
 * RVToolsManager reached through RVProxy, so that manager and its context must be ready before one
 * is built. toJson reads the start-parameter bundle again on each call and picks the first screen
 * from it or from the page list. The nested PhoneInfo and ClientInfo collect device and client
 * fields once, when the request is created.
 */
package com.alibaba.ariver.tools.message;

import android.os.Build;
import android.os.Bundle;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.utils.BundleUtils;
import com.alibaba.ariver.kernel.common.utils.ProcessUtils;
import com.alibaba.ariver.kernel.common.utils.RVKernelUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.ariver.tools.core.RVToolsManager;
import com.alibaba.ariver.tools.utils.RVToolsCommonUtil;
import com.alibaba.ariver.tools.utils.RVToolsDeviceIdHelper;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * 握手请求
 */
public class HandshakeRequest extends BaseRequest {
    private static final String TAG = "HandshakeRequest";
    private String appId;
    private PhoneInfo phoneInfo;
    private ClientInfo clientInfo;
    private List<String> pages;
    private String appName;

    /**
     * Phone and client info, the app name and the page list are fixed here; only firstScreen and
     * startParam in toJson are read fresh from the manager.
     */
    public HandshakeRequest(String appId) {
        super(MessageType.HANDSHAKE);
        this.appId = appId;
        this.phoneInfo = new PhoneInfo();
        this.clientInfo = new ClientInfo();
        RVToolsManager toolsManager = RVProxy.get(RVToolsManager.class);
        this.appName = toolsManager.getContext().getRVToolsStartParam().getAppName();
        this.pages = RVToolsCommonUtil.getAvailablePages(toolsManager.getBindApp());
    }

    public JSONObject toJson() {
        JSONObject root = new JSONObject();
        root.put("messageType", getMessageType());
        root.put("appId", this.appId);
        root.put("appName", this.appName);
        root.put("phoneInfo", this.phoneInfo.toJson());
        root.put("clientInfo", this.clientInfo.toJson());
        root.put("pages", this.pages);
        RVToolsManager manager = RVProxy.get(RVToolsManager.class);
        Bundle startParam = manager.getContext().getStartParam();
        String firstScreen;
        // A firstScreen key in the bundle wins even if its value is null; without it the first
        // page is used, e.g. pages ["pages/index/index", "pages/a/a"] gives "pages/index/index".
        if(startParam.containsKey("firstScreen")){
            firstScreen = startParam.getString("firstScreen");
        } else {
            firstScreen = this.pages.get(0);
        }
        root.put("firstScreen", firstScreen);
        root.put("startParam", parseStartParam(startParam));
        return root;
    }

    /**
     * Copies a fixed set of thirteen bundle keys as strings, each read with "" as its fallback,
     * plus appId taken from this request rather than from the bundle. Bundle keys outside this set
     * are not sent.
     */
    private JSONObject parseStartParam(Bundle startParam) {
        RVLogger.d(TAG, "parseStartParam " + startParam);
        JSONObject startParamJson = new JSONObject();
        startParamJson.put("appId", this.appId);
        startParamJson.put("nbsv", BundleUtils.getString(startParam, "nbsv", ""));
        startParamJson.put("nbsource", BundleUtils.getString(startParam, "nbsource", ""));
        startParamJson.put("nbprefer", BundleUtils.getString(startParam, "nbprefer", ""));
        startParamJson.put("nboffline", BundleUtils.getString(startParam, "nboffline", ""));
        startParamJson.put("nbtoken", BundleUtils.getString(startParam, "nbtoken", ""));
        startParamJson.put("enableBugme", BundleUtils.getString(startParam, "enableBugme", ""));
        startParamJson.put("chInfo", BundleUtils.getString(startParam, "chInfo", ""));
        startParamJson.put("channelId", BundleUtils.getString(startParam, "channelId", ""));
        startParamJson.put("enablePolyfillWorker", BundleUtils.getString(startParam, "enablePolyfillWorker", ""));
        startParamJson.put("isRemoteDebug", BundleUtils.getString(startParam, "isRemoteDebug", ""));
        startParamJson.put("appxRouteFramework", BundleUtils.getString(startParam, "appxRouteFramework", ""));
        startParamJson.put("appVersion", BundleUtils.getString(startParam, "appVersion", ""));
        startParamJson.put("version", BundleUtils.getString(startParam, "version", ""));
        RVLogger.d(TAG, "parseStartParam - startParamJson " + startParamJson.toJSONString());
        return startParamJson;
    }

    /**
     * Builds a new JSON tree on every call, so repeated calls may differ if the start parameters
     * change between them.
     */
    public String toJsonString() {
        JSONObject json = toJson();
        return json.toJSONString();
    }

    /**
     * All four fields are set by field initializers, so the device id lookup runs each time a
     * PhoneInfo is created.
     */
    static class PhoneInfo {
        private String platform = "Android";      //平台
        private String phoneModel = Build.MODEL;  //手机型号
        private String phoneId = RVToolsDeviceIdHelper.getDevicesId(); //手机id
        private String osVersion = Build.VERSION.RELEASE;  //操作系统

        JSONObject toJson() {
            JSONObject phoneInfo = new JSONObject();
            phoneInfo.put("platform", platform);
            phoneInfo.put("phoneModel", phoneModel);
            phoneInfo.put("phoneId", phoneId);
            phoneInfo.put("osVersion", osVersion);
            return phoneInfo;
        }
    }

    static class ClientInfo {
        private static final String TAOBAO_PROCESS_NAME = "com.taobao.taobao";
        private static final String ALIPAY_PROCESS_NAME = "com.eg.android.AlipayGphone";

        private String clientPlatform;  //parse client platform based on process name
        private String clientVersion;     //client version name
        private String developerVersion; //开发版本号
        private String packageUrl;       //线上包地址
        private String packageSize;      //线上包大小

        /**
         * The three package fields start as "" so a failure in the lookup below still leaves
         * strings. Fields set before the failing call keep their new values: if the package URL
         * lookup throws, developerVersion is already filled and packageSize stays "".
         */
        ClientInfo() {
            this.developerVersion = "";
            this.packageUrl = "";
            this.packageSize = "";

            this.clientPlatform = parseClientPlatform();
            this.clientVersion = RVKernelUtils.getClientVersion();

            try {
                RVToolsManager toolsManager = RVProxy.get(RVToolsManager.class);
                AppModel appModel = toolsManager.getContext().getRVToolsStartParam().getAppModel();
                this.developerVersion = appModel.getAppInfoModel().getDeveloperVersion();
                this.packageUrl = appModel.getAppInfoModel().getPackageUrl();
                this.packageSize = appModel.getAppInfoModel().getPackageSize();
            } catch (Throwable t) {
                //ignore, keep the empty defaults
            }
        }

        /**
         * Matches by substring, so a process name with a suffix such as ":sub" still matches. The
         * first constant is tested before the second, and a name matching neither gives "Unknown".
         */
        private static String parseClientPlatform() {
            String processName = ProcessUtils.getProcessName();
            if (processName.contains(ALIPAY_PROCESS_NAME)) {
                return "Alipay";
            } else if (processName.contains(TAOBAO_PROCESS_NAME)) {
                return "Taobao";
            } else {
                return "Unknown";
            }

        }

        JSONObject toJson() {
            JSONObject obj = new JSONObject();
            obj.put("clientPlatform", clientPlatform);
            obj.put("clientVersion", clientVersion);
            obj.put("developerVersion", developerVersion);
            obj.put("packageUrl", packageUrl);
            obj.put("packageSize", packageSize);
            return obj;
        }
    }

}

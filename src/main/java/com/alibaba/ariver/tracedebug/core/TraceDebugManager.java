/*
 * Runs one trace-debug session for an App and serves as its websocket channel callback. The
 * constructor builds a TraceDataReporter and a native perf monitor and stamps both startup base
 * times with the current clock. init then settles the tiny-app base time, gathers device info and
 * opens the channel on an urgent executor. On connect it hands the channel to the reporter,
 * updates the panel and sends device info; incoming JSON text becomes IDE commands; on close it
 * tears the session down. The connect and close callbacks rely on the mChannel and mViewManager
 * fields that init sets.
 */
package com.alibaba.ariver.tracedebug.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.AppContext;
import com.alibaba.ariver.app.api.model.AppConfigModel;
import com.alibaba.ariver.kernel.api.extension.ExtensionPoint;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.network.NetworkUtil;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.ariver.kernel.common.utils.BundleUtils;
import com.alibaba.ariver.kernel.common.utils.ExecutorUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.resource.api.models.AppInfoQuery;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.ariver.resource.api.proxy.RVAppInfoManager;
import com.alibaba.ariver.tracedebug.bean.DeviceInfo;
import com.alibaba.ariver.tracedebug.point.TraceDebugPoint;
import com.alibaba.ariver.tracedebug.ws.TraceDebugWSChannel;
import com.alibaba.ariver.tracedebug.ws.TraceDebugWSChannelCallback;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class TraceDebugManager implements TraceDebugWSChannelCallback {

    private static final String TAG = "AriverTraceDebug:" + TraceDebugManager.class.getSimpleName();

    private App mApp;
    private TraceDataReporter mReporter;
    private TraceDebugNativePerfMonitor mNativePerfMonitor;
    /**
     * Non-null from init until exitTraceDebug; init also uses it as its guard against opening a
     * second channel.
     */
    private TraceDebugWSChannel mChannel;
    /**
     * Null means the default endpoint is used and a view manager exists; the connect and close
     * callbacks read this to decide whether to touch the panel.
     */
    private String mWebSocketUrl;
    /**
     * Only TRACE_DEBUG starts the native perf monitor in init; the mode is also passed to the
     * extension point and the panel.
     */
    private TraceDebugMode mTraceDebugMode;
    /**
     * Built in prepareDeviceInfo and sent on connect and on each getDeviceInfo command.
     */
    private DeviceInfo mDeviceInfo;

    // traceDebugView
    private TraceDebugViewManager mViewManager;

    /**
     * Values matched against the "type" field of incoming JSON in parseIDECommand.
     */
    private interface IdeCommand {
        String DISCONNECT = "disconnect";
        String GETDEVICEINFO = "getDeviceInfo";
        String REFRESH = "refresh";
    }

    /**
     * A null URL makes init build the default endpoint and show the debug panel.
     */
    public TraceDebugManager(App app, TraceDebugMode type) {
        this(app, null, type);
    }

    public TraceDebugManager(App app, String webSocketUrl, TraceDebugMode type) {
        mApp = app;
        mWebSocketUrl = webSocketUrl;
        mTraceDebugMode = type;
        mReporter = new TraceDataReporter(mApp);
        mNativePerfMonitor = new TraceDebugNativePerfMonitor(mApp, mReporter);
        // Both base times start at construction time; init may replace the tiny-app base and
        // initialTraceDebug the appx base.
        long appxStartupTime = System.currentTimeMillis();
        mReporter.setAppxStartupBaseTime(appxStartupTime);
        mReporter.setTinyAppStartupBaseTime(appxStartupTime);

        // The extension point sees the reporter and mode before any channel exists, so it can
        // prepare reporting early.
        TraceDebugPoint traceDebugPoint = (TraceDebugPoint) ExtensionPoint.as(TraceDebugPoint.class)
                .node(mApp).create();

        if (traceDebugPoint != null) {
            traceDebugPoint.onInit(mReporter, mTraceDebugMode);
        }
    }

    public TraceDataReporter getReporter() {
        return mReporter;
    }

    /**
     * Rebuilds the monitor if exitTraceDebug cleared it, so a later init can restart native
     * collection.
     */
    private void startNativePerfMonitor() {
        if (mNativePerfMonitor == null) {
            mNativePerfMonitor = new TraceDebugNativePerfMonitor(mApp, mReporter);
        }
        if (mNativePerfMonitor != null) {
            RVLogger.d(TAG, "startNativePerfMonitor...");
            mNativePerfMonitor.start();
        }
    }

    private void stopNativePerfMonitor() {
        if (mNativePerfMonitor != null) {
            RVLogger.d(TAG, "stopNativePerfMonitor...");
            mNativePerfMonitor.stop();
        }
    }

    /**
     * Does nothing while a channel already exists or when the start params lack a non-empty
     * "channelId"; userAgent is sent as the User-Agent header of the socket request.
     */
    protected void init(App app, final String userAgent) {
        if (mChannel != null) {
            return;
        }
        final String channelId = BundleUtils.getString(app.getStartParams(), "channelId");
        if (TextUtils.isEmpty(channelId)) {
            RVLogger.d(TAG, "init ws...channelId is null, return");
            return;
        }

        RVLogger.d(TAG, "init...");

        TraceDebugPoint traceDebugPoint = (TraceDebugPoint) ExtensionPoint.as(TraceDebugPoint.class)
                .node(app).create();
        // A non-positive base from the extension point falls back to the appx base, e.g. 0 becomes
        // the constructor's timestamp.
        long startBase = traceDebugPoint.getTinyAppStartupBaseTime();
        if (startBase <= 0) {
            startBase = mReporter.getAppxStartupBaseTime();
        }
        mReporter.setTinyAppStartupBaseTime(startBase);
        RVLogger.d(TAG, "setTinyAppStartupBaseTime: " + startBase);
        if (mTraceDebugMode == TraceDebugMode.TRACE_DEBUG) {
            startNativePerfMonitor();
        }

        // Device info is ready before the channel opens, so onChannelConnected can send it at
        // once.
        prepareDeviceInfo();

        // The channel is assigned synchronously, so isWSConnected and the callbacks see it before
        // the background connect runs.
        mChannel = new TraceDebugWSChannel(app.getAppId(), this);
        final String url;
        // Without a given URL the panel is shown and the endpoint is built from channelId and the
        // app id; with one, no view manager is created.
        if (mWebSocketUrl == null) {
            // show debugView
            mViewManager = new TraceDebugViewManager(app, mTraceDebugMode);
            mViewManager.showTraceDebugPanel();

            url = String.format("wss://openchannel.alipay.com/group/connect/%s?scene=tinyAppDebug&roleType=TINYAPP&roleId=%s", channelId, app.getAppId());
        } else {
            url = mWebSocketUrl;
        }
        RVLogger.d(TAG, "start open channel connect, mWebSocketUrl: " + url);
        final  Map<String, String> headers = new HashMap<>();
        headers.put("User-Agent", userAgent);
        // Connecting runs off the calling thread; an exception thrown by connect is only logged
        // here.
        ExecutorUtils.execute(ExecutorType.URGENT, new Runnable() {
            @Override
            public void run() {
                try {
                    RVLogger.d(TAG, "connect: " + url);
                    mChannel.connect(url, headers);
                } catch (Exception e) {
                    RVLogger.e(TAG, "trace debug connect error!", e);
                }
            }
        });
    }

    /**
     * Looks up the AppModel from the app info manager first, then from the App's own data; if both
     * are missing, the app fields stay unset.
     */
    private void prepareDeviceInfo() {
        AppModel appModel = RVProxy.get(RVAppInfoManager.class).getAppModel(AppInfoQuery.make(mApp.getAppId()));
        if (appModel == null)
            appModel = mApp.getData(AppModel.class);

        mDeviceInfo = DeviceInfo.getDeviceInfo();
        if (appModel != null) {
            mDeviceInfo.setAppId(appModel.getAppId());
            mDeviceInfo.setAppName(appModel.getAppInfoModel().getName());
            mDeviceInfo.setAppVersion(appModel.getAppVersion());
            mDeviceInfo.setAppHome(appModel.getAppInfoModel().getMainUrl());
            mDeviceInfo.setPackageSize(appModel.getAppInfoModel().getPackageSize());
        }

        // mDeviceInfo is assigned before the branch above, so it is set even when no AppModel
        // was found.
        mDeviceInfo.setStartTime(mReporter.getAppxStartupBaseTime());
        mDeviceInfo.setBaseTime(mReporter.getTinyAppStartupBaseTime());

        // set config page num
        AppConfigModel appConfigModel = mApp.getData(AppConfigModel.class);
        if (appConfigModel != null) {
            mDeviceInfo.setConfigPageNum(appConfigModel.getPages().size());
        }

        // Network, appx and client fields need a Context and are skipped when the App has no
        // AppContext.
        AppContext appContext = mApp.getAppContext();
        if (appContext != null) {
            try {
                Context context = appContext.getContext();
                Context appContextFix = context.getApplicationContext();

                mDeviceInfo.setDevNetworkType(NetworkUtil.getDetailNetworkType(appContextFix));
                // The appx version is read from the extension infos of a separate app model looked
                // up by a fixed id, and only when the "appxVersion" key is present.
                AppModel appxModel = RVProxy.get(RVAppInfoManager.class).getAppModel(AppInfoQuery.make("66666692"));
                if (appxModel != null && appxModel.getExtendInfos().containsKey("appxVersion")) {
                    mDeviceInfo.setAppxVersion(appxModel.getExtendInfos().getString("appxVersion"));
                }
                // set clientName
                String pkgName = appContextFix.getPackageName();
                PackageInfo pinfo = appContextFix.getPackageManager().getPackageInfo(pkgName, 0);
                // A label resource takes precedence over a non-localized label; an empty result
                // leaves the client name unset.
                String appName = null;
                if (pinfo.applicationInfo.labelRes != 0) {
                    appName = appContextFix.getResources().getString(pinfo.applicationInfo.labelRes);
                } else if (pinfo.applicationInfo.nonLocalizedLabel != null) {
                    appName = pinfo.applicationInfo.nonLocalizedLabel.toString();
                }
                if (!TextUtils.isEmpty(appName)) {
                    mDeviceInfo.setClientName(appName);
                }
                // set clientVersion
                mDeviceInfo.setClientVersion(pinfo.versionName);
            } catch (PackageManager.NameNotFoundException ex) {
                ex.printStackTrace();
            }
        }

        RVLogger.d(TAG, "mDeviceInfo: " + mDeviceInfo.toString());
    }

    /**
     * Replaces only the appx base; device info copied its start time in prepareDeviceInfo, so a
     * call after init does not change what sendDeviceInfo reports.
     */
    protected void initialTraceDebug(long baseTime) {
        mReporter.setAppxStartupBaseTime(baseTime);
        RVLogger.d(TAG, "on initialTraceDebug, appx: " + mReporter.getAppxStartupBaseTime() + ", client: " + mReporter.getTinyAppStartupBaseTime());
    }

    /**
     * True only while a channel exists and reports itself connected.
     */
    public boolean isWSConnected() {
        return mChannel != null && mChannel.isConnected();
    }

    /**
     * Read by the next init when choosing the URL and by the connect and close callbacks when
     * deciding whether to update the panel.
     */
    public void forceSetWebSocketAddr(String addr) {
        RVLogger.d(TAG, "force set ws addr: " + addr);
        mWebSocketUrl = addr;
    }

    /**
     * The reporter gets the channel before sendDeviceInfo so the device info can go out over it;
     * the extension point's onStart runs last.
     */
    @Override
    public void onChannelConnected(String channelId) {
        RVLogger.d(TAG, "onChannelConnected id: " + channelId);
        mReporter.setChannel(mChannel);
        if (mWebSocketUrl == null) {
            mViewManager.toggleTraceDebugPanelStatus();
        }
        sendDeviceInfo();

        TraceDebugPoint traceDebugPoint = (TraceDebugPoint) ExtensionPoint.as(TraceDebugPoint.class)
                .node(mApp).create();

        if (traceDebugPoint != null) {
            traceDebugPoint.onStart(mReporter, mTraceDebugMode);
        }
    }

    /**
     * Clears the per-session fields so a later init starts fresh, while the reporter and device
     * info are kept.
     */
    protected void exitTraceDebug() {
        RVLogger.d(TAG, "exitTraceDebug...");
        stopNativePerfMonitor();
        if (mChannel != null) {
            RVLogger.d(TAG, "close channel...");
            mChannel.close();
        }
        mNativePerfMonitor = null;
        mChannel = null;
        mWebSocketUrl = null;
        mViewManager = null;
    }

    /**
     * The panel is toggled before exitTraceDebug, because that call sets mViewManager to null; it
     * is skipped once the app has exited.
     */
    @Override
    public void onConnectClosed(String channelId) {
        RVLogger.d(TAG, "onConnectClosed id:" + channelId);

        if (mWebSocketUrl == null && !mApp.isExited()) {
            mViewManager.toggleTraceDebugPanelStatus();
        }

        exitTraceDebug();
        TraceDebugPoint traceDebugPoint = (TraceDebugPoint) ExtensionPoint.as(TraceDebugPoint.class)
                .node(mApp).create();
        if (traceDebugPoint != null) {
            traceDebugPoint.onStop();
        }
    }

    @Override
    public void onConnectError(String channelId, int error, String errorMessage) {
        RVLogger.e(TAG, "onConnectError id:" + channelId + " ,error:" + error + " ,errorMessage:" + errorMessage);
    }

    /**
     * Bytes are decoded with the platform default charset and then handled like text.
     */
    @Override
    public void onMessage(byte[] data) {
        onMessage(new String(data));

    }

    /**
     * Any parse or dispatch failure goes to onConnectError with code 1 and the raw text, where it
     * is only logged.
     */
    @Override
    public void onMessage(String text) {
        RVLogger.e(TAG, "onMessage message:" + text);
        JSONObject data;
        try {
            data = JSONObject.parseObject(text);
            RVLogger.d(TAG, data.toJSONString());
            parseIDECommand(data);
        } catch (Exception error) {
            onConnectError("", 1, String.format("data parse error, message=%s", text));
        }
    }

    /**
     * Messages without a "type", or with a type not listed, are ignored; disconnect only closes
     * the channel, and the fields are cleared in exitTraceDebug.
     */
    private void parseIDECommand(JSONObject command) {
        if (command.containsKey("type")) {
            String type = command.getString("type");
            switch (type) {
                case IdeCommand.GETDEVICEINFO:
                    sendDeviceInfo();
                    break;
                case IdeCommand.REFRESH:
                    sendNullData();
                    break;
                case IdeCommand.DISCONNECT:
                    mChannel.close();
                    break;
            }
        }
    }

    /**
     * Sends a refresh message with a null payload; failures are printed and do not propagate.
     */
    private void sendNullData() {
        try {
            mReporter.sendTraceMessage(TraceProtocolType.refresh, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void sendDeviceInfo() {
        try {
            mReporter.sendTraceMessage(TraceProtocolType.getDeviceInfo, mDeviceInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

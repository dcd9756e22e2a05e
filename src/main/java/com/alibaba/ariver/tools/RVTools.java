/*
 * Starts the debugging tools at app launch when the launch comes through a recognized channel and
 * that channel's switch is on. runIfNeeded parses the channel, checks the switch, sets the run
 * flag, copies the start bundle and asks the offline or online initializer for a start parameter,
 * which it then installs into the tools manager bound to the app and activity. The static run flag
 * stops repeated setup and is cleared again when no start parameter is produced or any step
 * throws. A single registered listener hears of success or failure, under the class lock it shares
 * with registration.
 */
package com.alibaba.ariver.tools;

import android.app.Activity;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.activity.StartClientBundle;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVConfigService;
import com.alibaba.ariver.kernel.common.utils.RVKernelUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.kernel.common.utils.UrlUtils;
import com.alibaba.ariver.tools.biz.performance.RVToolsPerformanceManager;
import com.alibaba.ariver.tools.core.RVToolsChannelParser;
import com.alibaba.ariver.tools.core.RVToolsConfig;
import com.alibaba.ariver.tools.core.RVToolsManager;
import com.alibaba.ariver.tools.core.RVToolsStartParam;
import com.alibaba.ariver.tools.core.permission.RVToolsChannel;
import com.alibaba.ariver.tools.extension.RVToolsAppLifeCycleExtension;
import com.alibaba.ariver.tools.extension.RVToolsBlankScreenExtension;
import com.alibaba.ariver.tools.utils.RVToolsCommonUtil;

public class RVTools {

    private static final String TAG = "RVTools_RVTools";

    /**
     * Set before the setup work begins, so a second call arriving meanwhile returns early, and
     * reset to false on each failure path so a later launch can try again.
     */
    private static volatile boolean sRunFlag;
    /**
     * Holds only the first non-null listener registered; later registrations are ignored while one
     * is set.
     */
    private static RVToolsInitListener sRVToolsListener;

    public static void registerRVToolsInitListener(RVToolsInitListener rvToolsListener) {
        synchronized (RVTools.class) {
            if (sRVToolsListener == null) {
                sRVToolsListener = rvToolsListener;
            }
        }
    }

    public static void markRunStatus(boolean flag) {
        sRunFlag = flag;
    }

    public static boolean hasRun() {
        return sRunFlag;
    }

    public static void runIfNeeded(final App app, Activity startActivity, StartClientBundle bundle) {
        try {
            if (hasRun()) {
                RVLogger.d(TAG, "duplicate init tools");
                return;
            }
            long initStartTime = SystemClock.elapsedRealtime();
            // UNKNOWN means the launch did not come from a tools channel, so the method returns
            // without touching the run flag.
            RVToolsChannel channel = RVToolsChannelParser.parseChannel(bundle);
            if (channel == RVToolsChannel.UNKNOWN) {
                return;
            }

            if (!needEnableTools(channel, bundle)) {
                // 入口开关没有打开直接返回
                RVLogger.d(TAG, "not enable rvtools, channel=" + channel.getChannel());
                return;
            }

            RVLogger.d(TAG, "enable rvtools, channel=" + channel.getChannel());

            markRunStatus(true);
            // Written into the caller's bundle before it is copied, so the copy carries the flag
            // too.
            enableRVToolsAssociateUrlForResponseHeader(bundle);
            RVToolsBlankScreenExtension.enableBlankScreenDetect(app);
            // From here on, the initializers write their keys, such as the link group, into the
            // copy's cloned Bundles rather than the caller's.
            bundle = deepCopy(app, bundle);
            RVLogger.d(TAG, bundle.toString());
            // Only launches started by other tools use offline mode; the scan channels go through
            // the network initializer.
            boolean offlineMode = channel == RVToolsChannel.START_BY_OTHER_TOOLS;
            RVToolsStartParam startParam;
            if (offlineMode) {
                startParam = RVToolsOfflineModeInitializer.parseStartParam(app, bundle);
            } else {
                startParam = RVToolsOnlineModeInitializer.parseStartParam(app, channel, bundle);
            }

            // The online initializer returns null when no link group is found; clearing the flag
            // lets a later launch retry.
            if (startParam == null) {
                RVLogger.d(TAG, "startParam=null, channel=" + channel.getDescription());
                markRunStatus(false);
                return;
            }

            RVProxy.get(RVToolsManager.class)
                .bindApp(app)
                .bindActivity(startActivity)
                .install(startParam);

            runInitSuccessListeners();
            RVToolsCommonUtil.disableKeepAlive(app);
            // The measured time covers everything from channel parsing through install and
            // listener callbacks.
            setToolsInitCostTime(startParam, initStartTime);
            RVToolsPerformanceManager.getInstance().resetReportT2Status();
            RVToolsAppLifeCycleExtension.resetAppExitStatus(false);
        } catch (Throwable e) {
            RVLogger.e(TAG, "init failed: ", e);
            markRunStatus(false);
            RVToolsBlankScreenExtension.disableBlankScreenDetect(app);
            runInitFailedListeners(e);
        }

    }

    private static void setToolsInitCostTime(RVToolsStartParam startParam, long initStartTime) {
        long toolsInitCost = SystemClock.elapsedRealtime() - initStartTime;
        // Stored in the startParams of the bundle held by the start parameter, which is the copy
        // made in runIfNeeded.
        startParam.getTinyAppStartClientBundle().startParams.putLong("RVToolsInitCostTime", toolsInitCost);
        RVLogger.d(TAG, "tools init cost time= " + toolsInitCost + "ms");
    }

    private static void runInitSuccessListeners() {
        synchronized (RVTools.class) {
            if (sRVToolsListener != null) {
                sRVToolsListener.onRVToolsInitFinished();
            }
        }
    }

    private static void runInitFailedListeners(Throwable e) {
        synchronized (RVTools.class) {
            if (sRVToolsListener != null) {
                sRVToolsListener.onRVToolsInitFailed(e);
            }
        }
    }

    /**
     * Each channel has its own switch: assistant scans need a debug build, home scans ask
     * RVToolsConfig, and other-tools launches read the offline config key, first as a boolean and
     * then as a string, so a value such as "TRUE" also enables it. UNKNOWN and any other channel
     * stay disabled.
     */
    private static boolean needEnableTools(RVToolsChannel channel, StartClientBundle bundle) {
        boolean enable = false;
        switch (channel) {
            case ASSISTANT_SCAN:
                enable = RVKernelUtils.isDebug();
                break;
            case ALIPAY_HOME_SCAN:
                enable = RVProxy.get(RVToolsConfig.class).isEnable(bundle.startParams);
                break;
            case START_BY_OTHER_TOOLS:
                RVConfigService configService = RVProxy.get(RVConfigService.class);
                enable = configService.getConfigBoolean("ta_rvtools_offline_mode", false);
                if (!enable) {
                    enable = "true".equalsIgnoreCase(configService.getConfig("ta_rvtools_offline_mode", ""));
                }
                break;
            default:
                break;
        }
        return enable;
    }

    /**
     * Copies the scalar fields, clones both Bundles and adds a firstScreen entry taken from the
     * hash of the app's start URL when that hash is non-empty.
     */
    private static StartClientBundle deepCopy(App app, StartClientBundle bundle) {
        StartClientBundle clientBundle = new StartClientBundle();
        clientBundle.appId = bundle.appId;
        clientBundle.appType = bundle.appType;
        clientBundle.startToken = bundle.startToken;
        clientBundle.needWaitIpc = bundle.needWaitIpc;
        clientBundle.startAction = bundle.startAction;
        clientBundle.startParams = (Bundle) bundle.startParams.clone();

        // copy sceneParams
        clientBundle.sceneParams = (Bundle) bundle.sceneParams.clone();

        try {
            // set first screen path from the start url hash
            String startUrl = app.getStartUrl();
            String path = UrlUtils.getHash(startUrl);
            if (!TextUtils.isEmpty(path)) {
                clientBundle.startParams.putString("firstScreen", path);
            }
        } catch (Throwable t) {
            // Ignore
        }

        return clientBundle;
    }

    private static void enableRVToolsAssociateUrlForResponseHeader(StartClientBundle bundle) {
        bundle.startParams.putBoolean("RVToolsAssociateUrlForResponseHeader", true);
    }

    public interface RVToolsInitListener {

        void onRVToolsInitFinished();

        void onRVToolsInitFailed(Throwable t);
    }

}

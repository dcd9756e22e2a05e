/*
 * Wraps the Mars xlog logger as a process-wide singleton that writes debug, info and error lines
 * and passes each one to registered listeners. Because INSTANCE is created eagerly, the
 * constructor runs when the class is first loaded: it loads the native libraries, sets xlog's
 * cache directory under the app's files dir and its log directory under the external cache dir,
 * then opens the appender. Each log call is gated by openDebug, and listeners are called after the
 * xlog write on the caller's thread. logPath is static and public; Log2FileListener reads it as
 * its output file.
 */
package com.alibaba.gov.log;

import com.alibaba.gov.android.api.log.IZWLogListener;
import com.alibaba.gov.android.api.log.IZWLogUtil;
import com.alibaba.gov.android.foundation.ApplicationAgent;
import com.alibaba.gov.android.foundation.env.EnvUtil;
import com.alibaba.gov.android.foundation.utils.ProcessUtils;
import com.tencent.mars.xlog.Log;
import com.tencent.mars.xlog.Xlog;

import java.io.File;
import java.util.HashSet;

public class ZWLogUtil implements IZWLogUtil {
    private final static String NAME_PEFIX = "zlb";

    private static String defaultTag = "ZWAndroidLog";

    /**
     * Eager creation means ApplicationAgent.getApplication() must already return the application
     * when this class is first touched, since the constructor uses it.
     */
    private final static ZWLogUtil INSTANCE = new ZWLogUtil();

    public static String logPath;

    /**
     * When false, debug, info and error write nothing and notify no listener.
     */
    public boolean openDebug = true;

    /**
     * A HashSet keeps one entry for a listener registered twice, and its notification order is
     * unspecified.
     */
    private HashSet<IZWLogListener> zwLogListeners = new HashSet<IZWLogListener>();

    private boolean isSoLoaded = false; // so是否已经LoadLibrary成功

    private ZWLogUtil() {

        loadSo();

        String cacheLogPath = ApplicationAgent.getApplication().getExternalCacheDir() + "/" + NAME_PEFIX + "/xlog";

        logPath = cacheLogPath;
        String cacheDir = ApplicationAgent.getApplication().getFilesDir() + "/xlog";

        String pid = ProcessUtils.getProcessName();
        // Adding the process name gives each process its own file name prefix; a process named
        // "demo" yields "zlbdemo".
        String namePrex = NAME_PEFIX + pid;
        Xlog xlog = new Xlog();
        Log.setLogImp(xlog);

        // Debug builds also echo to the console and keep DEBUG lines; other builds log from INFO
        // upward with the console off.
        if (EnvUtil.isDebug()) {
            Log.setConsoleLogOpen(true);
            Log.appenderOpen(Xlog.LEVEL_DEBUG, Xlog.AppednerModeAsync, cacheDir, cacheLogPath, namePrex, 0);
        } else {
            Log.setConsoleLogOpen(false);
            Log.appenderOpen(Xlog.LEVEL_INFO, Xlog.AppednerModeAsync, cacheDir, cacheLogPath, namePrex, 0);
        }
    }

    private void loadSo() {
        // Once both libraries have loaded, repeat calls return at once; a failed load leaves the
        // flag false.
        if(isSoLoaded){
            return;
        }
        try {
            System.loadLibrary("c++_shared");
            System.loadLibrary("marsxlog");
            isSoLoaded = true;
        } catch (UnsatisfiedLinkError e) {
            // Without xlog's native libraries (its stand-in has none) the log lines are not written.
            e.printStackTrace();
        }
    }

    public static ZWLogUtil getInstance() {
        return INSTANCE;
    }

    /**
     * 设置是否输出日志
     *
     * @param openDebug
     */
    @Override
    public void openDebug(boolean openDebug) {
        this.openDebug = openDebug;
    }

    @Override
    public void setDefaultTag(String defaultTag) {
        // The tag is static, so the change applies to every later one-argument call on the shared
        // instance.
        ZWLogUtil.defaultTag = defaultTag;
    }

    @Override
    public void debug(String msg) {
        debug(defaultTag, msg);
    }

    @Override
    public void debug(String tag, String msg) {
        if (openDebug) {
            Log.d(tag, msg);
            executeListenerCallback(android.util.Log.DEBUG, tag, msg);
        }
    }

    @Override
    public void info(String msg) {
        info(defaultTag, msg);
    }

    @Override
    public void info(String tag, String msg) {
        if (openDebug) {
            Log.i(tag, msg);
            executeListenerCallback(android.util.Log.INFO, tag, msg);
        }
    }

    @Override
    public void error(String msg) {
        error(defaultTag, msg);
    }

    @Override
    public void error(String tag, String msg) {
        if (openDebug) {
            Log.e(tag, msg);
            executeListenerCallback(android.util.Log.ERROR, tag, msg);
        }
    }

    /**
     * The delete runs only when the path exists; a missing log directory counts as already cleared
     * and the method returns true.
     */
    @Override
    public boolean clearLogStore() {
        File logfile = new File(logPath);

        if (logfile.exists()) {
            return logfile.delete();
        }

        return true;
    }

    /**
     * Called from debug, info and error so registered listeners receive each written log line.
     */
    private void executeListenerCallback(int priority, String tag, String msg) {
        for (IZWLogListener logListener : zwLogListeners) {
            logListener.onLogListener(priority, tag, msg);
        }
    }

    @Override
    public void registerLogListener(IZWLogListener logListener) {
        zwLogListeners.add(logListener);
    }

    @Override
    public void unregisterLogListener(IZWLogListener logListener) {
        if (logListener != null) {
            zwLogListeners.remove(logListener);
        }
    }

    @Override
    public String getLogFilePath() {
        return logPath;
    }
}

/*
 * Periodically samples FPS, CPU and memory for the App and forwards each sample, tagged with the
 * active page's URI, to the TraceDataReporter. start creates a dedicated HandlerThread and posts
 * this Runnable; each run collects all three samples and reposts itself after mBeatTime while
 * running. stop clears the running flag, quits the thread and removes pending posts. The extension
 * point can disable collection per app id or lengthen the interval.
 */
package com.alibaba.ariver.tracedebug.core;

import android.os.Handler;
import android.os.HandlerThread;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.AppContext;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.kernel.api.extension.ExtensionPoint;
import com.alibaba.ariver.tracedebug.collector.CpuCollector;
import com.alibaba.ariver.tracedebug.collector.FpsCollector;
import com.alibaba.ariver.tracedebug.collector.MemoryCollector;
import com.alibaba.ariver.tracedebug.point.TraceDebugPoint;

public class TraceDebugNativePerfMonitor implements Runnable {
    private static final String TAG = "AriverTraceDebug:" + TraceDebugNativePerfMonitor.class.getSimpleName();

    private HandlerThread mHandlerThread;
    private Handler mHandler;

    private App mApp;
    private TraceDataReporter mReporter;
    private CpuCollector mCpuCollector;
    private MemoryCollector mMemoryCollector;
    private FpsCollector mFpsCollector;

    /**
     * Volatile because start and stop write it on the caller's thread while run reads it on the
     * handler thread.
     */
    private volatile boolean mRunningStatus;
    /**
     * Stays false unless an extension point exists and does not disable collection, so without one
     * start does nothing.
     */
    private boolean mEnabled;

    /**
     * Interval in milliseconds; the extension point can only raise it, e.g. 500 gives 500 but 100
     * leaves 200.
     */
    private long mBeatTime = 200;

    public TraceDebugNativePerfMonitor(App app, TraceDataReporter reporter) {
        mApp = app;
        mReporter = reporter;
        mCpuCollector = new CpuCollector();
        // The memory collector needs a Context; if it is null here, collectMemory retries later.
        mMemoryCollector = (mApp.getAppContext() != null ? new MemoryCollector(mApp.getAppContext().getContext()) : null);
        mFpsCollector = new FpsCollector();

        TraceDebugPoint traceDebugPoint = (TraceDebugPoint) ExtensionPoint.as(TraceDebugPoint.class)
                .node(mApp).create();

        if (traceDebugPoint != null) {
            mEnabled = !traceDebugPoint.disableNativePerfCollector(mApp.getAppId());
            long beatTime = traceDebugPoint.getNativePerfCollectorBeatTime();
            if (beatTime > mBeatTime)
                mBeatTime = beatTime;
        }
    }
    
    public boolean isRunning() {
        return mRunningStatus;
    }

    /**
     * Calls while already running are ignored; each real start creates a new thread and handler.
     */
    public void start() {
        if (!mEnabled) return;
        if (mRunningStatus) return;

        mFpsCollector.enable();

        mHandlerThread = new HandlerThread("TraceDebugNativePerfMonitor");
        mHandlerThread.start();
        mHandler = new Handler(mHandlerThread.getLooper());
        mHandler.post(this);

        mRunningStatus = true;
    }

    /**
     * The flag is cleared before the thread quits, so a run that is still in progress does not
     * repost itself.
     */
    public void stop() {
        if (!mRunningStatus) return;
        mFpsCollector.disable();
        mRunningStatus = false;
        mHandlerThread.quit();
        mHandler.removeCallbacks(this);
    }

    /**
     * Samples are taken in order FPS, CPU, memory; rescheduling happens only while the flag is
     * still set.
     */
    @Override
    public void run() {
        collectFps();
        collectCpu();
        collectMemory();
        if (mRunningStatus)
            mHandler.postDelayed(this, mBeatTime);
    }

    private void collectFps() {
        // The page URI is an empty string when no page is active.
        String fps = String.valueOf(mFpsCollector.getLiteProcessFps());
        Page page = mApp.getActivePage();
        mReporter.sendFPS("", fps, page == null ? "" : page.getPageURI());
    }

    private void collectMemory() {
        if (mMemoryCollector == null) {
            AppContext appContext = mApp.getAppContext();
            if (appContext != null) {
                mMemoryCollector = new MemoryCollector(appContext.getContext());
            }
        }
        if (mMemoryCollector != null) {
            String totalMemory = mMemoryCollector.getLiteProcessMemory();
            Page page = mApp.getActivePage();
            mReporter.sendMem("", totalMemory, page == null ? "" : page.getPageURI());
        }
    }

    /**
     * A null CPU reading skips that sample entirely.
     */
    private void collectCpu() {
        String cpu = mCpuCollector.getCpuUsage();
        if (cpu == null) return;
        Page page = mApp.getActivePage();
        mReporter.sendCpu("", cpu, page == null ? "" : page.getPageURI());
    }
}

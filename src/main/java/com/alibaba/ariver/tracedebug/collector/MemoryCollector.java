/*
 * Reports the current process's memory as its total PSS in whole megabytes, queried through
 * ActivityManager.getProcessMemoryInfo for the process's own pid; failures are logged and reported
 * as 0.
 */
package com.alibaba.ariver.tracedebug.collector;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;

import com.alibaba.ariver.kernel.common.utils.RVLogger;

public class MemoryCollector {
    public static final String TAG = "AriverTraceDebug:" + MemoryCollector.class.getSimpleName();

    private Context mContext;

    public MemoryCollector(Context context) {
        this.mContext = context;
    }

    /**
     * Returns the megabyte count as a string, or "0" if the service is unavailable or anything
     * throws.
     */
    public synchronized String getLiteProcessMemory() {
        try {
            String access = String.valueOf(collectMemory());
            return access;
        } catch (Throwable e) {
            RVLogger.e(TAG, e);
        }
        return "0";
    }

    private int collectMemory() {
        try {
            int pidMemory = getPidMemorySize(android.os.Process.myPid());
            // getTotalPss is in kilobytes, so integer division gives whole megabytes, e.g. 153600
            // KB becomes 150.
            return pidMemory / 1024;
        } catch (Throwable e) {
            RVLogger.e(TAG, "IOException: " + e.getMessage());
        }
        return 0;
    }

    private int getPidMemorySize(int pid) {
        ActivityManager am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            // A single pid is passed, so the result for it is read from index 0.
            Debug.MemoryInfo[] memInfo = am.getProcessMemoryInfo(new int[]{
                    pid
            });
            memInfo[0].getTotalSharedDirty();
            int totalPss = memInfo[0].getTotalPss();
            return totalPss;
        }
        return 0;
    }

}

/*
 * Forwards success, failure, count and time-cost reports to native methods, passing the stored
 * nativePtr with each one. Every public method first checks that pointer; while it is 0 the call
 * is logged and dropped, with none of the queueing MonitorImpl does.
 */
package com.alibaba.gov.android.zwmonitor;

import android.util.Log;

import com.alibaba.gov.android.api.zwmonitor.IAppMonitorApi;

import java.util.HashMap;

public class AppMonitorApiImpl implements IAppMonitorApi {
    private static final String TAG = "AppMonitorApiImpl";
    /**
     * No Java code in this class assigns it; a value of 0 makes every public method return early.
     */
    private long nativePtr = 0;

    private native void native_commitSuccess(long nativePtr, String code, String tag, HashMap<String, String> params);

    private native void native_commitFail(long nativePtr, String code, String tag, String errorId, String errorMsg, HashMap<String, String> params);

    private native void native_commitCount(long nativePtr, String code, String tag, int value, HashMap<String, String> params);

    private native void native_commitTimeCost(long nativePtr, String code, String tag, long duration, HashMap<String, String> params);

    /**
     * This guard is shared by all four commit methods and logs one error for each rejected call.
     */
    private boolean checkNativePtr() {
        if (nativePtr == 0) {
            Log.e(TAG, "nativePtr == 0, return");
            return false;
        }

        return true;
    }

    @Override
    public void commitSuccess(String code, String tag, HashMap<String, String> params) {
        if (checkNativePtr() == false) {
            return;
        }
        // code, tag and params are passed through unchecked, including null.
        native_commitSuccess(this.nativePtr, code, tag, params);
    }

    @Override
    public void commitFail(String code, String tag, String errorId, String errorMsg, HashMap<String, String> params) {
        if (checkNativePtr() == false) {
            return;
        }
        native_commitFail(this.nativePtr, code, tag, errorId, errorMsg, params);
    }

    @Override
    public void commitCount(String code, String tag, int value, HashMap<String, String> params) {
        if (checkNativePtr() == false) {
            return;
        }
        native_commitCount(this.nativePtr, code, tag, value, params);
    }

    @Override
    public void commitTimeCost(String code, String tag, long duration, HashMap<String, String> params) {
        if (checkNativePtr() == false) {
            return;
        }
        native_commitTimeCost(this.nativePtr, code, tag, duration, params);
    }
}

/*
 * Sends user operation events to native methods together with the stored nativePtr: app entry,
 * page in and out, scrolls, exposures, clicks and page renames. Each public method first checks
 * that pointer and returns after logging when it is 0; nothing is queued. Page renames also go to
 * ATMHelper, and pageIn triggers a rename after its own native call.
 */
package com.alibaba.gov.android.zwmonitor;

import android.util.Log;

import com.alibaba.gov.android.api.zwmonitor.IUserOperationApi;

import java.util.HashMap;
import java.util.Map;

public class UserOperationApiImpl implements IUserOperationApi {
    private static final String TAG = "UserOperationApiImpl";
    /**
     * No Java code in this class assigns it; a value of 0 makes every public method a logged
     * no-op.
     */
    private long nativePtr = 0;
    /**
     * This is the shared singleton; only updatePageName uses it.
     */
    private ATMHelper atmHelper = ATMHelper.getInstance();

    private native void native_appIn(long nativePtr, HashMap<String, String> params);

    private native void native_pageIn(long nativePtr, String pageName, HashMap<String, String> params);

    private native void native_pageOut(long nativePtr, String pageName, HashMap<String, String> params);

    private native void native_scrollStart(long nativePtr, String pageName, String elementId, long positionX, long positionY, HashMap<String, String> params);

    private native void native_scrollEnd(long nativePtr, String pageName, String elementId, long positionX, long positionY, HashMap<String, String> params);

    private native void native_exposure(long nativePtr, String pageName, String elementId, HashMap<String, String> params);

    private native void native_click(long nativePtr, String pageName, String elementId, HashMap<String, String> params);

    private native void native_updatePageName(long nativePtr, String pageName);

    /**
     * Logs one error for each rejected call, so an unset pointer produces a log line for every
     * event.
     */
    private boolean checkNativePtr() {
        if (nativePtr == 0) {
            Log.e(TAG, "nativePtr == 0, return");
            return false;
        }

        return true;
    }

    @Override
    public void appIn(HashMap<String, String> params) {
        if (checkNativePtr() == false) {
            return;
        }

        native_appIn(this.nativePtr, params);
    }

    @Override
    public void pageIn(String pageName, HashMap<String, String> params) {
        if (checkNativePtr() == false) {
            return;
        }

        native_pageIn(this.nativePtr, pageName, params);
        // After the page-in is reported, the page name is also pushed to both ATM and the native
        // side. updatePageName repeats the pointer check, which passes here.
        updatePageName(pageName);
    }

    @Override
    public void pageOut(String pageName, HashMap<String, String> params) {
        if (checkNativePtr() == false) {
            return;
        }

        // Unlike pageIn, leaving a page does not touch ATM or the current page name.
        native_pageOut(this.nativePtr, pageName, params);
    }

    @Override
    public void scrollStart(String pageName, String elementId, long positionX, long positionY, HashMap<String, String> params) {
        if (checkNativePtr() == false) {
            return;
        }

        // Positions are passed on unchanged as long values; no range check is made.
        native_scrollStart(this.nativePtr, pageName, elementId, positionX, positionY, params);
    }

    @Override
    public void scrollEnd(String pageName, String elementId, long positionX, long positionY, HashMap<String, String> params) {
        if (checkNativePtr() == false) {
            return;
        }

        native_scrollEnd(this.nativePtr, pageName, elementId, positionX, positionY, params);
    }

    @Override
    public void exposure(String pageName, String elementId, HashMap<String, String> params) {
        if (checkNativePtr() == false) {
            return;
        }

        native_exposure(this.nativePtr, pageName, elementId, params);
    }

    @Override
    public void click(String pageName, String elementId, HashMap<String, String> params) {
        if (checkNativePtr() == false) {
            return;
        }

        native_click(this.nativePtr, pageName, elementId, params);
    }

    @Override
    public void updatePageName(String pageName) {
        if (checkNativePtr() == false) {
            return;
        }
        // ATMHelper ignores empty names and calls made before its init succeeds, but the native
        // call below still runs.
        atmHelper.updatePageName(pageName);
        native_updatePageName(this.nativePtr, pageName);
    }

    @Override
    public void updatePageProperties(String pageName, Map<String, String> properties) {
        // No native call takes page properties, so this is only checked and dropped.
        checkNativePtr();
    }
}

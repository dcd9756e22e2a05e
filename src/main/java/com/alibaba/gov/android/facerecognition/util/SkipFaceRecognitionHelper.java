/*
 * Caches the last recognition result in static fields so that a repeat recognition can be skipped
 * within a configured time window. Callers check needCacheFaceRecognitionData, store a result with
 * saveLastFaceRecognitionData, and later ask skipFaceRecognition before reading
 * getFaceRecognitionData. The window is measured from the moment of the last save.
 */
package com.alibaba.gov.android.facerecognition.util;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.common.config.AppConfig;
import com.alibaba.gov.android.foundation.utils.GLog;

public class SkipFaceRecognitionHelper {

    private static String TAG = "SkipFaceRecognitionHelper";

    /**
     * Starts at 0, so the first check always counts as expired.
     */
    private static long mLastFaceRecognitionTime = 0;

    private static String mLastFaceRecognitionData;

    /**
     * freeFaceRecognitionTime is in minutes; for example, 5 gives 5*60*1000 = 300000 ms. A missing
     * or unreadable value throws inside the try, which logs it and returns false.
     */
    public static boolean skipFaceRecognition() {
        //免刷脸配置
        try {
            JSONObject faceRecognitionConfig = AppConfig.getJSONObjectConfig("faceRecognition");
            if (faceRecognitionConfig != null) {
                long freeFaceRecognitionTime = faceRecognitionConfig.getLong("freeFaceRecognitionTime");
                if (freeFaceRecognitionTime > 0) {

                    // 未过期
                    if (System.currentTimeMillis() - mLastFaceRecognitionTime < freeFaceRecognitionTime * 60 * 1000) {
                        // Even inside the window, skipping needs cached data.
                        return !TextUtils.isEmpty(mLastFaceRecognitionData);
                    }

                    // 已经过期
                    mLastFaceRecognitionTime = System.currentTimeMillis();
                    mLastFaceRecognitionData = null;
                }
            }
        } catch (Exception e){
            GLog.e(TAG, e.getLocalizedMessage(), e);
        }
        return false;
    }

    public static void saveLastFaceRecognitionData(String data) {
        // Stamping the current time restarts the skip window from this save.
        mLastFaceRecognitionTime = System.currentTimeMillis();
        mLastFaceRecognitionData = data;
    }

    /**
     * True only when a positive window is configured, because otherwise cached data would never be
     * used.
     */
    public static boolean needCacheFaceRecognitionData() {
        //免刷脸配置
        try {
            JSONObject faceRecognitionConfig = AppConfig.getJSONObjectConfig("faceRecognition");
            if (faceRecognitionConfig != null) {
                long freeFaceRecognitionTime = faceRecognitionConfig.getLong("freeFaceRecognitionTime");
                if (freeFaceRecognitionTime > 0) {
                    return true;
                }
            }
        } catch (Exception e){
            GLog.e(TAG, e.getLocalizedMessage(), e);
        }
        return false;
    }

    /**
     * Does not check expiry itself, so it should follow skipFaceRecognition returning true; after
     * an expiry reset it returns null.
     */
    public static String getFaceRecognitionData() {

        return mLastFaceRecognitionData;
    }
}

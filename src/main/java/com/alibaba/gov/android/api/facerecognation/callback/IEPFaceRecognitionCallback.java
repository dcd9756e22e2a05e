/*
 * Reports a face recognition outcome as success, failure or cancel, each with a string result map.
 */
package com.alibaba.gov.android.api.facerecognation.callback;

import java.util.Map;

public interface IEPFaceRecognitionCallback {
    void onSuccess(Map<String, String> result);
    void onFail(Map<String, String> result);
    void onCancel(Map<String, String> result);
}

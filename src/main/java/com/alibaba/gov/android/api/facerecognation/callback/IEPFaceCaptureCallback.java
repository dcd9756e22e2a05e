/*
 * Reports the outcome of a face capture as success, failure or cancel, each with a result map.
 */
package com.alibaba.gov.android.api.facerecognation.callback;

import java.util.Map;

public interface IEPFaceCaptureCallback {
    void onSuccess(Map<String, Object> resultMap);
    void onFail(Map<String, Object> resultMap);
    void onCancel(Map<String, Object> resultMap);
}

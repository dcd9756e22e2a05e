/*
 * Reports monitoring points by code and tag: a success, a failure with error id and message, a
 * count value or a duration, each with extra string params.
 */
package com.alibaba.gov.android.api.zwmonitor;

import java.util.HashMap;

public interface IAppMonitorApi {
    void commitSuccess(String code, String tag, HashMap<String, String> params);
    void commitFail(String code, String tag, String errorId, String errorMsg, HashMap<String, String> params);
    void commitCount(String code, String tag, int value, HashMap<String, String> params);
    void commitTimeCost(String code, String tag, long duration, HashMap<String, String> params);
}

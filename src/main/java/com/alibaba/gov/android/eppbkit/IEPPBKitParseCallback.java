/*
 * Reports a parse: JSON data on success, else a message.
 */
package com.alibaba.gov.android.eppbkit;

import com.alibaba.fastjson.JSONObject;

public interface IEPPBKitParseCallback {
    void onSuccess(JSONObject data);
    void onError(String msg);
}

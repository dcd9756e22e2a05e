package com.alibaba.gov.android.api.jupiter.debug;

import com.alibaba.fastjson.JSONObject;

/**
 * A JSAPI call's answer (errorCode 0: success), posted for the debug tool.
 */
public class JSAPIOutput {
    public String apiName;
    public int errorCode;
    public JSONObject data;
}

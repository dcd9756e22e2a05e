package com.alibaba.gov.android.api.jupiter.debug;

import com.alibaba.fastjson.JSONObject;

/**
 * A JSAPI call as a page made it, posted for the debug tool.
 */
public class JSAPIInput {
    public String apiName;
    public JSONObject data;
}

package com.brinevik.mbank.sdk.util;

import org.json.JSONException;
import org.json.JSONObject;

/** The error object that a plugin hands to the page's failure function. */
public class JsBridgeErr {
    public static JSONObject getErrObj(String code, String msg) {
        JSONObject err = new JSONObject();
        try {
            err.put("errCode", code);
            err.put("errMsg", msg);
        } catch (JSONException ignored) {
        }
        return err;
    }
}

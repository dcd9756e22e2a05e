package com.alibaba.android.tesseract.core.request.mgop;

import com.alibaba.fastjson.JSONObject;

/**
 * A page answer through the RPC gateway, in the form the page renders.
 */
public class MgopRequestResult {
    public boolean success;
    public JSONObject data;
}

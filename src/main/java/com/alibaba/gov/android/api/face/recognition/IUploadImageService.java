/*
 * Starts an image upload from an activity with JSON parameters and answers through a JSAPI
 * callback.
 */
package com.alibaba.gov.android.api.face.recognition;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;

public interface IUploadImageService {
    void start(Activity activity, JSONObject params, IJSCallback callback);
}

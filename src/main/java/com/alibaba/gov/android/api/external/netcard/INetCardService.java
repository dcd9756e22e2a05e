/*
 * Starts the network ID card flow from an activity with a token and parameters.
 */
package com.alibaba.gov.android.api.external.netcard;

import android.app.Activity;

import java.util.Map;

public interface INetCardService {
    void start(Activity activity, String token, Map<String, Object> params);
}

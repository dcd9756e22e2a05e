package com.mobile.auth.gatewayauth;

import android.content.Intent;

/** Stand-in for the Aliyun number-auth SDK (not served): results that reach the authorization page. */
public interface ActivityResultListener {
    void onActivityResult(int requestCode, int resultCode, Intent data);
}

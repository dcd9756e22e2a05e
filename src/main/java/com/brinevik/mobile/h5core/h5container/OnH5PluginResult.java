package com.brinevik.mobile.h5core.h5container;

import android.content.Intent;

/** A plugin waiting for the result of a screen it started. */
public interface OnH5PluginResult {
    void onResult(int requestCode, int resultCode, Intent data);
}

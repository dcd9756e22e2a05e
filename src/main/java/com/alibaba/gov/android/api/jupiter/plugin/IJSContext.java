/*
 * Gives a JS plugin the current page url and the web view that holds it.
 */
package com.alibaba.gov.android.api.jupiter.plugin;

import android.view.View;

public interface IJSContext {
    String getUrl();
    View getWebView();
}

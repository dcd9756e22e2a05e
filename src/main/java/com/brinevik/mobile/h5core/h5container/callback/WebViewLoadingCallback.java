package com.brinevik.mobile.h5core.h5container.callback;

public interface WebViewLoadingCallback {
    void showWaitPanel();

    void hideWaitPanel();
}

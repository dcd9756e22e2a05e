package com.taobao.android.dinamicx.notification;

/** Stand-in for the DinamicX renderer, which no registry serves: only the members the project calls. It renders no template (a renderer is not rebuilt); it keeps what is registered with it. */
public interface IDXNotificationListener {
    void onNotificationListener(DXNotificationResult result);
}

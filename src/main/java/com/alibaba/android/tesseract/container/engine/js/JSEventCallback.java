package com.alibaba.android.tesseract.container.engine.js;

/**
 * Receives a message that the page's script sends under a key (ultronEngine.onJsEvent(key, msg)).
 */
public interface JSEventCallback {
    void onJSEvent(String msg);
}

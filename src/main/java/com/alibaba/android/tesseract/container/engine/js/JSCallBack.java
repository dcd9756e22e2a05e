package com.alibaba.android.tesseract.container.engine.js;

/**
 * Receives the value that a JS method call returned.
 */
public interface JSCallBack<T> {
    void onReceiveValue(T value);
}

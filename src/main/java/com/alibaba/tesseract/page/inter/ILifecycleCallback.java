/*
 * Declares one callback, onResume, with no arguments and no result.
 */
package com.alibaba.tesseract.page.inter;

public interface ILifecycleCallback {
    void onResume();
}

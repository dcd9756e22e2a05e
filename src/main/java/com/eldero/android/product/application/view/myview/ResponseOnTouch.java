/*
 * Callback for reporting a touch-driven response, identified by one int code.
 */
package com.eldero.android.product.application.view.myview;

public interface ResponseOnTouch {

    void onTouchResponse(int what);
}

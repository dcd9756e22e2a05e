/*
 * Stand-in for the iFlytek MSC speech SDK (com.iflytek.cloud): told the outcome of a recognizer's
 * start-up (0 = ready, else an error code).
 */
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}

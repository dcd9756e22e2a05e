/*
 * Receives a log entry as priority, tag and message once registered through IZWLogUtil.
 */
package com.alibaba.gov.android.api.log;


public interface IZWLogListener {
    void onLogListener(int priority, String tag, String msg);
}

/*
 * Receives user operation data and app monitor data as beans; registered through IZWMonitor for a
 * service uri.
 */
package com.alibaba.gov.android.api.zwmonitor;

import com.alibaba.gov.android.api.zwmonitor.bean.AppMonitorBean;
import com.alibaba.gov.android.api.zwmonitor.bean.UserOperationBean;

public interface IMonitorConsumer {
    void onUserOperationData(UserOperationBean bean);
    void onAppMonitorData(AppMonitorBean bean);
}

/*
 * Starts a log upload; it takes no input and gives no result back.
 */
package com.alibaba.gov.android.api.log;


public interface IUploadLogService {
    void uploadLog();
}

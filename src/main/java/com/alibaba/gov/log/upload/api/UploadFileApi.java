/*
 * Builds a POST multipart request that sends the current log file to the upload address from
 * LogConfigUtil. The file path comes from the log utility on the service bus, so that service must
 * already be registered, as ZWLogUtilServiceModule.loadModule does.
 */
package com.alibaba.gov.log.upload.api;

import com.alibaba.gov.android.api.log.IZWLogUtil;
import com.alibaba.gov.android.api.network.ZWBaseApi;
import com.alibaba.gov.android.api.network.request.ZWRequest;
import com.alibaba.gov.android.api.network.request.body.ZWMultipartRequestBody;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.gov.log.util.LogConfigUtil;

import java.io.File;

public class UploadFileApi extends ZWBaseApi {

    @Override
    public ZWRequest request() {
        IZWLogUtil iLogUtil = (IZWLogUtil) ServiceManager.getInstance().getService(IZWLogUtil.class.getName());
        String path = iLogUtil.getLogFilePath();
        File file = new File(path);
        String url = LogConfigUtil.getUploadFileApi();
        ZWRequest.Builder builder = new ZWRequest.Builder(url);
        ZWMultipartRequestBody body = new ZWMultipartRequestBody();
        String key = "file";
        body.addFile(key, "*/*",file);
        builder.requestBody(body);
        builder.post();
        return builder.build();
    }
}

/*
 * Builds a multipart request to the portal file-add path under the configured baseHost. The
 * request carries one image file in the form field "imgsfile".
 */
package com.alibaba.jupiter.plugin.impl.biz;

import com.alibaba.gov.android.api.network.ZWBaseApi;
import com.alibaba.gov.android.api.network.request.ZWRequest;
import com.alibaba.gov.android.api.network.request.body.ZWMultipartRequestBody;
import com.alibaba.gov.android.common.config.AppConfig;

import java.io.File;

/**
 * 图片上传接口
 */
public class ImageUploadApi extends ZWBaseApi<String> {

    private File imageFile;

    /**
     * The file is only held here and is read when request() builds the body.
     */
    public ImageUploadApi(File file) {
        imageFile = file;
    }

    @Override
    public ZWRequest request() {
        String host = AppConfig.getString("baseHost") + "/portal/file/add";
        ZWRequest.Builder reqBuilder = new ZWRequest.Builder(host);
        ZWMultipartRequestBody body = new ZWMultipartRequestBody();

        // The part is always declared image/png, whatever format the file really has.
        body.addFile("imgsfile", "image/png", imageFile);
        reqBuilder.requestBody(body);
        ZWRequest request = reqBuilder.build();
        return request;
    }
}

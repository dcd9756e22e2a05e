/*
 * Holds common settings for an algorithm engine, where parseConfig turns upload settings, client
 * extension parameters and one fixed flag into the JSON string extraConfig, which starts as the
 * empty object "{}".
 */
package com.veldavan.toyger.base.algorithm;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.veldavan.face.config.Upload;
import com.veldavan.face.log.RecordService;

import com.veldavan.face.DTFSdkManager;

import java.util.Map;

public class ToygerCommonConfig {
    public int logLevel; // 级别
    public int productCode; // 产品
    public long useXNN; // 模型
    public String extraConfig; // 外部参数

    public ToygerCommonConfig() {
        this.logLevel = 0;
        this.productCode = 0;
        this.useXNN = 0;
        this.extraConfig = "{}";
    }

    /**
     * The upload entry is used only when it is an Upload instance. Its captureConfig goes under
     * "captureConfig", and the rest of the object, serialized by fastjson with captureConfig
     * removed, goes under "blobConfig".
     */
    public void parseConfig(Map<String, Object> params) {
        JSONObject object = new JSONObject();
        try {
            // 图片上传配置
            if (params != null && params.containsKey("upload")) {
                Object upload = params.get("upload");
                if (upload instanceof Upload) {
                    Upload uploadCfg = (Upload) upload;
                    // upload content
                    if (uploadCfg.captureConfig != null) {
                        object.put("captureConfig", uploadCfg.captureConfig);
                    }
                    JSONObject blobConfig = (JSONObject) JSON.toJSON(upload);
                    blobConfig.remove("captureConfig");
                    object.put("blobConfig", blobConfig);
                }
            }

            object.put("wlclientcfg", DTFSdkManager.getInstance().getClientConfig().clientExtParams);

        } catch (Throwable throwable) {
            RecordService.getInstance().recordException(throwable);
        }

        // This is added after the try block, so the flag is false in every result, including after
        // a caught exception.
        object.put("canContinueDetectAction", false);

        // Overwrites the previous extraConfig rather than merging into it.
        extraConfig = object.toJSONString();
    }
}

/*
 * Opens the scan service on the current activity and returns the decoded text as {"text": ...}. A
 * missing service fails with code 5, and an empty or null scan result fails with code 1001. The
 * callback fires later from the scan listener, not during execute.
 */
package com.alibaba.jupiter.plugin.impl.biz;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.jupiter.plugin.EGApiPlugin;
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;
import com.alibaba.gov.android.api.scan.IScanCodeListener;
import com.alibaba.gov.android.api.scan.IScanCodeService;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

/**
 * <p>
 * 扫码 Plugin
 * </p>
 * @desc 不接收任何入参，出参 : text (二维码文本内容)
 */
public class ScanPlugin extends EGApiPlugin{

    @Override
    public void execute(JSONObject data, IJSCallback callback) {
        // 1、获取扫码服务
        IScanCodeService scanCodeService = ServiceManager.getInstance().getService(IScanCodeService.class.getName());
        if(scanCodeService == null){
            callback.onFailure(5, "not init");
            return;
        }
        // 2、启动二维码扫描
        scanCodeService.start((Activity) mContext, new IScanCodeListener() {
            @Override
            public void onResult(String scanResult) {
                // 3、结果处理
                if(TextUtils.isEmpty(scanResult)){
                    callback.onFailure(1001, "scan error");
                    return;
                }
                JSONObject result = new JSONObject();
                result.put("text",scanResult);
                callback.onSuccess(result);
            }
        });
    }
}

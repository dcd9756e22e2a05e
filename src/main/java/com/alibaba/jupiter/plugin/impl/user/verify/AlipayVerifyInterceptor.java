/*
 * Runs the Alipay face-recognition step of a verification chain, using the bizNo obtained from the
 * face-type lookup. It fetches the recognition service through the service manager. On success it
 * moves the chain to its next step, passing the service's result map marked successful. A missing
 * service, a failure or a cancel marks the map unsuccessful and jumps to the chain's last step,
 * which reports to the page, unless the step was built with userSelect set.
 */
package com.alibaba.jupiter.plugin.impl.user.verify;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.facerecognation.callback.IEPFaceRecognitionCallback;
import com.alibaba.gov.android.api.facerecognation.factory.IEPFaceRecognitionFactoryService;
import com.alibaba.gov.android.api.facerecognation.service.base.IEPFaceRecognitionService;
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

import java.util.HashMap;
import java.util.Map;

public class AlipayVerifyInterceptor implements VerifyInterceptor {

    private Context context;
    private String bizNo;
    /**
     * When true, failures and cancels are not forwarded, so the chain stops at this step and
     * nothing is reported from here.
     */
    private boolean userSelect = false;

    public AlipayVerifyInterceptor(Context context, String bizNo, boolean userSelect) {
        this.context = context;
        this.bizNo = bizNo;
        this.userSelect = userSelect;
    }

    @Override
    public void interceptor(JSONObject t, final Map<String, String> data, final IJSCallback jsCallback, final VerifyChain chain) {
        IEPFaceRecognitionFactoryService iepFaceRecognitionFactoryService =
                (IEPFaceRecognitionFactoryService) ServiceManager.getInstance()
                        .getService(IEPFaceRecognitionFactoryService.class.getName());
        if (iepFaceRecognitionFactoryService == null) {
            Map<String, String> map = data;
            if (map == null) {
                map = new HashMap<>();
            }
            // An empty success value counts as failure in JSCallbackInterceptor, which reports
            // resultCode 5 with this message.
            map.put("success", "");
            map.put("resultCode", String.valueOf(5));
            map.put("failMessage", "not init");
            if (!userSelect) {
                chain.processLast(t, map, jsCallback);
            }
            return;
        }

        IEPFaceRecognitionService iepFaceRecognitionService =
                iepFaceRecognitionFactoryService.getRecognitionService("alipay");
        if (iepFaceRecognitionService == null) {
            Map<String, String> map = data;
            if (map == null) {
                map = new HashMap<>();
            }
            map.put("success", "");
            map.put("resultCode", String.valueOf(5));
            map.put("failMessage", "alipay verify service is null");
            if (!userSelect) {
                chain.processLast(t, map, jsCallback);
            }
            return;
        }
        Map<String, Object> param = new HashMap<>();
        param.put("bizNo", bizNo);
        // The access key comes from the request parameters handed along the chain.
        param.put("accessKey", t.getString("accessKey"));
        iepFaceRecognitionService.faceRecognition(context, param, new IEPFaceRecognitionCallback() {
            // The callback's data is the service's result map, not the map passed into this step;
            // a null map reaches the callback step as an unknown error with code 1.
            @Override
            public void onSuccess(Map<String, String> data) {
                if (data != null) {
                    data.put("success", "success");
                }
                chain.process(t, data, jsCallback);
            }

            @Override
            public void onFail(Map<String, String> data) {
                if (data != null) {
                    data.put("success", "");
                }
                if (!userSelect) {
                    chain.processLast(t, data, jsCallback);
                }
            }

            @Override
            public void onCancel(Map<String, String> data) {
                if (data != null) {
                    data.put("success", "");
                    // Code -1 matches the code notifyUserCancel reports for a user cancel.
                    data.put("resultCode", String.valueOf(-1));
                }
                if (!userSelect) {
                    chain.processLast(t, data, jsCallback);
                }
            }
        });
    }
}

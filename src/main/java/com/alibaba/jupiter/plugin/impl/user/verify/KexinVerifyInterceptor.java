/*
 * Runs the kexin face-recognition step of a verification chain; VerifyTypeManager also uses it for
 * the passport type. It calls the kexin recognition service, obtained from the service manager,
 * with the bizNo from the face-type lookup and the access key from the request parameters. Success
 * marks the service's result map and advances the chain to its next step. A missing service, a
 * failure or a cancel marks the map unsuccessful and jumps to the chain's last step, unless
 * userSelect is set.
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

public class KexinVerifyInterceptor implements VerifyInterceptor {

    private Context context;
    private String bizNo;
    /**
     * When true, every non-success path returns without touching the chain, so the run ends at
     * this step with no report.
     */
    private boolean userSelect = false;

    public KexinVerifyInterceptor(Context context, String bizNo, boolean userSelect) {
        this.context = context;
        this.bizNo = bizNo;
        this.userSelect = userSelect;
    }

    @Override
    public void interceptor(JSONObject t, final Map<String, String> data, final IJSCallback jsCallback,
                            final VerifyChain chain) {
        IEPFaceRecognitionFactoryService iepFaceRecognitionFactoryService =
                (IEPFaceRecognitionFactoryService) ServiceManager.getInstance()
                        .getService(IEPFaceRecognitionFactoryService.class.getName());
        if (iepFaceRecognitionFactoryService == null) {
            Map<String, String> map = data;
            if (map == null) {
                map = new HashMap<>();
            }
            // Both missing-service branches reuse the incoming map when there is one and report
            // resultCode 5; the empty success value is what the callback step reads as failure.
            map.put("success", "");
            map.put("resultCode", String.valueOf(5));
            map.put("failMessage", "not init");
            if (!userSelect) {
                chain.processLast(t, map, jsCallback);
            }
            return;
        }

        IEPFaceRecognitionService iepFaceRecognitionService =
                iepFaceRecognitionFactoryService.getRecognitionService("kexin");
        if (iepFaceRecognitionService == null) {
            Map<String, String> map = data;
            if (map == null) {
                map = new HashMap<>();
            }
            map.put("success", "");
            map.put("resultCode", String.valueOf(5));
            map.put("failMessage", "kexin verify service is null");
            if (!userSelect) {
                chain.processLast(t, map, jsCallback);
            }
            return;
        }
        Map<String, Object> param = new HashMap<>();
        param.put("bizNo", bizNo);
        param.put("accessKey", t.getString("accessKey"));
        iepFaceRecognitionService.faceRecognition(context, param, new IEPFaceRecognitionCallback() {
            // chain.process hands the service's own map to the next step; a null map ends as code
            // 1 in the callback step.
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
                    // -1 is the same code notifyUserCancel uses, so the page sees one code for
                    // both kinds of cancel.
                    data.put("resultCode", String.valueOf(-1));
                }
                if (!userSelect) {
                    chain.processLast(t, data, jsCallback);
                }
            }
        });
    }

}

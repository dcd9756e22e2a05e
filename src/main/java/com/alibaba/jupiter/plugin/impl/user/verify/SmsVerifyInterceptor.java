/*
 * Runs the SMS verification step of a chain by starting the SMS verify service with the request
 * parameters. The chain moves on only from the service's callback. Success passes a new map, whose
 * bizNo is the callback message, to the next step. Failure sends code 2 and the message to the
 * last step unless userSelect is set.
 */
package com.alibaba.jupiter.plugin.impl.user.verify;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.face.recognition.sms.ISmsVerifyCallback;
import com.alibaba.gov.android.api.face.recognition.sms.ISmsVerifyService;
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

import java.util.HashMap;
import java.util.Map;

public class SmsVerifyInterceptor implements VerifyInterceptor {

    private boolean userSelect = false;
    private Context context;

    public SmsVerifyInterceptor(Context context, boolean userSelect) {
        this.context = context;
        this.userSelect = userSelect;
    }

    @Override
    public void interceptor(final JSONObject t, final Map<String, String> data, final IJSCallback jsCallback,
                            final VerifyChain chain) {
        ISmsVerifyService smsVerifyService = (ISmsVerifyService) ServiceManager.getInstance()
                .getService(ISmsVerifyService.class.getName());
        // The incoming data map is not used; each callback builds its own.
        if (smsVerifyService != null) {
            smsVerifyService.start(context, t, new ISmsVerifyCallback() {
                @Override
                public void onVerify(boolean isSuccess, String msg) {
                    Map<String, String> map = new HashMap<>();
                    if (isSuccess) {
                        map.put("success", "success");
                        map.put("bizNo", msg);
                        chain.process(t, map, jsCallback);
                    } else {
                        // With userSelect true a failure is dropped and the chain stops here;
                        // otherwise the map has no success entry, which the callback step reads as
                        // failure.
                        if (!userSelect) {
                            map.put("resultCode", String.valueOf(2));
                            map.put("failMessage", msg);
                            chain.processLast(t, map, jsCallback);
                        }
                    }
                }
            });
        }


    }
}

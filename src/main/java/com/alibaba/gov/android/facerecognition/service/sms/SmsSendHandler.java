/*
 * Wraps three SMS verification calls behind one handler: fetching the masked phone number, sending
 * a code and checking a code. Each method reads requestId from the caller's JSON, and verification
 * also reads code. It then builds the matching API request, runs it through the shared HTTP
 * service and subscribes for the reply. Each reply is turned to text and parsed again as JSON, and
 * the "data" object is read only when the "success" flag is true. A null callback makes the reply
 * handler return at once.
 */
package com.alibaba.gov.android.facerecognition.service.sms;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.network.IZWHttpService;
import com.alibaba.gov.android.api.network.response.ZWResponse;
import com.alibaba.gov.android.facerecognition.service.sms.api.DisplaySmsUserInfoAPI;
import com.alibaba.gov.android.facerecognition.service.sms.api.SendSmsAPI;
import com.alibaba.gov.android.facerecognition.service.sms.api.VerifySmsAPI;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

import io.reactivex.functions.Consumer;

public class SmsSendHandler implements ISmsSendHandler {
    /**
     * Looked up once from ServiceManager when the handler is built, and reused by all three
     * requests.
     */
    private IZWHttpService httpService = (IZWHttpService) ServiceManager.getInstance().getService(IZWHttpService.class.getName());

    /**
     * The callback fires only when "success" is true and "data" is present. Any other reply, parse
     * error or network error ends without calling it.
     */
    @Override
    public void displaySms(JSONObject params, final ISmsSendHandler.DisplayMaskCallback callback) {
        DisplaySmsUserInfoAPI api = new DisplaySmsUserInfoAPI(params.getString("requestId"));
        this.httpService.execute(api).subscribe(new Consumer<ZWResponse<?>>() {
            @Override
            public void accept(ZWResponse<?> zwResponse) throws Exception {
                if (callback == null) {
                    return;
                }
                try {
                    // The result is stringified and parsed again so that fields can be read by key
                    // from the reply body.
                    String json = zwResponse.getResult().toString();
                    JSONObject rst = (JSONObject) JSONObject.parse(json);
                    if (rst.getBoolean("success").booleanValue()) {
                        JSONObject data = rst.getJSONObject("data");
                        if (data != null) {
                            String mask = data.getString("mobileMask");
                            callback.onResult(mask);
                        }
                    }
                } catch (Exception e) {
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
            }
        });
    }

    /**
     * The callback gets (result, "", message), where result comes from data.result on success.
     * Otherwise it gets false with the server's errorMsg. A success reply without a data object
     * makes no callback.
     */
    @Override
    public void sendSms(JSONObject params, final ISmsSendHandler.SmsCallback callback) {
        SendSmsAPI api = new SendSmsAPI(params.getString("requestId"));
        this.httpService.execute(api).subscribe(new Consumer<ZWResponse<?>>() {
            @Override
            public void accept(ZWResponse<?> zwResponse) throws Exception {
                if (callback == null) {
                    return;
                }
                try {
                    String json = zwResponse.getResult().toString();
                    JSONObject rst = (JSONObject) JSONObject.parse(json);
                    if (rst.getBoolean("success").booleanValue()) {
                        JSONObject data = rst.getJSONObject("data");
                        if (data != null) {
                            boolean result = data.getBoolean("result").booleanValue();
                            callback.onResult(result, "", "");
                        }
                    } else {
                        String errorMsg = rst.getString("errorMsg");
                        callback.onResult(false, "", errorMsg);
                    }
                } catch (Exception e) {
                    // A parse or cast failure is reported as a failure carrying the exception
                    // message.
                    callback.onResult(false, "", e.getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            // Network or stream errors also end in a failure callback. It checks for null itself,
            // since this path skips the early return.
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (callback != null) {
                    callback.onResult(false, "", throwable.getMessage());
                }
            }
        });
    }

    /**
     * If "pass" equals "passed" in any case, the callback gets true with the server's bizNo. If it
     * equals "failed", the callback gets false with data.errMsg.
     */
    @Override
    public void verifySms(JSONObject params, final ISmsSendHandler.SmsCallback callback) {
        VerifySmsAPI api = new VerifySmsAPI(params.getString("requestId"), params.getString("code"));
        this.httpService.execute(api).subscribe(new Consumer<ZWResponse<?>>() {
            @Override
            public void accept(ZWResponse<?> zwResponse) throws Exception {
                if (callback == null) {
                    return;
                }
                try {
                    String json = zwResponse.getResult().toString();
                    JSONObject rst = (JSONObject) JSONObject.parse(json);
                    if (rst.getBoolean("success").booleanValue()) {
                        JSONObject data = rst.getJSONObject("data");
                        String pass = data.getString("pass");
                        // Any other "pass" value makes no callback.
                        if ("passed".equalsIgnoreCase(pass)) {
                            String bizNo = data.getString("bizNo");
                            callback.onResult(true, bizNo, "");
                        } else if ("failed".equalsIgnoreCase(pass)) {
                            String errMsg = data.getString("errMsg");
                            callback.onResult(false, "", errMsg);
                        }
                    } else {
                        // When the server reports no success, a fixed failure text is passed in
                        // place of any server message.
                        callback.onResult(false, "", "认证失败，请重试~");
                    }
                } catch (Exception e) {
                    callback.onResult(false, "", e.getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (callback != null) {
                    callback.onResult(false, "", throwable.getMessage());
                }
            }
        });
    }
}

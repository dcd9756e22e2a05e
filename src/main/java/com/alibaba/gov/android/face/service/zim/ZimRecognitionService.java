/*
 * Runs a Zim face verification in two stages. An init request to the backend returns a
 * verification URL and business number, which go to the Alipay verify SDK, and its result is
 * translated into this module's codes. verify sends ZimRecognitionApi through the IZWHttpService
 * on the service bus and, on a successful response, calls verifyInternal. Failures and SDK
 * outcomes all reach the caller as a string map through IFaceRecognitionCallback. verifyDirectly
 * skips the init request when URL and certify ID are already known, first showing a consent dialog
 * if a protocol service is registered.
 */
package com.alibaba.gov.android.face.service.zim;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.dialog.IFaceProtocolService;
import com.alibaba.gov.android.api.dialog.OnProtocolListener;
import com.alibaba.gov.android.api.face.recognition.FaceRecognitionInitParam;
import com.alibaba.gov.android.api.face.recognition.IFaceRecognitionCallback;
import com.alibaba.gov.android.api.face.recognition.zim.IZimRecognitionService;
import com.alibaba.gov.android.api.network.IZWHttpService;
import com.alibaba.gov.android.api.network.response.ZWResponse;
import com.alibaba.gov.android.face.service.common.VerifyResult;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alipay.mobile.android.verify.sdk.ServiceFactory;
import com.alipay.mobile.android.verify.sdk.interfaces.ICallback;
import com.alipay.mobile.android.verify.sdk.interfaces.IService;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

/**
 * @desc: 人脸识别认证，参数匹配支持两种模式：身份信息参数或者token
 */
public class ZimRecognitionService implements IZimRecognitionService {

    /**
     * Holds the SDK service built by the latest verifyInternal call, replacing any earlier one.
     */
    private IService service;

    @Override
    public void verify(Activity activity, FaceRecognitionInitParam param, IFaceRecognitionCallback callback) {
        init(activity, param, callback);
    }

    private void init(Activity activity, FaceRecognitionInitParam param, IFaceRecognitionCallback callback) {
        IZWHttpService httpService = (IZWHttpService) ServiceManager.getInstance().getService(IZWHttpService.class.getName());
        // Taken before the request so the parser reads the key names of the endpoint apiUrl chose:
        // authurl and bizno without a token, url and bizNo with one.
        boolean isEmptyToken = TextUtils.isEmpty(param.getToken());
        // With no HTTP service registered nothing is sent and the callback is never called.
        if (httpService != null) {
            httpService.execute(new ZimRecognitionApi(param))
                    .subscribe(new Consumer<ZWResponse<?>>() {
                        @Override
                        public void accept(ZWResponse<?> facePayInitResponseZWResponse) throws Exception {
                            Map<String, String> resultMap = new HashMap();
                            // A null response skips parsing and delivers an empty map to the
                            // callback.
                            if (facePayInitResponseZWResponse != null) {
                                // Parsing sits outside the try, so a malformed body throws out of
                                // accept instead of reaching the failure map below.
                                JSONObject jsonObject = (JSONObject) JSONObject.parse(facePayInitResponseZWResponse.getResult().toString());
                                try {
                                    // getBoolean gives null for a missing success key; unboxing it
                                    // throws into the catch, which then falls through to the
                                    // failure map just like false.
                                    if (jsonObject.getBoolean("success")) {
                                        JSONObject jsonObjectData = jsonObject.getJSONObject("data");
                                        String url = jsonObjectData.getString(isEmptyToken ? "authurl" : "url");
                                        String bizNo = jsonObjectData.getString(isEmptyToken ? "bizno" : "bizNo");
                                        verifyInternal(activity, url, bizNo, callback);
                                        // Returning here skips the failure map; the callback is
                                        // then called only with the SDK result from
                                        // verifyInternal.
                                        return;
                                    }
                                } catch (Exception e) {
                                    resultMap.clear();
                                }
                                // The failure text comes from errorDetail, which may be absent and
                                // so null; both code fields are set to "-1".
                                resultMap.put("message", jsonObject.getString("errorDetail"));
                                resultMap.put("resultCode", VerifyResult.FAILED_RESULT_CODE);
                                resultMap.put("failMessage", jsonObject.getString("errorDetail"));
                                resultMap.put("failCode", VerifyResult.FAILED_RESULT_CODE);
                            }
                            if (callback != null) {
                                callback.onRecognitionResult(resultMap);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // Request or network errors deliver the fixed failure message with
                            // code "-1".
                            if (callback != null) {
                                Map<String, String> resultMap = new HashMap();
                                resultMap.put("message", VerifyResult.MESSAGE_FAILED);
                                resultMap.put("resultCode", VerifyResult.FAILED_RESULT_CODE);
                                resultMap.put("failMessage", VerifyResult.MESSAGE_FAILED);
                                resultMap.put("failCode", VerifyResult.FAILED_RESULT_CODE);
                                callback.onRecognitionResult(resultMap);
                            }
                        }
                    });
        }
    }

    /**
     * certifyId is the bizNo from the init response in verify, or the caller's ID in
     * verifyDirectly.
     */
    private void verifyInternal(Activity activity, String url, String certifyId, IFaceRecognitionCallback callback) {
        final Map<String, Object> params = new HashMap<>();
        params.put("certifyId", certifyId);
        params.put("bizCode", "FACE_SDK");
        params.put("url", url);
        // IDs starting with dtfv are flagged to the SDK through the boolean argument; a null ID
        // counts as not flagged.
        final boolean isDtCloudChannel = certifyId != null && certifyId.startsWith("dtfv");
        service = ServiceFactory.create(activity).build();
        service.startService(params, isDtCloudChannel, new ICallback() {
            @Override
            public void onResponse(Map<String, String> result) {
                // resultStatus is copied to resultCode first, so statuses other than the three
                // mapped below reach the caller unchanged; for example 9000 becomes "200", 6001
                // becomes "-2" and 6002 becomes "-3", each with its matching message.
                result.put("resultCode", result.get("resultStatus"));
                if ("6001".equals(result.get("resultStatus"))) {
                    result.put("message", VerifyResult.MESSAGE_CANCELED);
                    result.put("resultCode", VerifyResult.CANCELED_RESULT_CODE);
                    result.put("failMessage", VerifyResult.MESSAGE_CANCELED);
                    result.put("failCode", VerifyResult.CANCELED_RESULT_CODE);
                }
                if ("9000".equals(result.get("resultStatus"))) {
                    result.put("message", VerifyResult.MESSAGE_SUCCESS);
                    result.put("resultCode", VerifyResult.SUCCESS_RESULT_CODE);
                    result.put("failMessage", VerifyResult.MESSAGE_SUCCESS);
                    result.put("failCode", VerifyResult.SUCCESS_RESULT_CODE);
                }
                if ("6002".equals(result.get("resultStatus"))) {
                    result.put("message", VerifyResult.MESSAGE_NETWORK_ERROR);
                    result.put("resultCode", VerifyResult.NETWORK_ERROR_CODE);
                    result.put("failMessage", VerifyResult.MESSAGE_NETWORK_ERROR);
                    result.put("failCode", VerifyResult.NETWORK_ERROR_CODE);
                }
                // The SDK's own map is changed in place and handed on.
                if (callback != null) {
                    callback.onRecognitionResult(result);
                }
            }
        });
    }

    /**
     * Does nothing, so a started SDK session is not cancelled from here.
     */
    @Override
    public void stop() {

    }

    @Override
    public void verifyDirectly(final Activity activity, final String url, final String certifyId, final IFaceRecognitionCallback faceRecognitionCallback) {
        final IFaceProtocolService protocolService = (IFaceProtocolService) ServiceManager.getInstance().getService(IFaceProtocolService.class.getName());
        if (protocolService != null) {
            protocolService.show(activity, new OnProtocolListener() {
                @Override
                public void onCancel() {
                    // Declining the consent dialog reports a cancellation with code "-2" and never
                    // starts the SDK.
                    Map<String, String> resultMap = new HashMap();
                    resultMap.put("message", VerifyResult.MESSAGE_CANCELED);
                    resultMap.put("resultCode", VerifyResult.CANCELED_RESULT_CODE);
                    resultMap.put("failMessage", VerifyResult.MESSAGE_CANCELED);
                    resultMap.put("failCode", VerifyResult.CANCELED_RESULT_CODE);
                    faceRecognitionCallback.onRecognitionResult(resultMap);
                }

                @Override
                public void onAgree() {
                    verifyInternal(activity, url, certifyId, faceRecognitionCallback);
                }
            });
        } else {
            // Without a registered protocol service, verification starts at once with no consent
            // step.
            verifyInternal(activity, url, certifyId, faceRecognitionCallback);
        }
    }
}

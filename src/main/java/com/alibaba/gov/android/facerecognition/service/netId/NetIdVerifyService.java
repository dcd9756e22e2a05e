/*
 * Runs a two-step server-side identity verification without a local face capture. An init call
 * with bizNo and accessKey returns a server bizNo. That bizNo is then sent, together with the
 * sequence, ID-card and certificate data, to a result call whose pass field decides the outcome.
 * Both calls go through the HTTP service from ServiceManager and report through one
 * IEPFaceRecognitionCallback; failures carry failMessage, failCode and resultCode. faceRecognition
 * is the only interface method here with a body.
 */
package com.alibaba.gov.android.facerecognition.service.netId;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.facerecognation.callback.IEPFaceCaptureCallback;
import com.alibaba.gov.android.api.facerecognation.callback.IEPFaceDetectCallback;
import com.alibaba.gov.android.api.facerecognation.callback.IEPFaceRecognitionCallback;
import com.alibaba.gov.android.api.facerecognation.service.base.IEPFaceRecognitionService;
import com.alibaba.gov.android.api.network.IZWHttpService;
import com.alibaba.gov.android.api.network.response.ZWResponse;
import com.alibaba.gov.android.facerecognition.service.verify.api.ZWFaceInitV2API;
import com.alibaba.gov.android.facerecognition.service.verify.api.ZWFaceResultV2API;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alipay.mobile.android.verify.sdk.interfaces.IService;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

/**
 * 网证易 人脸识别
 *
 */
public class NetIdVerifyService implements IEPFaceRecognitionService {

    private static final String TAG = "NetIdVerifyService";

    private IService mService;

    public NetIdVerifyService() {

    }

    @Override
    public void faceRecognition(final Context context, Map<String, Object> map, final IEPFaceRecognitionCallback callback) {
        // A finishing Activity ends the call silently, without any callback.
        if (context != null && context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }

        Object fRealChannel = map.get("realChannel");
        // realChannel must be a non-empty CharSequence; otherwise nothing happens and the callback
        // is never called.
        boolean fFromWhitelist = (fRealChannel != null && !TextUtils.isEmpty((CharSequence) fRealChannel));

        // 指定了渠道时才发起识别
        if (fFromWhitelist) {
            startRecognitionWithoutFace(context, map, callback);
        }
    }

    @Override
    public void faceDetect(Context context, Map<String, Object> map, IEPFaceDetectCallback callback) {

    }


    @Override
    public void faceCapture(Context context, Map<String, Object> map, IEPFaceCaptureCallback callback) {

    }

    @Override
    public void stop() {

    }

    /**
     * 开始人脸识别
     */
    private void startRecognitionWithoutFace(final Context context, Map<String, Object> map, final IEPFaceRecognitionCallback callback) {
        // Without an HTTP service the flow stops here and the callback is not invoked.
        IZWHttpService httpService = (IZWHttpService) ServiceManager.getInstance().getService(IZWHttpService.class.getName());
        if (httpService == null) {
            return;
        }

        // All five keys are required: calling toString on a missing one throws before any request
        // is sent.
        final String bizNo = map.get("bizNo").toString();
        final String accessKey = map.get("accessKey").toString();
        final String bizSeq = map.get("bizSeq").toString();
        final String idCardAuthData = map.get("idCardAuthData").toString();
        final String certPwdData = map.get("certPwdData").toString();

        httpService.execute(new ZWFaceInitV2API(bizNo, accessKey))
                .subscribe(new Consumer<ZWResponse<?>>() {
                    @Override
                    public void accept(ZWResponse<?> response) throws Exception {
                        Map<String, String> map01 = new HashMap<>();
                        try {
                            // Parse errors and a missing data object raise exceptions that the
                            // catch below reports as code -1 with the exception message.
                            JSONObject jsonObject = (JSONObject) JSONObject.parse(response.getResult().toString());
                            boolean success = jsonObject.getBoolean("success");
                            if (success) {
                                // The bizNo returned by the server, not the caller's, is passed on
                                // to the result step.
                                String bizNo = jsonObject.getJSONObject("data").getString("bizNo");
                                // 通知 人脸结果
                                notifyAutResult(bizNo, bizSeq, accessKey, callback, idCardAuthData, certPwdData);
                            } else {
                                // On a server-reported failure, errorCode fills both failCode and
                                // resultCode; for example, errorCode E1 gives failCode E1 and
                                // resultCode E1.
                                map01.put("failMessage", jsonObject.getString("errorMsg"));
                                map01.put("failCode", jsonObject.getString("errorCode"));
                                map01.put("resultCode", jsonObject.getString("errorCode"));
                                callback.onFail(map01);
                            }
                        } catch (Exception e) {
                            map01.put("failMessage", e.getLocalizedMessage());
                            map01.put("failCode", "-1");
                            map01.put("resultCode", "-1");
                            callback.onFail(map01);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Transport errors map to code -1 with the throwable's message; with a
                        // null callback the error is dropped.
                        if (callback != null) {
                            Map<String, String> map01 = new HashMap<>();
                            map01.put("failMessage", throwable.getLocalizedMessage());
                            map01.put("failCode", "-1");
                            map01.put("resultCode", "-1");
                            callback.onFail(map01);
                        }
                    }
                });
    }

    /**
     * 放回结果
     */
    private void notifyAutResult(String bizNo, String bizSeq, String accessKey, final IEPFaceRecognitionCallback callback, String idCardAuthData, String certPwdData) {
        IZWHttpService httpService = (IZWHttpService) ServiceManager.getInstance().getService(IZWHttpService.class.getName());
        if (httpService == null) {
            return;
        }

        // The caller's bizSeq, accessKey and auth data are forwarded unchanged, together with the
        // server's bizNo.
        httpService.execute(new ZWFaceResultV2API(bizNo, bizSeq, "", accessKey, idCardAuthData, certPwdData))
                .subscribe(new Consumer<ZWResponse<?>>() {
                    @Override
                    public void accept(ZWResponse<?> response) throws Exception {
                        if (callback != null) {
                            // onSuccess, carrying data.bizNo, is called only when success is true
                            // and pass is passed. The comparison ignores case, so PASSED also
                            // counts.
                            JSONObject jsonObject = JSONObject.parseObject(response.getResult().toString());
                            boolean success = jsonObject.getBoolean("success");
                            Map<String, String> map = new HashMap<>();
                            if (success) {
                                JSONObject data = jsonObject.getJSONObject("data");

                                String pass = data.getString("pass");
                                if ("passed".equalsIgnoreCase(pass)) {
                                    map.put("bizNo", data.getString("bizNo"));
                                    callback.onSuccess(map);
                                } else if ("failed".equalsIgnoreCase(pass)) {
                                    map.put("failMessage", "认证失败，请重试~");
                                    map.put("failCode", "-1");
                                    map.put("resultCode", "-1");
                                    callback.onFail(map);
                                }
                            } else {
                                // success=false reports the same fixed failure message and -1
                                // codes, and ignores any error text from the server.
                                map.put("failMessage", "认证失败，请重试~");
                                map.put("failCode", "-1");
                                map.put("resultCode", "-1");
                                callback.onFail(map);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Network errors in this step also report the fixed message rather than
                        // the throwable's text, unlike in the init step.
                        if (callback != null) {
                            Map<String, String> map = new HashMap<>();
                            map.put("failMessage", "认证失败，请重试~");
                            map.put("failCode", "-1");
                            map.put("resultCode", "-1");
                            callback.onFail(map);
                        }
                    }
                });
    }

}

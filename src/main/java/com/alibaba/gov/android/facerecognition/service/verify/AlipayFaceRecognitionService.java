/*
 * Runs one face verification through the verify SDK's ServiceFactory and reports the outcome
 * through an IEPFaceRecognitionCallback. When a face protocol service is registered, its dialog
 * must be agreed to first. Then the camera permission is requested, and then an init request goes
 * to the server. The init reply's url and channelBizNo start the SDK flow in an Activity. An SDK
 * success status triggers a server result query, and only that query produces onSuccess. Failure
 * maps carry failMessage, failCode and resultCode, with "-1" for generic failure and "-2" for
 * cancel, and both codes always hold the same value.
 */
package com.alibaba.gov.android.facerecognition.service.verify;

import android.Manifest;
import android.app.Activity;
import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.dialog.IFaceProtocolService;
import com.alibaba.gov.android.api.dialog.OnProtocolListener;
import com.alibaba.gov.android.api.facerecognation.callback.IEPFaceCaptureCallback;
import com.alibaba.gov.android.api.facerecognation.callback.IEPFaceDetectCallback;
import com.alibaba.gov.android.api.facerecognation.callback.IEPFaceRecognitionCallback;
import com.alibaba.gov.android.api.facerecognation.service.base.IEPFaceRecognitionService;
import com.alibaba.gov.android.api.network.IZWHttpService;
import com.alibaba.gov.android.api.network.response.ZWResponse;
import com.alibaba.gov.android.api.privacy.IPermissionCallback;
import com.alibaba.gov.android.api.privacy.IPermissionService;
import com.alibaba.gov.android.facerecognition.service.verify.api.ZWFaceInitV2API;
import com.alibaba.gov.android.facerecognition.service.verify.api.ZWFaceResultV2API;
import com.alibaba.gov.android.facerecognition.util.EPFaceRecognitionUtil;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alipay.mobile.android.verify.sdk.ServiceFactory;
import com.alipay.mobile.android.verify.sdk.interfaces.ICallback;
import com.alipay.mobile.android.verify.sdk.interfaces.IService;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

/**
 * @Desc: 支付宝人脸识别服务
 */
public class AlipayFaceRecognitionService implements IEPFaceRecognitionService {

    /**
     * Log tag for the permission-refusal and SDK resultStatus lines written through GLog.
     */
    private static final String TAG = "AlipayFaceRecognitionService";

    /**
     * SDK service built from the current Activity in verifyInternal; each verification replaces it
     * and keeps it referenced on this instance while the SDK flow runs.
     */
    private IService mService;

    /**
     * Entry point: finishing-Activity guard, then the optional protocol dialog, then the
     * permission step, so the network is never touched before the user agrees and grants the
     * camera.
     */
    @Override
    public void faceRecognition(Context context, final Map<String, Object> params,
                                final IEPFaceRecognitionCallback callback) {
        // A finishing Activity makes the call return without invoking any callback; a null context
        // or a non-Activity context goes on to the next step.
        if (null != context) {
            if (context instanceof Activity) {
                if (((Activity) context).isFinishing()) {
                    return;
                }
            }
        }
        // The protocol service is looked up on each call; if none is registered the dialog step is
        // skipped and the permission step runs directly.
        IFaceProtocolService iFaceProtocolService = (IFaceProtocolService) ServiceManager.getInstance().getService(
                IFaceProtocolService.class.getName());
        if (iFaceProtocolService != null) {
            iFaceProtocolService.show(context, new OnProtocolListener() {
                @Override
                public void onCancel() {
                    // Cancel map for a declined protocol uses the key "message" rather than
                    // "failMessage", with "-2" in both resultCode and failCode.
                    Map<String, String> resultMap = new HashMap<String, String>();
                    resultMap.put("message", "认证取消~");
                    resultMap.put("resultCode", "-2");
                    resultMap.put("failCode", "-2");
                    callback.onCancel(resultMap);
                }

                @Override
                public void onAgree() {
                    faceRecognitionWithPermission(context, params, callback);
                }
            });
        } else {
            faceRecognitionWithPermission(context, params, callback);
        }
    }

    @Override
    public void faceDetect(Context context, Map<String, Object> params, IEPFaceDetectCallback callback) {

    }

    @Override
    public void faceCapture(Context context, Map<String, Object> params, IEPFaceCaptureCallback callback) {

    }

    @Override
    public void stop() {

    }

    /**
     * Asks only for the camera permission, and on grant continues to startRecognition with the
     * same context, params and callback.
     */
    private void faceRecognitionWithPermission(final Context context, final Map<String, Object> params,
                                               final IEPFaceRecognitionCallback callback) {
        IPermissionService iPermissionService = (IPermissionService) ServiceManager.getInstance().getService(
                IPermissionService.class.getName());
        // If the permission service is absent, the flow stops and the callback is never invoked;
        // a refused camera permission is reported through onFail.
        if (iPermissionService != null) {
            iPermissionService.requestPermissions(context, new String[]{Manifest.permission.CAMERA}, new IPermissionCallback() {
                @Override
                public void onPermissionGranted() {
                    startRecognition(context, params, callback);
                }

                @Override
                public void shouldShowRational(String permission) {
                    GLog.i(TAG, permission + " permission not granted");
                    EPFaceRecognitionUtil.notifyPermissionDenied(permission, callback);
                }

                @Override
                public void onPermissionReject(String permission) {
                    GLog.i(TAG, permission + " permission reject");
                    EPFaceRecognitionUtil.notifyPermissionDenied(permission, callback);
                }
            });
        }
    }

    /**
     * Sends the init request. params must contain non-null "bizNo" and "accessKey", since toString
     * is called on both before the request exists; a missing key throws here, in the caller's
     * flow, not in the callbacks. Nothing happens without a registered http service.
     */
    private void startRecognition(final Context context, final Map<String, Object> params,
                                  final IEPFaceRecognitionCallback callback) {
        IZWHttpService iZWHttpService = (IZWHttpService) ServiceManager.getInstance().getService(
                IZWHttpService.class.getName());
        if (iZWHttpService != null) {
            final String bizNo = params.get("bizNo").toString();
            final String accessKey = params.get("accessKey").toString();
            ZWFaceInitV2API api = new ZWFaceInitV2API(bizNo, accessKey);
            // "verifyType" is optional and is forwarded to the init API only when the key is
            // present.
            if (params.containsKey("verifyType")) {
                api.addVerifyType(params.get("verifyType").toString());
            }
            iZWHttpService.execute(api)
                          .subscribe(new Consumer<ZWResponse<?>>() {
                              @Override
                              public void accept(ZWResponse<?> zwResponse) throws Exception {
                                  Map<String, String> resultMap = new HashMap<String, String>();
                                  try {
                                      // Parsing sits inside the try, so any parse problem ends in
                                      // onFail with code "-1" and the exception's message. For
                                      // example, a reply without "success" unboxes a null Boolean,
                                      // and a success reply without "data" fails on
                                      // data.getString.
                                      String json = zwResponse.getResult().toString();
                                      JSONObject result = (JSONObject) JSONObject.parse(json);
                                      boolean success = result.getBoolean("success");
                                      if (success) {
                                          JSONObject data = result.getJSONObject("data");
                                          String url = data.getString("url");
                                          // The reply's bizNo is kept for the later result query,
                                          // and channelBizNo becomes the SDK certifyId in
                                          // verifyInternal.
                                          String resultBizNo = data.getString("bizNo");
                                          String channelBizNo = data.getString("channelBizNo");
                                          verifyInternal(context, url, resultBizNo, channelBizNo, accessKey, callback);
                                      } else {
                                          // The server's errorCode is copied into both failCode
                                          // and resultCode, and errorMsg becomes failMessage.
                                          resultMap.put("failMessage", result.getString("errorMsg"));
                                          resultMap.put("failCode", result.getString("errorCode"));
                                          resultMap.put("resultCode", result.getString("errorCode"));
                                          callback.onFail(resultMap);
                                      }

                                  } catch (Exception e) {
                                      resultMap.put("failMessage", e.getLocalizedMessage());
                                      resultMap.put("failCode", "-1");
                                      resultMap.put("resultCode", "-1");
                                      callback.onFail(resultMap);
                                  }
                              }
                          }, new Consumer<Throwable>() {
                              @Override
                              public void accept(Throwable throwable) throws Exception {
                                  // Transport errors map to "-1" with the throwable's message,
                                  // unlike the SDK failures further on, which use a fixed text.
                                  if (null != callback) {
                                      Map<String, String> resultMap = new HashMap<String, String>();
                                      resultMap.put("failMessage", throwable.getLocalizedMessage());
                                      resultMap.put("failCode", "-1");
                                      resultMap.put("resultCode", "-1");
                                      callback.onFail(resultMap);
                                  }
                              }
                          });
        }
    }

    /**
     * 开始人脸认证
     */
    private void verifyInternal(final Context context, String url, final String bizNo, String certifyId,
                                final String accessKey, final IEPFaceRecognitionCallback callback) {
        // Request map handed to the SDK: certifyId from the init reply's channelBizNo, the fixed
        // biz code, and the url from the same reply.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("certifyId", certifyId);
        params.put("bizCode", "FACE_SDK");// 特定的业务场景/场景码
        params.put("url", url);
        // True only for a non-null certifyId starting with "dtfv". For example, "dtfv01" gives
        // true, while "abc" or null gives false. The flag is passed as the second argument to
        // startService.
        boolean dtfvCertify = (certifyId == null || !certifyId.startsWith("dtfv")) ? false : true;

        // context must be an Activity here, because the cast has no instanceof check; each call
        // builds a fresh service into mService.
        mService = ServiceFactory.create((Activity) context).build();
        mService.startService(params, dtfvCertify, new ICallback() {
            @Override
            public void onResponse(Map<String, String> ret) {
                Map<String, String> resultMap = new HashMap<String, String>();
                // A null SDK response is treated as a generic failure with code "-1".
                if (ret == null) {
                    resultMap.put("failMessage", "认证失败~请重试");
                    resultMap.put("failCode", "-1");
                    resultMap.put("resultCode", "-1");
                    callback.onFail(resultMap);
                    return;
                }
                // Only the status "9000" leads to the server result query; the SDK status alone
                // never yields onSuccess.
                String resultStatus = ret.get("resultStatus");
                GLog.i(TAG, "resultStatus = " + resultStatus);
                if ("9000".equals(resultStatus)) { // 认证通过
                    notifyAutResult(bizNo, accessKey, callback);
                } else if ("6001".equals(resultStatus)) { // 用户取消认证
                    resultMap.put("message", "认证取消~");
                    resultMap.put("failCode", "-2");
                    resultMap.put("resultCode", "-2");
                    callback.onCancel(resultMap);
                } else {
                    resultMap.put("failMessage", "认证失败~请重试");
                    resultMap.put("failCode", "-1");
                    resultMap.put("resultCode", "-1");
                    callback.onFail(resultMap);
                }
            }
        });
    }

    /**
     * 人脸认证结果
     */
    private void notifyAutResult(final String bizNo, final String accessKey,
                                 final IEPFaceRecognitionCallback callback) {
        // Asks the server for the final verdict using the init reply's bizNo and the accessKey,
        // with every other constructor argument set to an empty string; nothing happens without a
        // registered http service.
        IZWHttpService iZWHttpService = (IZWHttpService) ServiceManager.getInstance().getService(
                IZWHttpService.class.getName());
        if (iZWHttpService != null) {
            iZWHttpService.execute(new ZWFaceResultV2API(bizNo, "", "", accessKey, "", ""))
                          .subscribe(new Consumer<ZWResponse<?>>() {
                              @Override
                              public void accept(ZWResponse<?> zwResponse) throws Exception {
                                  if (null != callback) {
                                      // This parsing is not wrapped in a try, so a malformed reply
                                      // or a missing "data" or "success" field throws inside
                                      // accept instead of building a failure map here.
                                      String json = zwResponse.getResult().toString();
                                      JSONObject result = JSONObject.parseObject(json);
                                      boolean success = result.getBoolean("success");
                                      Map<String, String> resultMap = new HashMap<String, String>();
                                      if (success) {
                                          JSONObject data = result.getJSONObject("data");
                                          String pass = data.getString("pass");
                                          // Only "passed" and "failed", compared without case,
                                          // produce a callback. The success map holds just the
                                          // server's bizNo.
                                          if ("passed".equalsIgnoreCase(pass)) {
                                              resultMap.put("bizNo", data.getString("bizNo"));
                                              callback.onSuccess(resultMap);
                                          } else if ("failed".equalsIgnoreCase(pass)) {
                                              resultMap.put("failMessage", "认证失败，请重试~");
                                              resultMap.put("failCode", "-1");
                                              resultMap.put("resultCode", "-1");
                                              callback.onFail(resultMap);
                                          }
                                      } else {
                                          resultMap.put("failMessage", "认证失败，请重试~");
                                          resultMap.put("failCode", "-1");
                                          resultMap.put("resultCode", "-1");
                                          callback.onFail(resultMap);
                                      }
                                  }
                              }
                          }, new Consumer<Throwable>() {
                              @Override
                              public void accept(Throwable throwable) throws Exception {
                                  // Transport errors give the same fixed failure text and "-1"
                                  // codes as a "failed" verdict, so callers cannot tell them apart
                                  // by the map.
                                  if (null != callback) {
                                      Map<String, String> resultMap = new HashMap<String, String>();
                                      resultMap.put("failMessage", "认证失败，请重试~");
                                      resultMap.put("failCode", "-1");
                                      resultMap.put("resultCode", "-1");
                                      callback.onFail(resultMap);
                                  }
                              }
                          });
        }
    }

}

/*
 * Runs a face identity check from start to finish: an optional consent dialog, a camera permission
 * request, then a launch of the verify SDK. The SDK is launched either after a server init request
 * or directly when the caller already supplies a url and certifyId. A successful SDK result is not
 * reported as success until a follow-up server call confirms pass in its data. The real-channel
 * path skips the SDK and goes straight to that server call. Every outcome reaches the caller as a
 * string map through onSuccess, onFail or onCancel, with failures using code -1 and cancellations
 * -2.
 */
package com.alibaba.gov.android.facerecognition.service.zim;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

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
import com.alibaba.gov.android.facerecognition.service.NetIdCardAuthNotifyResultApi;
import com.alibaba.gov.android.facerecognition.service.ctid.CtidNotifyAuthResultApi;
import com.alibaba.gov.android.facerecognition.util.EPFaceRecognitionUtil;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alipay.mobile.android.verify.sdk.ServiceFactory;
import com.alipay.mobile.android.verify.sdk.interfaces.ICallback;
import com.alipay.mobile.android.verify.sdk.interfaces.IService;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

public class ZimFaceRecognitionService implements IEPFaceRecognitionService {
    private static final String TAG = ZimFaceRecognitionService.class.getName();
    /**
     * Rebuilt on each verifyInternal call, so only the most recent SDK session is held;
     * verifyInternal is the only method that reads it.
     */
    private IService mService;

    @Override
    public void faceRecognition(Context context, Map<String, Object> param, IEPFaceRecognitionCallback callback) {

        // A context whose Activity is already finishing makes the call return at once, without
        // showing anything and without calling back.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }

        // The consent dialog is optional: if no protocol service is registered, recognition
        // proceeds as though the user had agreed.
        IFaceProtocolService faceProtocolService = (IFaceProtocolService) ServiceManager.getInstance().getService(IFaceProtocolService.class.getName());
        if (null != faceProtocolService) {
            faceProtocolService.show(context, new OnProtocolListener() {
                @Override
                public void onCancel() {
                    // Declining consent is reported as a cancellation, with both the message pair
                    // and the code pair set so callers reading either key see the same value.
                    Map<String, String> result = new HashMap<String, String>();
                    result.put("message", "认证取消~");
                    result.put("failMessage", "认证取消~");
                    result.put("resultCode", "-2");
                    result.put("failCode", "-2");
                    callback.onCancel(result);
                }

                @Override
                public void onAgree() {
                    //必须在requestPermissions回调中开始人脸识别
                    faceRecognitionWithPermission(context, param, callback);
                }
            });
        } else {
            //必须在requestPermissions回调中开始人脸识别
            faceRecognitionWithPermission(context, param, callback);
        }
    }

    /**
     * Only full recognition is supported here; capture and detection throw instead of calling
     * back, so routing those requests to this service ends in an exception.
     */
    @Override
    public void faceCapture(Context context, Map<String, Object> param, IEPFaceCaptureCallback callback) {
        throw new RuntimeException("zim faceCapture not impl");
    }

    @Override
    public void faceDetect(Context context, Map<String, Object> param, IEPFaceDetectCallback callback) {
        throw new RuntimeException("zim faceDetect not impl");
    }

    /**
     * Does nothing; neither a running SDK session nor a pending HTTP request is cancelled by it.
     */
    @Override
    public void stop() {
    }

    /**
     * Requests the camera permission and branches on the outcome. If no permission service is
     * registered, nothing further happens and the callback is not called.
     */
    private void faceRecognitionWithPermission(final Context context, final Map<String, Object> param, final IEPFaceRecognitionCallback callback) {
        IPermissionService permissionService =
                (IPermissionService) ServiceManager.getInstance().getService(IPermissionService.class.getName());

        if (null != permissionService) {

            // Recognition only starts from onPermissionGranted; on rationale or reject the caller
            // gets onFail.
            permissionService.requestPermissions(context, new String[]{"android.permission.CAMERA"}, new IPermissionCallback() {
                @Override
                public void onPermissionGranted() {
                    // Callers that already hold a url and certifyId skip the server init request;
                    // otherwise startRecognition fetches both first.
                    if (!verifyDirectly(context, param, callback)) {
                        startRecognition(context, param, callback);
                    }
                }

                @Override
                public void shouldShowRational(String permission) {
                    // A rationale prompt and a hard rejection both end the flow with the same
                    // permission-denied notification.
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
     * Returns true when it has taken over the flow. Both keys must be non-null. Their values go
     * through String.valueOf, so non-string objects are accepted. certifyId becomes the bizNo used
     * for the video check and the later server confirmation.
     */
    private boolean verifyDirectly(Context context, Map<String, Object> param, IEPFaceRecognitionCallback callback) {
        if (param.get("url") != null && param.get("certifyId") != null) {
            verifyInternal(context, String.valueOf(param.get("url")), String.valueOf(param.get("certifyId")), callback);
            return true;
        }
        return false;
    }


    /**
     * Sends the init request built by ZimRecognitionApi and, on a success response, passes the
     * returned url and bizNo to the next step. If no HTTP service is registered, no request is
     * made and the callback is not called.
     */
    private void startRecognition(Context context, Map<String, Object> param, IEPFaceRecognitionCallback callback) {
        IZWHttpService httpService = (IZWHttpService) ServiceManager.getInstance().getService(IZWHttpService.class.getName());
        if (null != httpService) {
            httpService.execute(new ZimRecognitionApi(param))
                    .subscribe((Consumer<ZWResponse<?>>) zwResponse -> {
                        Map<String, String> result = new HashMap<String, String>();
                        try {
                            // Any parse problem here throws inside the try and is reported as the
                            // generic -1 failure. Examples are a null result, a missing success or
                            // data field, or a non-string realChannel.
                            JSONObject jsStr = (JSONObject) JSONObject.parse(zwResponse.getResult().toString());
                            boolean success = jsStr.getBoolean("success");
                            if (success) {
                                //网络请求完成，返回结果
                                JSONObject data = jsStr.getJSONObject("data");
                                String url = data.getString("url");
                                String bizNo = data.getString("bizNo");
                                Object realChannelObj = param.get("realChannel");
                                // realChannel counts only when present and non-empty; for example,
                                // an empty string falls through to the SDK path just like a
                                // missing key.
                                boolean realChannel = realChannelObj != null && !TextUtils.isEmpty((CharSequence) realChannelObj);
                                if (realChannel) {
                                    // The real-channel path never opens the SDK; it confirms the
                                    // bizNo with the server directly and forwards the caller's
                                    // identity data.
                                    notifyAutResult(bizNo, param, callback);
                                } else {
                                    verifyInternal(context, url, bizNo, callback);
                                }

                            } else {
                                // 失败回调
                                result.put("failMessage", jsStr.getString("errorMsg"));
                                // Server errors are passed through unchanged, with errorMsg and
                                // errorCode each copied into both key pairs.
                                result.put("failCode", jsStr.getString("errorCode"));
                                result.put("message", jsStr.getString("errorMsg"));
                                result.put("resultCode", jsStr.getString("errorCode"));
                                callback.onFail(result);
                            }
                        } catch (Exception e) {
                            //其他原因统一提示刷脸失败
                            result.put("failMessage", "认证失败~请重试");
                            result.put("failCode", "-1");
                            result.put("message", "认证失败~请重试");
                            result.put("resultCode", "-1");
                            callback.onFail(result);
                        }
                    }, (Consumer<Throwable>) throwable -> {
                        // Transport errors map to the same generic -1 failure as parse errors, so
                        // callers receive identical maps for both.
                        if (null != callback) {
                            Map<String, String> result = new HashMap<String, String>();
                            //其他原因统一提示刷脸失败
                            result.put("failMessage", "认证失败~请重试");
                            result.put("failCode", "-1");
                            result.put("message", "认证失败~请重试");
                            result.put("resultCode", "-1");
                            callback.onFail(result);
                        }
                    });
        }
    }

    /**
     * Launches the verify SDK with the given url and with bizNo as certifyId, then maps the SDK
     * status code to the caller's callback.
     */
    private void verifyInternal(Context context, String url, String bizNo, IEPFaceRecognitionCallback callback) {
        Map<String, Object> initParams = new HashMap<String, Object>();
        initParams.put("certifyId", bizNo);
        initParams.put("bizCode", "FACE_SDK");
        initParams.put("url", url);

        // Video mode is chosen from the bizNo prefix alone: a bizNo of dtfv123 turns it on, while
        // abc123 or a null bizNo leaves it off.
        final boolean useVideo = bizNo != null && bizNo.startsWith("dtfv");
        //获取service
        mService = ServiceFactory.create((Activity) context).build();
        mService.startService(initParams, useVideo, new ICallback() {
            @Override
            public void onResponse(Map<String, String> response) {
                Map<String, String> result = new HashMap<String, String>();
                // A null response is treated as a failure rather than a cancellation.
                if (null == response) {
                    //验证服务失败(包含阿里返回失败和app因为网络异常或其他原因导致验证失败)
                    result.put("failMessage", "认证失败~请重试");
                    result.put("failCode", "-1");
                    result.put("message", "认证失败~请重试");
                    result.put("resultCode", "-1");
                    callback.onFail(result);
                } else {
                    String resultStatus = response.get("resultStatus");
                    GLog.i(TAG, "resultStatus = " + resultStatus);
                    // Status 9000 is not final success on its own; the bizNo is confirmed with the
                    // server first. 6001 maps to a -2 cancellation. Every other status, including
                    // a missing one, maps to a -1 failure.
                    if ("9000".equals(resultStatus)) {
                        notifyAutResult(bizNo, callback);

                    } else if ("6001".equals(resultStatus)) {
                        result.put("failMessage", "认证取消~");
                        result.put("failCode", "-2");
                        result.put("message", "认证取消~");
                        result.put("resultCode", "-2");
                        callback.onCancel(result);
                    } else {
                        //验证服务失败(包含阿里返回失败和app因为网络异常或其他原因导致验证失败)
                        result.put("failMessage", "认证失败~请重试");
                        result.put("failCode", "-1");
                        result.put("message", "认证失败~请重试");
                        result.put("resultCode", "-1");
                        callback.onFail(result);
                    }
                }

            }
        });
    }

    /**
     * Asks the server, through CtidNotifyAuthResultApi, whether the bizNo passed. Success needs a
     * true success flag and pass true in data. The success map repeats bizNo under certifyId so
     * callers using either key find it. If no HTTP service is registered, nothing is sent and the
     * callback is not called.
     */
    private void notifyAutResult(String bizNo, final IEPFaceRecognitionCallback callback) {
        //回调自己服务端查询认证结果
        IZWHttpService httpService = (IZWHttpService) ServiceManager.getInstance().getService(IZWHttpService.class.getName());
        if (null != httpService) {
            Map<String, Object> param = new HashMap<String, Object>();
            param.put("bizNo", bizNo);
            httpService.execute(new CtidNotifyAuthResultApi(param))
                    .subscribe((Consumer<ZWResponse<?>>) zwResponse -> {
                        if (null != callback) {
                            JSONObject jsStr = JSONObject.parseObject(zwResponse.getResult().toString());
                            boolean success = jsStr.getBoolean("success");
                            JSONObject data = jsStr.getJSONObject("data");

                            if (success && data.getBoolean("pass")) {
                                Map<String, String> result = new HashMap<String, String>();
                                result.put("message", "认证成功~");
                                result.put("bizNo", bizNo);
                                result.put("certifyId", bizNo);
                                callback.onSuccess(result);
                            } else {
                                Map<String, String> result = new HashMap<String, String>();
                                //验证服务失败(包含阿里返回失败和app因为网络异常或其他原因导致验证失败)
                                result.put("failMessage", "认证失败~请重试");
                                result.put("failCode", "-1");
                                result.put("message", "认证失败~请重试");
                                result.put("resultCode", "-1");
                                callback.onFail(result);
                            }
                        }

                    }, (Consumer<Throwable>) throwable -> {
                        if (null != callback) {
                            Map<String, String> result = new HashMap<String, String>();
                            //其他原因统一提示刷脸失败
                            result.put("failMessage", "认证失败~请重试");
                            result.put("failCode", "-1");
                            result.put("message", "认证失败~请重试");
                            result.put("resultCode", "-1");
                            callback.onFail(result);
                        }
                    });
        }
    }

    /**
     * Overload for the real-channel path: sends the bizNo to NetIdCardAuthNotifyResultApi along
     * with the identity and account fields copied from the caller's map. Keys absent from that map
     * are sent as null. Unlike the other overload, its success map holds only bizNo, with no
     * message or certifyId.
     */
    private void notifyAutResult(String bizNo, Map<String, Object> param, IEPFaceRecognitionCallback callback) {
        IZWHttpService httpService = (IZWHttpService) ServiceManager.getInstance().getService(IZWHttpService.class.getName());
        if (null != httpService) {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("bizNo", bizNo);
            params.put("idCardAuthData", param.get("idCardAuthData"));
            params.put("certPwdData", param.get("certPwdData"));
            params.put("guc-accountType", param.get("guc-accountType"));
            params.put("guc-accountSource", param.get("guc-accountSource"));
            httpService.execute(new NetIdCardAuthNotifyResultApi(params))
                    .subscribe((Consumer<ZWResponse<?>>) zwResponse -> {
                        if (null != callback) {
                            JSONObject jsStr = JSONObject.parseObject(zwResponse.getResult().toString());
                            boolean success = jsStr.getBoolean("success");
                            JSONObject data = jsStr.getJSONObject("data");

                            // Success needs both the top-level success flag and the pass flag
                            // inside data; any other combination is reported as the generic -1
                            // failure.
                            if (success && data.getBoolean("pass")) {
                                Map<String, String> result = new HashMap<String, String>();
                                result.put("bizNo", bizNo);
                                callback.onSuccess(result);
                            } else {
                                Map<String, String> result = new HashMap<String, String>();
                                //验证服务失败(包含阿里返回失败和app因为网络异常或其他原因导致验证失败)
                                result.put("failMessage", "认证失败~请重试");
                                result.put("failCode", "-1");
                                result.put("message", "认证失败~请重试");
                                result.put("resultCode", "-1");
                                callback.onFail(result);
                            }
                        }

                    }, (Consumer<Throwable>) throwable -> {
                        // As in the other HTTP helpers, results are dropped without notice when no
                        // callback was given.
                        if (null != callback) {
                            Map<String, String> result = new HashMap<String, String>();
                            //其他原因统一提示刷脸失败
                            result.put("failMessage", "认证失败~请重试");
                            result.put("failCode", "-1");
                            result.put("message", "认证失败~请重试");
                            result.put("resultCode", "-1");
                            callback.onFail(result);
                        }
                    });
        }
    }
}

/*
 * Runs identity verification through a server-side flow and reports the outcome through callbacks
 * as string maps with message, failMessage, resultCode and failCode, using -2 for a user cancel
 * and -1 for a failure. faceRecognition goes straight to init for the network-identity channel,
 * and otherwise requests camera and storage permission first. init posts the certificate details
 * and gets back a bizNo, which notifyAutResult sends to one of two result-reporting APIs before
 * calling onSuccess or onFail. verifyInternal decides whether saved face data may be reused and
 * stores that choice in mSkipFaceRecognition, which checkIfNeedCacheFaceData reads when a result
 * arrives. faceCapture and faceRecognition cast their Context to Activity, so callers must pass
 * one.
 */
package com.alibaba.gov.android.facerecognition.service.ctid;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.dialog.IFaceProtocolService;
import com.alibaba.gov.android.api.dialog.OnProtocolListener;
import com.alibaba.gov.android.api.facerecognation.callback.IEPFaceCaptureCallback;
import com.alibaba.gov.android.api.facerecognation.callback.IEPFaceDetectCallback;
import com.alibaba.gov.android.api.facerecognation.callback.IEPFaceRecognitionCallback;
import com.alibaba.gov.android.api.facerecognation.service.base.IEPFaceRecognitionService;
import com.alibaba.gov.android.api.network.IZWHttpService;
import com.alibaba.gov.android.api.network.ZWBaseApi;
import com.alibaba.gov.android.api.network.response.ZWResponse;
import com.alibaba.gov.android.api.privacy.IPermissionCallback;
import com.alibaba.gov.android.api.privacy.IPermissionService;
import com.alibaba.gov.android.facerecognition.service.NetIdCardAuthNotifyResultApi;
import com.alibaba.gov.android.facerecognition.util.EPFaceRecognitionUtil;
import com.alibaba.gov.android.facerecognition.util.SkipFaceRecognitionHelper;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.foundation.utils.ToastUtil;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

import io.reactivex.functions.Consumer;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

public class CtidFaceRecognitionService implements IEPFaceRecognitionService {
    private static final String TAG = "CtidFaceRecognitionService";

    /**
     * Written by verifyInternal and read later, on the network callback, to decide whether face
     * data is cached. It is instance state, so it holds whatever the most recent verifyInternal
     * call chose.
     */
    private boolean mSkipFaceRecognition; // 跳过人脸识别标志

    @Override
    public void faceCapture(final Context context, final Map<String, Object> initParam,
            final IEPFaceCaptureCallback faceCaptureCallback) {
        //展示服务协议弹框 服务协议弹框触发时机
        IFaceProtocolService protocolService =
                (IFaceProtocolService) ServiceManager.getInstance().getService(IFaceProtocolService.class.getName());
        // When a dialog service is registered, the agreement dialog comes first and only agreement
        // leads on to the permission request; without one, the permission request runs at once.
        if (protocolService != null) {
            protocolService.show(context, new OnProtocolListener() {
                @Override
                public void onCancel() {
                    Map<String, Object> result = new HashMap<>();
                    // A declined agreement ends with code -2 under both resultCode and failCode,
                    // so callers can read either key.
                    result.put("message", "认证取消~");
                    result.put("failMessage", "认证取消~");
                    result.put("resultCode", "-2");
                    result.put("failCode", "-2");
                    faceCaptureCallback.onCancel(result);
                }

                @Override
                public void onAgree() {
                    faceCaptureWithPermissionRequest((Activity) context, initParam, faceCaptureCallback);
                }
            });
        } else {
            faceCaptureWithPermissionRequest((Activity) context, initParam, faceCaptureCallback);
        }
    }

    @Override
    public void faceRecognition(Context context, Map<String, Object> initParam,
            IEPFaceRecognitionCallback faceRecognitionCallback) {

        // Only the exact value "netId" skips the permission request. For example, "netId" goes to
        // init at once, while any other value or a missing key goes through the camera and storage
        // permission request first. toString lets a non-String value still match.
        if (initParam.get("realChannel") != null && "netId".equals(initParam.get("realChannel").toString())) {
            init((Activity) context, initParam, faceRecognitionCallback);
        } else {
            faceRecognitionWithPermissionRequest((Activity) context, initParam, faceRecognitionCallback);
        }
    }

    @Override
    public void faceDetect(Context context, Map<String, Object> initParam, IEPFaceDetectCallback faceDetectCallback) {
        // Detection is not offered by this service: every call throws.
        throw new RuntimeException("ctid detect not impl");
    }

    @Override
    public void stop() {
    }

    /**
     * Requests camera and external storage access, then continues to the private faceCapture
     * overload; initParam is not used past this point.
     */
    private void faceCaptureWithPermissionRequest(final Activity activity,
            final Map<String, Object> initParam, final IEPFaceCaptureCallback faceCaptureCallback) {
        IPermissionService permissionService = (IPermissionService) ServiceManager.getInstance()
                .getService(IPermissionService.class.getName());
        // With no permission service registered, nothing happens and the capture callback is never
        // called.
        if (permissionService != null) {
            permissionService.requestPermissions(activity,
                    new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    new IPermissionCallback() {
                        @Override
                        public void onPermissionGranted() {
                            faceCapture(activity, faceCaptureCallback);
                        }

                        @Override
                        public void shouldShowRational(String permission) {
                            // On the capture path a refusal only shows a toast, and no callback is
                            // invoked.
                            ToastUtil.showToast("请先打开相机及存储权限");
                        }

                        @Override
                        public void onPermissionReject(String permission) {
                            ToastUtil.showToast("请先打开相机及存储权限");
                        }
                    });
        }
    }

    /**
     * Makes the same permission request as the capture path, but starts init on success and also
     * reports a refusal to the recognition callback.
     */
    private void faceRecognitionWithPermissionRequest(final Activity activity,
            final Map<String, Object> initParam, final IEPFaceRecognitionCallback faceRecognitionCallback) {
        IPermissionService permissionService = (IPermissionService) ServiceManager.getInstance()
                .getService(IPermissionService.class.getName());
        if (permissionService != null) {
            permissionService.requestPermissions(activity,
                    new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    new IPermissionCallback() {
                        @Override
                        public void onPermissionGranted() {

                            init(activity, initParam, faceRecognitionCallback);
                        }

                        @Override
                        public void shouldShowRational(String permission) {
                            ToastUtil.showToast("请先打开相机及存储权限");
                            EPFaceRecognitionUtil.notifyPermissionDenied(permission, faceRecognitionCallback);
                        }

                        @Override
                        public void onPermissionReject(String permission) {
                            ToastUtil.showToast("请先打开相机及存储权限");
                            EPFaceRecognitionUtil.notifyPermissionDenied(permission, faceRecognitionCallback);
                        }
                    });
        }
    }

    /**
     * First network step. It maps the caller's keys onto request fields, posts them through
     * CtidRecognitionApi and, on a successful reply, hands the returned bizNo to notifyAutResult.
     */
    private void init(Activity activity, final Map<String, Object> initParam,
            final IEPFaceRecognitionCallback callback) {
        IZWHttpService zwHttpService =
                (IZWHttpService) ServiceManager.getInstance().getService(IZWHttpService.class.getName());
        // encrypt为true时加密,为false不加密
        Map<String, Object> params = new HashMap<>();
        // Caller keys are renamed here: IDCard becomes certNo and IDCardType becomes certType.
        // Missing keys are put as null values.
        params.put("certNo", initParam.get("IDCard"));
        params.put("name", initParam.get("name"));
        params.put("certType", initParam.get("IDCardType"));   //证件类型
        params.put("bizKey", initParam.get("bizKey"));
        params.put("token", initParam.get("token"));
        params.put("realChannel", initParam.get("realChannel"));
        params.put("bizSeq", initParam.get("bizSeq"));
        params.put("inFaceWhite", initParam.get("inFaceWhite"));
        Object publicKey = initParam.get("publicKey");
        // Any non-null publicKey turns on encryption by adding both the key and encrypt=true;
        // without it, neither field is sent.
        if (publicKey != null) {
            //如果要是加密传输
            params.put("publicKey", publicKey);
            params.put("encrypt", true);//需要加密
        }

        // If no HTTP service is registered, the request is skipped and no callback fires.
        if (zwHttpService != null) {
            zwHttpService.execute(new CtidRecognitionApi(params)).subscribe(new Consumer<ZWResponse<?>>() {
                @Override
                public void accept(ZWResponse<?> zwResponse) throws Exception {
                    Map<String, String> result = new HashMap<>();
                    try {
                        JSONObject jsonObject = (JSONObject) JSONObject.parse(zwResponse.getResult().toString());
                        // A missing success field yields null, and unboxing it throws into the
                        // catch below, as does a body that is not JSON. On success the reply must
                        // carry data.bizNo.
                        boolean success = jsonObject.getBoolean("success");
                        if (success) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            String bizNo = data.getString("bizNo");

                            // No face data exists at this stage, so the report goes out with a
                            // null faceData entry.
                            notifyAutResult(bizNo, null, initParam, callback);
                        } else {
                            // The server's errorMsg and errorCode are copied under both the
                            // message keys and the failure keys.
                            result.put("failMessage", jsonObject.getString("errorMsg"));
                            result.put("message", jsonObject.getString("errorMsg"));
                            result.put("failCode", jsonObject.getString("errorCode"));
                            result.put("resultCode", jsonObject.getString("errorCode"));
                            callback.onFail(result);
                        }
                    } catch (Exception e) {
                        // Any parse problem becomes the generic -1 failure instead of reaching the
                        // error consumer.
                        result.put("failMessage", "认证失败~请重试");
                        result.put("message", "认证失败~请重试");
                        result.put("failCode", "-1");
                        result.put("resultCode", "-1");
                        callback.onFail(result);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // Transport errors also end as the generic -1 failure; a null callback is
                    // skipped.
                    if (callback != null) {
                        Map<String, String> result = new HashMap<>();
                        result.put("failMessage", "认证失败~请重试");
                        result.put("message", "认证失败~请重试");
                        result.put("failCode", "-1");
                        result.put("resultCode", "-1");
                        callback.onFail(result);
                    }
                }
            });
        }
    }

    private void faceCapture(final Activity activity, final IEPFaceCaptureCallback faceCaptureCallback) {
    }

    /**
     * Decides whether this attempt may reuse saved face data instead of showing the agreement and
     * capturing, and records that decision for later caching.
     */
    private void verifyInternal(final Activity activity, String bizNo,
            final Map<String, Object> initParam, final IEPFaceRecognitionCallback callback) {
        boolean needSkip; // 是否需要跳过人脸识别
        boolean forceFaceRecognition; // 是否强制开启人脸识别
        try {
            // forceFace must be a Boolean. Any other type makes the cast throw, which is logged
            // and treated as not forced; for example, the string "true" gives false.
            forceFaceRecognition =
                    initParam.get("forceFace") != null ? (boolean) initParam.get("forceFace") : false;
        } catch (Exception e) {
            GLog.e(TAG, e.getLocalizedMessage(), e);
            forceFaceRecognition = false; // 转换失败则不强制人脸识别
        }
        // Forcing wins: when forceFace is true, needSkip is false whatever the helper says;
        // otherwise the helper decides.
        needSkip = !forceFaceRecognition && SkipFaceRecognitionHelper.skipFaceRecognition(); // 是否需要跳过人脸识别
        mSkipFaceRecognition = needSkip; // 赋值全局标志位
        if (needSkip) { // 需要跳过人脸识别，直接返回之前的人脸识别数据
            // Sends the previously saved face data straight to the result report, with no dialog
            // or capture.
            notifyAutResult(bizNo, SkipFaceRecognitionHelper.getFaceRecognitionData(), initParam, callback);
        } else { // 未命中跳过人脸识别，走以下逻辑
            IFaceProtocolService protocolService =
                    (IFaceProtocolService) ServiceManager.getInstance().getService(IFaceProtocolService.class.getName());
            if (protocolService != null) {
                protocolService.show(activity, new OnProtocolListener() {

                    @Override
                    public void onCancel() {
                        Map<String, String> result = new HashMap<>();
                        // A refused agreement ends with code -2 under both code keys, matching
                        // faceCapture's cancel result.
                        result.put("message", "认证取消~");
                        result.put("failMessage", "认证取消~");
                        result.put("resultCode", "-2");
                        result.put("failCode", "-2");
                        callback.onCancel(result);
                    }

                    @Override
                    public void onAgree() {
                        initListener(activity, bizNo, initParam, callback);
                    }
                });
            } else {
                initListener(activity, bizNo, initParam, callback);
            }
        }
    }

    private void initListener(final Activity activity, String bizNo,
            final Map<String, Object> initParam, final IEPFaceRecognitionCallback callback) {
    }

    /**
     * Asks for the same two permissions. Granting does nothing further, and a refusal only shows a
     * toast.
     */
    private void requestPermission(Activity activity) {
        IPermissionService permissionService = (IPermissionService) ServiceManager.getInstance()
                .getService(IPermissionService.class.getName());
        if (permissionService != null) {
            permissionService.requestPermissions(activity,
                    new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    new IPermissionCallback() {
                        @Override
                        public void onPermissionGranted() {
                        }

                        @Override
                        public void shouldShowRational(String permission) {
                            ToastUtil.showToast("请先打开相机及存储权限");
                        }

                        @Override
                        public void onPermissionReject(String permission) {
                            ToastUtil.showToast("请先打开相机及存储权限");
                        }
                    });
        }
    }

    /**
     * Second network step. It reports bizNo and any face data to the server and turns the verdict
     * into the final callback, choosing the request class by channel.
     */
    private void notifyAutResult(final String bizNo, final String faceRecognitionData,
            Map<String, Object> initParam, final IEPFaceRecognitionCallback callback) {
        IZWHttpService zwHttpService =
                (IZWHttpService) ServiceManager.getInstance().getService(IZWHttpService.class.getName());
        if (zwHttpService != null) {
            Map<String, Object> params = new HashMap<>();
            // faceData may be null here, and the caller's bizSeq is sent as reqSeq.
            params.put("faceData", faceRecognitionData);
            params.put("bizNo", bizNo);
            params.put("idCardAuthData", initParam.get("idCardAuthData"));
            params.put("certPwdData", initParam.get("certPwdData"));
            params.put("guc-accountType", initParam.get("guc-accountType"));
            params.put("guc-accountSource", initParam.get("guc-accountSource"));
            params.put("reqSeq", initParam.get("bizSeq"));

            // Any non-empty realChannel selects the network-identity API, not only "netId", and
            // the cast needs realChannel to be a CharSequence. For example, "netId" uses
            // NetIdCardAuthNotifyResultApi, while an absent key or "" uses
            // CtidNotifyAuthResultApi.
            boolean isNetId = (null != initParam.get("realChannel") && !TextUtils.isEmpty((CharSequence) initParam.get("realChannel")));
            ZWBaseApi api;

            if (isNetId) {
                api = new NetIdCardAuthNotifyResultApi(params);
            } else {
                api = new CtidNotifyAuthResultApi(params);
            }

            zwHttpService.execute(api).subscribe(new Consumer<ZWResponse<?>>() {
                @Override
                public void accept(ZWResponse<?> zwResponse) throws Exception {
                    if (callback != null) {
                        // There is no try block here. A missing success flag, or a missing data
                        // object when success is true, throws, and RxJava's consumer-based
                        // subscribe passes that throw to the error consumer below.
                        JSONObject jsonObject = JSONObject.parseObject(zwResponse.getResult().toString());
                        boolean success = jsonObject.getBoolean("success");
                        JSONObject data = jsonObject.getJSONObject("data");
                        // Both success and data.pass must be true; success with pass false is
                        // reported as a -1 failure.
                        if (success && data.getBoolean("pass")) {
                            // 最终人脸识别通过，此时缓存人脸识别数据
                            checkIfNeedCacheFaceData(faceRecognitionData);
                            Map<String, String> result = new HashMap<>();
                            result.put("bizNo", bizNo);
                            callback.onSuccess(result);
                        } else {
                            Map<String, String> result = new HashMap<>();
                            result.put("failMessage", "认证失败~请重试");
                            result.put("message", "认证失败~请重试");
                            result.put("failCode", "-1");
                            result.put("resultCode", "-1");
                            callback.onFail(result);
                        }
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // Reached for transport errors and for throws from the success consumer; a
                    // null callback is skipped.
                    if (callback != null) {
                        Map<String, String> result = new HashMap<>();
                        result.put("failMessage", "认证失败，请重试~");
                        result.put("message", "认证失败~请重试");
                        result.put("failCode", "-1");
                        result.put("resultCode", "-1");
                        callback.onFail(result);
                    }
                }
            });
        }
    }

    private void checkIfNeedCacheFaceData(String faceData) {
        // Saves face data only when the helper's current policy asks for caching and this attempt
        // did not reuse saved data; the flag from verifyInternal keeps reused data from being
        // written back.
        if (SkipFaceRecognitionHelper.needCacheFaceRecognitionData()) {
            // 判断当前人脸识别控制方案是否需要缓存人脸数据
            if (!mSkipFaceRecognition) {
                // 未命中跳过人脸识别，刷新人脸识别数据
                SkipFaceRecognitionHelper.saveLastFaceRecognitionData(faceData);
            }
        }
    }

    private String bytesToString(byte[] data) {
        // NO_WRAP gives Base64 on a single line, with no line breaks.
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    /**
     * Returns null when the bytes cannot be decoded or decoding throws, for example when memory
     * runs out, so callers must check for null.
     */
    private Bitmap bytesToBitmap(byte[] data) {
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    /**
     * 按照图片大小压缩文件，压缩为JPEG后转为Base64字符串
     */
    private String compressBitmapToTargetSize(Bitmap bitmap) {
        // Lowers JPEG quality step by step until the image fits the size target, then returns it
        // as single-line Base64.
        try {
            int options = 100;
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
            int unit = 1024;
            int total = 25;
            // Size is counted in whole kilobytes by integer division, so up to 26623 bytes counts
            // as 25 and passes. For example, a 40 KB first encode is re-encoded at quality 100,
            // 90, 80 and on until it is 25 KB or less. The lowest quality tried is 10, because
            // options then falls to 0, is raised to 5, and the options > 5 test ends the loop.
            while (os.toByteArray().length / unit > total && options > 5) {
                Log.d("_zj", "压缩前的大小：" + os.toByteArray().length / unit);
                os.reset();//重置baos即清空baos
                bitmap.compress(Bitmap.CompressFormat.JPEG, options, os);
                Log.d("_zj", "按" + options + "压缩后的大小：" + os.toByteArray().length / unit);
                // Each pass lowers quality by 10, and the clamp keeps options positive.
                options -= 10;
                if (options <= 0) {
                    options = 5;
                }
            }
            os.flush();
            os.close();
            return Base64.encodeToString(os.toByteArray(), Base64.NO_WRAP);
        } catch (Exception e) {
            // Any failure, including a null bitmap, returns null instead of throwing.
            GLog.e(TAG, e.getLocalizedMessage(), e);
            return null;
        }
    }
}

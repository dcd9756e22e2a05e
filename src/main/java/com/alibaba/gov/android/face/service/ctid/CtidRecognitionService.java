/*
 * Runs face liveness verification in two modes. verify first fetches a ticket through the HTTP
 * service found in ServiceManager; on success it registers a detect-over listener on
 * SilentLivenessActivity and starts that activity. On a successful detection the listener encodes
 * the bitmap and posts it with the ticket, then reports a string map carrying resultCode and
 * message to the caller. verifyDirectly skips the ticket and hands the bitmap or an error message
 * straight to its callback. The listener is a static slot on the activity, so a later call
 * replaces the one set by an earlier call.
 */
package com.alibaba.gov.android.face.service.ctid;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.face.recognition.FaceRecognitionInitParam;
import com.alibaba.gov.android.api.face.recognition.IFaceRecognitionCallback;
import com.alibaba.gov.android.api.face.recognition.ctid.ICtidRecognitionCallback;
import com.alibaba.gov.android.api.face.recognition.ctid.ICtidRecognitionService;
import com.alibaba.gov.android.api.network.IZWHttpService;
import com.alibaba.gov.android.api.network.response.ZWResponse;
import com.alibaba.gov.android.face.service.ctid.api.CtidNotifyAuthResultApi;
import com.alibaba.gov.android.face.service.ctid.api.CtidRecognitionApi;
import com.alibaba.gov.android.foundation.permission.PermissionCallback;
import com.alibaba.gov.android.foundation.permission.PermissionHelper;
import com.alibaba.gov.android.foundation.utils.Picture2StringUtil;
import com.alibaba.gov.android.foundation.utils.ToastUtil;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

public class CtidRecognitionService implements ICtidRecognitionService {

    /**
     * 启动活体检测
     */
    private void init(final Activity activity, final FaceRecognitionInitParam params, final IFaceRecognitionCallback face) {

        // If no HTTP service is registered, nothing happens and the callback is never invoked.
        final IZWHttpService service = (IZWHttpService)ServiceManager.getInstance().getService(IZWHttpService.class.getName());
        if (service != null) {
            CtidRecognitionApi recognitionApi = new CtidRecognitionApi(params);
            service.execute(recognitionApi)
                    .subscribe(new Consumer<ZWResponse<?>>() {
                        @Override
                        public void accept(ZWResponse<?> zwResponse) throws Exception {
                            // Stays empty when zwResponse is null, so the callback then receives
                            // an empty map.
                            Map<String, String> result = new HashMap<>();
                            if (zwResponse != null) {
                                JSONObject json = (JSONObject) JSON.parse(zwResponse.getResult().toString());
                                // Any exception inside this block clears the map and falls through
                                // to the failure path below. This includes errors reading success,
                                // data or ticketId, and errors thrown while starting detection.
                                try {
                                    boolean success = json.getBoolean("success");
                                    if (success) {
                                        JSONObject data = json.getJSONObject("data");
                                        String ticketId = data.getString("ticketId");
                                        // Return here so the failure map below is not also sent.
                                        CtidRecognitionService.this.verifyInternal(activity, params, ticketId, face);
                                        return;
                                    }
                                } catch (Exception ignored) {
                                    result.clear();
                                }
                                // Failure path. For example, {"success":false,"errorDetail":"x"}
                                // yields {message:"x", resultCode:"-1"}.
                                result.put("message", json.getString("errorDetail"));
                                result.put("resultCode", "-1");
                            }
                            if (face != null) {
                                face.onRecognitionResult(result);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // A network or stream error gives a fixed failure message instead of
                            // server text.
                            if (face != null) {
                                Map<String, String> result = new HashMap<>();
                                result.put("message", "认证失败~");
                                result.put("resultCode", "-1");
                                face.onRecognitionResult(result);
                            }
                        }
                    });
        }

    }

    /**
     * Maps detection codes as follows: -1 goes on to notify the server. 2 asks for camera
     * permission and sends no result. 0 reports resultCode "-2". Any other code reports "-1".
     * Failure maps are delivered on the main thread.
     */
    private void initListener(final Activity activity, final FaceRecognitionInitParam initParam, final String ticketId, final IFaceRecognitionCallback face) {

        SilentLivenessActivity.setOnDetectOverListener(new IDetectOverListener() {
            @Override
            public void onDetectResult(int result, Bitmap bitmap) {

                if(result == -1) {           // 活体检测成功，在此将图片转换成字符串，调用接口请求数据
                    CtidRecognitionService.this.notifyAutResult(initParam, ticketId, bitmap, face);
                } else {                                       // 活体检测失败，获取相应错误码进行处理

                    // 在SDK初始化时没有授予 相机权限，在此进行相机权限申请
                    if (result == 2){
                        CtidRecognitionService.this.requestPermission(activity);
                        return;
                    }

                    // Defaults for every failure code; overwritten just below only for code 0.
                    final Map<String, String> messageMap = new HashMap<>();
                    messageMap.put("resultCode", "-1");
                    messageMap.put("message", "认证失败~");

                    if (result == 0) {
                        messageMap.put("resultCode", "-2");
                        messageMap.put("message", "认证取消~");
                    }
                    // Posts through the main looper, so the callback runs on the main thread
                    // whatever thread detection reports on.
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (face != null) {
                                face.onRecognitionResult(messageMap);
                            }
                        }
                    });
                }
            }
        });
    }


    /**
     * 通知账号服务认证的结果
     */
    private void notifyAutResult(final FaceRecognitionInitParam initParam, final String ticketId, Bitmap bitmap, final IFaceRecognitionCallback face){

        // If no HTTP service is registered, nothing is sent and the callback is not invoked.
        final IZWHttpService service = (IZWHttpService)ServiceManager.getInstance().getService(IZWHttpService.class.getName());
        if (service != null) {
            // Identity fields are copied from the same init params used to fetch the ticket,
            // paired with the ticket from that request.
            CtidNotifyAuthResultParam params = new CtidNotifyAuthResultParam();

            params.setToken(initParam.getToken());
            params.setIdCard(initParam.getIdCard());
            params.setIdName(initParam.getName());
            params.setTicketId(ticketId);

            String picData = Picture2StringUtil.convertBitmap2String(bitmap);
            params.setPicData(picData);
            CtidNotifyAuthResultApi authResultApi = new CtidNotifyAuthResultApi(params);
            service.execute(authResultApi)
                    .subscribe(new Consumer<ZWResponse<?>>() {
                        @Override
                        public void accept(ZWResponse<?> zwResponse) throws Exception {
                            // If zwResponse is null, the map holds only resultCode "-1".
                            // Otherwise, for example, success true yields {message: errorDetail,
                            // ticketId, resultCode:"200"}.
                            boolean success = false;
                            HashMap<String, String> messageMap = new HashMap<>();
                            if (zwResponse != null) {
                                JSONObject json = JSON.parseObject(zwResponse.getResult().toString());
                                success = json.getBoolean("success");
                                messageMap.put("message", json.getString("errorDetail"));
                                messageMap.put("ticketId", ticketId);
                            }
                            messageMap.put("resultCode", success ? "200" : "-1");

                            // Called directly on whatever thread the subscription delivers on,
                            // without a main-looper post.
                            face.onRecognitionResult(messageMap);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // A transport failure reports a fixed retry message with resultCode
                            // "-1".
                            Map<String, String> messageMap = new HashMap<>();
                            messageMap.put("message", "认证失败，请重试~");
                            messageMap.put("resultCode", "-1");
                            face.onRecognitionResult(messageMap);
                        }
                    });
        }

    }

    /**
     * If permission is granted, SilentLivenessActivity is started again, and its result reaches
     * the listener that is still registered. If permission is rejected or a rationale is needed,
     * only a toast is shown and the caller gets no result.
     */
    private void requestPermission(final Activity activity) {
        PermissionHelper.with(activity)
                .permission(new String[]{Manifest.permission.CAMERA})
                .callback(new PermissionCallback() {
                    @Override
                    public void onPermissionGranted() {
                        activity.startActivity(SilentLivenessActivity.intentFor(activity));
                    }

                    @Override
                    public void onPermissionReject(String permission) {
                        ToastUtil.showToast("请先打开相机权限");
                    }

                    @Override
                    public void shouldShowRational(String permission) {
                        ToastUtil.showToast("请先打开相机权限");
                    }
                }).request();
    }

    /**
     * The listener is registered before the activity starts, so the ticket and callback it
     * captures are in place when detection reports.
     */
    private void verifyInternal(final Activity activity, FaceRecognitionInitParam initParam, final String ticketId, final IFaceRecognitionCallback face) {
        this.initListener(activity, initParam, ticketId, face);
        activity.startActivity(SilentLivenessActivity.intentFor(activity));
    }


    /**
     * Entry point for ticket-based verification; all work starts in init.
     */
    @Override
    public void verify(final Activity activity, final FaceRecognitionInitParam params,
                       final IFaceRecognitionCallback face) {

        this.init(activity, params, face);
    }

    /**
     * 实现直接验证，不获取票据认证
     */
    @Override
    public void verifyDirectly(final Activity activity, final ICtidRecognitionCallback callback) {
        // Replaces any listener left by verify. Code 2 requests camera permission, -1 returns the
        // bitmap, and every other code becomes an error message via SlientLivenessResults. All
        // branches run on the main thread.
        SilentLivenessActivity.setOnDetectOverListener(new IDetectOverListener() {
            @Override
            public void onDetectResult(final int code, final Bitmap resultBitmap) {
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if(code == 2) {
                            CtidRecognitionService.this.requestPermission(activity);
                        }else if(code == -1) {
                            callback.onResult(resultBitmap);
                        }else {
                            callback.onFail(SlientLivenessResults.getErrorMsg(code));
                        }
                    }
                });
            }
        });
        activity.startActivity(SilentLivenessActivity.intentFor(activity));
    }

    /**
     * No-op: nothing is cancelled and the static listener stays registered.
     */
    @Override
    public void stop() {

    }
}

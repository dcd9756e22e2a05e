/*
 * Runs a face verification flow that requests camera and storage permission, sends an init
 * request, then shows the face protocol dialog and passes agreement on to initListener. The server
 * init reply's bizNo is carried forward together with the accessKey from params. notifyAutResult
 * asks the server for the final verdict using bizNo, channelBizNo and accessKey, and maps "passed"
 * or "failed" onto the callback. Failure maps repeat the text under both "message" and
 * "failMessage", and repeat the code under both "failCode" and "resultCode", with "-1" for failure
 * and "-2" for cancel. Private helpers turn bytes into Base64, decode bytes into a Bitmap, and
 * shrink a Bitmap as JPEG to roughly 25 KB.
 */
package com.alibaba.gov.android.facerecognition.service.verify;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import com.alibaba.gov.android.api.network.response.ZWResponse;
import com.alibaba.gov.android.api.privacy.IPermissionCallback;
import com.alibaba.gov.android.api.privacy.IPermissionService;
import com.alibaba.gov.android.facerecognition.service.verify.api.ZWFaceInitV2API;
import com.alibaba.gov.android.facerecognition.service.verify.api.ZWFaceResultV2API;
import com.alibaba.gov.android.facerecognition.util.EPFaceRecognitionUtil;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.foundation.utils.ToastUtil;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

import io.reactivex.functions.Consumer;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * @Desc: 人脸识别服务
 */
public class KexinFaceRecognitionService implements IEPFaceRecognitionService {

    /**
     * Log tag, used only by the error log in compressBitmapToTargetSize.
     */
    private static final String TAG = "KexinFaceRecognitionService";

    /**
     * context is cast to Activity unconditionally, so a non-Activity context throws
     * ClassCastException before any permission request.
     */
    @Override
    public void faceRecognition(Context context, final Map<String, Object> params,
                                final IEPFaceRecognitionCallback callback) {
        final Activity activity = (Activity) context;
        faceRecognitionWithPermissionRequest(activity, params, callback);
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
     * 申请权限
     */
    private void faceRecognitionWithPermissionRequest(final Activity activity, final Map<String, Object> params,
                                                      final IEPFaceRecognitionCallback callback) {
        // With no registered permission service nothing further happens and the callback is not
        // invoked.
        IPermissionService iPermissionService = (IPermissionService) ServiceManager.getInstance().getService(
                IPermissionService.class.getName());
        if (iPermissionService != null) {
            // Storage permission is requested along with the camera. A refusal shows a toast and
            // is reported through onFail.
            iPermissionService.requestPermissions(activity, new String[]{Manifest.permission.CAMERA,
                                                          Manifest.permission.WRITE_EXTERNAL_STORAGE}, new IPermissionCallback() {
                @Override
                public void onPermissionGranted() {
                    // Grant of both permissions continues to the server init step with the same
                    // Activity, params and callback.
                    init(activity, params, callback);
                }

                @Override
                public void shouldShowRational(String permission) {
                    ToastUtil.showToast("请先打开相机及存储权限");
                    EPFaceRecognitionUtil.notifyPermissionDenied(permission, callback);
                }

                @Override
                public void onPermissionReject(String permission) {
                    ToastUtil.showToast("请先打开相机及存储权限");
                    EPFaceRecognitionUtil.notifyPermissionDenied(permission, callback);
                }
            });
        }
    }

    /**
     * Sends the init request. "bizNo" and "accessKey" must be present and non-null in params,
     * because toString is called on them; unlike the other verification service, no "verifyType"
     * is forwarded.
     */
    private void init(final Activity activity, final Map<String, Object> params,
                      final IEPFaceRecognitionCallback callback) {
        IZWHttpService iZWHttpService = (IZWHttpService) ServiceManager.getInstance().getService(
                IZWHttpService.class.getName());
        if (iZWHttpService != null) {
            final String bizNo = params.get("bizNo").toString();
            final String accessKey = params.get("accessKey").toString();
            iZWHttpService.execute(new ZWFaceInitV2API(bizNo, accessKey))
                          .subscribe(new Consumer<ZWResponse<?>>() {
                              @Override
                              public void accept(ZWResponse<?> zwResponse) throws Exception {
                                  Map<String, String> resultMap = new HashMap<String, String>();
                                  try {
                                      String json = zwResponse.getResult().toString();
                                      // A reply with "success" missing, or a success reply without
                                      // "data", throws here and lands in the catch with the fixed
                                      // failure text.
                                      JSONObject result = (JSONObject) JSONObject.parse(json);
                                      boolean success = result.getBoolean("success");
                                      if (success) {
                                          JSONObject data = result.getJSONObject("data");
                                          // The reply's "bizNo" is stored as channelBizNo but
                                          // passed as the bizNo argument of verifyInternal.
                                          String channelBizNo = data.getString("bizNo");
                                          verifyInternal(activity, channelBizNo, accessKey, callback);
                                      } else {
                                          // A server refusal copies errorMsg into both message
                                          // keys and errorCode into both code keys.
                                          resultMap.put("message", result.getString("errorMsg"));
                                          resultMap.put("failMessage", result.getString("errorMsg"));
                                          resultMap.put("failCode", result.getString("errorCode"));
                                          resultMap.put("resultCode", result.getString("errorCode"));
                                          callback.onFail(resultMap);
                                      }
                                  } catch (Exception e) {
                                      // Parse exceptions report a fixed text with "-1" instead of
                                      // the exception's message.
                                      resultMap.put("message", "认证失败~请重试");
                                      resultMap.put("failMessage", "认证失败~请重试");
                                      resultMap.put("failCode", "-1");
                                      resultMap.put("resultCode", "-1");
                                      callback.onFail(resultMap);
                                  }
                              }
                          }, new Consumer<Throwable>() {
                              @Override
                              public void accept(Throwable throwable) throws Exception {
                                  if (null != callback) {
                                      Map<String, String> resultMap = new HashMap<String, String>();
                                      // Transport errors give the same fixed "-1" map as a parse
                                      // exception.
                                      resultMap.put("message", "认证失败~请重试");
                                      resultMap.put("failMessage", "认证失败~请重试");
                                      resultMap.put("failCode", "-1");
                                      resultMap.put("resultCode", "-1");
                                      callback.onFail(resultMap);
                                  }
                              }
                          });
        }
    }

    private void verifyInternal(final Activity activity, final String bizNo, final String accessKey,
                                final IEPFaceRecognitionCallback callback) {
        // Here the protocol dialog comes after the server init, not before permissions. With no
        // protocol service registered, no callback is invoked.
        final IFaceProtocolService iFaceProtocolService = (IFaceProtocolService) ServiceManager.getInstance()
                                                                                              .getService(IFaceProtocolService.class.getName());
        if (iFaceProtocolService != null) {
            iFaceProtocolService.show(activity, new OnProtocolListener() {
                @Override
                public void onCancel() {
                    // Cancel still sends onCancel with "-2" codes, but also fills failMessage with
                    // the generic failure text next to the cancel message.
                    Map<String, String> resultMap = new HashMap<String, String>();
                    resultMap.put("message", "认证取消~");
                    resultMap.put("failMessage", "认证失败~请重试");
                    resultMap.put("resultCode", "-2");
                    resultMap.put("failCode", "-2");
                    callback.onCancel(resultMap);
                }

                @Override
                public void onAgree() {
                    // Agreement passes the init reply's bizNo and the accessKey on to
                    // initListener.
                    initListener(activity, bizNo, accessKey, callback);
                }
            });
        }
    }

    private void initListener(final Activity activity, final String bizNo, final String accessKey,
                              final IEPFaceRecognitionCallback callback) {
    }

    /**
     * 人脸认证结果
     */
    private void notifyAutResult(String bizNo, String accessKey, String channelBizNo,
                                 final IEPFaceRecognitionCallback callback) {
        // Result query: bizNo goes first and channelBizNo third in the API constructor, with empty
        // strings elsewhere; nothing happens without a registered http service.
        IZWHttpService iZWHttpService = (IZWHttpService) ServiceManager.getInstance().getService(
                IZWHttpService.class.getName());
        if (iZWHttpService != null) {
            iZWHttpService.execute(new ZWFaceResultV2API(bizNo, "", channelBizNo, accessKey, "", ""))
                          .subscribe(new Consumer<ZWResponse<?>>() {
                              @Override
                              public void accept(ZWResponse<?> zwResponse) throws Exception {
                                  if (null != callback) {
                                      // Parsing here is not inside a try, so a malformed reply
                                      // throws out of accept.
                                      String json = zwResponse.getResult().toString();
                                      JSONObject result = JSONObject.parseObject(json);
                                      boolean success = result.getBoolean("success");
                                      Map<String, String> resultMap = new HashMap<String, String>();
                                      if (success) {
                                          JSONObject data = result.getJSONObject("data");
                                          String pass = data.getString("pass");
                                          // Only "passed" or "failed", compared without case,
                                          // produce a callback; a successful verdict returns just
                                          // the server's bizNo.
                                          if ("passed".equalsIgnoreCase(pass)) {
                                              resultMap.put("bizNo", data.getString("bizNo"));
                                              callback.onSuccess(resultMap);
                                          } else if ("failed".equalsIgnoreCase(pass)) {
                                              resultMap.put("failMessage", "认证失败~请重试");
                                              resultMap.put("message", "认证失败~请重试");
                                              resultMap.put("failCode", "-1");
                                              resultMap.put("resultCode", "-1");
                                              callback.onFail(resultMap);
                                          }
                                      } else {
                                          resultMap.put("message", "认证失败~请重试");
                                          resultMap.put("failMessage", "认证失败~请重试");
                                          resultMap.put("failCode", "-1");
                                          resultMap.put("resultCode", "-1");
                                          callback.onFail(resultMap);
                                      }
                                  }
                              }
                          }, new Consumer<Throwable>() {
                              @Override
                              public void accept(Throwable throwable) throws Exception {
                                  if (null != callback) {
                                      Map<String, String> resultMap = new HashMap<String, String>();
                                      // Transport errors and a "failed" verdict produce identical
                                      // maps.
                                      resultMap.put("failMessage", "认证失败~请重试");
                                      resultMap.put("message", "认证失败~请重试");
                                      resultMap.put("failCode", "-1");
                                      resultMap.put("resultCode", "-1");
                                      callback.onFail(resultMap);
                                  }
                              }
                          });
        }
    }

    /**
     * NO_WRAP keeps the Base64 output on one line with no line breaks; for example, 3 bytes become
     * 4 characters.
     */
    private String bytesToString(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    /**
     * Returns null when the bytes cannot be decoded. Because Throwable is caught, it also returns
     * null on a null array or an OutOfMemoryError, so callers must check for null.
     */
    private Bitmap bytesToBitmap(byte[] bytes) {
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 压缩图片至25K以内
     */
    private String compressBitmapToTargetSize(Bitmap image) {
        // Worked trace: a first pass at quality 100 gives the starting size. Each loop pass then
        // recompresses at the current quality, going 100, 90, 80, down to 10. After the pass at
        // 10, options drops to 0, is reset to 5, and the loop ends, so 10 is the lowest quality
        // ever tried.
        try {
            int maxKb = 25;
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            image.compress(Bitmap.CompressFormat.JPEG, 100, baos);// 质量压缩方法，把压缩后的数据存放到baos中 (0-100)
            int options = 100;
            // The check uses whole kilobytes by integer division, so anything under 26×1024 =
            // 26624 bytes passes. For example, 26000 bytes gives 25, which is not greater than 25,
            // so no further pass runs.
            while (baos.toByteArray().length / 1024 > maxKb && options > 5) { // 循环判断如果压缩后图片是否大于maxKb,大于继续压缩
                Log.d("_zj", "压缩前的大小：" + baos.toByteArray().length / 1024);
                baos.reset();// 重置baos即清空baos

                // 第一个参数 ：图片格式 ，第二个参数： 图片质量，100为最高，0为最差 ，第三个参数：保存压缩后的数据的流
                image.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
                Log.d("_zj", "按" + options + "压缩后的大小：" + baos.toByteArray().length / 1024);
                // Reaching 5 is only a stop marker, because the loop requires options > 5; no
                // compression at quality 5 ever runs.
                options -= 10;
                if (options <= 0) {
                    options = 5;
                }
            }
            // Closing a ByteArrayOutputStream has no effect on its buffer, so toByteArray still
            // returns the last compressed data.
            baos.flush();
            baos.close();

            byte[] bytes = baos.toByteArray();
            // Returns the final JPEG as one-line Base64, or null when compression throws, for
            // example on a null image.
            return Base64.encodeToString(bytes, Base64.NO_WRAP);
        } catch (Exception e) {
            GLog.e(TAG, e.getLocalizedMessage(), e);
            return null;
        }
    }

    /**
     * Requests the same two permissions as the recognition flow. A refusal shows the same toast
     * but reports nothing through any recognition callback.
     */
    private void requestPermission(final Activity activity) {
        IPermissionService iPermissionService = (IPermissionService) ServiceManager.getInstance().getService(
                IPermissionService.class.getName());
        if (iPermissionService != null) {
            iPermissionService.requestPermissions(activity, new String[]{Manifest.permission.CAMERA,
                                                          Manifest.permission.WRITE_EXTERNAL_STORAGE}, new IPermissionCallback() {
                @Override
                public void shouldShowRational(String permission) {
                    ToastUtil.showToast("请先打开相机及存储权限");
                }

                @Override
                public void onPermissionReject(String permission) {
                    ToastUtil.showToast("请先打开相机及存储权限");
                }

                @Override
                public void onPermissionGranted() {

                }
            });
        }
    }
}

/*
 * Runs a two-step server face verification for the caller's bizNo and accessKey. faceRecognition
 * hands off to init, which posts a faceInit request; a successful reply supplies the bizNo used
 * for the rest of the flow. verifyInternal then captures an image through the upload image
 * service, and notifyAutResult posts the first returned picture with that bizNo to faceResult.
 * Results reach the caller only through the one IEPFaceRecognitionCallback: onSuccess with a bizNo
 * map, or onFail with a map whose message/failMessage and failCode/resultCode pairs hold the same
 * values. faceCapture, faceDetect and stop do nothing.
 */
package com.alibaba.gov.android.facerecognition.service.verify;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Base64;
import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.face.recognition.IUploadImageService;
import com.alibaba.gov.android.api.facerecognation.callback.IEPFaceCaptureCallback;
import com.alibaba.gov.android.api.facerecognation.callback.IEPFaceDetectCallback;
import com.alibaba.gov.android.api.facerecognation.callback.IEPFaceRecognitionCallback;
import com.alibaba.gov.android.api.facerecognation.service.base.IEPFaceRecognitionService;
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;
import com.alibaba.gov.android.api.network.IZWHttpService;
import com.alibaba.gov.android.api.network.response.ZWResponse;
import com.alibaba.gov.android.facerecognition.service.verify.api.ZWFaceInitV2API;
import com.alibaba.gov.android.facerecognition.service.verify.api.ZWFaceResultV2API;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

import io.reactivex.functions.Consumer;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

public class LiveAndGAFaceRecognitionService implements IEPFaceRecognitionService {
  private static final String TAG = "LiveAndGAFaceRecognitionService";

  /**
   * SDK 初始化<br>
   *
   * @param context 上下文
   * @param params  参数<br>
   *                {bizNo:业务号（必填）<br>
   *                accessKey（必填）
   *                }
   * @param call    回调
   */
  @Override
  public void faceRecognition(Context context, Map<String, Object> params, final IEPFaceRecognitionCallback call) {
    // Precondition: the context must be an Activity, because the capture step needs one; any other
    // Context makes this cast throw before any request is sent.
    init((Activity) context, params, call);
  }

  private void init(Activity activity, Map<String, Object> map, final IEPFaceRecognitionCallback callback) {
    // When no IZWHttpService is registered, the method returns without calling the callback.
    IZWHttpService zwHttpService = (IZWHttpService) ServiceManager.getInstance().getService(IZWHttpService.class.getName());
    if (zwHttpService != null) {
      // Both keys are required: map.get returns null for a missing key, and toString on null
      // throws here, before any request.
      final String bisNo = map.get("bizNo").toString();
      final String accessKey = map.get("accessKey").toString();

      ZWFaceInitV2API faceInitApi = new ZWFaceInitV2API(bisNo, accessKey);
      zwHttpService.execute(faceInitApi)
              .subscribe(new Consumer<ZWResponse<?>>() {
                @Override
                public void accept(ZWResponse<?> zwResponse) throws Exception {
                  // One map serves both failure branches; the text goes under message and
                  // failMessage, and the code under failCode and resultCode.
                  Map<String, String> errorMap = new HashMap<>();
                  try {
                    String jsonString = zwResponse.getResult().toString();
                    JSONObject jsonObject = (JSONObject) JSONObject.parse(jsonString);
                    boolean success = jsonObject.getBoolean("success");
                    if (success) {
                      // The bizNo issued by the server, not the caller's, is what the capture and
                      // result steps use.
                      String bizNo = jsonObject.getJSONObject("data").getString("bizNo");
                      verifyInternal(activity, bizNo, accessKey, callback);
                    } else {
                      // Unlike the later result step, a server-side init failure passes the
                      // server's own errorMsg and errorCode through to the caller.
                      String message = jsonObject.getString("errorMsg");
                      String errorCode = jsonObject.getString("errorCode");

                      errorMap.put("message", message);
                      errorMap.put("failMessage", message);
                      errorMap.put("failCode", errorCode);

                      errorMap.put("resultCode", errorCode);
                      callback.onFail(errorMap);
                    }
                  } catch (Exception ex) {
                    String message = "认证失败~请重试";
                    errorMap.put("message", message);
                    errorMap.put("failMessage", message);
                    errorMap.put("failCode", "-1");

                    errorMap.put("resultCode", "-1");
                    callback.onFail(errorMap);
                  }
                }
              }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                  // A transport error gives the same generic "-1" failure as a failed capture.
                  notifyCaptureFail(callback);
                }
              });
    }
  }

  /**
   * Any of the failure callbacks from the upload service ends the flow with the generic "-1"
   * failure on the recognition callback.
   */
  private void verifyInternal(Activity activity, final String bizNo, final String accessKey, final IEPFaceRecognitionCallback callback) {
    IUploadImageService uploadImageService = (IUploadImageService) ServiceManager.getInstance().getService(IUploadImageService.class.getName());
    JSONObject jsonObject = new JSONObject();
    jsonObject.put("upload", false);

    jsonObject.put("upload", 5);
    uploadImageService.start(activity, jsonObject, new IJSCallback() {
      @Override
      public void onSuccess(JSONObject jsonObject) {
        // A null payload ends the flow without any callback.
        if (jsonObject != null) {
          // Only the first picSrc entry is used, and it is passed on unchanged as the faceData
          // string.
          JSONArray jsonArray = jsonObject.getJSONArray("picSrc");

          String faceData = jsonArray.getString(0);
          notifyAutResult(bizNo, accessKey, faceData, callback);
        }
      }

      @Override
      public void onFailure(int code, String errorMessage) {
        notifyCaptureFail(callback);

      }

      @Override
      public void onFailure(int code, String errorMessage, JSONObject jsonObject) {
        notifyCaptureFail(callback);

      }

      @Override
      public void onFailure(String errorMessage) {
        notifyCaptureFail(callback);

      }

      // The no-argument success variant is ignored; the flow continues only through the JSONObject
      // variant.
      @Override
      public void onSuccess() {

      }
    });
  }


  /**
   * Shared generic failure used for init transport errors and every capture failure. A null
   * callback makes it a no-op.
   */
  private void notifyCaptureFail(IEPFaceRecognitionCallback callback) {
    if (callback != null) {
      Map<String, String> errorMap = new HashMap<>();
      String message = "认证失败~请重试";
      errorMap.put("message", message);
      errorMap.put("failMessage", message);
      errorMap.put("failCode", "-1");
      errorMap.put("resultCode", "-1");
      callback.onFail(errorMap);
    }
  }

  /**
   * 最后通知认证结果
   */
  private void notifyAutResult(String bizNo, final String accessKey, String faceData, final IEPFaceRecognitionCallback callback) {

    // As in init, a missing HTTP service means the callback is never called.
    IZWHttpService zwHttpService = (IZWHttpService) ServiceManager.getInstance().getService(IZWHttpService.class.getName());
    if (zwHttpService != null) {
      // Only bizNo, faceData and accessKey carry values; bizSeq, idCardAuthData and certPwdData
      // are sent as empty strings.
      ZWFaceResultV2API faceResultApi = new ZWFaceResultV2API(bizNo, "", faceData, accessKey, "", "");
      zwHttpService.execute(faceResultApi)
              .subscribe(new Consumer<ZWResponse<?>>() {
                @Override
                public void accept(ZWResponse<?> voidZWResponse) throws Exception {
                  // With a null callback the reply is read but not parsed or acted on.
                  if (callback != null) {
                    String result = voidZWResponse.getResult().toString();
                    JSONObject jsonObject = JSONObject.parseObject(result);

                    boolean success = jsonObject.getBoolean("success");
                    Map<String, String> errorMap = new HashMap<>();
                    if (success) {
                      JSONObject dataObject = jsonObject.getJSONObject("data");
                      String pass = dataObject.getString("pass");
                      // The pass value is compared case-insensitively, so "PASSED" also succeeds.
                      // A missing pass value, or any value other than passed or failed, produces
                      // no callback.
                      if ("passed".equalsIgnoreCase(pass)) {
                        String bizNo = dataObject.getString("bizNo");

                        // The success map holds only the bizNo echoed in the reply's data object.
                        errorMap.put("bizNo", bizNo);
                        callback.onSuccess(errorMap);
                      } else if ("failed".equalsIgnoreCase(pass)) {
                        errorMap.put("failMessage", "认证失败~请重试");
                        String message = "认证失败~请重试";
                        errorMap.put("message", message);
                        errorMap.put("failCode", "-1");

                        errorMap.put("resultCode", "-1");
                        callback.onFail(errorMap);
                      }
                    } else {
                      // A server-reported failure is reduced to the generic "-1" message; the
                      // server's error text is not forwarded.
                      String message = "认证失败~请重试";
                      errorMap.put("message", message);
                      errorMap.put("failMessage", message);
                      errorMap.put("failCode", "-1");
                      errorMap.put("resultCode", "-1");
                      callback.onFail(errorMap);
                    }
                  }
                }
              }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                  // A transport error on the result request produces the same generic "-1"
                  // failure.
                  if (callback != null) {
                    Map<String, String> errorMap = new HashMap<>();
                    String message = "认证失败~请重试";
                    errorMap.put("failMessage", message);
                    errorMap.put("message", message);
                    errorMap.put("failCode", "-1");
                    errorMap.put("resultCode", "-1");
                    callback.onFail(errorMap);
                  }
                }
              });


    }
  }


  /**
   * 压缩图片到指定大小
   */
  private String compressBitmapToTargetSize(Bitmap image) {
    // Tries JPEG quality 100 first, then qualities 100, 90, …, 10 while the size exceeds 25 KB.
    // After the quality-10 pass, options drops to 0, is reset to 5 and triggers the break. The
    // returned Base64 string has no line breaks; null is returned if anything throws.
    try {
      int options = 100;
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
      int maxSize = 25;
      // The size is measured in whole KB by integer division. For example, 26000 bytes gives
      // 26000/1024 = 25, which is not above 25, so an image up to 26623 bytes is accepted.
      while (baos.toByteArray().length / 1024 > maxSize) {
        if (options <= 5) {
          break;
        }
        Log.d("_zj", "压缩前的大小：" + baos.toByteArray().length / 1024);
        //清空baos
        baos.reset();
        //这里压缩options%，把压缩后的数据存放到baos中
        image.compress(Bitmap.CompressFormat.JPEG, options, baos);
        Log.d("_zj", "按" + options + "压缩后的大小：" + baos.toByteArray().length / 1024);
        options = options - 10;
        if (options <= 0) {
          options = 5;
        }
      }
      baos.flush();
      baos.close();
      byte[] bytes = baos.toByteArray();
      String pic = Base64.encodeToString(bytes, android.util.Base64.NO_WRAP);
      return pic;
    } catch (Exception e) {
      GLog.e(TAG, e.getLocalizedMessage(), e);
    }
    return null;
  }

  /**
   * faceRecognition is the only entry point that does any work; this method and the two below are
   * empty.
   */
  @Override
  public void faceCapture(Context context, Map<String, Object> options, IEPFaceCaptureCallback faceCapCall) {

  }

  @Override
  public void faceDetect(Context context, Map<String, Object> params, IEPFaceDetectCallback call) {

  }

  @Override
  public void stop() {

  }
}

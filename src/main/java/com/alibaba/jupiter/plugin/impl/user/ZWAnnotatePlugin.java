/*
 * Runs a verify-then-sign flow for a JS call. execute reads "type" and, for the combined mode,
 * data.authMode, to choose between three first steps: the net ID card page, a face capture, or the
 * signing page directly. Results come back through onActivityResult, routed by request code to
 * resolveAuth or resolveAnnotate. The params, callback and needFace fields carry state from
 * execute to those later results, so execute must run first. Net ID data and the captured photo
 * are merged into params before the signing page opens. The signing result goes to the callback
 * with licenseOfd added.
 */
package com.alibaba.jupiter.plugin.impl.user;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.facerecognation.callback.IEPFaceCaptureCallback;
import com.alibaba.gov.android.api.facerecognation.factory.IEPFaceRecognitionFactoryService;
import com.alibaba.gov.android.api.facerecognation.service.base.IEPFaceRecognitionService;
import com.alibaba.gov.android.api.jupiter.plugin.EGApiPlugin;
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;
import com.alibaba.gov.android.api.jupiter.provider.IJupiterProvider;
import com.alibaba.gov.android.api.jupiter.provider.IJupiterProviderService;
import com.alibaba.gov.android.api.jupiter.provider.IJupiterWAuthInterceptor;
import com.alibaba.gov.android.foundation.utils.SharedPreferencesUtil;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

import java.util.List;
import java.util.Map;

/**
 * 唯一身份认证
 */
public class ZWAnnotatePlugin extends EGApiPlugin {

    /**
     * Request code for the net ID card page; onActivityResult routes it to resolveAuth.
     * REQUEST_CODE_ANNOTATE routes the signing page's result to resolveAnnotate.
     */
    public static final int REQUEST_CODE_NETIDCARD = 101;
    public static final int REQUEST_CODE_ANNOTATE = 102;

    /**
     * Compared with params "type". Only TYPE_AUTH_ANNOTATE takes the authMode branch; any other
     * value, including a missing one read as 0, goes straight to doAnnotate.
     */
    public static final int TYPE_ANNOTATE = 0;
    public static final int TYPE_AUTH_ANNOTATE = 1;

    private static final String TAG = ZWAnnotatePlugin.class.getName();

    /**
     * Shared request object that is mutated along the flow (bizSeq, authType, idCardAuthData,
     * certPwdData, photoEncData) and finally handed to the signing page.
     */
    private JSONObject params;
    private IJSCallback callback;
    private JSONObject data;
    /**
     * Set in execute and read in resolveAuth to decide whether a face capture follows a successful
     * net ID card result. For startAuth modes it is assigned after startAuth returns, but it is
     * only read when the page result arrives.
     */
    private boolean needFace;

    @Override
    public void execute(JSONObject params, IJSCallback callback) {
        try {
            this.params = params;
            this.callback = callback;
            // For the combined mode, "data" must exist. If it is missing, getJSONObject gives null
            // and the next line throws, which the catch below reports as failure 1.
            data = params.getJSONObject("data");
            int type = params.getIntValue("type");
            if (TYPE_AUTH_ANNOTATE == type) {
                String mode = data.getString("authMode");
                params.put("bizSeq", data.getString("serialNo"));
                // The first switch maps the mode string to an index; the second acts on it.
                // Example: "R32" gives index 1, so startAuth(0) runs with needFace true, and a
                // face capture runs before signing. An unlisted mode leaves -1 and no step starts.
                // A null mode makes the string switch throw, which is caught.
                int modeInt = -1;
                switch (mode) {
                    case "R31": modeInt = 0; break;
                    case "R32": modeInt = 1; break;
                    case "R33": modeInt = 2; break;
                    case "R11": modeInt = 3; break;
                    case "R12": modeInt = 4; break;
                }
                switch (modeInt) {
                    case 0: {
                        startAuth(1);
                        needFace = false;
                        break;
                    }
                    case 1: {
                        startAuth(0);
                        needFace = true;
                        break;
                    }
                    case 2: {
                        startAuth(1);
                        needFace = true;
                        break;
                    }
                    case 3: {
                        doAnnotate(params);
                        break;
                    }
                    case 4: {
                        needFace = true;
                        // This mode skips the net ID card page. The null arguments make onSuccess
                        // add only the photo.
                        getFaceData(null,null);
                        break;
                    }
                }
            } else {
                doAnnotate(params);
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Reports any exception thrown while execute runs, with code 1 and the exception
            // message.
            callback.onFailure(1, e.getMessage());
        }
    }

    /**
     * 启动认证页面
     */
    private void startAuth(int type) {
        // Uses the first registered IJupiterWAuthInterceptor. If none is registered, the method
        // returns without opening a page or calling the callback.
        IJupiterProviderService iJupiterProviderService = (IJupiterProviderService) ServiceManager.getInstance().getService(IJupiterProviderService.class.getName());
        List<IJupiterProvider> interceptorList = iJupiterProviderService.getProvider(IJupiterWAuthInterceptor.class.getName());
        if (interceptorList == null || interceptorList.isEmpty()) return;
        IJupiterWAuthInterceptor wAuthInterceptor = (IJupiterWAuthInterceptor) interceptorList.get(0);
        // authType (1 or 0 as chosen in execute) rides in params so the net ID card page receives
        // it.
        params.put("authType",type);
        // mContext must be a FragmentActivity. The page's result comes back as
        // REQUEST_CODE_NETIDCARD.
        wAuthInterceptor.openNetIdCard((FragmentActivity) mContext, params, REQUEST_CODE_NETIDCARD, callback);
    }

    /**
     * Captures a face through the "CtidRecognition" service, then opens the signing page with the
     * photo and any net ID data stored in params.
     */
    private void getFaceData(final String idCardAuthData, final String certPwdData) {
        IEPFaceRecognitionFactoryService faceService = (IEPFaceRecognitionFactoryService) ServiceManager.getInstance().getService(IEPFaceRecognitionFactoryService.class.getName());
        IEPFaceRecognitionService service = faceService.getRecognitionService("CtidRecognition");
        service.faceCapture(mContext, null, new IEPFaceCaptureCallback() {
            @Override
            public void onSuccess(Map<String, Object> resultMap) {
                String base64 = (String) resultMap.get("bitmapBase64Str");
                // Null or empty net ID values are not written, so the R12 path sends only
                // photoEncData.
                if (!TextUtils.isEmpty(idCardAuthData))
                params.put("idCardAuthData",idCardAuthData);
                if(!TextUtils.isEmpty(certPwdData)) {
                    params.put("certPwdData", certPwdData);
                }
                params.put("photoEncData",base64);
                doAnnotate(params);
            }

            @Override
            public void onFail(Map<String, Object> resultMap) {
                if (resultMap != null) {
                    Object code = resultMap.get("resultCode");
                    Object msg = resultMap.get("failMessage");
                    try {
                        // A missing or non-numeric resultCode makes parseInt throw ("null" for a
                        // missing key), which falls back to code 1 with a generic message.
                        callback.onFailure(Integer.parseInt(String.valueOf(code)), String.valueOf(msg));
                    } catch (Throwable t) {
                        callback.onFailure(1, "未知错误");
                    }
                } else {
                    callback.onFailure(1, "未知错误");
                }
            }

            @Override
            public void onCancel(Map<String, Object> resultMap) {
                // Cancellation is reported with code -1.
                callback.onFailure(-1, String.valueOf(resultMap.get("failMessage")));
            }
        });
    }


    /**
     * 启动签署页面
     */
    private void doAnnotate(JSONObject params) {
        IJupiterProviderService iJupiterProviderService = (IJupiterProviderService) ServiceManager.getInstance().getService(IJupiterProviderService.class.getName());
        List<IJupiterProvider> interceptorList = iJupiterProviderService.getProvider(IJupiterWAuthInterceptor.class.getName());
        if (interceptorList == null || interceptorList.isEmpty()) return;
        IJupiterWAuthInterceptor wAuthInterceptor = (IJupiterWAuthInterceptor) interceptorList.get(0);
        // The page's result returns under REQUEST_CODE_ANNOTATE and is handled in resolveAnnotate.
        wAuthInterceptor.openAnnotatePage((FragmentActivity) mContext, params, REQUEST_CODE_ANNOTATE, callback);
    }

    /**
     * Result codes other than OK and CANCELED are ignored.
     */
    private void resolveAuth(int resultCode, Intent data) {
        switch (resultCode) {
            case Activity.RESULT_OK: {
                String idCardAuthData = data.getStringExtra("idCardAuthData");
                String certPwdData = data.getStringExtra("certPwdData");
                if (needFace) {
                    getFaceData(idCardAuthData,certPwdData);
                } else {
                    // Written even when an extra is absent, so the keys can hold null.
                    this.params.put("idCardAuthData",idCardAuthData);
                    this.params.put("certPwdData",certPwdData);
                    doAnnotate(this.params);
                }
                break;
            }
            case Activity.RESULT_CANCELED: {
                if(data != null) {
                    String errorDetail = data.getStringExtra("errorDetail");
                    callback.onFailure(1, errorDetail);
                } else {
                    callback.onFailure(1,"验证不通过");
                }
                break;
            }
        }
    }

    private void resolveAnnotate(int resultCode, Intent data) {
        switch (resultCode) {
            case Activity.RESULT_OK: {
                String result = data.getStringExtra("data");
                JSONObject jo = JSONObject.parseObject(result);
                // licenseOfd comes from shared preferences, or an empty string if unset, and is
                // added to the page's JSON result.
                jo.put("licenseOfd", SharedPreferencesUtil.getString("licenseOfd", ""));
                callback.onSuccess(jo);
                break;
            }
            case Activity.RESULT_CANCELED: {
                // Without an intent, the failure is reported with a null message.
                String errorDetail = data != null ? data.getStringExtra("errorDetail") : null;
                callback.onFailure(1, errorDetail);
                break;
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CODE_NETIDCARD: {
                resolveAuth(resultCode, data);
                break;
            }
            case REQUEST_CODE_ANNOTATE: {
                resolveAnnotate(resultCode, data);
                break;
            }
        }
        // super.onActivityResult runs for every request code, after any handling here.
        super.onActivityResult(requestCode, resultCode, data);
    }
}

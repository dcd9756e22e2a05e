/*
 * Runs face verification for a JS call, optionally preceded by net ID card verification. execute
 * picks the path: when useNetIdCard is set and the interceptor reports support, a dialog lets the
 * user choose the net ID card or face only; otherwise it is face only. selectOnlyFace checks a
 * configured app-id whitelist to decide whether the WAuth interceptor sets the face type or a
 * real-authentication interceptor may take over. startRecognition builds the SDK parameter map.
 * startZMFaceRecognition picks the recognition service and maps its result onto the callback. The
 * param and callback fields carry state to onActivityResult after the net ID card page.
 */
package com.alibaba.jupiter.plugin.impl.user;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.dialog.IDialogService;
import com.alibaba.gov.android.api.dialog.OnAuthenticationListener;
import com.alibaba.gov.android.api.facerecognation.callback.IEPFaceRecognitionCallback;
import com.alibaba.gov.android.api.facerecognation.factory.IEPFaceRecognitionFactoryService;
import com.alibaba.gov.android.api.facerecognation.service.base.IEPFaceRecognitionService;
import com.alibaba.gov.android.api.jupiter.plugin.EGApiPlugin;
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;
import com.alibaba.gov.android.api.jupiter.provider.ICheckSupportWAuthCallback;
import com.alibaba.gov.android.api.jupiter.provider.IFaceTypeCallback;
import com.alibaba.gov.android.api.jupiter.provider.IJupiterProvider;
import com.alibaba.gov.android.api.jupiter.provider.IJupiterProviderService;
import com.alibaba.gov.android.api.jupiter.provider.IJupiterRealAuthenticationInterceptor;
import com.alibaba.gov.android.api.jupiter.provider.IJupiterWAuthInterceptor;
import com.alibaba.gov.android.api.network.IZWHttpService;
import com.alibaba.gov.android.api.network.response.ZWResponse;
import com.alibaba.gov.android.api.wirelessportal.IConfigService;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.foundation.utils.UUIDUtil;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.jupiter.plugin.impl.user.api.LoginTypeCheckApi;
import com.alibaba.jupiter.plugin.tools.JsonTools;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 人脸认证
 */
public class ZmAuthenticationPlugin extends EGApiPlugin {

    private static final String TAG = ZmAuthenticationPlugin.class.getName();

    /**
     * Request object kept for later callbacks. It is mutated along the way with bizKey,
     * inFaceWhite, type, bizSeq and authType.
     */
    private JSONObject param;
    private IJSCallback callback;

    /**
     * TYPE_KEXIN ("kx") selects CtidRecognition in startZMFaceRecognition. TYPE_ZHIFUBAO is
     * matched case-insensitively against param "type".
     */
    private static final String TYPE_KEXIN = "kx";
    private static final String TYPE_ZHIFUBAO = "zfb";

    /**
     * 人脸SDK-唯一网证页面跳转request-code
     */
    public static final int REQUEST_CODE_WAUTH_VERIFY = 1101;

    @Override
    public void execute(final JSONObject param, IJSCallback callback) {
        try {
            this.param = param;
            this.callback = callback;
            // getBooleanValue gives false when the key is missing, which leads to the face-only
            // path.
            boolean useNetIdCard = param.getBooleanValue("useNetIdCard");
            if (useNetIdCard) {
                IJupiterProviderService iJupiterProviderService = (IJupiterProviderService) ServiceManager.getInstance().getService(IJupiterProviderService.class.getName());
                // Without the provider service or a WAuth interceptor, execute returns without
                // calling the callback.
                if (iJupiterProviderService == null) return;
                List<IJupiterProvider> interceptorList = iJupiterProviderService.getProvider(IJupiterWAuthInterceptor.class.getName());
                if (interceptorList == null || interceptorList.isEmpty()) return;
                final IJupiterWAuthInterceptor interceptor = (IJupiterWAuthInterceptor) interceptorList.get(0);
                // The support check answers through a callback. Support shows the choice dialog;
                // no support goes straight to face only.
                interceptor.checkSupportWAuth(new ICheckSupportWAuthCallback() {
                    @Override
                    public void onCheck(boolean support) {
                        if (support) {
                            IDialogService dialogService = (IDialogService) ServiceManager.getInstance().getService(IDialogService.class.getName());
                            if (dialogService == null) return;
                            dialogService.showAuthenticationDialog(mContext, new OnAuthenticationListener() {
                                @Override
                                public void onNetIdCard() {
                                    selectNetIdCard(interceptor);
                                }

                                @Override
                                public void onFace() {
                                    selectOnlyFace();
                                }
                            });
                        } else {
                            selectOnlyFace();
                        }
                    }
                });
            } else {
                selectOnlyFace();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Only exceptions thrown before execute returns reach this catch; they are reported as
            // code 1.
            callback.onFailure(1, e.getMessage());
        }
    }

    private void selectOnlyFace() {
        IJupiterProviderService iJupiterProviderService = (IJupiterProviderService) ServiceManager.getInstance().getService(IJupiterProviderService.class.getName());
        if (iJupiterProviderService == null) {
            return;
        }
        String sourceAppId = param.getString("appId");
        List<IJupiterProvider> interceptorList;
        // Whitelisted apps get their face type from the WAuth interceptor. Other apps go through
        // the real-authentication interceptor gate in the else branch.
        if (inSourceWhiteList(sourceAppId)) {
            interceptorList = iJupiterProviderService.getProvider(IJupiterWAuthInterceptor.class.getName());
            if (interceptorList == null || interceptorList.isEmpty()) return;
            IJupiterWAuthInterceptor interceptor = (IJupiterWAuthInterceptor) interceptorList.get(0);
            // Nothing after this if runs in the whitelisted branch, whether checkFaceType returns
            // true or false. Recognition is started only from onFaceType.
            if (interceptor.checkFaceType(param, new IFaceTypeCallback() {
                @Override
                public void onFaceType(String faceType) {
                    // Example of a non-empty faceType: param type is absent, faceType is "kx" and
                    // certNo is empty. bizKey becomes ticketId, inFaceWhite becomes true, and type
                    // is overwritten with "kx".
                    if (!TextUtils.isEmpty(faceType)) {
                        String type = param.getString("type");
                        if (TextUtils.isEmpty(type) || TYPE_ZHIFUBAO.equalsIgnoreCase(type)) {
                            String bizKey = JsonTools.getStringValue(param, "ticketId");
                            param.put("bizKey", bizKey);
                            String certNo = param.getString("certNo");
                            //若真实姓名或证件号码为空，则免除其强制真实姓名认证
                            if (TextUtils.isEmpty(param.getString("certName")) || TextUtils.isEmpty(certNo)) {
                                param.put("inFaceWhite", true);
                            }
                        }
                        param.put("type", faceType);
                    } else {
                        // With an empty faceType, a registered real-authentication interceptor can
                        // claim the request by returning true. Otherwise recognition starts below.
                        List<IJupiterProvider> interceptorList = iJupiterProviderService.getProvider(IJupiterRealAuthenticationInterceptor.class.getName());
                        if (interceptorList == null || interceptorList.isEmpty()) {
                        } else {
                            IJupiterRealAuthenticationInterceptor interceptor = (IJupiterRealAuthenticationInterceptor) interceptorList.get(0);
                            boolean interceptor1 = interceptor.interceptor(param, callback);
                            if (interceptor1) {
                                return;
                            }
                        }
                    }
                    // Empty net ID values keep startRecognition from switching to the net ID
                    // channel.
                    startRecognition("", "");
                }
            })) {
                return;
            }
        } else {
            interceptorList = iJupiterProviderService.getProvider(IJupiterRealAuthenticationInterceptor.class.getName());
            if (interceptorList == null || interceptorList.isEmpty()) {
            } else {
                IJupiterRealAuthenticationInterceptor interceptor = (IJupiterRealAuthenticationInterceptor) interceptorList.get(0);
                boolean interceptor1 = interceptor.interceptor(param, callback);
                if (interceptor1) {
                    return;
                }
            }
            startRecognition("", "");
        }
    }

    /**
     * Reads config "force_auth_source" as a JSON array of app ids and compares case-insensitively.
     * A null or empty appId never matches. A missing config service, or config that is absent or
     * unparsable, yields false, via the empty catch in the last two cases.
     */
    private boolean inSourceWhiteList(String sourceAppId) {
        IConfigService configService = (IConfigService) ServiceManager.getInstance().getService(IConfigService.class.getName());
        if (configService != null) {
            String authSource = configService.getConfig("force_auth_source");
            try {
                JSONArray ja = JSONArray.parseArray(authSource);
                for (int i = 0; i != ja.size(); i++) {
                    String s = ja.getString(i);
                    if (!TextUtils.isEmpty(sourceAppId)) {
                        if (sourceAppId.equalsIgnoreCase(s)) {
                            return true;
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
        return false;
    }

    private void selectNetIdCard(IJupiterWAuthInterceptor interceptor) {
        // Each net ID attempt gets a fresh bizSeq and authType 1. The page's result arrives in
        // onActivityResult under REQUEST_CODE_WAUTH_VERIFY.
        param.put("bizSeq", UUIDUtil.generate32UUID());
        param.put("authType", 1);
        interceptor.openNetIdCard((FragmentActivity) mContext, param, REQUEST_CODE_WAUTH_VERIFY, callback);
    }

    /**
     * Builds the map passed to the recognition SDK. Non-empty net ID data switches the channel to
     * "kx".
     */
    private void startRecognition(String idCardAuthData, String certPwdData) {
        String certNo = param.getString("certNo");
        String certName = param.getString("certName");
        String bizKey = param.getString("bizKey");
        String idCardType = param.getString("IDCardType");
        // The card type is read from "IDCardType", or from "iDCardType" when the first key is
        // empty.
        if (TextUtils.isEmpty(idCardType)) {
            idCardType = param.getString("iDCardType");
        }
        Boolean forceVerify = param.getBoolean("forceVerify");
        String type = param.getString("type");
        // getBoolean gives null for a missing key, so forceFace defaults to false.
        if (forceVerify == null) {
            forceVerify = false;
        }
        Map<String, Object> params = new HashMap<>();
        // Both net ID values must be non-empty. Example: type "zfb" with both values present:
        // bizKey becomes ticketId, realChannel is netIdCardWithKeXin, and type becomes "kx".
        if (!TextUtils.isEmpty(idCardAuthData) && !TextUtils.isEmpty(certPwdData)) {
            if (TYPE_ZHIFUBAO.equalsIgnoreCase(type)) {
                bizKey = JsonTools.getStringValue(param, "ticketId");
            }
            params.put("realChannel", "netIdCardWithKeXin");
            type = TYPE_KEXIN;
        }
        params.put("type", type); // 表示调用支付宝还是科信
        params.put("forceFace", forceVerify); // 是否使用强制模式
        params.put("bizKey", bizKey); // 业务方流水号
        params.put("IDCard", certNo); // 身份证号码
        params.put("name", certName); // 真实姓名
        params.put("IDCardType", idCardType); // 证件类型
        params.put("idCardAuthData", idCardAuthData);//网证认证流水
        params.put("certPwdData", certPwdData);//网证密码
        params.put("bizSeq", param.getString("bizSeq"));//业务流水号
        // getBooleanValue gives false when inFaceWhite was never set.
        params.put("inFaceWhite", param.getBooleanValue("inFaceWhite"));//是否免除其强制真实姓名认证


        // A bizKey is fetched from the network only when certNo or certName is empty and bizKey is
        // also empty. Example: certName is missing and bizKey is empty, so the token path runs.
        if (!TextUtils.isEmpty(certNo) && !TextUtils.isEmpty(certName)) {
            startZMFaceRecognition(params, callback);
        } else if (TextUtils.isEmpty(bizKey)) {
            startZMFaceRecognitionByToken(params, callback);
        } else {
            startZMFaceRecognition(params, callback);
        }
    }

    /**
     * Always ends in startZMFaceRecognition. It runs with the fetched bizKey on success, and with
     * the unchanged params when the HTTP service is missing, the response fails or parsing throws.
     */
    private void startZMFaceRecognitionByToken(final Map<String, Object> params, final IJSCallback callback) {

        IZWHttpService zwHttpService = (IZWHttpService) ServiceManager.getInstance().getService(IZWHttpService.class.getName());
        if (zwHttpService == null) {
            startZMFaceRecognition(params, callback);
            return;
        }

        zwHttpService.execute(new LoginTypeCheckApi())
                .subscribe(new Consumer<ZWResponse<?>>() {
                    @Override
                    public void accept(ZWResponse<?> t) throws Exception {
                        try {
                            String result = (String) t.getResult();
                            JSONObject jo = JSON.parseObject(result);
                            // A missing "success" value makes the unboxing throw. The catch then
                            // proceeds without a bizKey.
                            if (jo != null && jo.getBoolean("success")) {
                                // The bizKey is taken from the first element of the response's
                                // "data" array.
                                jo = jo.getJSONArray("data").getJSONObject(0);
                                String bizKey = jo.getString("bizKey");
                                params.put("bizKey", bizKey);
                                startZMFaceRecognition(params, callback);
                            } else {
                                GLog.e(TAG, "network error " + jo);
                                startZMFaceRecognition(params, callback);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            startZMFaceRecognition(params, callback);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable t) throws Exception {
                        t.printStackTrace();
                        startZMFaceRecognition(params, callback);
                    }
                });
    }

    /**
     * 启动刷脸
     */
    private void startZMFaceRecognition(Map<String, Object> params, final IJSCallback callback) {
        IEPFaceRecognitionFactoryService faceService = (IEPFaceRecognitionFactoryService) ServiceManager.getInstance().getService(IEPFaceRecognitionFactoryService.class.getName());
        if (faceService == null) {
            // Code 5 signals that the recognition factory service is unavailable.
            callback.onFailure(5, "not init");
            return;
        }
        // String.valueOf turns a missing type into "null", so anything other than "kx" uses
        // ZimRecognition.
        String type = String.valueOf(params.get("type"));
        IEPFaceRecognitionService service;
        if (TextUtils.equals(type, "kx")) {
            service = faceService.getRecognitionService("CtidRecognition");
        } else {
            service = faceService.getRecognitionService("ZimRecognition");
        }

        if (service != null) {
            service.faceRecognition(mContext, params, new IEPFaceRecognitionCallback() {
                @Override
                public void onSuccess(Map<String, String> result) {
                    JSONObject jo = new JSONObject();
                    // A null result still reports success, but with an empty object and no pass or
                    // passId.
                    if (result != null) {
                        jo.put("pass", true);
                        jo.put("passId", result.get("bizNo"));
                    }

                    callback.onSuccess(jo);
                }

                @Override
                public void onFail(Map<String, String> result) {
                    if (result != null) {
                        String code = result.get("resultCode");
                        try {
                            // A missing or non-numeric resultCode makes parseInt throw, falling
                            // back to code 1 with a generic message.
                            callback.onFailure(Integer.parseInt(code), result.get("failMessage"));
                        } catch (Throwable t) {
                            callback.onFailure(1, "未知错误");
                        }
                    } else {
                        callback.onFailure(1, "未知错误");
                    }
                }

                @Override
                public void onCancel(Map<String, String> result) {
                    // Cancellation is reported with code -1, and an empty message when there is no
                    // result map.
                    callback.onFailure(-1, result == null ? "" : result.get("failMessage"));
                }
            });
        } else {
            callback.onFailure(5, "faceService is null");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the net ID card page's request code is handled. OK feeds its two extras into
        // startRecognition; CANCELED reports a fixed failure; other result codes are ignored.
        // super.onActivityResult always runs afterwards.
        switch (requestCode) {
            case REQUEST_CODE_WAUTH_VERIFY: {
                switch (resultCode) {
                    case Activity.RESULT_OK: {
                        String idCardAuthData = data.getStringExtra("idCardAuthData");
                        String certPwdData = data.getStringExtra("certPwdData");
                        startRecognition(idCardAuthData, certPwdData);
                        break;
                    }
                    case Activity.RESULT_CANCELED: {
                        callback.onFailure("验证不通过");
                        break;
                    }
                }
                break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}

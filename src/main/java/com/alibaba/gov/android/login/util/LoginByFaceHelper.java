/*
 * Runs face-recognition login in steps. One of two entry points builds the request parameters,
 * either identity number plus name or a bizKey. validateFace runs the recognition service, and its
 * certifyId goes to the face-login API. The gsid that API returns is passed to getUserInfo, which
 * builds a UserInfo, gives it to the login callback and the user manager service, and then reports
 * success. Network calls run on an io thread and deliver results on the main thread, with the
 * activity's dialog shown from each request until its response or error. Login failures are shown
 * as toasts or logged; only logout ever calls CallBack.onFailed.
 */
package com.alibaba.gov.android.login.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.account.UserInfo;
import com.alibaba.gov.android.api.facerecognation.callback.IEPFaceRecognitionCallback;
import com.alibaba.gov.android.api.facerecognation.factory.IEPFaceRecognitionFactoryService;
import com.alibaba.gov.android.api.facerecognation.service.base.IEPFaceRecognitionService;
import com.alibaba.gov.android.api.network.IZWHttpService;
import com.alibaba.gov.android.foundation.utils.ToastUtil;
import com.alibaba.gov.android.login.WrapperLoginCallback;
import com.alibaba.gov.android.login.api.ZWLoginByFaceApi;
import com.alibaba.gov.android.login.api.ZWLoginGetUserInfoApi;
import com.alibaba.gov.android.login.api.ZWLogoutApi;
import com.alibaba.gov.android.login.page.base.BaseLoginActivity;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class LoginByFaceHelper {

    /**
     * Result callback; onSuccessed receives the response's data object, or null when called from
     * logout.
     */
    public interface CallBack {
        void onSuccessed(JSONObject result);

        void onFailed();
    }

    /**
     * Both entry points send the same account type and source fields; this one identifies the
     * person by name and identity number, with IDCardType set to "1".
     */
    public static void loginByFaceViaIdCardAndName(BaseLoginActivity baseActivity, String idCard, String name, CallBack cb) {
        Map<String, Object> params = new HashMap<>();
        params.put("guc-accountType", "person");
        params.put("guc-accountSource", "inner");
        params.put("name", name);
        params.put("IDCard", idCard);
        params.put("IDCardType", "1");
        validateFace(baseActivity, idCard, params, cb);
    }

    /**
     * Identifies the person by bizKey instead of name and number; idCard is still carried through
     * to the face-login request.
     */
    public static void loginByFaceViaBizKey(BaseLoginActivity baseActivity, String idCard, String bizKey, CallBack cb) {
        Map<String, Object> params = new HashMap<>();
        params.put("guc-accountType", "person");
        params.put("guc-accountSource", "inner");
        params.put("bizKey", bizKey);
        validateFace(baseActivity, idCard, params, cb);
    }

    private static void validateFace(final BaseLoginActivity baseActivity, final String idCard,
                                     Map<String, Object> params, CallBack callBack) {
        // Gets the factory from the service registry and asks it for the service registered under
        // the name ZimRecognition.
        IEPFaceRecognitionFactoryService rcgFactoryService = (IEPFaceRecognitionFactoryService) ServiceManager.getInstance().getService(IEPFaceRecognitionFactoryService.class.getName());
        // 获取人脸识别service
        IEPFaceRecognitionService recognitionService = rcgFactoryService.getRecognitionService("ZimRecognition");

        // If the factory returns no service, nothing happens and the caller's callback is never
        // called.
        if (recognitionService != null) {
            recognitionService.faceRecognition(baseActivity, params, new IEPFaceRecognitionCallback() {
                @Override
                public void onSuccess(Map<String, String> result) {
                    // The certifyId from the recognition result becomes the bizNo of the
                    // face-login request.
                    doLoginByFaceBizNo(result.get("certifyId"), idCard, baseActivity, callBack);
                }

                @Override
                public void onFail(Map<String, String> result) {
                    // Fail and cancel only toast the result's message, turned into JSON text; the
                    // caller's callback is not called.
                    ToastUtil.showToast(JSON.toJSONString(result.get("message")));
                }

                @Override
                public void onCancel(Map<String, String> result) {
                    ToastUtil.showToast(JSON.toJSONString(result.get("message")));
                }
            });
        }
    }

    /**
     * Sends the certifyId and identity number to the face-login API, then loads the user profile
     * with the gsid it returns.
     */
    private static void doLoginByFaceBizNo(String bizNo, String idCard, BaseLoginActivity baseActivity, CallBack callBack) {
        // The dialog is shown before the request and dismissed first in both the success handler
        // and the error handler.
        baseActivity.showDialog();
        IZWHttpService httpService = (IZWHttpService) ServiceManager.getInstance()
                .getService(IZWHttpService.class.getName());
        httpService.execute(new ZWLoginByFaceApi(bizNo, idCard))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        result -> {
                            baseActivity.dismissDialog();
                            // The raw result is a JSON string, and its success flag picks the
                            // branch.
                            JSONObject resultObj = (JSONObject) JSONObject.parse((String) result.getResult());
                            Boolean success = (Boolean) resultObj.get("success");
                            if (success) {
                                JSONObject data = resultObj.getJSONObject("data");
                                String gsid = data.getString("gsid");
                                // The gsid is used as the token for the profile request. Only
                                // after that request succeeds does the caller's onSuccessed run,
                                // and it receives this face-login data object, not the profile
                                // data.
                                getUserInfo(gsid, baseActivity, new CallBack() {
                                    @Override
                                    public void onSuccessed(JSONObject result) {
                                        callBack.onSuccessed(data);
                                    }

                                    @Override
                                    public void onFailed() {

                                    }
                                });
                            } else {
                                // When the success flag is false, the server's errorMsg is shown.
                                ToastUtil.showToast(resultObj.get("errorMsg").toString());
                            }
                        },
                        throwable -> {
                            baseActivity.dismissDialog();
                            // Request errors are shown as the throwable's text.
                            ToastUtil.showToast(throwable.toString());
                        }
                );
    }

    /**
     * Fetches the profile for a token, stores it as the current user and reports the response
     * data; it can also be called directly with an existing token.
     */
    public static void getUserInfo(String token, BaseLoginActivity baseActivity, CallBack callBack) {
        baseActivity.showDialog();
        IZWHttpService httpService = (IZWHttpService) ServiceManager.getInstance()
                .getService(IZWHttpService.class.getName());
        ZWLoginGetUserInfoApi userInfoApi = new ZWLoginGetUserInfoApi(token);
        httpService.execute(userInfoApi)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        result -> {
                            baseActivity.dismissDialog();
                            JSONObject resultObj = (JSONObject) JSONObject.parse((String) result.getResult());
                            Boolean success = (Boolean) resultObj.get("success");
                            if (success) {
                                JSONObject data = resultObj.getJSONObject("data");
                                try {
                                    UserInfo userInfo = new UserInfo();
                                    userInfo.setToken(token);
                                    // User type starts at 1 and changes only when
                                    // userInfo.attributes.extUserType is a number, e.g. a numeric
                                    // 2 gives type 2, while a string value is ignored.
                                    int extUserType = 1;
                                    JSONObject res = data.getJSONObject("userInfo");
                                    if (res != null) {
                                        userInfo.setUserId((String) res.get("userId"));
                                        JSONObject attributes = res.getJSONObject("attributes");
                                        if (attributes != null) {
                                            Object o = attributes.get("extUserType");
                                            if (o instanceof Number) {
                                                extUserType = ((Number) o).intValue();
                                            }
                                        }
                                    }
                                    // The auth level comes from data.accountLevel, outside the
                                    // userInfo object.
                                    userInfo.setAuthLevel(data.getString("accountLevel"));
                                    userInfo.setUserType(extUserType);
                                    // The user goes to the login callback and is then injected
                                    // into the user manager service, both before the caller is
                                    // told of success.
                                    new WrapperLoginCallback().onSuccess(userInfo);
                                    UserUtil.refreshUserInfo(userInfo);
                                    // callBack may be null here, so the report is skipped in that
                                    // case.
                                    if (callBack != null) {
                                        callBack.onSuccessed(data);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                ToastUtil.showToast(resultObj.get("errorMsg").toString());
                            }
                        },
                        throwable -> {
                            baseActivity.dismissDialog();
                            ToastUtil.showToast(throwable.toString());
                        }
                );
    }

    /**
     * 登出
     */
    public static void logout(CallBack callBack) {
        IZWHttpService httpService = (IZWHttpService) ServiceManager.getInstance().
                getService(IZWHttpService.class.getName());
        httpService.execute(new ZWLogoutApi())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> {
                            JSONObject result = (JSONObject) JSONObject.parse((String) response.getResult());
                            Boolean success = (Boolean) result.get("success");
                            if (success) {
                                callBack.onSuccessed(null);
                            } else {
                                callBack.onFailed();
                            }
                        },
                        throwable -> {
                            callBack.onFailed();
                        }
                );
    }

}

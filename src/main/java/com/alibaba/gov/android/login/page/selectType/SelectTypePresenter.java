/*
 * Drives the screen where the user picks a login method. The activity's JSON parameters fill a
 * SelectTypeState: identity id, user name, bizKey, publicKey and a supportTypes list of verifyType
 * entries. The parameters are also kept for the support checks. The two button events and
 * checkType route either to face recognition or to the password page, matching "faceLogin" and
 * "accountLogin" case-insensitively. Face recognition runs through a service looked up on the
 * service bus. Its certifyId is then sent to the shared verify API, and the result goes to a
 * WrapperThirdPartVerifyCallback.
 */
package com.alibaba.gov.android.login.page.selectType;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.facerecognation.callback.IEPFaceRecognitionCallback;
import com.alibaba.gov.android.api.facerecognation.factory.IEPFaceRecognitionFactoryService;
import com.alibaba.gov.android.api.facerecognation.service.base.IEPFaceRecognitionService;
import com.alibaba.gov.android.api.login.IVerifyAPI;
import com.alibaba.gov.android.foundation.utils.ToastUtil;
import com.alibaba.gov.android.login.WrapperThirdPartVerifyCallback;
import com.alibaba.gov.android.login.page.base.BaseLoginPresenter;
import com.alibaba.gov.android.login.util.GlobalHolder;
import com.alibaba.gov.android.login.util.LoginUtil;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

import java.util.HashMap;
import java.util.Map;

public class SelectTypePresenter extends BaseLoginPresenter<SelectTypeState> {

    /**
     * Never null: a missing input is replaced by orEmpty's object, so the supportTypes lookups
     * below find an empty array and report no support.
     */
    private JSONObject jsonParam;

    public SelectTypePresenter(SelectTypeActivity activity, JSONObject jsonObject) {
        // orEmpty is called once per field because the super call must come first, so no local
        // variable can hold the normalized object. The state always starts with the choice UI
        // visible.
        super(activity, "epgov://login/type", new SelectTypeState(orEmpty(jsonObject).getString("identityId"), orEmpty(jsonObject).getString("userName"), orEmpty(jsonObject).getString("bizKey"), orEmpty(jsonObject).getString("publicKey"), true));
        this.jsonParam = orEmpty(jsonObject);
    }

    private static JSONObject orEmpty(JSONObject jsonObject) {
        if (jsonObject != null) {
            return jsonObject;
        }
        // The stub carries an empty supportTypes array, so isSupportFace, isSupportOther and
        // checkType see size 0 instead of a missing key.
        JSONObject empty = new JSONObject();
        empty.put("supportTypes", new JSONArray());
        return empty;
    }


    @Override
    protected void initEvents() {

        // Each tap re-checks the supportTypes list, so a button for a method that is not listed
        // only shows a toast.
        registerEvent("faceVerifyAction", event -> {
            if (isSupportFace()) {
                //刷脸
                faceValidate();
            } else {
                //不支持刷脸认证
                ToastUtil.showToast("不支持刷脸认证");
            }
        });

        registerEvent("otherVerifyAction", event -> {
            if (isSupportOther()) {
                gotoPage("epgov://login/pw");
                // Finishing after navigating removes the selection page, so going back does not
                // return to it.
                mActivity.finish();
            } else {
                //不支持其他认证方式
                ToastUtil.showToast("不支持其他认证方式");
            }
        });
    }

    /**
     * Routes automatically only when exactly one method is listed. For example,
     * [{"verifyType":"FACELOGIN"}] starts face recognition at once, while zero or two entries
     * leave the choice to the user. A single unrecognized type does nothing.
     */
    public void checkType() {
        JSONArray supportTypes = jsonParam.getJSONArray("supportTypes");
        if (supportTypes.size() == 1) {
            //跳转指定页面
            JSONObject supportType = supportTypes.getJSONObject(0);
            if (supportType != null) {
                if ("faceLogin".equalsIgnoreCase(supportType.getString("verifyType"))) {
                    //faceRecognition
                    faceValidate();
                } else if ("accountLogin".equalsIgnoreCase(supportType.getString("verifyType"))) {
                    //accountLogin
                    gotoPage("epgov://login/pw");
                    mActivity.finish();
                }
            }
        }
    }

    /**
     * Linear scan that returns true on the first "faceLogin" entry and skips null entries.
     */
    private boolean isSupportFace() {
        JSONArray supportTypes = jsonParam.getJSONArray("supportTypes");
        for (int i = 0; i < supportTypes.size(); i++) {
            JSONObject supportType = supportTypes.getJSONObject(i);
            if (supportType != null) {
                if ("faceLogin".equalsIgnoreCase(supportType.getString("verifyType"))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same scan as isSupportFace, looking for "accountLogin".
     */
    private boolean isSupportOther() {
        JSONArray supportTypes = jsonParam.getJSONArray("supportTypes");
        for (int i = 0; i < supportTypes.size(); i++) {
            JSONObject supportType = supportTypes.getJSONObject(i);
            if (supportType != null) {
                if ("accountLogin".equalsIgnoreCase(supportType.getString("verifyType"))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A non-empty bizKey alone is enough as input. Otherwise both idCard and userName are
     * required, sent with IDCardType "1" and publicKey. If neither path is met, "param is error"
     * is reported through a new WrapperThirdPartVerifyCallback and recognition is skipped. Account
     * type and the fixed "isv" source are added in both cases. If the "ZimRecognition" service is
     * not found, nothing happens.
     */
    private void faceValidate() {
        // 获取服务
        IEPFaceRecognitionFactoryService iepFaceRecognitionFactoryService = ServiceManager.getInstance().getService(IEPFaceRecognitionFactoryService.class.getName());
        // 根据服务名获取刷脸动作
        IEPFaceRecognitionService iepFaceRecognationService = iepFaceRecognitionFactoryService.getRecognitionService("ZimRecognition");
        if (iepFaceRecognationService != null) {
            Map<String, Object> map = new HashMap<>();
            if (!TextUtils.isEmpty(state.bizKey)) {
                map.put("bizKey", state.bizKey);
            } else if (TextUtils.isEmpty(state.idCard) || TextUtils.isEmpty(state.userName)) {
                WrapperThirdPartVerifyCallback callback = new WrapperThirdPartVerifyCallback();
                callback.onError("param is error", "param is error");
                return;
            } else {
                map.put("name", state.userName);
                map.put("IDCard", state.idCard);
                map.put("IDCardType", "1");
                map.put("publicKey", state.publicKey);
            }
            map.put("guc-accountType", LoginUtil.getUserType());
            map.put("guc-accountSource", "isv");

            // On success, the returned certifyId is passed to doVerify for the server check.
            // Failure only shows a toast, and cancel is ignored.
            iepFaceRecognationService.faceRecognition(mActivity, map, new IEPFaceRecognitionCallback() {
                @Override
                public void onSuccess(Map<String, String> map) {
                    String certifyId = map.get("certifyId");
                    doVerify(certifyId);
                    ToastUtil.showToast("认证成功");
                }

                @Override
                public void onFail(Map<String, String> map) {
                    ToastUtil.showToast("认证失败");
                }

                @Override
                public void onCancel(Map<String, String> map) {
                }
            });
        }
    }

    /**
     * Sends the face certifyId to the server through GlobalHolder.sVerifyAPI. A true "success"
     * flag hands the "data" object to the wrapper callback and closes the activity. A false flag
     * or a transport failure is reported through onError.
     */
    private void doVerify(String certifyId) {

        GlobalHolder.sVerifyAPI.verifyByFace(certifyId, new IVerifyAPI.IVerifyAPICallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // The cast unboxes "success", so the response must carry a Boolean under that key.
                if ((boolean) jsonObject.get("success")) {
                    JSONObject data = jsonObject.getJSONObject("data");
                    WrapperThirdPartVerifyCallback callback = new WrapperThirdPartVerifyCallback();
                    callback.onSuccess(data);
                    ToastUtil.showToast("账密验证成功");
                    mActivity.finish();
                } else {
                    WrapperThirdPartVerifyCallback callback = new WrapperThirdPartVerifyCallback();
                    callback.onError(jsonObject.get("errorMsg").toString(), jsonObject.get("errorMsg").toString());
                }
            }

            @Override
            public void onFail(String errorCode, String errorMessage, JSONObject json) {
                WrapperThirdPartVerifyCallback callback = new WrapperThirdPartVerifyCallback();
                callback.onError(errorCode, errorMessage);
            }

        });
    }

}

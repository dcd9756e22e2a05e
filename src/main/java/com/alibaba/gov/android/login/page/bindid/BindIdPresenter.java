/*
 * Runs the flow that binds a real name and ID number to the account. Input events store the name
 * and ID into the state. Submit validates them and requests face-init, which returns a bizNo and
 * url. Face recognition then runs with those, and its certify ID is sent with the name and ID to
 * save the user info. After the save response the user info is refreshed and the activity
 * finishes. The loading dialog covers each network request.
 */
package com.alibaba.gov.android.login.page.bindid;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.facerecognation.callback.IEPFaceRecognitionCallback;
import com.alibaba.gov.android.api.facerecognation.factory.IEPFaceRecognitionFactoryService;
import com.alibaba.gov.android.api.facerecognation.service.base.IEPFaceRecognitionService;
import com.alibaba.gov.android.api.network.IZWHttpService;
import com.alibaba.gov.android.api.tesseractpage.TransformEvent;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.foundation.utils.ToastUtil;
import com.alibaba.gov.android.login.WrapperAuthForLevelCallback;
import com.alibaba.gov.android.login.api.ZWAddUserInfoApi;
import com.alibaba.gov.android.login.api.ZWLoginFaceInitApi;
import com.alibaba.gov.android.login.page.base.BaseLoginPresenter;
import com.alibaba.gov.android.login.util.LoginByFaceHelper;
import com.alibaba.gov.android.login.util.LoginUtil;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.taobao.android.dinamicx.expression.event.DXEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class BindIdPresenter extends BaseLoginPresenter<BindIdState> {
    private static final String TAG = BindIdPresenter.class.getName();

    public BindIdPresenter(BindIdActivity activity, boolean skipVisible) {
        super(activity, "epgov://login/bind_id", new BindIdState(null, null, skipVisible));
    }

    @Override
    protected void initEvents() {
        registerEvent("idAuthSubmit", event -> {
            // Checks the ID format first, then requires a name of at least two characters. A field
            // never typed is null and fails. Either failure shows a toast and stops before any
            // request is made.
            if (!LoginUtil.isIDNumber(state.idCard)) {
                ToastUtil.showToast("请输入正确的身份证号");
                return;
            } else if (state.name == null || state.name.length() < 2) {
                ToastUtil.showToast("请输入正确的名字");
                return;
            }
            faceInit();
        });
        // Cancel closes the page without reporting anything to the auth callback.
        registerEvent("idAuthCancel", event -> mActivity.finish());
    }

    @Override
    public void onEvent(TransformEvent event) {
        try {
            // The first event argument names the input area, and the event's DX text goes into the
            // matching state field. Unknown names are ignored. A bad cast or missing argument is
            // caught and logged, leaving the state unchanged.
            switch ((String) event.getArgs()[0]) {
                case "input_name_area":
                    state.name = LoginUtil.getText((DXEvent) event.getEvent());
                    break;
                case "input_id_area":
                    state.idCard = LoginUtil.getText((DXEvent) event.getEvent());
                    break;
            }
        } catch (Exception e) {
            GLog.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * 活体验证初始化，获取bizNo，url
     */
    private void faceInit() {
        // The dialog is dismissed in both the success and error handlers below.
        mActivity.showDialog();
        IZWHttpService httpService = (IZWHttpService) ServiceManager.getInstance().getService(IZWHttpService.class.getName());
        // The request runs on an IO thread, and the result is handled on the main thread because
        // the handlers touch the dialog and show toasts.
        httpService.execute(new ZWLoginFaceInitApi(ZWLoginFaceInitApi.buildAuthForLevelParams(state.idCard, state.name))).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((response) -> {
                    String data = (String) response.getResult();
                    JSONObject result = (JSONObject) JSONObject.parse(data);
                    mActivity.dismissDialog();
                    // The response is a JSON string. Its "success" flag chooses between starting
                    // face recognition with data.bizNo and data.url, or showing errorMsg.
                    if ((boolean) result.get("success")) {
                        JSONObject object = result.getJSONObject("data");
                        faceValidate((String) object.get("bizNo"), (String) object.get("url"));
                    } else {
                        ToastUtil.showToast(result.get("errorMsg").toString());
                    }
                }, (Throwable throwable) -> {
                    mActivity.dismissDialog();
                    ToastUtil.showToast(throwable.toString());
                });
    }

    /**
     * 保存用户身份信息
     */
    private void addUserInfo(String certifyId) {
        mActivity.showDialog();
        IZWHttpService httpService = (IZWHttpService) ServiceManager.getInstance().getService(IZWHttpService.class.getName());
        JSONObject params = ZWAddUserInfoApi.buildAuthForLevelParams(certifyId, state.idCard, state.name);
        // Sends the certify ID from face recognition together with the stored ID number and name,
        // authorized by the current token.
        httpService.execute(new ZWAddUserInfoApi(LoginUtil.getToken(), params)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((response) -> {
                    mActivity.dismissDialog();
                    JSONObject data = (JSONObject) JSONObject.parse((String) response.getResult());
                    // If the body parses to null, nothing is shown and no callback fires, but the
                    // page still finishes.
                    if (data != null) {
                        if ((boolean) data.get("success")) {
                            ToastUtil.showToast("绑定成功");
                            LoginByFaceHelper.getUserInfo(LoginUtil.getToken(), mActivity, null);
                        } else {
                            ToastUtil.showToast(data.get("errorMsg").toString());
                        }
                        // The auth callback receives the success flag for both outcomes, after the
                        // toast.
                        new WrapperAuthForLevelCallback().onSuccess((boolean) data.get("success"));
                    }
                    // Finishes after any response, success or not. The error handler below leaves
                    // the page open instead.
                    mActivity.finish();
                }, (Throwable throwable) -> {
                    mActivity.dismissDialog();
                    ToastUtil.showToast(throwable.toString());
                    // Transport errors reach the callback's onError with the localized and plain
                    // messages.
                    new WrapperAuthForLevelCallback().onError(throwable.getLocalizedMessage(), throwable.getMessage());
                });
    }

    private void faceValidate(String bizNo, String url) {
        IEPFaceRecognitionFactoryService faceFactoryService = (IEPFaceRecognitionFactoryService) ServiceManager.getInstance().
                getService(IEPFaceRecognitionFactoryService.class.getName());
        // If no "ZimRecognition" service is available, nothing happens and no message is shown.
        IEPFaceRecognitionService faceRecognitionService = faceFactoryService.getRecognitionService("ZimRecognition");
        if (faceRecognitionService != null) {
            Map<String, Object> params = new HashMap<>();
            // The bizNo from face-init is passed as certifyId. On success, the recognition returns
            // the certifyId that is saved.
            params.put("certifyId", bizNo);
            params.put("url",url);
            params.put("guc-accountType", "person");
            params.put("guc-accountSource", "inner");
            faceRecognitionService.faceRecognition(mActivity, params, new IEPFaceRecognitionCallback() {

                @Override
                public void onSuccess(Map<String, String> params) {
                    String certifyId = params.get("certifyId");
                    addUserInfo(certifyId);
                }

                @Override
                public void onFail(Map<String, String> params) {
                    // Fail and cancel both show the message serialized as JSON, so a string
                    // appears in quotes. The flow stops there and the page stays open.
                    ToastUtil.showToast(JSON.toJSONString(params.get("message")));
                }

                @Override
                public void onCancel(Map<String, String> params) {
                    ToastUtil.showToast(JSON.toJSONString(params.get("message")));
                }
            });
        }
    }

}

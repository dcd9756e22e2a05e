/*
 * Drives the phone-binding page. UI input events copy the typed phone number and SMS code into the
 * shared state. Registered actions validate those values and call either the send-SMS API or the
 * add-user-info API, running the request on an IO thread and handling the result on the main
 * thread. A successful send turns on the countdown fields in state and calls setState; a
 * successful bind closes the activity. The "countDownFinish" event later hides the countdown
 * again.
 */
package com.alibaba.gov.android.login.page.bindphone;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.network.IZWHttpService;
import com.alibaba.gov.android.api.tesseractpage.TransformEvent;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.foundation.utils.ToastUtil;
import com.alibaba.gov.android.login.api.ZWAddUserInfoApi;
import com.alibaba.gov.android.login.api.ZWLoginSendSMSApi;
import com.alibaba.gov.android.login.page.base.BaseLoginPresenter;
import com.alibaba.gov.android.login.util.CountDownHelper;
import com.alibaba.gov.android.login.util.LoginUtil;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.taobao.android.dinamicx.expression.event.DXEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 绑定手机号的逻辑
 */
public class BindPhonePresenter extends BaseLoginPresenter<BindPhoneState> {

    /**
     * Log tag used by both the onEvent catch block and nothing else in this class.
     */
    private static final String TAG = BindPhonePresenter.class.getName();

    /**
     * Keyed by phone number. sendSMS reads it to refuse early resends and writes to it after a
     * confirmed send, so the guard and the displayed countdown share one window.
     */
    private CountDownHelper countDownHelper = new CountDownHelper();

    /**
     * The page starts with no phone or code, the countdown hidden, and both countdown times set to
     * the moment of construction.
     */
    public BindPhonePresenter(BindPhoneActivity activity) {
        super(activity,
                "epgov://login/bind_phone",
                new BindPhoneState(
                        null,
                        "请输入手机号码",
                        null,
                        "请输入验证码",
                        "获取验证码",
                        false,
                        System.currentTimeMillis(),
                        System.currentTimeMillis(),
                        "S后重发",
                        "下一步",
                        "跳过"
                ));
    }

    @Override
    protected void initEvents() {

        // Only a number that passes LoginUtil.isPhoneNumber reaches sendSMS; anything else, null
        // included, just shows a toast.
        registerEvent("sendSMSAction", (event) -> {
            if (LoginUtil.isPhoneNumber(state.phoneNum)) {
                sendSMS(state.phoneNum);
            } else {
                ToastUtil.showToast("请输入正确的手机号码");
            }
        });

        // The phone is checked before the code, so a bad number is reported even when the code is
        // also wrong.
        registerEvent("bindPhoneAction", (event) -> {
            if (!LoginUtil.isPhoneNumber(state.phoneNum)) {
                ToastUtil.showToast("请输入正确的手机号码");
                return;
            }
            // The code must be non-null and at least four characters; for example, "123" is
            // rejected here and never sent to the server.
            if (state.smsCode == null || state.smsCode.length() < 4) {
                ToastUtil.showToast("请输入正确的验证码");
                return;
            }
            addUserInfo();
        });

        // Skipping closes the page without any bind request.
        registerEvent("skipAction", (event) -> {
            mActivity.finish();
        });
    }

    @Override
    public void onEvent(TransformEvent event) {
        try {
            // The first event argument names the source. A non-String argument or an empty args
            // array throws, and the catch below logs it instead of crashing.
            String args = (String) event.getArgs()[0];
            switch (args) {
                case "phoneInputArea":
                    // Typing updates state without setState, so there is no re-render per
                    // keystroke; the values are read only when an action fires.
                    state.phoneNum = LoginUtil.getText((DXEvent) event.getEvent());
                    break;
                case "smsInputArea":
                    state.smsCode = LoginUtil.getText((DXEvent) event.getEvent());
                    break;
                // When the countdown ends, the countdown is hidden and the page re-renders so the
                // send button shows again.
                case "countDownFinish":
                    state.countDownVisible = false;
                    setState(state);
                    break;
            }
        } catch (Exception e) {
            GLog.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * 发送验证码
     *
     * @param phoneNum 手机号码
     */
    private void sendSMS(String phoneNum) {
        // While the helper reports the countdown for this number as unfinished, the request is
        // dropped silently, which throttles repeated taps.
        if (!countDownHelper.isCountDownFinish(phoneNum)) {
            // 倒计时没有结束, 不能发送验证码
            return;
        }
        IZWHttpService httpService = (IZWHttpService) ServiceManager
                .getInstance().getService(IZWHttpService.class.getName());
        // The request runs on the IO scheduler, and both callbacks run on the main thread, so
        // toasts and setState touch the UI safely.
        httpService.execute(new ZWLoginSendSMSApi(phoneNum, "bindphone"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((response) -> {
                    JSONObject responseObject = (JSONObject) JSONObject
                            .parse((String) response.getResult());
                    // The result string is parsed as JSON carrying a "success" flag and, on
                    // failure, an "errorMsg" shown to the user.
                    Boolean isSuccess = (Boolean) responseObject.get("success");
                    if (!isSuccess) {
                        ToastUtil.showToast(responseObject.get("errorMsg").toString());
                        return;
                    }
                    // The countdown starts only after the server confirms the send. The displayed
                    // start and end times come from the helper, so the UI matches the window the
                    // guard uses.
                    countDownHelper.startCountDown(phoneNum);
                    state.countDownVisible = true;
                    state.countDownCurrentTime = countDownHelper.getStartCountDownTime(phoneNum);
                    state.countDownFutureTime = countDownHelper.getEndCountDownTime(phoneNum);
                    setState(state);
                }, (throwable) -> {
                    ToastUtil.showToast(throwable.toString());
                });
    }

    /**
     * 调用AddUserInfo API 绑定手机号
     */
    private void addUserInfo() {
        // The dialog is shown before the request and dismissed first in both the success and error
        // callbacks, so it never stays up after a reply.
        mActivity.showDialog();
        IZWHttpService httpService = (IZWHttpService) ServiceManager
                .getInstance().getService(IZWHttpService.class.getName());
        // Parameters are built from the state at the moment of the tap, together with the stored
        // login token.
        JSONObject params = ZWAddUserInfoApi.buildPhoneNumParams(state.phoneNum, state.smsCode);
        httpService.execute(new ZWAddUserInfoApi(LoginUtil.getToken(), params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((response) -> {
                    mActivity.dismissDialog();
                    JSONObject responseResult = (JSONObject) JSONObject
                            .parse((String) response.getResult());
                    // If the parse yields null, the dialog is already gone and nothing else
                    // happens.
                    if (responseResult != null) {
                        Boolean success = (Boolean) responseResult.get("success");
                        if (success) {
                            ToastUtil.showToast("绑定成功");
                            mActivity.finish();
                        } else {
                            ToastUtil.showToast(responseResult.get("errorMsg").toString());
                        }
                    }
                }, (throwable) -> {
                    mActivity.dismissDialog();
                    ToastUtil.showToast(throwable.toString());
                });
    }
}

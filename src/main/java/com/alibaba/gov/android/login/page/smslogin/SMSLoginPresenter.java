/*
 * Runs login by SMS code. A code is requested for the phone number in state as soon as the view is
 * ready, and "sendSMSAction" requests another. Code-field input and the end of the countdown
 * arrive through onEvent and update SMSLoginState; "verifyAction" submits the phone and code.
 * Network calls go through IZWHttpService on an IO thread, with results handled on the main
 * thread. A successful login fetches user info, may route to identity binding, then closes the
 * page.
 */
package com.alibaba.gov.android.login.page.smslogin;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.network.IZWHttpService;
import com.alibaba.gov.android.api.tesseractpage.TransformEvent;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.foundation.utils.ToastUtil;
import com.alibaba.gov.android.login.api.ZWLoginBySMSApi;
import com.alibaba.gov.android.login.api.ZWLoginSendSMSApi;
import com.alibaba.gov.android.login.page.base.BaseLoginPresenter;
import com.alibaba.gov.android.login.page.bindid.BindIdActivity;
import com.alibaba.gov.android.login.util.CountDownHelper;
import com.alibaba.gov.android.login.util.LoginByFaceHelper;
import com.alibaba.gov.android.login.util.LoginUtil;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.taobao.android.dinamicx.expression.event.DXEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SMSLoginPresenter extends BaseLoginPresenter<SMSLoginState> {
    private static final String TAG = SMSLoginPresenter.class.getName();
    /**
     * Tracks countdowns per phone number, so sendSMS skips the request while an earlier countdown
     * for the same number is still running.
     */
    private CountDownHelper countDownHelper = new CountDownHelper();

    public SMSLoginPresenter(SMSLoginActivity activity, String phone) {
        // The phone number sits between static text pieces. Both countdown times start at the
        // current time, and the countdown stays hidden until a code is sent.
        super(activity, "epgov://login/sms", new SMSLoginState("我们已向手机号为 ", phone, "用户发送验证码短",
                "信，请及时查看并输入", null, "获取验证码", false
                , System.currentTimeMillis(), System.currentTimeMillis(), "S后重发", "下一步"));
    }

    @Override
    protected void viewReady() {
        super.viewReady();

        sendSMS(state.titlePhoneNum);
    }

    @Override
    protected void initEvents() {
        registerEvent("sendSMSAction", event -> {
            sendSMS(state.titlePhoneNum);
        });
        //登陆
        registerEvent("verifyAction", event -> {

            // Codes shorter than four characters are rejected locally with a toast, and no request
            // is made.
            if (state.smsCode == null || state.smsCode.length() < 4) {
                ToastUtil.showToast("请输入正确的验证码");
                return;
            }
            smsLogin();
        });
    }

    @Override
    public void onEvent(TransformEvent transformEvent) {
        try {
            // The first event argument names the source; a missing or non-string argument throws
            // and is logged by the catch below.
            String typeArg = (String) transformEvent.getArgs()[0];
            if ("smsInputArea".equals(typeArg)) {
                // The typed code is stored without calling setState, so the page is not
                // re-rendered on each keystroke.
                state.smsCode = LoginUtil.getText((DXEvent) transformEvent.getEvent());
            } else if ("countDownFinish".equals(typeArg)) {
                state.isCountDownVisible = false;
                setState(state);
            }
        } catch (Exception e) {
            GLog.e(TAG, e.getMessage(), e);
        }
    }

    private void sendSMS(String phone) {
        boolean countDownFinish = countDownHelper.isCountDownFinish(phone);
        if (!countDownFinish) return;
        IZWHttpService httpService = ServiceManager.getInstance().getService(IZWHttpService.class.getName());
        httpService.execute(new ZWLoginSendSMSApi(phone, "smsLogin"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    // A false "success" flag shows the server's errorMsg, but the countdown below
                    // starts whether or not the send succeeded.
                    JSONObject jsonObject = (JSONObject) JSONObject.parse(o.getResult());
                    if (!(boolean) jsonObject.get("success")) {
                        ToastUtil.showToast(jsonObject.get("errorMsg").toString());
                    }

                    countDownHelper.startCountDown(phone);
                    state.isCountDownVisible = true;
                    // The start and end times come from the helper, so the rendered countdown runs
                    // between them.
                    state.countDownCurrentTime = countDownHelper.getStartCountDownTime(phone);
                    state.countDownFutureTime = countDownHelper.getEndCountDownTime(phone);
                    setState(state);

                }, throwable -> {
                    ToastUtil.showToast(throwable.toString());
                });
    }

    private void smsLogin() {
        // The dialog opened here is dismissed in both the result branch and the error branch.
        mActivity.showDialog();
        IZWHttpService httpService = ServiceManager.getInstance().getService(IZWHttpService.class.getName());
        httpService.execute(new ZWLoginBySMSApi(state.titlePhoneNum, state.smsCode))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    mActivity.dismissDialog();
                    JSONObject jsonObject = (JSONObject) JSONObject.parse(o.getResult());
                    if ((boolean) jsonObject.get("success")) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        // The login data's gsid loads the user info. The page moves on only when
                        // that succeeds; onFailed does nothing, so the user stays here.
                        LoginByFaceHelper.getUserInfo(data.getString("gsid"), mActivity, new LoginByFaceHelper.CallBack() {
                            @Override
                            public void onSuccessed(JSONObject jsonObject) {
                                gotoNextPage(data);
                                mActivity.finish();
                            }

                            @Override
                            public void onFailed() {

                            }
                        });
                    } else {
                        ToastUtil.showToast(jsonObject.get("errorMsg").toString());
                    }
                }, throwable -> {
                    mActivity.dismissDialog();
                    ToastUtil.showToast(throwable.toString());
                });
    }

    /**
     * Only a "needRp" value equal to the string "1" opens the binding page, with the flag set to
     * true. Any other value, or null data, opens nothing, though the caller still finishes the
     * activity.
     */
    final void gotoNextPage(JSONObject data) {
        if (data != null) {
            if ("1".equals(data.get("needRp"))) {
                gotoPage(BindIdActivity.getBindIdUrl(true));
            }
        }
    }
}

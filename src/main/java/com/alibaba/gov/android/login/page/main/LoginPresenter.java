/*
 * Drives the main login page: onEvent copies the typed account and the privacy checkbox into a
 * shared MainLoginState, and the "accountCheck" handler validates them before asking the server
 * which login method the account uses. The first entry of the server's data array picks the next
 * step: close the page, start face login, or open SMS login. With no entry, the next page is
 * chosen by the account's format instead. Handlers only read the state, so onEvent must already
 * have stored the input when "accountCheck" fires.
 */
package com.alibaba.gov.android.login.page.main;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.network.IZWHttpService;
import com.alibaba.gov.android.api.tesseractpage.TransformEvent;
import com.alibaba.gov.android.foundation.utils.ToastUtil;
import com.alibaba.gov.android.login.api.ZWLoginTypeApi;
import com.alibaba.gov.android.login.page.base.BaseLoginActivity;
import com.alibaba.gov.android.login.page.base.BaseLoginPresenter;
import com.alibaba.gov.android.login.page.idlogin.IdLoginActivity;
import com.alibaba.gov.android.login.page.smslogin.SMSLoginActivity;
import com.alibaba.gov.android.login.util.LoginByFaceHelper;
import com.alibaba.gov.android.login.util.LoginUtil;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.taobao.android.dinamicx.expression.event.DXEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LoginPresenter extends BaseLoginPresenter<MainLoginState> {


    public LoginPresenter(BaseLoginActivity loginActivity) {
        // The route and initial state go to the base presenter; privateCheck starts false, so
        // "accountCheck" stops at the privacy step until the checkbox is flipped.
        super(loginActivity, "epgov://login/main", new MainLoginState("您好~", "欢迎登录警察叔叔",
                "登录即表明同意", "《隐私政策》", "请输入手机号或身份证号",
                "登录", "https://portal.example/portal/page/athena-view.html?sceneCode=PRIVACY_POLICY&_tesseract_=true",
                "https://gw.alicdn.com/tfs/TB1nsvspRBh1e4jSZFhXXcC9VXa-931-200.png", false));
    }

    @Override
    protected void initEvents() {
        registerEvent("accountCheck", event -> {
            // 1. 账号校验
            if (TextUtils.isEmpty(state.inputAccount)) {
                ToastUtil.showToast("身份证或手机号不能为空");
                return;
            }
            // 2. private check check
            if (!state.privateCheck) {
                ToastUtil.showToast("请接受隐私协议政策");
                return;
            }
            // 3. check number 是手机号或者是身份证
            if (!(LoginUtil.isIDNumber(state.inputAccount) || LoginUtil.isPhoneNumber(state.inputAccount))) {
                ToastUtil.showToast("请输入正确的手机号或身份证号");
                return;
            }
            // 4. 向服务端查询登录方式
            getLoginType();
        });

        registerEvent("checkBoxChange", event -> {
            // Flips the stored flag instead of reading the view, so it relies on each tap reaching
            // this handler exactly once; setState pushes the new value back to the page.
            state.privateCheck = !state.privateCheck;
            setState(state);
        });
    }

    @Override
    public void onEvent(TransformEvent event) {
        // args[0] names the page area that fired the event; any exception here, such as a failed
        // cast, is swallowed and leaves the state unchanged.
        try {
            Object[] args = event.getArgs();
            String eventName = (String) args[0];
            switch (eventName) {
                case "inputArea"://输入账号
                    state.inputAccount = LoginUtil.getText((DXEvent) event.getEvent());
                    break;
                case "privateCheckArea":
                    state.privateCheck = LoginUtil.getChecked((DXEvent) event.getEvent());
                    break;
                default:
            }

        } catch (Exception e) {
            // ignore
        }
    }

    private void getLoginType() {
        // The dialog is dismissed in both the success and the error branch; the request runs on an
        // IO thread and its result is handled on the main thread.
        mActivity.showDialog();
        ((IZWHttpService) ServiceManager.getInstance().getService(IZWHttpService.class.getName()))
                .execute(new ZWLoginTypeApi(state.inputAccount))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    mActivity.dismissDialog();
                    JSONObject obj = (JSONObject) JSONObject.parse((String) response.getResult());
                    if ((Boolean) obj.get("success")) {
                        // Only the first element of "data" is used; an absent or empty array
                        // passes null, which selects the fallback by account format.
                        JSONArray dataArray = obj.getJSONArray("data");
                        gotoNextPage((dataArray == null || dataArray.size() <= 0) ? null : dataArray.getJSONObject(0));
                    } else {
                        ToastUtil.showToast(obj.get("errorMsg").toString());
                    }
                }, throwable -> {
                    mActivity.dismissDialog();
                    ToastUtil.showToast(throwable.toString());
                });
    }

    private void gotoNextPage(JSONObject obj) {
        // For example, with no server entry, an account accepted by LoginUtil.isIDNumber opens ID
        // login and one accepted by LoginUtil.isPhoneNumber opens SMS login; the ID test runs
        // first.
        if (obj == null || obj.size() == 0) {
            // 输入身份证, 跳转密码、短信登录
            if (LoginUtil.isIDNumber(state.inputAccount)) {
                gotoPage(IdLoginActivity.getIdLoginUrl(state.inputAccount));
            } else if (LoginUtil.isPhoneNumber(state.inputAccount)) { // 输入手机号，跳转短信登录
                gotoPage(SMSLoginActivity.getSMSLoginUrl(state.inputAccount));
            }
        } else {
            String loginType = (String) obj.get("loginType");
            // A loginType not listed below does nothing and leaves the page open.
            switch (loginType) {
                case "accountLogin":
                    mActivity.finish();
                    break;
                case "faceLogin":
                    LoginByFaceHelper.loginByFaceViaBizKey(mActivity, state.inputAccount, (String) obj.get("bizKey"), new LoginByFaceHelper.CallBack() {
                        @Override
                        public void onSuccessed(JSONObject data) {
                            // The page closes after face login succeeds in both cases; when
                            // needPhone is "1" the bind-phone page is opened first.
                            if (data != null && "1".equals(data.get("needPhone"))) {
                                LoginPresenter.this.gotoPage("epgov://login/bind_phone");
                            }
                            mActivity.finish();
                        }

                        @Override
                        public void onFailed() {

                        }
                    });
                    break;
                case "smsLogin":
                    // A non-empty accountLabel from the server replaces the typed account as the
                    // value handed to the SMS page.
                    String accountLabel = state.inputAccount;
                    if (!TextUtils.isEmpty(obj.getString("accountLabel"))) {
                        accountLabel = obj.getString("accountLabel");
                    }
                    gotoPage(SMSLoginActivity.getSMSLoginUrl(accountLabel));
                    break;
                default:
            }
        }
    }

}

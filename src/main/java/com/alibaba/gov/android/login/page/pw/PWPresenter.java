/*
 * Runs the account-and-password login page: onEvent copies the name and password fields into
 * PWState, and the "loginWithPassword" handler checks both are non-empty before verifying them
 * through the verify API held in GlobalHolder. Outcomes are reported through
 * WrapperThirdPartVerifyCallback; success closes the page, while failure dismisses the progress
 * dialog and keeps the page open. Once the view is ready, a layout listener keeps the password
 * input masked.
 */
package com.alibaba.gov.android.login.page.pw;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.login.IVerifyAPI;
import com.alibaba.gov.android.api.tesseractpage.TransformEvent;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.foundation.utils.ToastUtil;
import com.alibaba.gov.android.login.R;
import com.alibaba.gov.android.login.WrapperThirdPartVerifyCallback;
import com.alibaba.gov.android.login.page.base.BaseLoginPresenter;
import com.alibaba.gov.android.login.util.GlobalHolder;
import com.alibaba.gov.android.login.util.LoginUtil;
import com.taobao.android.dinamicx.expression.event.DXEvent;

public class PWPresenter extends BaseLoginPresenter<PWState> {

    private final static String TAG = PWPresenter.class.getCanonicalName();

    public PWPresenter(PWActivity mActivity) {
        super(mActivity, "epgov://login/pw", new PWState());
    }

    @Override
    protected void initEvents() {
        registerEvent("loginWithPassword", event -> {
            // The account is checked before the password, so only one toast shows per attempt.
            if (TextUtils.isEmpty(state.account)) {
                ToastUtil.showToast("请输入账号");
                return;
            }
            if (TextUtils.isEmpty(state.password)) {
                ToastUtil.showToast("请输入密码");
                return;
            }
            doVerify(state.account, state.password);
        });
    }

    @Override
    protected void viewReady() {
        super.viewReady();
        View recycleView = mActivity.findViewById(R.id.tesseract_recycler_view);
        // The listener is never removed, so LoginUtil.hidePassWord reruns on each global layout of
        // the recycler view, including after rows are rebound.
        recycleView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                LoginUtil.hidePassWord(recycleView);
            }
        });
    }

    @Override
    public void onEvent(TransformEvent event) {
        try {
            Object[] args = event.getArgs();
            // Unlike the main page, errors from casts or a short args array are logged rather than
            // dropped silently.
            String eventName = (String) args[0];
            switch (eventName) {
                case "input_name_area":
                    state.account = LoginUtil.getText((DXEvent) event.getEvent());
                    break;
                case "input_password_area":
                    state.password = LoginUtil.getText((DXEvent) event.getEvent());
                    break;
                default:
            }
        } catch (Exception e) {
            GLog.e(TAG, e.getMessage(), e);
        }
    }

    private void doVerify(String account, String password) {
        mActivity.showDialog();
        GlobalHolder.sVerifyAPI.verifyByAccount(account, password, new IVerifyAPI.IVerifyAPICallback() {
            @Override
            public void onSuccess(JSONObject result) {
                // The "success" flag decides the branch even inside onSuccess; on true the "data"
                // object is passed on before the page finishes, on false errorMsg serves as both
                // code and message.
                if ((Boolean) result.get("success")) {
                    JSONObject data = result.getJSONObject("data");
                    new WrapperThirdPartVerifyCallback().onSuccess(data);
                    ToastUtil.showToast("账密验证成功");
                    mActivity.finish();
                } else {
                    mActivity.dismissDialog();
                    new WrapperThirdPartVerifyCallback().onError(result.get("errorMsg").toString(), result.get("errorMsg").toString());
                }
            }

            @Override
            public void onFail(String errorCode, String error, JSONObject options) {
                // The dialog is dismissed only on failure paths; on success, finishing the
                // activity removes the page instead.
                mActivity.dismissDialog();
                new WrapperThirdPartVerifyCallback().onError(errorCode, error);
            }
        });
    }
}

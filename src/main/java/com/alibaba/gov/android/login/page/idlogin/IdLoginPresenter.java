/*
 * Collects a user's name for an ID number fixed at launch. On "verifyCardAction" it hands both to
 * a face-verification flow. On success it may open the phone-binding page, then closes itself.
 */
package com.alibaba.gov.android.login.page.idlogin;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.tesseractpage.TransformEvent;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.foundation.utils.ToastUtil;
import com.alibaba.gov.android.login.page.base.BaseLoginActivity;
import com.alibaba.gov.android.login.page.base.BaseLoginPresenter;
import com.alibaba.gov.android.login.util.LoginByFaceHelper;
import com.alibaba.gov.android.login.util.LoginUtil;
import com.taobao.android.dinamicx.expression.event.DXEvent;

/***
 * 超级身份证登录的业务逻辑
 */
public class IdLoginPresenter extends BaseLoginPresenter<IdLoginState> {

    static final String TAG = IdLoginPresenter.class.getName();

    /**
     * The ID number is fixed here, while the name stays null until the input event sets it.
     */
    public IdLoginPresenter(BaseLoginActivity activity, String idCard) {
        super(activity, "epgov://login/id", new IdLoginState(
                "为了更好的帮助您，请如实填写该证件关联的用户姓名",
                idCard,
                "请输入您的姓名",
                "下一步"));
    }

    @Override
    protected void initEvents() {
        registerEvent("verifyCardAction", (event) -> {
            // The name must be non-null and at least two characters before face verification
            // starts.
            if (state.name == null || state.name.length() < 2) {
                ToastUtil.showToast("请输入正确的名字");
                return;
            }
            // 执行刷脸链路
            LoginByFaceHelper.loginByFaceViaIdCardAndName(mActivity, state.idCard, state.name, new LoginByFaceHelper.CallBack() {
                @Override
                public void onSuccessed(JSONObject result) {
                    // "needPhone" must be the string "1". A numeric 1 in the result would not
                    // match, because String.equals returns false for a non-String.
                    if (result != null && "1".equals(result.get("needPhone"))) {
                        // 跳转绑定手机号页面
                        gotoPage("epgov://login/bind_phone");
                    }
                    // The page finishes on every success, whether or not the bind-phone page was
                    // opened just before.
                    mActivity.finish();
                }

                @Override
                public void onFailed() {
                    // On failure the error is only logged, and the page stays open so the user can
                    // retry.
                    GLog.e(TAG, "validateFace error");
                }
            });
        });
    }

    @Override
    public void onEvent(TransformEvent event) {
        try {
            String tag = (String) event.getArgs()[0];
            // Events from any other tag are ignored.
            if ("input_name_area".equals(tag)) {
                state.name = LoginUtil.getText((DXEvent) event.getEvent());
            }
        } catch (Exception e) {
            GLog.e(TAG, e.getMessage(), e);
        }
    }
}

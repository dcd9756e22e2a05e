/*
 * The three verify entries each build a parameter object and pass it to verifyWith. verifyWith
 * stores the verify API and the callback in GlobalHolder, then starts the select-type page at a
 * URL built from the parameters. Results come back through WrapperThirdPartVerifyCallback, which
 * reads the stored callback. Because these are static fields, only one verify can be pending, and
 * a new call replaces the previous API and callback.
 */
package com.alibaba.gov.android.login;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.login.IThirdPartVerifyCallback;
import com.alibaba.gov.android.api.login.IThirdPartVerifyService;
import com.alibaba.gov.android.api.login.IVerifyAPI;
import com.alibaba.gov.android.eppbkit.EPPBBaseServiceImpl;
import com.alibaba.gov.android.login.page.selectType.SelectTypeActivity;
import com.alibaba.gov.android.login.util.GlobalHolder;

/**
 * Verifies a third party's user by face or account on the select-type page.
 */
public class ZWThirdPartVerifyServiceImpl extends EPPBBaseServiceImpl implements IThirdPartVerifyService {

    @Override
    public String moduleName() {
        return "login";
    }

    @Override
    public void verify(Context context, JSONObject parameter, IThirdPartVerifyCallback thirdPartVerifyCallback) {
        // The JSON form passes the caller's parameters through unchanged and supplies a
        // DefaultVerifyAPI in place of a caller's API.
        verifyWith(parameter, new DefaultVerifyAPI(), thirdPartVerifyCallback);
    }

    @Override
    public void verify(Context context, String bizKey, String userName, String identityId, IVerifyAPI verifyAPI, IThirdPartVerifyCallback thirdPartVerifyCallback) {
        JSONObject parameter = new JSONObject();
        parameter.put(VERIFY_BIZ_KEY, bizKey);
        parameter.put(VERIFY_USER_NAME, userName);
        parameter.put(VERIFY_USER_IDENTITY_ID, identityId);
        // Identity verification fills the biz key, user name and identity id; the other form below
        // fills the biz key and supported types.
        verifyWith(parameter, verifyAPI, thirdPartVerifyCallback);
    }

    @Override
    public void verify(Context context, String bizKey, String supportTypes, IVerifyAPI verifyAPI, IThirdPartVerifyCallback thirdPartVerifyCallback) {
        JSONObject parameter = new JSONObject();
        parameter.put(VERIFY_BIZ_KEY, bizKey);
        parameter.put(VERIFY_SUPPORT_TYPES, supportTypes);
        verifyWith(parameter, verifyAPI, thirdPartVerifyCallback);
    }

    private void verifyWith(JSONObject parameter, IVerifyAPI verifyAPI, IThirdPartVerifyCallback callback) {
        // Both fields are set before start so that the page finds them once it opens.
        GlobalHolder.sVerifyAPI = verifyAPI;
        GlobalHolder.sThirdPartVerifyCallback = callback;
        start(SelectTypeActivity.getSelectTypeUrl(parameter));
    }
}

/*
 * Holds the typed account and password; toJSParserJSON emits only fixed labels and a logo link
 * under "loginPasswordData", so neither typed value is sent back to the page.
 */
package com.alibaba.gov.android.login.page.pw;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.login.ILoginState;

public class PWState implements ILoginState {
    public String account;
    public String password;

    @Override
    public JSON toJSParserJSON() {
        JSONObject obj = new JSONObject();
        JSONObject loginDataObj = new JSONObject();
        obj.put("loginPasswordData", loginDataObj);
        loginDataObj.put("text0", "请输入用户名");
        loginDataObj.put("text1", "请输入密码");
        loginDataObj.put("text2", "登录");

        loginDataObj.put("zw_login_logo", "https://gw.alicdn.com/tfs/TB1nsvspRBh1e4jSZFhXXcC9VXa-931-200.png");
        return obj;
    }
}

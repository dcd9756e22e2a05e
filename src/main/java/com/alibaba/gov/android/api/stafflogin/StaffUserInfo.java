/*
 * Plain mutable holder of the logged-in staff account's ids, session credentials and tokens, with
 * originUserInfo keeping a raw JSON object alongside.
 */
package com.alibaba.gov.android.api.stafflogin;

import com.alibaba.fastjson.JSONObject;

/**
 * @Description: 当前登陆账号的信息
 */
public class StaffUserInfo {

    public String account;
    public String accountId;
    public String gAuthCode;
    public String gsid;
    public String accountType;
    public String userName;
    public String accessToken;
    public String refreshToken;
    public JSONObject originUserInfo;
}

/*
 * Holds the choice screen's values and renders them as a "loginTypeData" object for the page
 * template. Only chooseTypeVisible reaches the JSON; the identity fields are read by the presenter
 * for face recognition.
 */
package com.alibaba.gov.android.login.page.selectType;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.login.ILoginState;

public class SelectTypeState implements ILoginState {
    public boolean chooseTypeVisible;
    public String userName;
    public String idCard;
    public String bizKey;
    public String publicKey;

    public SelectTypeState(String idCard, String userName, String bizKey, String publicKey, boolean chooseTypeVisible) {
        this.idCard = idCard;
        this.userName = userName;
        this.bizKey = bizKey;
        this.publicKey = publicKey;
        this.chooseTypeVisible = chooseTypeVisible;
    }

    @Override
    public JSON toJSParserJSON() {

        JSONObject jsonObject = new JSONObject();
        JSONObject data = new JSONObject();
        jsonObject.put("loginTypeData", data);
        data.put("text_id", "");
        data.put("text1", "刷脸认证");
        data.put("text2", "换个方式认证");
        data.put("default_avator", "https://gw.alicdn.com/tfs/TB1Xwh2lODsXe8jSZR0XXXK6FXa-200-200.png");
        // The template receives the flag as an integer: 1 for visible, 0 for hidden.
        data.put("chooseType", chooseTypeVisible ? 1 : 0);
        return jsonObject;
    }
}

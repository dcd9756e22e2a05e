/*
 * Holds the name and ID number typed on the bind-ID page, plus whether the skip option is shown,
 * and builds the template data under "loginIDAuthData".
 */
package com.alibaba.gov.android.login.page.bindid;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.login.ILoginState;

public class BindIdState implements ILoginState {
    public String name;
    public String idCard;
    public boolean skipVisible;

    public BindIdState(String name, String idCard, boolean skipVisible) {
        this.name = name;
        this.idCard = idCard;
        this.skipVisible = skipVisible;
    }

    @Override
    public JSON toJSParserJSON() {
        JSONObject root = new JSONObject();
        JSONObject data = new JSONObject();
        root.put("loginIDAuthData", data);
        data.put("text0", "姓名");
        data.put("text1", "请输入姓名");
        data.put("text2", "身份证");
        data.put("text3", "请输入身份证号");
        data.put("text4", "下一步");
        data.put("text5", "跳过");
        // The fixed labels never change, and name and idCard are not sent. Only skipVisible
        // affects the output, with true becoming 1 and false becoming 0.
        data.put("jumpSwitch", skipVisible ? 1 : 0);
        return root;
    }
}

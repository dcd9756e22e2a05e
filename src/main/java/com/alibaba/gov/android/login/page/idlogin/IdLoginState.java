/*
 * Holds the ID-login page's display texts and the typed name. It renders the display texts into a
 * "loginIDVerifyData" JSON object for the page.
 */
package com.alibaba.gov.android.login.page.idlogin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.login.ILoginState;
import com.alibaba.gov.android.login.util.LoginUtil;

/**
 * 超级身份证登录状态
 */
public class IdLoginState implements ILoginState {

    public String title;

    public String idCard;

    public String nameInputPlaceHolder;

    public String buttonText;

    /**
     * Set only by the presenter's input handler. It is not part of the JSON output.
     */
    public String name;

    public IdLoginState(String title, String idCard, String nameInputPlaceHolder, String buttonText) {
        this.title = title;
        this.idCard = idCard;
        this.nameInputPlaceHolder = nameInputPlaceHolder;
        this.buttonText = buttonText;
    }

    @Override
    public JSON toJSParserJSON() {
        JSONObject result = new JSONObject();
        JSONObject idJSONData = new JSONObject();
        result.put("loginIDVerifyData", idJSONData);

        idJSONData.put("text0", title);
        // The page receives only the masked form of the ID, while the raw value stays in idCard
        // for verification.
        idJSONData.put("text_id", LoginUtil.maskIdendityId(idCard));
        idJSONData.put("text2", nameInputPlaceHolder);
        idJSONData.put("text3", buttonText);
        return result;
    }
}

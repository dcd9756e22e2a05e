/*
 * Holds the main login page's texts, image links, privacy flag and typed account, and turns them
 * into the JSON the page template binds to. The presenter changes privateCheck and inputAccount in
 * place, and toJSParserJSON nests every field under "loginData" using the key names the template
 * reads, so renaming a key breaks that binding.
 */
package com.alibaba.gov.android.login.page.main;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.login.ILoginState;

public class MainLoginState implements ILoginState {
    public String appTitle1;
    public String appTitle2;
    public String appTitle3;
    public String appTitle4;
    public String placeHolder;
    public String buttonTitle;
    public String privateUrl;
    public String logoUrl;
    public boolean privateCheck;
    public String inputAccount;

    /**
     * inputAccount is not set here and stays null until the page reports input.
     */
    public MainLoginState(String title1, String title2, String title3, String title4, String input, String button, String private_policy_url, String logo, boolean privateCheck) {
        this.appTitle1 = title1;
        this.appTitle2 = title2;
        this.appTitle3 = title3;
        this.appTitle4 = title4;
        this.placeHolder = input;
        this.buttonTitle = button;
        this.privateUrl = private_policy_url;
        this.logoUrl = logo;
        this.privateCheck = privateCheck;
    }

    @Override
    public JSON toJSParserJSON() {
        // A new object is built on each call, so it always reflects the field values at the moment
        // setState serialises the state.
        JSONObject obj = new JSONObject();
        JSONObject loginDataObj = new JSONObject();
        obj.put("loginData", loginDataObj);
        loginDataObj.put("app_title_1", appTitle1);
        loginDataObj.put("app_title_2", appTitle2);
        loginDataObj.put("app_title_3", appTitle3);
        loginDataObj.put("app_title_4", appTitle4);
        loginDataObj.put("app_input_placeHodle", placeHolder);
        loginDataObj.put("app_button_title", buttonTitle);
        loginDataObj.put("app_private_url", privateUrl);
        loginDataObj.put("login_logo_url", logoUrl);
        loginDataObj.put("private_check", privateCheck);
        loginDataObj.put("input_account", inputAccount);

        return obj;
    }
}

package com.alibaba.gov.android.login.page.selectType;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.login.page.base.BaseLoginActivity;
import com.alibaba.gov.android.login.page.base.BaseLoginPresenter;

import java.net.URLEncoder;

public class SelectTypeActivity extends BaseLoginActivity {

    @Override
    protected void onResume() {
        super.onResume();


    }

    @Override
    protected BaseLoginPresenter<?> createPresenter() {

        // If the extras are absent, the string is empty, or the JSON fails to parse, the presenter
        // gets null and falls back to an empty parameter set.
        Bundle bundle = getIntent().getExtras();
        String paramStr = null;
        JSONObject jsonJsonObject = null;
        if (bundle != null) {
            paramStr = bundle.getString("jsonParam");
        }
        try {
            if (!TextUtils.isEmpty(paramStr)) {
                jsonJsonObject = JSON.parseObject(paramStr);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return new SelectTypePresenter(this, jsonJsonObject);
    }

    public static String getSelectTypeUrl(JSONObject jsonObject) {
        if (jsonObject == null) {
            return "epgov://login/type";
        }
        StringBuilder builder = new StringBuilder();
        builder.append("epgov://login/type");
        builder.append("?");
        builder.append("jsonParam");
        builder.append("=");
        builder.append(URLEncoder.encode(jsonObject.toJSONString()));
        return builder.toString();
    }
}

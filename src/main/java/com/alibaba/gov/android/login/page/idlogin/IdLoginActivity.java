/*
 * Builds the ID-login presenter from the idCard query parameter of the launching URI.
 * getIdLoginUrl creates a matching URI with the ID number URL-encoded.
 */
package com.alibaba.gov.android.login.page.idlogin;

import android.net.Uri;

import com.alibaba.gov.android.login.page.base.BaseLoginActivity;
import com.alibaba.gov.android.login.page.base.BaseLoginPresenter;

import java.net.URLDecoder;
import java.net.URLEncoder;

/**
 * 超级身份证登录页面
 */
public class IdLoginActivity extends BaseLoginActivity {

    @Override
    protected BaseLoginPresenter<?> createPresenter() {
        Uri uri = getUriFromIntent(getIntent(), "epgov://login/id");
        // This decode pairs with the URLEncoder.encode in getIdLoginUrl below.
        String idCard = URLDecoder.decode(uri.getQueryParameter("idCard"));
        return new IdLoginPresenter(this, idCard);
    }

    public static String getIdLoginUrl(String idCard) {
        return "epgov://login/id?idCard=" + URLEncoder.encode(idCard);
    }
}

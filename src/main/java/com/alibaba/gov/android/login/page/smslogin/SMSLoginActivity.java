/*
 * Builds and reads the SMS-login route, which carries the phone number in a URL-encoded "phone"
 * query parameter for SMSLoginPresenter.
 */
package com.alibaba.gov.android.login.page.smslogin;

import com.alibaba.gov.android.login.page.base.BaseLoginActivity;
import com.alibaba.gov.android.login.page.base.BaseLoginPresenter;

import java.net.URLDecoder;
import java.net.URLEncoder;

public class SMSLoginActivity extends BaseLoginActivity {

    public static String getSMSLoginUrl(String phone) {
        StringBuilder builder = new StringBuilder();
        builder.append("epgov://login/sms");
        builder.append("?");
        builder.append("phone");
        builder.append("=");
        builder.append(URLEncoder.encode(phone));
        return builder.toString();
    }

    @Override
    protected BaseLoginPresenter<?> createPresenter() {
        // getQueryParameter already decodes percent escapes, and URLDecoder then decodes the
        // result once more.
        String url = getUriFromIntent(getIntent(), "epgov://login/sms").getQueryParameter("phone");
        String phone = URLDecoder.decode(url);
        return new SMSLoginPresenter(this, phone);
    }

}

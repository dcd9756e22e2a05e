/*
 * Opens the bind-ID page, taking its skipVisible flag from the intent extras (defaulting to true),
 * and builds the scheme URL used to open it with a given flag.
 */
package com.alibaba.gov.android.login.page.bindid;

import android.net.Uri;

import com.alibaba.gov.android.login.page.base.BaseLoginActivity;
import com.alibaba.gov.android.login.page.base.BaseLoginPresenter;

public class BindIdActivity extends BaseLoginActivity {
    @Override
    protected BaseLoginPresenter<?> createPresenter() {
        final String DEFAULT_SCHEMA = "epgov://login/bind_id";
        Uri uri = getUriFromIntent(getIntent(), DEFAULT_SCHEMA);
        // Example: an extra skipVisible="false" gives "...bind_id?skipVisible=false", which yields
        // false. With no such parameter, the default is true.
        boolean skipVisible = uri == null ? true : uri.getBooleanQueryParameter("skipVisible", true);
        return new BindIdPresenter(this, skipVisible);
    }

    public static String getBindIdUrl(boolean skipVisible) {
        String url = "epgov://login/bind_id?skipVisible=" + skipVisible;
        return url;
    }
}

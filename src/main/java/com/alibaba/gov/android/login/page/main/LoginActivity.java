/*
 * Hosts the main login page, getting its presenter from createPresenter and swapping the base
 * title bar for its own, which closes the page when tapped. Each resume with a stored token closes
 * the page at once.
 */
package com.alibaba.gov.android.login.page.main;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.gov.android.login.R;
import com.alibaba.gov.android.login.WrapperLoginCallback;
import com.alibaba.gov.android.login.page.base.BaseLoginActivity;
import com.alibaba.gov.android.login.page.base.BaseLoginPresenter;
import com.alibaba.gov.android.login.util.LoginUtil;

public class LoginActivity extends BaseLoginActivity {

    @Override
    protected void initViews() {
        super.initViews();
        hideTitleBar();
        findViewById(R.id.login_title_bar).setVisibility(View.VISIBLE);
        findViewById(R.id.login_title_bar).setOnClickListener(v -> finish());
    }

    @Override
    protected BaseLoginPresenter<?> createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 已有登录态则直接关闭页面
        if (!TextUtils.isEmpty(LoginUtil.getToken())) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs on every destroy, whether from back, title-bar tap or finish, so a failure is
        // reported unless a token was stored first.
        if (TextUtils.isEmpty(LoginUtil.getToken())) {
            new WrapperLoginCallback().onError("login failed", "登录失败");
        }
    }
}

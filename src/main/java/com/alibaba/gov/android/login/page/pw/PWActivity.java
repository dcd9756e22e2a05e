/*
 * Ties the page to PWPresenter, built in createPresenter with itself as the view.
 */
package com.alibaba.gov.android.login.page.pw;

import com.alibaba.gov.android.login.page.base.BaseLoginActivity;
import com.alibaba.gov.android.login.page.base.BaseLoginPresenter;

/**
 * 账号密码验证页面
 */
public class PWActivity extends BaseLoginActivity {

    @Override
    protected BaseLoginPresenter<?> createPresenter() {
        return new PWPresenter(this);
    }
}

/*
 * Ties the page to BindPhonePresenter, which it builds in createPresenter with itself as the view.
 */
package com.alibaba.gov.android.login.page.bindphone;

import com.alibaba.gov.android.login.page.base.BaseLoginActivity;
import com.alibaba.gov.android.login.page.base.BaseLoginPresenter;

/**
 * 绑定手机号页面
 */
public class BindPhoneActivity extends BaseLoginActivity {

    @Override
    protected BaseLoginPresenter<?> createPresenter() {
        return new BindPhonePresenter(this);
    }
}

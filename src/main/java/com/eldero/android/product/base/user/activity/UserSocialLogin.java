/*
 * Offers three buttons, each calling presenter.authorPlatform with a ShareSDK platform name and a
 * login type code. It implements UserConstract.View only to receive the result. The form getters
 * return empty strings and the input and code hooks do nothing, because this screen has no fields
 * to type into. Success closes the screen, and failure shows the message as a short toast.
 */
package com.eldero.android.product.base.user.activity;


import com.fenghj.android.utilslibrary.ToastUtils;
import com.eldero.android.platform.base.BaseActivity;
import com.eldero.android.product.R;
import com.eldero.android.product.base.user.mvp.UserConstract;
import com.eldero.android.product.base.user.mvp.UserPresenter;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

/**
 * Login with a QQ (type 2), Weibo (3) or WeChat (5) account: the platform authorizes, then the
 * account is registered and signed in (UserPresenter.authorPlatform).
 */
public class UserSocialLogin extends BaseActivity<UserConstract.Presenter> implements UserConstract.View {

    @Override
    protected int getContentViewId() {
        return R.layout.user_social_login;
    }

    @Override
    protected void initView() {
        topTitleTv.setText(R.string.user_login_title);
        // The second argument is the type code, the same value the user row keeps in
        // UserInfoEntity.type.
        findViewById(R.id.user_social_qq).setOnClickListener(v -> presenter.authorPlatform(QQ.NAME, "2"));
        findViewById(R.id.user_social_weibo).setOnClickListener(v -> presenter.authorPlatform(SinaWeibo.NAME, "3"));
        findViewById(R.id.user_social_wechat).setOnClickListener(v -> presenter.authorPlatform(Wechat.NAME, "5"));
    }

    @Override
    protected void initData() {
    }

    @Override
    public void setPresenter() {
        presenter = new UserPresenter();
    }

    @Override
    public String getAccount() {
        return "";
    }

    @Override
    public String getPassword() {
        return "";
    }

    @Override
    public String getNickname() {
        return "";
    }

    @Override
    public String getCode() {
        return "";
    }

    @Override
    public void showInputError() {
    }

    @Override
    public void showCode(String msg) {
    }

    @Override
    public void successed() {
        // Closing returns to the screen that opened this one once the account is signed in.
        finish();
    }

    @Override
    public void failed(String msg) {
        ToastUtils.showShort(msg);
    }
}

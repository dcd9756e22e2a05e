/*
 * Phone login screen where the login button is enabled only when the account has exactly 11
 * characters and the password is non-empty. All clicks are RxView streams bound to the lifecycle.
 * Login shows a progress dialog and calls presenter.requestLogin("1"); register opens
 * UserPhoneRegisterOne; the password link opens UserPhoneUpdatePass only for an exact mobile
 * number. The presenter reports through successed, failed or showInputError, and each of these
 * closes any dialog first. A "login" message on RxBus, such as the one
 * UserCommonUpdatePass.successed posts, finishes the screen.
 */
package com.eldero.android.product.base.user.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.TextView;

import com.fenghj.android.utilslibrary.StringUtils;
import com.fenghj.android.utilslibrary.ToastUtils;
import com.eldero.android.platform.base.BaseActivity;
import com.eldero.android.platform.rxutils.RxBus;
import com.eldero.android.platform.utils.XWatcherUtils;
import com.eldero.android.platform.widget.EditTextWithDelete;
import com.eldero.android.product.R;
import com.eldero.android.product.base.user.mvp.UserConstract;
import com.eldero.android.product.base.user.mvp.UserPresenter;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;

import org.xutils.view.annotation.ViewInject;

import rx.Observable;

/**
 * 用户登录界面
 */
public class UserPhoneLogin extends BaseActivity<UserConstract.Presenter> implements UserConstract.View {
    @ViewInject(R.id.user_login_account)
    private EditTextWithDelete accountEdit;
    @ViewInject(R.id.user_login_password)
    private EditTextWithDelete passwordEdit;
    @ViewInject(R.id.user_login_btn)
    private Button loginBtn;
    @ViewInject(R.id.user_register_txt)
    private TextView registerBtn;
    @ViewInject(R.id.user_updatepass_txt)
    private TextView updatePassBtn;

    private ProgressDialog mProgressDialog;
    private TextWatcher accountTextWatcher, passwordTextWatcher;

    @Override
    protected int getContentViewId() {
        return R.layout.user_phone_login;
    }

    @Override
    protected void initView() {
        // 添加监听器
        topTitleTv.setText(R.string.user_login_title);
        addTextWatcher();
        setTextWatcher();
        setClicks();
    }

    private void addTextWatcher() {
        accountTextWatcher = XWatcherUtils.ExamineTextWatcher.newInstance(3, this.accountEdit);
        passwordTextWatcher = XWatcherUtils.ExamineTextWatcher.newInstance(3, this.passwordEdit);
        accountEdit.addTextChangedListener(accountTextWatcher);
        passwordEdit.addTextChangedListener(passwordTextWatcher);
    }

    private void setTextWatcher() {
        Observable<CharSequence> observableAccount = RxTextView.textChanges(accountEdit);
        Observable<CharSequence> observablePass = RxTextView.textChanges(passwordEdit);
        // E.g. "1380013800" (ten digits) keeps the button disabled; adding an eleventh digit with
        // a non-empty password enables it.
        Observable.combineLatest(observableAccount, observablePass, (account, password) -> account.length() == 11 && password.length() > 0)
                .compose(this.bindToLifecycle()).subscribe(aBoolean -> {
                    loginBtn.setEnabled(aBoolean);
                    loginBtn.setBackgroundResource(aBoolean ? R.drawable.general_btn_selector : R.drawable.user_btn_unclickable_selector);
                });
    }

    private void setClicks() {
        RxView.clicks(loginBtn).compose(this.bindToLifecycle()).subscribe(aVoid -> {
            // Without window focus no dialog is shown, yet the login request is still sent.
            if (hasWindowFocus()) {
                mProgressDialog = ProgressDialog.show(this, "", getString(R.string.please_wait));
                mProgressDialog.setCanceledOnTouchOutside(true);
            }
            presenter.requestLogin("1");
        });
        RxView.clicks(registerBtn).compose(this.bindToLifecycle())
                .subscribe(aVoid -> startActivity(new Intent(this, UserPhoneRegisterOne.class)));
        RxView.clicks(updatePassBtn).compose(this.bindToLifecycle()).subscribe(aVoid -> {
                    // Only an exact mobile number can carry on to the reset flow, passed on as
                    // "phone".
                    if (!StringUtils.isMobileExact(getAccount())) {
                        // Before the toast, this also closes any dialog left open from an earlier
                        // login.
                        showInputError();
                    } else{
                        startActivity(new Intent(this, UserPhoneUpdatePass.class).putExtra("phone", getAccount()));
                    }
                });
    }

    @Override
    protected void initData() {
        // Finishes this screen whenever any screen posts "login" on RxBus.
        RxBus.getInstace().toObservable("login").compose(this.bindToLifecycle()).subscribe(rxEventMsg -> {
            finish();
        });
    }

    @Override
    public void setPresenter() {
        presenter = new UserPresenter();
    }

    @Override
    public String getAccount() {
        // Not trimmed, so spaces count toward the 11-character check and the exact-mobile test.
        return accountEdit.getText().toString();
    }

    @Override
    public String getPassword() {
        return passwordEdit.getText().toString();
    }


    @Override
    public String getNickname() {
        return "";
    }

    @Override
    public String getCode() {
        // No code field on this screen, so an empty string is returned.
        return "";
    }

    @Override
    public void showInputError() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        ToastUtils.showShort(R.string.user_phone_error);
    }

    @Override
    public void showCode(String msg) {
    }

    @Override
    public void successed() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        finish();
    }

    @Override
    public void failed(String msg) {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        // Unlike UserGroupLogin.failed, the message is shown without a null or empty check.
        ToastUtils.showShort(msg);
    }
}

/*
 * Login screen for an email account. Watchers from XWatcherUtils are attached to both fields, and
 * a combined stream of their text keeps the login button enabled only while both fields hold text.
 * Pressing it checks that the account is an email and then calls UserPresenter.requestLogin, which
 * reads the input back through getAccount and getPassword and reports through successed, failed or
 * showInputError. The screen also opens registration and password change, and closes itself when a
 * "login" event arrives on RxBus, which UserCommonRegister posts after a successful registration.
 */
package com.eldero.android.product.base.user.activity;

import android.content.Intent;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fenghj.android.utilslibrary.StringUtils;
import com.fenghj.android.utilslibrary.ToastUtils;
import com.eldero.android.platform.base.BaseActivity;
import com.eldero.android.platform.rxutils.RxBus;
import com.eldero.android.platform.rxutils.RxEventMsg;
import com.eldero.android.platform.utils.XWatcherUtils;
import com.eldero.android.platform.widget.EditTextWithDelete;
import com.eldero.android.product.R;
import com.eldero.android.product.base.user.mvp.UserConstract;
import com.eldero.android.product.base.user.mvp.UserPresenter;
import com.jakewharton.rxbinding.widget.RxTextView;

import org.xutils.view.annotation.ViewInject;

import rx.Observable;

public class UserCommonLogin extends BaseActivity<UserConstract.Presenter> implements UserConstract.View, View.OnClickListener {

  @ViewInject(R.id.user_login_account)
  private EditTextWithDelete accountEdit;
  @ViewInject(R.id.user_login_password)
  private EditTextWithDelete passwordEdit;
  @ViewInject(R.id.user_login_btn)
  private Button loginBtn;
  @ViewInject(R.id.user_register_btn)
  private TextView registerBtn;
  @ViewInject(R.id.user_updatepass_txt)
  private TextView updateBtn;

  private TextWatcher accountTextWatcher;
  private TextWatcher passwordTextWatcher;

  @Override
  protected int getContentViewId() {
    return R.layout.user_common_login;
  }

  @Override
  protected void initView() {
    topTitleTv.setText(R.string.user_login_title);
    addTextWatcher();
    setTextWatcher();
    loginBtn.setOnClickListener(this);
    registerBtn.setOnClickListener(this);
    updateBtn.setOnClickListener(this);
  }

  private void addTextWatcher() {
    // Both fields get watchers built with the same first argument, 1; the register screen passes 2
    // and 3.
    accountTextWatcher = XWatcherUtils.ExamineTextWatcher.newInstance(1, accountEdit);
    passwordTextWatcher = XWatcherUtils.ExamineTextWatcher.newInstance(1, passwordEdit);
    accountEdit.addTextChangedListener(accountTextWatcher);
    passwordEdit.addTextChangedListener(passwordTextWatcher);
  }

  private void setTextWatcher() {
    Observable<CharSequence> observableAccount = RxTextView.textChanges(accountEdit);
    Observable<CharSequence> observablePass = RxTextView.textChanges(passwordEdit);
    Observable.combineLatest(observableAccount, observablePass, (account, password) -> account.length()>0&&password.length()>0).compose(bindToLifecycle()).subscribe(aBoolean -> {
      loginBtn.setEnabled(aBoolean);
      loginBtn.setBackgroundResource(aBoolean ? R.drawable.general_btn_selector : R.drawable.user_btn_unclickable_selector);
    });
  }

  @Override
  protected void initData() {
    // Ends this screen when another screen posts "login"; the event payload is not read.
    RxBus.getInstace().toObservable("login").compose(this.<RxEventMsg>bindToLifecycle()).subscribe(rxEventMsg -> finish());
  }

  @Override
  public void setPresenter() {
    presenter = new UserPresenter();
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.user_register_btn:
        startActivity(new Intent(this, UserCommonRegister.class));
        break;
      case R.id.user_updatepass_txt:
        Intent intent = new Intent(this, UserCommonUpdatePass.class);
        // The current account goes along under "loginEmail", then both fields are cleared, which
        // also disables the login button through the combined stream.
        intent.putExtra("loginEmail", getAccount());
        startActivity(intent);
        accountEdit.setText("");
        passwordEdit.setText("");
        break;
      case R.id.user_login_btn:
        // The email format is checked here first; only valid input reaches the presenter, with "0"
        // passed as given.
        if(!StringUtils.isEmail(accountEdit.getText().toString())){
          ToastUtils.showShort(R.string.user_common_login_email_error);
        }else{
          presenter.requestLogin("0");
        }
        break;
    }
  }

  @Override
  public String getAccount() { return accountEdit.getText().toString();}

  @Override
  public String getPassword() {
    return passwordEdit.getText().toString();
  }

  @Override
  public String getNickname() {
    return null;
  }


  @Override
  public String getCode() {
    return null;
  }

  @Override
  public void showInputError() {
    ToastUtils.showShort(R.string.user_email_error);
  }

  @Override
  public void showCode(String msg) {
  }

  @Override
  public void successed() {
    // Closes the screen after the presenter reports a successful login.
    finish();
  }

  @Override
  public void failed(String msg) {
    ToastUtils.showShort(msg);
  }
}

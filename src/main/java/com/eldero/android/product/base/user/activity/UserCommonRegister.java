/*
 * Registration screen that collects email, nickname, password and a password confirmation.
 * Watchers are attached to each field, and a combined stream of all four texts enables the submit
 * button only when none is empty. Submit checks the input in a fixed order, shows a toast for the
 * first failing check, and only when all pass calls UserPresenter.requestRegister, which reads the
 * input back through the getters. On success it posts "login" on RxBus, which closes a subscribed
 * UserCommonLogin, and then finishes itself.
 */
package com.eldero.android.product.base.user.activity;

import android.text.TextWatcher;
import android.widget.Button;

import com.fenghj.android.utilslibrary.StringUtils;
import com.fenghj.android.utilslibrary.ToastUtils;
import com.eldero.android.platform.base.BaseActivity;
import com.eldero.android.platform.rxutils.RxBus;
import com.eldero.android.platform.utils.XWatcherUtils;
import com.eldero.android.platform.widget.EditTextWithDelete;
import com.eldero.android.product.R;
import com.eldero.android.product.base.user.mvp.UserConstract;
import com.eldero.android.product.base.user.mvp.UserPresenter;
import com.jakewharton.rxbinding.widget.RxTextView;

import org.xutils.view.annotation.ViewInject;

import rx.Observable;

public class UserCommonRegister extends BaseActivity<UserConstract.Presenter> implements UserConstract.View{

  @ViewInject(R.id.user_register_email)
  private EditTextWithDelete emailEdit;
  @ViewInject(R.id.user_register_nickname)
  private EditTextWithDelete nicknameEdit;
  @ViewInject(R.id.user_register_password)
  private EditTextWithDelete passwordEdit;
  @ViewInject(R.id.user_register_confirm_password)
  private EditTextWithDelete confirmEdit;
  @ViewInject(R.id.user_register_submit)
  private Button submitBtn;

  private TextWatcher accountTextWatcher;
  private TextWatcher nickNameTextWatcher;
  private TextWatcher passwordTextWatcher;
  private TextWatcher confirmPasswordTextWatcher;

  @Override
  protected int getContentViewId() {
    return R.layout.user_common_register;
  }

  @Override
  protected void initView() {
    topTitleTv.setText(R.string.user_register_title);
    addTextWatcher();
    setTextWatcher();
    // Checks run in order and only the first failure is shown. Example: nickname "abc" passes the
    // emoji and blank check but fails the 4 to 10 length rule; password "      " (six spaces)
    // passes the length check, which counts spaces, and then fails the trim-empty check.
    submitBtn.setOnClickListener(v -> {
      String passwordStr=getPassword();
      String confirmPwdStr=confirmEdit.getText().toString();
      if(!StringUtils.isEmail(emailEdit.getText())){
        ToastUtils.showShort(R.string.user_email_error);
      }else if(StringUtils.containsEmoji(nicknameEdit.getText().toString()) || StringUtils.isTrimEmpty(nicknameEdit.getText().toString())){
        ToastUtils.showShort(R.string.user_common_register_nickname_error);
      }else if(nicknameEdit.getText().length()<4||nicknameEdit.getText().length()>10){
        ToastUtils.showShort(R.string.user_common_register_nickname_error_length);
      }else if(passwordEdit.getText().length()<6){
        ToastUtils.showShort(R.string.user_common_register_password_error_length);
      }else if(StringUtils.isTrimEmpty(passwordEdit.getText().toString()) || StringUtils.containsEmoji(passwordEdit.getText().toString())){
        ToastUtils.showShort(R.string.user_common_register_password_error);
      }else{
        // The comparison is exact, so case or trailing spaces make the two passwords differ.
        if(!passwordStr.equals(confirmPwdStr)){
          ToastUtils.showShort(R.string.user_confirm_password_fail);
        }else{
          // Reached only when every check above passed; the arguments are passed as given.
          presenter.requestRegister("0",true);
        }
      }

    });
  }

  private void addTextWatcher() {
    // Email, password and confirmation share the first argument 3, and the nickname uses 2.
    accountTextWatcher = XWatcherUtils.ExamineTextWatcher.newInstance(3, emailEdit);
    nickNameTextWatcher = XWatcherUtils.ExamineTextWatcher.newInstance(2, nicknameEdit);
    passwordTextWatcher = XWatcherUtils.ExamineTextWatcher.newInstance(3, passwordEdit);
    confirmPasswordTextWatcher = XWatcherUtils.ExamineTextWatcher.newInstance(3, confirmEdit);
    emailEdit.addTextChangedListener(accountTextWatcher);
    nicknameEdit.addTextChangedListener(nickNameTextWatcher);
    passwordEdit.addTextChangedListener(passwordTextWatcher);
    confirmEdit.addTextChangedListener(confirmPasswordTextWatcher);
  }

  private void setTextWatcher() {
    Observable<CharSequence> observableAccount = RxTextView.textChanges(emailEdit);
    Observable<CharSequence> observablePass = RxTextView.textChanges(passwordEdit);
    Observable<CharSequence> observableConfirm = RxTextView.textChanges(confirmEdit);
    Observable<CharSequence> observableNickname = RxTextView.textChanges(nicknameEdit);
    // Waits for all four fields to emit, which textChanges does at once; any empty field disables
    // submit and sets the unclickable background.
    Observable.combineLatest(observableAccount, observablePass,observableConfirm,observableNickname, (account, password,confirm,nickname) -> account.length()>0&&password.length()>0&&confirm.length()>0&&nickname.length()>0).compose(bindToLifecycle()).subscribe(aBoolean -> {
      submitBtn.setEnabled(aBoolean);
      submitBtn.setBackgroundResource(aBoolean ? R.drawable.general_btn_selector : R.drawable.user_btn_unclickable_selector);
    });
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
    return emailEdit.getText().toString();
  }

  @Override
  public String getPassword() {
    return passwordEdit.getText().toString();
  }

  @Override
  public String getNickname() {
    return nicknameEdit.getText().toString();
  }


  @Override
  public String getCode() {
    // Registration has no code field, so an empty string is returned rather than null.
    return "";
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
    // The null payload is fine because UserCommonLogin's subscriber ignores it and only finishes,
    // so both screens close together.
    RxBus.getInstace().post("login",null);
    finish();
  }

  @Override
  public void failed(String msg) {
    ToastUtils.showShort(msg);
  }
}

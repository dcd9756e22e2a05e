/*
 * Runs the password-change screen for a phone account, where the user enters a code, a new
 * password and a confirmation. A countdown on the send-code button starts at setup and again after
 * each successful code request. Submit is enabled only when the three fields look filled. On
 * submit the password is checked again before the presenter is asked to register, with false as
 * the second argument. Success posts "login" on the bus and closes the screen.
 */
package com.eldero.android.product.base.user.activity;

import android.content.res.ColorStateList;
import android.graphics.Color;
import androidx.core.content.ContextCompat;
import android.text.TextWatcher;
import android.widget.Button;

import com.fenghj.android.utilslibrary.StringUtils;
import com.fenghj.android.utilslibrary.ToastUtils;
import com.eldero.android.platform.base.BaseActivity;
import com.eldero.android.platform.rxutils.RxBus;
import com.eldero.android.platform.rxutils.RxCountDown;
import com.eldero.android.platform.utils.XWatcherUtils;
import com.eldero.android.platform.widget.EditTextWithDelete;
import com.eldero.android.product.R;
import com.eldero.android.product.base.user.mvp.UserConstract;
import com.eldero.android.product.base.user.mvp.UserPresenter;
import com.jakewharton.rxbinding.widget.RxTextView;

import org.xutils.view.annotation.ViewInject;

import rx.Observable;
import rx.Observer;
import rx.functions.Action0;

/**
 * 手机修改密码，验证码/密码
 */
public class UserPhoneUpdatePass extends BaseActivity<UserConstract.Presenter> implements UserConstract.View {
    @ViewInject(R.id.user_register_code)//验证码
    private EditTextWithDelete codeEdit;
    private TextWatcher codeTextWatcher;

    @ViewInject(R.id.user_register_password)//新密码
    private EditTextWithDelete passwordEdit;
    private TextWatcher passwordTextWatcher;

    @ViewInject(R.id.user_updatepass_confirm)//重新输入新密码
    private EditTextWithDelete passwordConfirmEdit;
    private TextWatcher passwordConfirmTextWatcher;

    @ViewInject(R.id.sendcode_btn)//获取验证码
    private Button sendCodeBtn;
    @ViewInject(R.id.user_register_submit)//提交
    private Button submitBtn;

    /**
     * Starts empty but is replaced in initView by the intent's "phone" extra.
     */
    private String phoneStr="";

    @Override
    protected int getContentViewId() {
        return R.layout.user_phone_update_pass;
    }

    @Override
    protected void initData() {
        countDownTimer();
    }

    @Override
    protected void initView() {
        // Precondition: the launching intent must carry a "phone" string extra. If it is missing,
        // getStringExtra returns null and the toString call throws.
        phoneStr = getIntent().getStringExtra("phone").toString();

        topTitleTv.setText(R.string.user_phone_updatepass);
        addTextWatcher();
        setTextWatcher();

        sendCodeBtn.setOnClickListener(v -> {
            // Disabled at once, before the reply arrives. showCode then either keeps it disabled
            // for a new countdown or re-enables it through changeState.
            sendCodeBtn.setEnabled(false);
            presenter.requestPhoneCode();
        });

        submitBtn.setOnClickListener(v -> {
            // Checks run in order and stop at the first failure, each with its own toast. Example:
            // "abc12" fails on length (5 < 6), and "abcdef" against "abcdeg" passes length but
            // fails the match. Only a non-blank, emoji-free password of at least 6 characters that
            // equals its confirmation reaches the presenter.
            if (!StringUtils.containsEmoji(getPassword())
                    && !StringUtils.isTrimEmpty(getPassword())) {
                if (getPassword().length() < 6) {
                    ToastUtils.showShort(R.string.user_phone_updatepass_error_length);
                    return;
                }
                if (!getPassword().equals(passwordConfirmEdit.getText().toString())) {
                    ToastUtils.showShort(R.string.user_confirm_password_fail);
                    return;
                }

                presenter.requestRegister("1", false);
            } else {
                ToastUtils.showShort(R.string.user_phone_updatepass_error);
            }
        });

    }

    private void addTextWatcher() {
        codeTextWatcher = XWatcherUtils.ExamineTextWatcher.newInstance(3, codeEdit);
        passwordTextWatcher = XWatcherUtils.ExamineTextWatcher.newInstance(3, passwordEdit);
        passwordConfirmTextWatcher = XWatcherUtils.ExamineTextWatcher.newInstance(3, passwordConfirmEdit);
        codeEdit.addTextChangedListener(codeTextWatcher);
        passwordEdit.addTextChangedListener(passwordTextWatcher);
        passwordConfirmEdit.addTextChangedListener(passwordConfirmTextWatcher);
    }

    private void setTextWatcher() {
        Observable<CharSequence> observableCode = RxTextView.textChanges(codeEdit);
        Observable<CharSequence> observablePass = RxTextView.textChanges(passwordEdit);
        Observable<CharSequence> observableConf = RxTextView.textChanges(passwordConfirmEdit);
        // The first combined value is the code field's text. Submit is enabled only for a
        // 6-character code, a non-empty password and a confirmation that is not blank after
        // trimming.
        Observable.combineLatest(observableCode, observablePass, observableConf, (account, password, confirm) ->
                account.length() == 6 && password.length() > 0
                        && confirm.length() > 0 && !StringUtils.isTrimEmpty(confirm.toString())
        ).compose(this.<Boolean>bindToLifecycle()).subscribe(aBoolean -> {
            submitBtn.setEnabled(aBoolean);
            submitBtn.setBackgroundResource(aBoolean ? R.drawable.general_btn_selector :
                    R.drawable.user_btn_unclickable_selector);
        });
    }

    @Override
    public String getAccount() {
        return phoneStr;
    }

    @Override
    public String getPassword() {
        return passwordEdit.getText().toString();
    }

    @Override
    public String getNickname() {
        // Returns null here, while the registration screens return an empty string.
        return null;
    }

    @Override
    public String getCode() {
        return codeEdit.getText().toString();
    }

    @Override
    public void showInputError() {

    }

    @Override
    public void showCode(String status) {
        //发送验证码之后的UI处理
        if (status != null && !"".equals(status)) {
            failed(status);
            changeState();
        } else {
            //开始倒计时 UI处理（按钮不可用，显示 倒计时工作）
            sendCodeBtn.setTextColor(Color.parseColor("#C8CED4"));
            sendCodeBtn.setEnabled(false);
            sendCodeBtn.setBackgroundResource(R.drawable.user_sendcode_btn_unclickable_selector);
            countDownTimer();
        }
    }

    @Override
    public void successed() {
        RxBus.getInstace().post("login", null);
        finish();
    }

    @Override
    public void failed(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void setPresenter() {
        presenter = new UserPresenter();
    }

    /**
     * Writes 60 into the label on subscribe and updates it on each tick; completion calls
     * changeState. Errors are ignored, so the button stays locked if the countdown fails.
     */
    private void countDownTimer() {
        RxCountDown.countDown(60)
                .compose(this.<Integer>bindToLifecycle())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        sendCodeBtn.setText(String.format(getString(R.string.user_code_countdown), 60));
                    }
                })
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onCompleted() {
                        changeState();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Integer integer) {
                        sendCodeBtn.setText(String.format(getString(R.string.user_code_countdown), integer));
                    }
                });
    }

    private void changeState() {
        // White text while pressed, theme color in any other state. The empty state set must come
        // last, since it matches everything.
        int colors[] = {Color.parseColor("#ffffff"), ContextCompat.getColor(this, R.color.app_theme_color)};
        int states[][] = {{android.R.attr.state_pressed}, {}};
        ColorStateList colorList = new ColorStateList(states, colors);
        sendCodeBtn.setTextColor(colorList);
        sendCodeBtn.setText(R.string.user_phone_register_regain_code);
        sendCodeBtn.setEnabled(true);
        sendCodeBtn.setBackgroundResource(R.drawable.user_sendcode_btn_selector);
    }
}

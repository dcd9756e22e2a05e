/*
 * Runs the second registration step, where the user enters the code, a password and its
 * confirmation for a phone number passed in by the launching intent. A countdown on the send-code
 * button starts when the data is initialised, and again after each code the presenter reports as
 * sent. When the countdown finishes, changeState turns the button back into a tappable "get again"
 * button. Three text streams are combined to enable submit only when the fields look complete, and
 * the submit click is validated again before the presenter is asked to register. Success posts a
 * "login" event and closes the screen.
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
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;

import java.util.concurrent.TimeUnit;

import org.xutils.view.annotation.ViewInject;

import rx.Observable;
import rx.Observer;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func3;

/**
 * 验证码
 */
public class UserPhoneRegisterTwo extends BaseActivity<UserConstract.Presenter> implements UserConstract.View {

    @ViewInject(R.id.user_register_password)
        //password
    private EditTextWithDelete passwordEdit;
    /**
     * Keeps the watcher built in addTextWatcher referenced by the activity after it is attached.
     */
    private TextWatcher passwordTextWatcher;

    @ViewInject(R.id.user_register_confirm_password)//验证密码
    private EditTextWithDelete confirmEdit;
    private TextWatcher confirmPasswordTextWatcher;
    @ViewInject(R.id.user_register_code)//验证码
    private EditTextWithDelete codeEdit;

    @ViewInject(R.id.sendcode_btn)
    private Button sendcodeBtn;
    @ViewInject(R.id.user_register_submit)
    private Button submitBtn;

    /**
     * Read once in initView from the "phoneStr" extra. It is null if the intent carries none, and
     * getAccount returns it as is.
     */
    private String phoneStr;

    @Override
    protected int getContentViewId() {
        return R.layout.user_phone_register_writepass;
    }

    @Override
    protected void initData() {
        // Starts the first countdown without any tap, so the send button is locked from the moment
        // the screen's data is set up.
        countDownTimer();
    }

    @Override
    protected void initView() {
        phoneStr = getIntent().getStringExtra("phoneStr");
        topTitleTv.setText(R.string.user_register_title);
        addTextWatcher();
        setTextWatcher();
        setClicks();
    }


    private void addTextWatcher() {
        // The same helper, with argument 3, is attached to both password fields; the code field
        // gets no such watcher here.
        passwordTextWatcher = XWatcherUtils.ExamineTextWatcher.newInstance(3, passwordEdit);
        confirmPasswordTextWatcher = XWatcherUtils.ExamineTextWatcher.newInstance(3, confirmEdit);
        passwordEdit.addTextChangedListener(passwordTextWatcher);
        confirmEdit.addTextChangedListener(confirmPasswordTextWatcher);
    }

    private void setTextWatcher() {
        Observable<CharSequence> observableCode = RxTextView.textChanges(codeEdit);
        Observable<CharSequence> observablePass = RxTextView.textChanges(passwordEdit);
        Observable<CharSequence> observableConfirm = RxTextView.textChanges(confirmEdit);
        // combineLatest emits only after every field has emitted once. RxTextView.textChanges
        // emits the current text on subscription, so the submit state is worked out as soon as
        // this runs and again on each edit. Example: code "123456", password "abc" and confirm "
        // " give false, because the confirmation is blank after trimming.
        Observable.combineLatest(observableCode, observablePass, observableConfirm, new Func3<CharSequence, CharSequence, CharSequence, Boolean>() {
            @Override
            public Boolean call(CharSequence code, CharSequence passWord, CharSequence conformPass) {
                // Only the code's length is checked here (exactly 6); the password content rules
                // are left to the submit click.
                return code.length() == 6
                        && passWord.length() > 0
                        && conformPass.length() > 0
                        && !StringUtils.isTrimEmpty(conformPass.toString());
            }
        }).compose(this.<Boolean>bindToLifecycle()).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                submitBtn.setEnabled(aBoolean);
                submitBtn.setBackgroundResource(aBoolean ? R.drawable.general_btn_selector :
                        R.drawable.user_btn_unclickable_selector);
            }
        });
    }

    private void setClicks() {
        // throttleFirst lets the first click through and drops any others in the next 500 ms, so a
        // quick double tap asks for only one code. bindToLifecycle ends the stream with the
        // activity.
        RxView.clicks(sendcodeBtn).compose(this.<Void>bindToLifecycle())
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        presenter.requestPhoneCode();
                    }
                });

        RxView.clicks(submitBtn).compose(this.<Void>bindToLifecycle())
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .map(new Func1<Void, Boolean>() {
                    @Override
                    public Boolean call(Void aVoid) {
                        // Submission goes ahead only when the password matches its confirmation,
                        // contains no emoji, is not blank and has at least 6 characters.
                        if (getPassword().equals(confirmEdit.getText().toString())
                                && !StringUtils.containsEmoji(getPassword())
                                && !StringUtils.isTrimEmpty(getPassword())
                                && getPassword().length() >= 6) {
                            return true;
                        } else {
                            return false;
                        }
                    }
                })
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (aBoolean) {//提交信息，允许注册
                            presenter.requestRegister("1", true);
                        } else {//密码不满足条件
                            // Works out which rule failed, in a set order: emoji or blank first,
                            // then length, then mismatch. Example: "abc12" in both fields has no
                            // emoji and is not blank but has only 5 characters, so the length
                            // message shows. "abcdef" against "abcdeg" passes those checks and
                            // shows the mismatch message.
                            if (!StringUtils.containsEmoji(getPassword())
                                    && !StringUtils.isTrimEmpty(getPassword())) {
                                if (getPassword().length() < 6) {
                                    ToastUtils.showShort(R.string.user_phone_register_password_error_length);
                                    return;
                                }

                                ToastUtils.showShort(R.string.user_confirm_password_fail);
                            } else {
                                ToastUtils.showShort(R.string.user_phone_register_password_error);
                            }
                        }
                    }
                });
    }

    @Override
    public void setPresenter() {
        presenter = new UserPresenter();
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
        return "";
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
            sendcodeBtn.setTextColor(Color.parseColor("#C8CED4"));
            sendcodeBtn.setEnabled(false);
            sendcodeBtn.setBackgroundResource(R.drawable.user_sendcode_btn_unclickable_selector);
            countDownTimer();
        }
    }

    @Override
    public void successed() {
        // Posts a "login" event with no payload on the app bus before closing, so anything
        // listening for that tag can react.
        RxBus.getInstace().post("login", null);
        finish();
    }

    @Override
    public void failed(String msg) {
        ToastUtils.showShort(msg);
    }

    private void countDownTimer() {
        // Each call subscribes a new countdown, and bindToLifecycle stops it with the activity.
        // doOnSubscribe writes 60 into the label before the first tick, and each onNext writes the
        // remaining count. Errors are ignored, so only onCompleted unlocks the button.
        RxCountDown.countDown(60)
                .compose(this.<Integer>bindToLifecycle())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        sendcodeBtn.setText(String.format(getString(R.string.user_code_countdown), 60));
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
                        sendcodeBtn.setText(String.format(getString(R.string.user_code_countdown), integer));
                    }
                });
    }

    private void changeState() {
        // ColorStateList picks the first state set that matches: white text while pressed, the
        // theme color otherwise. The empty set matches every state, so it must stay last.
        int colors[] = {Color.parseColor("#ffffff"), ContextCompat.getColor(this, R.color.app_theme_color)};
        int states[][] = {{android.R.attr.state_pressed}, {}};
        ColorStateList colorList = new ColorStateList(states, colors);
        sendcodeBtn.setTextColor(colorList);
        // Resets the label, enabled flag and background together, undoing the grey, disabled look
        // that showCode sets.
        sendcodeBtn.setText(R.string.user_phone_register_regain_code);
        sendcodeBtn.setEnabled(true);
        sendcodeBtn.setBackgroundResource(R.drawable.user_sendcode_btn_selector);
    }
}

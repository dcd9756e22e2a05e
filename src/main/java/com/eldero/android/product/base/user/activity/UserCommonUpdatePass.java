/*
 * Screen for setting a new password for an email account. The account field is prefilled from the
 * "loginEmail" extra; the user then requests a code and enters it with the new password twice.
 * Four text streams are combined so submit is enabled only when the account is non-empty, the code
 * has exactly six characters and both passwords are non-empty. A code request disables the send
 * button until the presenter calls showCode, which either starts the 60-second MyCount countdown
 * or restores the button at once through changeState. Submit checks the passwords locally before
 * calling the presenter, and successed posts "login" on RxBus and closes the screen.
 */
package com.eldero.android.product.base.user.activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.CountDownTimer;
import androidx.core.content.ContextCompat;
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

/**
 * 修改密码界面
 */
public class UserCommonUpdatePass extends BaseActivity<UserConstract.Presenter> implements UserConstract.View {
	@ViewInject(R.id.user_loginname)
	public EditTextWithDelete accountEdit;
	@ViewInject(R.id.user_register_code)
	public EditTextWithDelete codeEdit;
	@ViewInject(R.id.sendcode_btn)
	public Button sendCodeBtn;
	@ViewInject(R.id.user_register_password)
	public EditTextWithDelete passwordEdit;
	@ViewInject(R.id.user_register_common_confirm_password)
	public EditTextWithDelete passwordConfirmEdit;
	@ViewInject(R.id.user_register_submit)
	public Button submitBtn;

	private TextWatcher accountTextWatcher, codeTextWatcher, passwordTextWatcher, passwordConfirmTextWatcher;

	/**
	 * Resend countdown, built in initData with 60000 ms total and 1000 ms ticks; onDestroy cancels
	 * it, so it has to exist by then.
	 */
	private MyCount myCount;

	/**
	 * Trimmed email from the launching intent, or null when the extra is absent.
	 */
	private String loginEmail;

	@Override
	protected int getContentViewId() {
		return R.layout.user_common_update_pass;
	}

	@Override
	protected void initView() {
		// 从上个界面接收页面用户数据
		Intent intent = getIntent();
		String email = intent.getStringExtra("loginEmail");
		// A missing extra leaves loginEmail null, so the field starts
		// empty.
		loginEmail = email != null ? email.trim() : null;
		topTitleTv.setText(R.string.user_common_updatepass);
		accountEdit.setText(loginEmail);
		if (loginEmail != null) {
			// Puts the cursor after the prefilled address; skipped for null because length() would
			// throw.
			accountEdit.setSelection(loginEmail.length());
		}
		// RxTextView.textChanges emits each field's current text on subscribe, so the submit state
		// is computed right away from the prefilled account.
		setTextWatcher();

		addTextWatcher();

		// 点击事件
		sendCodeBtn.setOnClickListener(v -> {
			// The check uses the field's current text, and the request sends that same text
			// through getAccount.
			if (StringUtils.isEmail(accountEdit.getText())) {
				// Disabled before the request so repeated taps cannot send several codes; showCode
				// later decides whether it becomes clickable again.
				sendCodeBtn.setEnabled(false);
				presenter.requestEmailCode();
			} else {
				ToastUtils.showShort(R.string.user_email_error);
			}
		});

		submitBtn.setOnClickListener(v -> {
			// The password is used untrimmed. Whitespace-only or emoji text is rejected first;
			// after that, "abc" fails the six-character minimum, and "abcdef" with a confirmation
			// of "abcdeg" fails the match check.
			if (!StringUtils.isTrimEmpty(getPassword()) && !StringUtils.containsEmoji(getPassword())) {
				if (getPassword().length() < 6) {
					ToastUtils.showShort(R.string.user_common_updatepass_error_length);
				} else if (!getPassword().equals(passwordConfirmEdit.getText().toString())) {
					ToastUtils.showShort(R.string.user_confirm_password_fail);
				} else {
					presenter.requestRegister("0", false);
				}
			} else {
				ToastUtils.showShort(R.string.user_common_updatepass_error);
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops pending ticks so onTick and onFinish no longer update the button after the screen
		// is gone.
		myCount.cancel();
	}

	private void setTextWatcher() {
		Observable<CharSequence> observableAccount = RxTextView.textChanges(accountEdit);
		Observable<CharSequence> observableCode = RxTextView.textChanges(codeEdit);
		Observable<CharSequence> observablePassword = RxTextView.textChanges(passwordEdit);
		Observable<CharSequence> observableConfirm = RxTextView.textChanges(passwordConfirmEdit);
		Observable.combineLatest(observableAccount, observableCode, observablePassword, observableConfirm, (account, code, password, passwordconfirm) -> account.length() > 0 && code.length() == 6 && password.length() > 0 && passwordconfirm.length() > 0)
				.compose(this.bindToLifecycle()).subscribe(aBoolean -> {
					submitBtn.setEnabled(aBoolean);
					submitBtn.setBackgroundResource(aBoolean ? R.drawable.general_btn_selector : R.drawable.user_btn_unclickable_selector);
				});
	}

	private void addTextWatcher() {
		accountTextWatcher = XWatcherUtils.ExamineTextWatcher.newInstance(1, this.accountEdit);
		codeTextWatcher = XWatcherUtils.ExamineTextWatcher.newInstance(3, this.codeEdit);
		passwordTextWatcher = XWatcherUtils.ExamineTextWatcher.newInstance(3, this.passwordEdit);
		passwordConfirmTextWatcher = XWatcherUtils.ExamineTextWatcher.newInstance(3, this.passwordConfirmEdit);
		accountEdit.addTextChangedListener(accountTextWatcher);
		codeEdit.addTextChangedListener(codeTextWatcher);
		passwordEdit.addTextChangedListener(passwordTextWatcher);
		passwordConfirmEdit.addTextChangedListener(passwordConfirmTextWatcher);
	}

	@Override
	protected void initData() {
		myCount = new MyCount(60000, 1000);

	}

	@Override
	public String getAccount() {
		return accountEdit.getText().toString().trim();
	}

	@Override
	public String getPassword() {
		return this.passwordEdit.getText().toString();
	}

	@Override
	public String getNickname() {
		return "";
	}

	@Override
	public String getCode() {
		return this.codeEdit.getText().toString();
	}

	@Override
	public void showInputError() {

	}

	@Override
	public void showCode(String msg) {
		// A null or empty message means the code was sent; any other text is the error to show.
		if (msg != null && !"".equals(msg)) {// 发送失败
			changeState();
			failed(msg);
		} else {// 发送成功
			myCount.start();
			// The grey text and unclickable background keep the button looking disabled while
			// MyCount ticks; onFinish restores it through changeState.
			sendCodeBtn.setTextColor(Color.parseColor("#C8CED4"));
			sendCodeBtn.setEnabled(false);
			sendCodeBtn.setBackgroundResource(R.drawable.user_sendcode_btn_unclickable_selector);
		}
	}

	@Override
	public void successed() {
		// UserGroupLogin and UserPhoneLogin both finish when they receive "login", so a successful
		// change also closes those screens.
		RxBus.getInstace().post("login", null);// 发送全局登录信号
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
	 * 更改验证码状态
	 */
	private void changeState() {
		// Pressed state gets white text and every other state the theme colour; the empty state
		// set matches anything, so it has to stay last.
		int[] colors = new int[]{Color.parseColor("#ffffff"), ContextCompat.getColor(this, R.color.app_theme_color)};
		int[][] states = new int[2][];
		states[0] = new int[]{android.R.attr.state_pressed};
		states[1] = new int[]{};
		ColorStateList colorList = new ColorStateList(states, colors);
		sendCodeBtn.setTextColor(colorList);
		sendCodeBtn.setText(R.string.user_phone_register_regain_code);
		sendCodeBtn.setEnabled(true);
		sendCodeBtn.setBackgroundResource(R.drawable.user_sendcode_btn_selector);
	}

	private class MyCount extends CountDownTimer {
		private MyCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			changeState();
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Integer division drops the fraction, e.g. 42700 ms left shows "42 秒后重发 ".
			sendCodeBtn.setText(millisUntilFinished / 1000 + " 秒后重发 ");
		}
	}
}

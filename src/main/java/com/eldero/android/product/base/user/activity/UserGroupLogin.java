/*
 * Login screen for an 11-character account and password, with QQ and WeChat sign-in and links to
 * the forgot-password and registration screens. The login button is enabled only when the account
 * has exactly 11 characters and the password is non-empty. Login actions show a progress dialog
 * and hand off to the presenter, which reports back through successed, failed or showInputError;
 * each of these dismisses the dialog, and so does onResume. A "login" message on RxBus finishes
 * the screen.
 */
package com.eldero.android.product.base.user.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.fenghj.android.utilslibrary.ToastUtils;
import com.eldero.android.platform.base.BaseActivity;
import com.eldero.android.platform.rxutils.RxBus;
import com.eldero.android.platform.widget.EditTextWithDelete;
import com.eldero.android.product.R;
import com.eldero.android.product.base.user.mvp.UserConstract;
import com.eldero.android.product.base.user.mvp.UserPresenter;
import com.jakewharton.rxbinding.widget.RxTextView;

import org.xutils.view.annotation.ViewInject;

import rx.Observable;

/**
 * 用户登录界面
 */
public class UserGroupLogin extends BaseActivity<UserConstract.Presenter> implements UserConstract.View{
	@ViewInject(R.id.user_login_account)
	private EditTextWithDelete accountEdit;
	@ViewInject(R.id.user_login_password)
	private EditTextWithDelete passwordEdit;
	@ViewInject(R.id.user_login_btn)
	private Button loginBtn;
	@ViewInject(R.id.img_user_login_top_back)
	private ImageView im_top_back;

	/**
	 * Null until a login starts and replaced on each attempt, hence the null check before every
	 * dismiss.
	 */
	private ProgressDialog mProgressDialog;
	@Override
	protected int getContentViewId() {
		return R.layout.user_group_login;
	}

	@Override
	protected void initView() {
		im_top_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		setTextWatcher();
	}

	private void setTextWatcher() {
		Observable<CharSequence> observableAccount = RxTextView.textChanges(accountEdit);
		Observable<CharSequence> observablePass = RxTextView.textChanges(passwordEdit);
		// E.g. a ten-digit account gives false whatever the password; an eleventh digit plus any
		// password text gives true.
		Observable.combineLatest(observableAccount, observablePass, (account, password) -> account.length() == 11 && password.length() > 0)
				.compose(this.bindToLifecycle()).subscribe(aBoolean -> {
			loginBtn.setEnabled(aBoolean);
			loginBtn.setBackgroundResource(aBoolean ? R.drawable.general_btn_selector : R.drawable.circlecorner_userlogin);
		});
	}

	public void loginClick(View view ) {
		mProgressDialog = ProgressDialog.show(this, "", getString(R.string.please_wait));
		// Touching outside closes only the dialog; the request below is still sent.
		mProgressDialog.setCanceledOnTouchOutside(true);
		//发送登录请求
		presenter.requestLogin("1");
	}
	public void qqClick(View view){
		platfomLogin(QQ.NAME, "2");
	}
	public void wechatClick(View view){
		try {
			// If the app is not installed, getPackageInfo throws NameNotFoundException, and the
			// catch below turns that into the same toast as the null check.
			PackageInfo packageInfo = getPackageManager().getPackageInfo("com.tencent.mm", 0);
			if (packageInfo == null) {
				ToastUtils.showShort(R.string.userlogin_install_noapp);
			}else{
				platfomLogin(Wechat.NAME, "5");
			}
		} catch (Exception e) {
			ToastUtils.showShort(R.string.userlogin_install_noapp);
		}
	}
	private void platfomLogin(String weiboName, String type) {
		// Without window focus no dialog is shown, but the platform request still goes out.
		if (hasWindowFocus()) {
			mProgressDialog = ProgressDialog.show(this, "", getString(R.string.please_wait));
			mProgressDialog.setCanceledOnTouchOutside(true);
		}
		presenter.authorPlatform(weiboName, type);
	}
	public void updatepassClick(View view){
		// Passes the current, untrimmed account text to UserPhoneForget under "phoneStr".
		startActivity(new Intent(this, UserPhoneForget.class).putExtra("phoneStr", getAccount()));
	}
	public void registerClick(View view){
		startActivity(new Intent(this, UserPhoneRegisterOne.class));
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Closes a dialog still open when the activity comes back to the foreground, e.g. after
		// returning from an external sign-in app.
		if(mProgressDialog!=null){
			mProgressDialog.dismiss();
		}
	}
	@Override
	protected void initData() {
		//收到全局的登录信号后 finish掉当前activity
		RxBus.getInstace().toObservable("login").compose(this.bindToLifecycle()).subscribe(rxEventMsg -> {
			finish();
		});
	}
	@Override
	public String getAccount() {
		return accountEdit.getText().toString();
	}

	@Override
	public String getPassword() {
		return passwordEdit.getText().toString();
	}


	@Override
	public String getNickname() {
		// Returns null, unlike the empty string the other screens here return.
		return null;
	}

	@Override
	public String getCode() {
		return null;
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
			//关闭进度条
			mProgressDialog.dismiss();
		}
		finish();
	}
	@Override
	public void failed(String msg) {
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
		}
		// A null or empty message only closes the dialog, with no toast.
		if(msg!=null&&!"".equals(msg)) {
			ToastUtils.showShort(msg);
		}
	}
	@Override
	public void setPresenter() {
		presenter = new UserPresenter();
	}
}

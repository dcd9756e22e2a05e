/*
 * Second login step: shows the number the code was sent to, runs the resend countdown, and logs in
 * once the code input is complete. Flow: the input completes, then submitCode, loginWithCode,
 * deliverUserInfo, saveUserInfo and proceedAfterLogin. The last step either finishes with
 * RESULT_OK or first offers the grade dialog. The phone field, read from the launching intent, is
 * shared by the resend and login paths. The shared user record in UserManager is replaced on login
 * and read afterwards.
 */
package com.eldero.cx.activity.module.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.eldero.cx.activity.FastApp;
import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseActivity;
import com.eldero.cx.activity.module.model.UserBasicInfo;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.weights.CountDownButton;
import com.eldero.cx.activity.weights.VerCodeInputView;

import com.eldero.cx.activity.module.dialog.LoadingHelper;
import com.eldero.cx.activity.module.dialog.CommonDialog;
import com.eldero.cx.activity.module.event.LoginEvent;
import com.eldero.cx.activity.network.AccountApi;
import com.eldero.cx.activity.network.callback.ApiCallback;
import com.eldero.cx.activity.utils.ToastUtils2;
import com.eldero.cx.activity.utils.UserManager;
import com.eldero.cx.activity.utils.NetworkUtils2;
import com.eldero.cx.activity.utils.AgreementUtils;
import com.eldero.cx.activity.utils.DecryptUtils;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

public class LoginCodeActivity extends BaseActivity {

    @BindView(R.id.iv_close)
    public ImageView ivClose;
    @BindView(R.id.tv_title_phone)
    public TextView tvTitlePhone;
    @BindView(R.id.vciv_code)
    public VerCodeInputView codeInputCard;
    @BindView(R.id.cdb_code)
    public CountDownButton cdbCode;

    /**
     * Set in initView from the "key_phone" extra; it stays null if the extra is absent.
     */
    private String phone;
    /**
     * Request code that LoginActivity matches in onActivityResult to close itself after a
     * successful login.
     */
    public static final int REQUEST_LOGIN = 60001;


    public static void launch(Activity activity, String phone) {
        Intent intent = new Intent(activity, LoginCodeActivity.class);
        intent.putExtra("key_phone", phone);
        activity.startActivityForResult(intent, REQUEST_LOGIN);
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public int setParentView() {
        return R.layout.activity_login_phone;
    }


    /**
     * 重新获取验证码
     */
    private void resendCode() {
        if (!NetworkUtils2.isNetworkAvailable(this)) {
            ToastUtils2.show(getString(R.string.core_errcode_network_unavailable));
        } else {
            requestCode(phone);
        }
    }

    private void requestCode(String phone) {
        // The countdown restarts before the request is made, so the button is locked for 60 even
        // when the request then fails.
        cdbCode.startCountDown(60);
        call = AccountApi.getInstance().sendVerifyCode(1, phone, new ApiCallback<BaseResponse<String>>(this) {
            @Override
            public void onSuccess(Response<BaseResponse<String>> response) {
                ToastUtils2.show(LoginCodeActivity.this.getString(R.string.psw_send_code_ok));
            }

            @Override
            public void onFailure(String msg, int code) {

            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    private void showExitDialog() {
        CommonDialog.AlertBuilder builder = new CommonDialog.AlertBuilder(this);
        builder.setTitle("提示");
        builder.setMessage("验证码短信可能略有延迟，确定返回并重新开始?");
        // Leaving through this button finishes without setting a result, so LoginActivity stays
        // open for another attempt.
        builder.setNegativeButton("返回", (dialog, which) -> exitPage(dialog, which));
        builder.setPositiveButton("等待", null);
        builder.setCancelable(true);
        builder.setCanceledOnTouchOutside(true);
        builder.create().show();
    }

    private void showGradeDialog() {
        // The login callback can arrive after the activity started finishing; showing a dialog
        // then would attach it to a dying window.
        if (isFinishing()) return;
        CommonDialog.AlertBuilder builder = new CommonDialog.AlertBuilder(this);
        builder.setMessage(AgreementUtils
                .buildGradeMessage(this, UserManager.userInfo.getPhone(), UserManager.userInfo.getNickName()));
        builder.setNegativeButton("暂不", (dialog, which) -> skipGrade(dialog, which));
        builder.setPositiveButtonRes(R.string.user_grade, (dialog, which) -> gradeNow(dialog, which));
        // Not cancelable, so the user must pick one of the two buttons. Both of them set RESULT_OK
        // and finish.
        builder.setCancelable(false);
        builder.setCanceledOnTouchOutside(false);
        builder.create().show();
    }

    private void submitCode(String s) {
        loginWithCode(phone, s);
    }

    private void exitPage(DialogInterface dialog, int which) {
        finish();
    }

    private void skipGrade(DialogInterface dialog, int which) {
        setResult(Activity.RESULT_OK);
        finish();
    }

    private void gradeNow(DialogInterface dialog, int which) {
        GradeActivity.start(this);
        setResult(Activity.RESULT_OK);
        finish();
    }

    private void proceedAfterLogin() {
        // An auth sign of exactly 1 skips the grade prompt; any other value, such as 0, shows it
        // first.
        if (UserManager.userInfo.getAuthSign() == 1) {
            setResult(Activity.RESULT_OK);
            finish();
        } else {
            showGradeDialog();
        }
    }

    private void loginWithCode(String phone, String code) {
        hideKeyboard();
        LoadingHelper.showLoading(this);
        AccountApi.getInstance().loginByCode(phone, code, new ApiCallback<BaseResponse<UserBasicInfo>>(this) {
            @Override
            public void onSuccess(Response<BaseResponse<UserBasicInfo>> response) {
                UserBasicInfo info;
                // When the response marks itself encrypted, the user info is decrypted from
                // getEncrypt() and parsed with Gson; otherwise getResult() is used as is.
                if (response.body().isE()) {
                    info = new Gson().fromJson(
                            DecryptUtils.decrypt(response.body().getEncrypt()), new TypeToken<UserBasicInfo>() {
                            }.getType());
                } else {
                    info = response.body().getResult();
                }
                // An existing device token on the current user is carried over to the new record;
                // otherwise the application's token is used, so the token survives the user record
                // being replaced.
                if (!TextUtils.isEmpty(UserManager.userInfo.getDeviceToken())) {
                    info.setDeviceToken(UserManager.userInfo.getDeviceToken());
                } else {
                    info.setDeviceToken(FastApp.getInstance().getDeviceToken());
                }
                deliverUserInfo(LoginCodeActivity.this, info);
            }

            @Override
            public void onFailure(String msg, int code) {
                ToastUtils2.show(msg);
            }

            @Override
            public void onError(String msg) {
                ToastUtils2.show(msg);
            }
        });
    }

    /**
     * 登录成功的回调
     */
    public static void deliverUserInfo(final LoginCodeActivity areaPageHome, UserBasicInfo info) {
        // Static entry point that forwards to the given instance's saveUserInfo.
        areaPageHome.saveUserInfo(info);
    }


    /**
     * 保存用户信息
     */
    private void saveUserInfo(UserBasicInfo info) {
        // Order matters: the user is stored before LoginEvent is posted, so subscribers read the
        // new user. proceedAfterLogin reads authSign from that same stored record.
        UserManager.setUserInfo(info);
        EventBus.getDefault().post(new LoginEvent(true));
        proceedAfterLogin();
    }

    @Override
    public void doOnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                showExitDialog();
                break;
            case R.id.cdb_code:
                resendCode();
                break;
            default:
                break;
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        phone = getIntent().getStringExtra("key_phone");
        ivClose.setOnClickListener(this);
        cdbCode.setOnClickListener(this);
        tvTitlePhone.setText("验证码已发送至 " + phone);
        // The countdown starts as soon as the screen opens, because LoginActivity has already sent
        // the first code.
        cdbCode.startCountDown(60);
        codeInputCard.requestRelayout();
        // Completing the code input triggers login directly; there is no separate submit button.
        codeInputCard.setOnCompleteListener(s -> submitCode(s));
    }

    public void hideKeyboard() {
        InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        View v = getWindow().peekDecorView();
        if (null != v && im != null) {
            im.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    @Override
    public void initListener() {

    }
}

/*
 * Lets the user change their phone number by confirming an SMS code. The activity is its own
 * TextWatcher on both inputs, so every edit reruns updateButtonState, which sets the code button's
 * selected state from the phone length and the countdown. Tapping the code button runs
 * requestCode, which validates the phone number and asks the server for a code, starting a
 * 60-second countdown when the server accepts. Tapping modify hides the keyboard and runs
 * submitChange, which validates both fields before requestChangePhone. On success, the returned
 * user record gets the previous device token and is saved through UserManager, and the page
 * closes.
 */
package com.eldero.cx.activity.module.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.cx.activity.FastApp;
import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseActivity;
import com.eldero.cx.activity.module.model.UserBasicInfo;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.weights.CountDownButton;
import com.eldero.cx.activity.weights.EditTextWithDel;
import com.eldero.cx.activity.weights.TitleBarView;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.eldero.cx.activity.module.dialog.LoadingHelper;
import com.eldero.cx.activity.network.AccountApi;
import com.eldero.cx.activity.network.callback.ApiCallback;
import com.eldero.cx.activity.utils.DecryptUtils;
import com.eldero.cx.activity.utils.NetworkUtils2;
import com.eldero.cx.activity.utils.ToastUtils2;
import com.eldero.cx.activity.utils.UserManager;

import retrofit2.Response;

public class UpdatePhoneActivity extends BaseActivity implements TextWatcher {
    @BindView(R.id.title_bar)
    public TitleBarView titleBar;
    @BindView(R.id.et_phone)
    public EditTextWithDel etPhone;
    @BindView(R.id.et_code)
    public EditTextWithDel etCode;
    @BindView(R.id.cdb_code)
    public CountDownButton cdbCode;
    @BindView(R.id.tv_modify)
    public TextView tvModify;
    /**
     * Shared by submitChange and the change callback; it is set before the request and reset to
     * false on failure or error, so only one change request is sent at a time.
     */
    private boolean requesting;

    private void initTitleBar() {
        titleBar.setCentreTitle("修改手机号");
        titleBar.setLeftImg(R.drawable.icon_app_title_back);
        titleBar.setLeftClickListener(this::closePage);
    }

    private void closePage() {
        finish();
    }

    @Override
    public void doOnClick(View view) {
        int id = view.getId();
        if (id == R.id.cdb_code) {
            requestCode();
        } else if (id == R.id.tv_modify) {
            //键盘隐藏
            hideKeyboard();
            submitChange();
        }
    }

    /**
     * 提交修改
     */
    private void submitChange() {
        String phone = etPhone.getText().toString().trim();
        String code = etCode.getText().toString().trim();

        if (TextUtils.isEmpty(phone)) {
            ToastUtils2.showToast(getString(R.string.core_login_empty_account));
            return;
        }

        // Only a minimum length is checked: a 10-character entry is rejected, while 11 or more
        // characters pass here.
        if (phone.length() < 11) {
            ToastUtils2.showToast(getString(R.string.core_login_error_account));
            return;
        }

        if (TextUtils.isEmpty(code)) {
            ToastUtils2.showToast(getString(R.string.core_msm_null_code));
            return;
        }

        // Codes shorter than six characters are rejected before any request is made.
        if (code.length() < 6) {
            ToastUtils2.showToast(getString(R.string.core_msm_null_error_code));
            return;
        }

        if (requesting) {
            ToastUtils2.showToast("正在修改中，请稍等...");
            return;
        }
        // The in-flight and network checks come last, so field errors are reported first.
        if (!NetworkUtils2.isNetworkAvailable(this)) {
            ToastUtils2.showToast(getString(R.string.core_errcode_network_unavailable));
            return;
        }

        requesting = true;
        requestChangePhone(phone, code);

    }

    private void requestCode() {
        String phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils2.showToast(getString(R.string.core_login_empty_account));
            return;

        }

        if (phone.length() < 11) {
            ToastUtils2.showToast(getString(R.string.core_login_error_account));
            return;
        }

        if (!NetworkUtils2.isNetworkAvailable(this)) {
            ToastUtils2.showToast(getString(R.string.core_errcode_network_unavailable));
            return;
        }

        // The code request bypasses the requesting flag, so asking for a code never interferes
        // with a pending change.
        sendVerifyCode(phone);
    }

    private void sendVerifyCode(String phone) {
        // The request handle is kept in the inherited call field; the first argument is passed as
        // is.
        call = AccountApi.getInstance().sendCode(2, phone, new ApiCallback<BaseResponse<String>>(this) {
            @Override
            public void onSuccess(Response<BaseResponse<String>> response) {
                // The countdown starts only after the server accepts the send, so a failed send
                // leaves the button ready for another attempt.
                cdbCode.startCountdown(60);
                ToastUtils2.showToast(getString(R.string.psw_send_code_ok));
            }

            @Override
            public void onFailure(String errorCode, int code) {
            }

            @Override
            public void onError(String throwable) {
            }
        });
    }

    /**
     * Launched without a request code, because this page returns no result to its caller.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, UpdatePhoneActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public int setParentView() {
        return R.layout.activity_update_phone;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initTitleBar();
        etPhone.addTextChangedListener(this);
        etCode.addTextChangedListener(this);
        cdbCode.setOnClickListener(this);
        tvModify.setOnClickListener(this);
        // Runs once at start so the code button's state matches the prefilled or empty phone field
        // before any typing.
        updateButtonState();

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Both inputs share this listener, so editing either field recomputes the code button
        // state.
        updateButtonState();
    }

    private void updateButtonState() {
        String phone = etPhone.getText().toString().trim();
        // The button is unselected only for a phone of 11 or more characters with no countdown
        // running; a 10-character phone, or any phone during a countdown, leaves it selected.
        if (!StringUtils.isEmpty(phone) && phone.length() >= 11 && !cdbCode.isCountingDown()) {
            cdbCode.setSelected(false);
        } else {
            cdbCode.setSelected(true);
        }
    }

    private void requestChangePhone(String phone, String code) {
        LoadingHelper.show(this);
        AccountApi.getInstance().changePhone(phone, code, new ApiCallback<BaseResponse<UserBasicInfo>>(this) {
            @Override
            public void onSuccess(Response<BaseResponse<UserBasicInfo>> response) {
                requesting = true;
                ToastUtils2.showToast("修改成功");
                UserBasicInfo userBasicInfo;
                // An encrypted body is decrypted and parsed into UserBasicInfo with Gson;
                // otherwise the result is taken as is.
                if (response.body().isE()) {
                    Gson gson = new Gson();
                    String decrypt = DecryptUtils.decrypt(response.body().getEncrypt());
                    userBasicInfo = gson.fromJson(decrypt, new TypeToken<UserBasicInfo>() {
                    }.getType());
                } else {
                    userBasicInfo = response.body().getResult();
                }

                //将之前的设备token保存下来
                String deviceToken = !TextUtils.isEmpty(UserManager.userInfo.getDeviceToken()) ? UserManager.userInfo.getDeviceToken() : FastApp.getInstance().getDeviceToken();
                // The device token comes from the cached user info when it is non-empty, and
                // otherwise from the app instance, so the new record keeps the token.
                userBasicInfo.setDeviceToken(deviceToken);
                //保存用户信息
                UserManager.saveUserInfo(userBasicInfo);
                // The page closes without setting a result, in line with start using
                // startActivity.
                finish();
            }

            @Override
            public void onFailure(String errorCode, int code) {
                requesting = false;
            }

            @Override
            public void onError(String throwable) {
                requesting = false;
            }
        });
    }

    /**
     * 隐藏键盘
     */
    public void hideKeyboard() {
        // peekDecorView returns null instead of creating the decor, so hiding is skipped if there
        // is no decor or no input-method service.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View decorView = getWindow().peekDecorView();
        if (decorView != null && imm != null) {
            imm.hideSoftInputFromWindow(decorView.getWindowToken(), 0);
        }
    }

}

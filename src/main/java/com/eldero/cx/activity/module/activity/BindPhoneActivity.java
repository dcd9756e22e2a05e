/*
 * Binds a phone number to the account given by an open ID that arrives in the launching intent.
 * requestCode checks the phone field, then sendSms starts a 60-second countdown and asks the
 * server for an SMS code. bindPhone checks both fields before bindMobileByOpenId sends the phone,
 * open ID and code. On success, the returned user info is decrypted if the response is flagged as
 * encrypted. It is then saved, three EventBus events are posted, and the screen either closes or
 * offers real-name verification, depending on authSign. Through TextWatcher, every edit refreshes
 * the input icons and the selected state of the code button.
 */
package com.eldero.cx.activity.module.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.eldero.cx.activity.FastApp;
import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseActivity;
import com.eldero.cx.activity.module.dialog.BaseAlertDialog;
import com.eldero.cx.activity.module.dialog.TqProgressDialog;
import com.eldero.cx.activity.module.eventbus.EventBindPhone;
import com.eldero.cx.activity.module.eventbus.EventLoginSuccess;
import com.eldero.cx.activity.module.eventbus.EventServiceSet;
import com.eldero.cx.activity.module.model.UserBasicInfo;
import com.eldero.cx.activity.network.FastNetWorkAESNew;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.network.system.ResponseCallBack;
import com.eldero.cx.activity.utils.AppAESUtils;
import com.eldero.cx.activity.utils.NetworkUtils;
import com.eldero.cx.activity.utils.StringUtils;
import com.eldero.cx.activity.utils.ToastUtil;
import com.eldero.cx.activity.utils.UserConfig;
import com.eldero.cx.activity.weights.CountDownButton;
import com.eldero.cx.activity.weights.EditTextWithDel;
import com.eldero.cx.activity.weights.TitleBarView;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

/**
 * 微信授权登录成功后绑定手机号
 */
public class BindPhoneActivity extends BaseActivity implements TextWatcher {
    @BindView(R.id.title_bar)
    TitleBarView titleBar;
    @BindView(R.id.iv_phone)
    ImageView ivPhone;
    @BindView(R.id.et_phone)
    EditTextWithDel etPhone;
    @BindView(R.id.iv_code)
    ImageView ivCode;
    @BindView(R.id.et_code)
    EditTextWithDel etCode;
    @BindView(R.id.cdb_code)
    CountDownButton cdbCode;
    @BindView(R.id.tv_login)
    TextView tvLogin;

    /**
     * Set in initView from the "key_open_id" extra; it is null if the activity was started without
     * that extra, and it is passed unchanged to the bind request.
     */
    private String mOpenId;

    @Override
    public int setParentView() {
        return R.layout.activity_bind_phone;
    }

    /**
     * Stores the open ID under the same "key_open_id" key that initView reads, so the two keys
     * must stay equal.
     */
    public static void start(Activity mContext, String openId) {
        Intent intent = new Intent(mContext, BindPhoneActivity.class);
        intent.putExtra("key_open_id", openId);
        mContext.startActivity(intent);
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mOpenId = getIntent().getStringExtra("key_open_id");

        initTitleBar();
        // The activity is the TextWatcher for both fields, so any edit in either one runs
        // afterTextChanged.
        etPhone.addTextChangedListener(this);
        etCode.addTextChangedListener(this);
        cdbCode.setOnClickListener(this);
        tvLogin.setOnClickListener(this);

        // Sets the button state before any typing; with an empty phone field this leaves the code
        // button selected.
        updateCountDownButton();
    }

    /**
     * TitleBarView
     */
    private void initTitleBar() {
        titleBar.setCentreTitle(getString(R.string.binding));
        titleBar.setLeftImg(R.drawable.icon_back);
        titleBar.setLeftClickListener(() -> finish());
    }

    @Override
    public void initListener() {

    }

    @Override
    public void doOnClick(View view) {
        switch (view.getId()) {
            case R.id.cdb_code://发送验证码
                requestCode();
                break;
            case R.id.tv_login://绑定
                bindPhone();
                break;
            default:
                break;
        }
    }

    @Override
    public void initData() {

    }

    /**
     * 手机格式判断，发送验证码
     */
    private void requestCode() {
        String phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.toast(getString(R.string.core_login_empty_account));
            return;
        }
        // Only lengths under 11 are rejected: a 10-character entry gets the error toast, while 11
        // or more characters pass.
        if (phone.length() < 11) {
            ToastUtil.toast(getString(R.string.core_login_error_account));
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtil.toast(getString(R.string.core_errcode_network_unavailable));
            return;
        }
        sendSms(phone);
    }

    /**
     * 发送短信验证码
     */
    private void sendSms(String phone) {
        // The countdown starts before the request is sent, so it keeps running whatever the server
        // answers; the failure and network-error callbacks show nothing here.
        cdbCode.startCountDown(60);
        call = FastNetWorkAESNew.getInstance().sendSmsCode(3, phone, new ResponseCallBack<BaseResponse<String>>(BindPhoneActivity.this) {
            @Override
            public void onSucceed(Response<BaseResponse<String>> response) {
                ToastUtil.toast(getString(R.string.psw_send_code_ok));
            }

            @Override
            public void onFailed(String errorMessage, int errorCode) {
            }

            @Override
            public void onNetworkError(String errorMessage) {
            }
        });
    }

    /**
     * 绑定手机号
     */
    private void bindPhone() {
        String phone = etPhone.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.toast(getString(R.string.core_login_empty_account));
            return;
        }
        if (phone.length() < 11) {
            ToastUtil.toast(getString(R.string.core_login_error_account));
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtil.toast(getString(R.string.core_msm_null_code));
            return;
        }
        // Codes shorter than 6 characters are rejected, and longer codes pass this check.
        if (code.length() < 6) {
            ToastUtil.toast(getString(R.string.core_msm_null_error_code));
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtil.toast(getString(R.string.core_errcode_network_unavailable));
            return;
        }
        bindMobileByOpenId(phone, code);
    }

    /**
     * 绑定手机号接口
     */
    private void bindMobileByOpenId(String phone, String code) {
        // The progress dialog opens before the request so it covers the whole bind call.
        TqProgressDialog.showDialog(this);
        FastNetWorkAESNew.getInstance().bindMobileByOpenId(phone, mOpenId, code, new ResponseCallBack<BaseResponse<UserBasicInfo>>(BindPhoneActivity.this) {
            @Override
            public void onSucceed(Response<BaseResponse<UserBasicInfo>> response) {
                UserBasicInfo userBasicInfo;
                // The isE flag chooses the source of the user info: when it is true, the encrypted
                // field is decrypted and Gson parses the result into UserBasicInfo; otherwise the
                // plain result object is used.
                boolean isEncrypted = response.body().isE();
                if (isEncrypted) {
                    userBasicInfo = new Gson().fromJson(AppAESUtils.getZXCXDecryptAES(response.body().getEncrypt()), new TypeToken<UserBasicInfo>() {
                    }.getType());
                } else {
                    userBasicInfo = response.body().getResult();
                }
                // Keeps the current user's device token when it is non-empty; for example, an
                // empty stored token falls back to the token held by FastApp.
                userBasicInfo.setDeviceToken(!TextUtils.isEmpty(UserConfig.mUserBasicInfo.getDeviceToken()) ? UserConfig.mUserBasicInfo.getDeviceToken() : FastApp.getInstance().getDeviceToken());
                mangeUserLogin(userBasicInfo);
            }

            @Override
            public void onFailed(String errorMessage, int errorCode) {
                // Only error code 506 gets a message, a long toast saying the phone is bound to
                // another account; other failure codes show nothing here.
                if (errorCode == 506) {
                    ToastUtil.toast("当前手机号已被其他微信号绑定，若需要更换，请到用户反馈联系管理员", true);
                }
            }

            @Override
            public void onNetworkError(String errorMessage) {
            }
        });
    }

    /**
     * 保存用户信息并发送登录相关事件
     */
    private void mangeUserLogin(UserBasicInfo user) {
        // The user is saved before the events are posted and before loadUserInfoSuccess, which
        // reads authSign from UserConfig.mUserBasicInfo and not from the user argument.
        UserConfig.saveUser(user);
        EventBus.getDefault().post(new EventServiceSet(true));
        EventBus.getDefault().post(new EventLoginSuccess(true));
        EventBus.getDefault().post(new EventBindPhone(true));
        loadUserInfoSuccess();
    }

    /**
     * 用户登陆的后续逻辑
     */
    private void loadUserInfoSuccess() {
        int authSign = UserConfig.mUserBasicInfo.getAuthSign();
        // Only the value 1 closes the screen at once; any other value, 0 included, opens the
        // verification prompt.
        if (authSign == 1) {//已实名认证
            finish();
        } else {
            showGradeDialog();
        }
    }

    /**
     * 实人认证引导弹窗
     */
    private void showGradeDialog() {
        // Skips the dialog when the activity is already finishing, so none is shown on a closing
        // window.
        if (isFinishing()) {
            return;
        }
        BaseAlertDialog.Builder builder = new BaseAlertDialog.Builder(this);
        builder.setMessage("您的账号暂未实名认证，是否现在开始实名认证？");
        builder.setNegativeButton("暂不", (dialogInterface, i) -> {
            finish();
        });
        builder.setPositiveButton(R.string.user_grade, (dialogInterface, i) -> {
            // If the verification URL is empty, the user sees a toast instead of the browser; the
            // screen finishes in both cases.
            if (!TextUtils.isEmpty(UserConfig.mUserBasicInfo.getRealNameUrl())) {
                SimpleBrowserActivity.startBrowser(this, "实人认证", StringUtils.getServiceUrl(UserConfig.mUserBasicInfo.getRealNameUrl()), SimpleBrowserActivity.JUMP_TYPE_REFRESH);
            } else {
                ToastUtil.toast("未获取到实人认证地址！");
            }
            finish();
        });

        // With cancel and outside-touch both off, the dialog closes only through one of its two
        // buttons, and each button finishes the activity.
        builder.setCancelable(false);
        builder.setCanceledOnTouchOutside(false);
        builder.create().show();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The length is checked after trim, so a field holding only spaces shows the unfilled icon
        // (_n); any other text shows the filled one (_p).
        if (etPhone.getText().toString().trim().length() > 0) {
            ivPhone.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_login_phone_p));
        } else {
            ivPhone.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_login_phone_n));
        }

        if (etCode.getText().toString().trim().length() > 0) {
            ivCode.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_login_code_p));
        } else {
            ivCode.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_login_code_n));
        }
        // Runs on every edit of either field, so the button state follows the phone length as the
        // user types.
        updateCountDownButton();
    }

    /**
     * The button is unselected only when the phone has at least 11 characters and no countdown is
     * running. For example, an idle 11-digit phone gives false, while the same phone during a
     * countdown, or a 5-character phone, gives true.
     */
    private void updateCountDownButton() {
        String phone = etPhone.getText().toString().trim();
        if (!StringUtils.isEmpty(phone) && phone.length() >= 11) {
            if (!cdbCode.isCountDown()) {
                cdbCode.setSelected(false);
            } else {
                cdbCode.setSelected(true);
            }
        } else {
            cdbCode.setSelected(true);
        }
    }
}

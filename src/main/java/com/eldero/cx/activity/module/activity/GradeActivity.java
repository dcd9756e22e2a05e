/*
 * Runs the real-name certification screen in two modes, chosen by
 * UserManager.userInfo.getAuthSign(). A value of 1 shows the stored name and card number
 * read-only, with a cancel button. Any other value shows a reminder dialog and editable name and
 * ID fields with a save button. Saving validates the input, gets a certifyId from the server, runs
 * the ZIMFacade face check, then fetches and stores the certified user and switches to read-only
 * mode. Cancelling goes through a confirm dialog, a verification-code request, a password dialog
 * and a cancel call, then closes the screen. Both paths post AuthChangedEvent(true) after saving
 * user info.
 */
package com.eldero.cx.activity.module.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alipay.face.api.ZIMFacade;
import com.alipay.face.api.ZIMFacadeBuilder;
import com.alipay.face.api.ZIMResponse;
import com.alipay.face.api.ZIMUICustomListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.eldero.cx.activity.FastApp;
import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseActivity;
import com.eldero.cx.activity.module.model.GradeBeanNew;
import com.eldero.cx.activity.module.model.UserBasicInfo;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.weights.CircleImageView;
import com.eldero.cx.activity.weights.TitleBarView;

import com.eldero.cx.activity.module.dialog.LoadingHelper;
import com.eldero.cx.activity.module.dialog.PasswordDialog;
import com.eldero.cx.activity.module.dialog.CommonDialog;
import com.eldero.cx.activity.module.event.AuthChangedEvent;
import com.eldero.cx.activity.network.AccountApi;
import com.eldero.cx.activity.network.callback.ApiCallback;
import com.eldero.cx.activity.utils.IdCardUtils;
import com.eldero.cx.activity.utils.ToastUtils2;
import com.eldero.cx.activity.utils.UserManager;
import com.eldero.cx.activity.utils.glide.ImageLoader;
import com.eldero.cx.activity.utils.DecryptUtils;

import java.text.ParseException;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

public class GradeActivity extends BaseActivity implements TextWatcher {

    @BindView(R.id.title_bar)
    public TitleBarView titleBar;
    @BindView(R.id.tv_grade)
    public TextView tvGrade;
    @BindView(R.id.iv_attestation)
    public ImageView ivAttestation;
    @BindView(R.id.rl_mode)
    public RelativeLayout rlMode;
    @BindView(R.id.tv_cancel)
    public TextView tvCancel;
    @BindView(R.id.tv_save)
    public TextView tvSave;
    @BindView(R.id.et_name)
    public EditText etName;
    @BindView(R.id.et_code)
    public EditText etCode;
    @BindView(R.id.rl_phone)
    public RelativeLayout rlPhone;
    @BindView(R.id.tv_phone)
    public TextView tvPhone;
    @BindView(R.id.civ_mine_head)
    public CircleImageView civMineHead;


    /**
     * Trimmed inputs filled only by afterTextChanged. They stay null until the user edits a field,
     * and doOnClick then treats them as empty.
     */
    private String realName;
    /**
     * Upper-cased as well as trimmed, so a trailing lowercase x is submitted as X.
     */
    private String idCard;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, GradeActivity.class));
    }

    @Override
    public void initData() {
        // A null avatar shows the bundled default head. Any non-null value, even an empty one,
        // goes to ImageLoader.
        if (UserManager.userInfo.getAvatar() != null) {
            ImageLoader.loadImage(this, UserManager.userInfo.getAvatar(), civMineHead);
        } else {
            civMineHead.setImageResource(R.drawable.icon_default_user_head);
        }
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        initTitleBar();

        // Only 1 counts as certified. Any other value, including the 0 written after cancelling,
        // takes the uncertified path and shows the reminder every time the screen opens.
        if (UserManager.userInfo.getAuthSign() == 1) {
            showCertifiedState();
        } else {
            showRemindDialog();
            showUncertifiedState();
        }
    }

    /**
     * 显示已实名认证状态
     */
    private void showCertifiedState() {
        // Also called after a successful certification, so it must reverse the uncertified setup.
        // It hides the phone row and the save button, but the text watchers stay attached.
        ivAttestation.setVisibility(View.VISIBLE);  // 显示实名认证图标

        tvGrade.setText("已实名认证");  // 实名认证标签

        rlPhone.setVisibility(View.GONE);   // 隐藏手机号

        etName.setText(UserManager.userInfo.getName());
        // All four flags are cleared so the field can be neither edited, focused nor clicked.
        etName.setEnabled(false);
        etName.setFocusable(false);
        etName.setFocusableInTouchMode(false);
        etName.setClickable(false);

        etCode.setEnabled(false);
        etCode.setFocusable(false);
        etCode.setFocusableInTouchMode(false);
        etCode.setClickable(false);
        etCode.setText(UserManager.userInfo.getCardNo());


        rlMode.setVisibility(View.VISIBLE);

        tvSave.setVisibility(View.GONE);    // 隐藏认证按钮

        tvCancel.setVisibility(View.VISIBLE);   // 显示取消认证按钮
        // The cancel click handler is attached only here, so cancelling is reachable only in
        // certified mode.
        tvCancel.setOnClickListener(this);
    }

    /**
     * 显示未实名认证状态
     */
    private void showUncertifiedState() {

        ivAttestation.setVisibility(View.GONE);
        tvGrade.setText("未实名认证");
        rlPhone.setVisibility(View.VISIBLE);
        tvPhone.setText(UserManager.userInfo.getPhone());

        etName.setEnabled(true);
        etName.setFocusable(true);
        etName.setFocusableInTouchMode(true);
        etName.setClickable(true);

        etCode.setEnabled(true);
        etCode.setFocusable(true);
        etCode.setFocusableInTouchMode(true);
        etCode.setClickable(true);

        rlMode.setVisibility(View.GONE);

        tvSave.setVisibility(View.VISIBLE);
        // Watchers and the save click are attached only in uncertified mode, and the watchers are
        // what fill realName and idCard.
        etName.addTextChangedListener(this);
        etCode.addTextChangedListener(this);
        tvSave.setOnClickListener(this);

        tvCancel.setVisibility(View.GONE);
    }

    /**
     * 初始化标题
     */
    private void initTitleBar() {
        titleBar.setCentreTitle("实名认证");
        titleBar.getTitleCentreView().setTextColor(getResources().getColor(R.color.white));
        titleBar.setLeftImg(R.drawable.icon_back);
        titleBar.setLeftClickListener(this::exit);
    }

    private void exit() {
        finish();
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public int setParentView() {
        return R.layout.activity_grade;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        realName = etName.getText().toString().trim();
        idCard = etCode.getText().toString().trim().toUpperCase();
        // Marks save as selected only when both trimmed fields are non-empty; for example, a
        // filled name with a blank ID stays unselected. This only restyles the button, so
        // doOnClick checks the fields again.
        if (!TextUtils.isEmpty(realName) && realName.length() > 0 && !TextUtils.isEmpty(idCard) && idCard.length() > 0) {
            tvSave.setSelected(true);
        } else {
            tvSave.setSelected(false);
        }
    }


    @Override
    public void doOnClick(View view) {
        if (view.getId() == R.id.tv_save) {    // 保存
            // Checks run in order: name, ID, ID format, login. The first failure shows its toast
            // and stops the rest.
            if (TextUtils.isEmpty(realName)) {
                ToastUtils2.show(getString(R.string.grid_error_name));
            } else if (TextUtils.isEmpty(idCard)) {
                ToastUtils2.show(getString(R.string.grid_error_code));
            } else {
                String msg = null;
                try {
                    msg = IdCardUtils.validate(idCard);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // A non-empty message from validate means the number was rejected, and it is shown
                // as-is.
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtils2.show(msg);
                } else {
                    // When checkLogin returns false, nothing is submitted here.
                    if (UserManager.checkLogin(this)) {
                        submitCertify();
                    }
                }
            }
        } else if (view.getId() == R.id.tv_cancel) {    // 取消
            showCancelDialog();
        }
    }


    /**
     * 取消认证弹框
     */
    private void showCancelDialog() {
        CommonDialog.AlertBuilder alertBuilder = new CommonDialog.AlertBuilder(this);
        alertBuilder.setMessage("是否确认取消实名认证?");
        alertBuilder.setNegativeButton("再想想", null);
        alertBuilder.setNegativeButtonColor(getResources().getColor(R.color.core_text_color_third));
        // Confirming does not cancel right away; it first requests a verification code.
        alertBuilder.setPositiveButton("确认", (dialog, which) -> {
            onCancelConfirmed(dialog, which);
        });
        alertBuilder.setCancelable(true);
        alertBuilder.setCanceledOnTouchOutside(true);
        alertBuilder.create().show();
    }

    private void onCancelConfirmed(DialogInterface dialog, int which) {
        // dialog and which are unused; confirming only starts the code request.
        sendVerifyCode();
    }

    /**
     * 提醒弹框
     */
    private void showRemindDialog() {
        CommonDialog.AlertBuilder alertBuilder = new CommonDialog.AlertBuilder(this);
        // Informational only: its single button just closes the dialog.
        alertBuilder.setMessage(this.getString(R.string.dialog_grade_message_remind));
        alertBuilder.setNegativeButton("确定", null);
        alertBuilder.setCancelable(true);
        alertBuilder.setCanceledOnTouchOutside(true);
        alertBuilder.create().show();
    }

    /**
     * 取消认证前的验证请求，成功后弹出验证框
     */
    private void sendVerifyCode() {
        // The same value 4 is passed to PasswordDialog below. Only a successful response continues
        // to the password dialog.
        AccountApi.getInstance().sendVerifyCode(4, new ApiCallback<BaseResponse<String>>(this) {
            @Override
            public void onFail(String msg, int code) {}

            @Override
            public void onError(String msg) {}

            @Override
            public void onSuccess(Response<BaseResponse<String>> response) {
                openPasswordDialog(GradeActivity.this);
            }
        });
    }

    /**
     * 密码验证框
     */
    public static void openPasswordDialog(GradeActivity context) {
        // Static helper that forwards to the given activity's private showPasswordDialog, so the
        // network callback can reach it.
        context.showPasswordDialog();
    }

    /**
     * 密码弹框
     */
    private void showPasswordDialog() {
        PasswordDialog passwordVerifyDialog = new PasswordDialog(this, 4);
        passwordVerifyDialog.setOnInputListener(this::onCancelCodeEntered);
        passwordVerifyDialog.setCancelable(true);
        // Back can dismiss the dialog, but touches outside it cannot.
        passwordVerifyDialog.setCanceledOnTouchOutside(false);
        passwordVerifyDialog.show();
    }

    private void onCancelCodeEntered(String verifyCode) {
        // An empty entry is ignored and nothing is sent.
        if (!TextUtils.isEmpty(verifyCode)) {
            cancelCertification(verifyCode);
        }
    }

    /**
     * 调用取消实名认证接口
     */
    private void cancelCertification(String verifyCode) {
        LoadingHelper.show(this);
        AccountApi.getInstance().cancelCertification(verifyCode, new ApiCallback<BaseResponse<String>>(this) {
            @Override
            public void onFail(String msg, int code) {}

            @Override
            public void onError(String msg) {}

            @Override
            public void onSuccess(Response<BaseResponse<String>> response) {
                // Local state changes only after the server accepts the cancel. authSign 0 makes
                // the next visit show uncertified mode, and the event is posted before the screen
                // closes.
                UserManager.userInfo.setAuthSign(0);
                // 更新用户信息
                UserManager.saveUserInfo(UserManager.userInfo);
                EventBus.getDefault().post(new AuthChangedEvent(true));
                ToastUtils2.show("取消实名认证成功！");
                GradeActivity.this.finish();
            }
        });

    }

    /**
     * 调用实名认证接口
     */
    private void submitCertify() {
        LoadingHelper.show(this);
        // Sends the entered name and upper-cased ID along with ZIMFacade's device meta info. The
        // certifyId returned here is later used for both the face check and the result query.
        AccountApi.getInstance().initFaceVerify(realName, idCard, ZIMFacade.getMetaInfos(this), new ApiCallback<BaseResponse<GradeBeanNew>>(this) {
            @Override
            public void onFail(String msg, int code) {}

            @Override
            public void onError(String msg) {}

            @Override
            public void onSuccess(Response<BaseResponse<GradeBeanNew>> response) {

                GradeBeanNew result;
                // Decoded the same way as elsewhere: an encrypted envelope is decrypted and parsed
                // by Gson, and otherwise the plain result is used.
                if (response.body().isE()) {
                    // 加密数据
                    result = new Gson().fromJson(DecryptUtils.decrypt(response.body().getEncrypt()), new TypeToken<GradeBeanNew>() {
                    }.getType());
                } else {
                    // 明文数据
                    result = response.body().getResult();
                }

                // Face verification starts only when a non-empty certifyId came back. Otherwise a
                // toast reports it and the flow ends.
                if (result != null && !TextUtils.isEmpty(result.getCertifyId())) {
                    launchFaceVerify(GradeActivity.this, result.getCertifyId());
                } else {
                    ToastUtils2.show("接口返回certifyId为空！", true);
                }
            }
        });
    }

    // 人脸认证
    private void startFaceVerify(String certifyId) {
        // A fresh facade is built for each attempt. Its verify callback passes the SDK result,
        // together with the certifyId, to onVerifyResult.
        ZIMFacade zimFacade = ZIMFacadeBuilder.create(this);
        HashMap map = new HashMap<>();
        map.put("params_key_need_permission_toast", "true");
        zimFacade.verify(certifyId, true, map, response -> {
            return onVerifyResult(certifyId, response);
        });
        zimFacade.setCustomUIListener(new ZIMUICustomListener() {
            @Override
            public String onAlertCancelButton(String s) {
                return null;
            }

            @Override
            public String onAlertMessage(String s) {
                return null;
            }

            @Override
            public String onAlertOKButton(String s) {
                return null;
            }

            @Override
            public String onAlertTitle(String s) {
                return null;
            }

            @Override
            public boolean onPermissionRequest(Activity activity, List<String> list, String s) {
                return false;
            }

            @Override
            public int onPageScanCloseImage() {
                return 0;
            }

            @Override
            public boolean onIsPageScanCloseImageLeft() {
                return false;
            }
        });
    }

    private boolean onVerifyResult(String certifyId, ZIMResponse response) {
        boolean isSuccess = false;
        int resultCode = response.code;
        // Codes 1000 and 2006 both count as success and lead to fetching the certified user. Codes
        // 1001, 1003, 2002 and 2003 each get their own toast, and every other code gets the
        // generic one.
        if (resultCode == 1000 || resultCode == 2006) {
            isSuccess = true;
        } else if (resultCode == 1001) {
            ToastUtils2.show("支付宝扫脸认证提示：" + "系统错误", true);
        } else if (resultCode == 1003) {
            ToastUtils2.show("支付宝扫脸认证提示：" + "验证中断", true);
        } else if (resultCode == 2002) {
            ToastUtils2.show("支付宝扫脸认证提示：" + "网络错误", true);
        } else if (resultCode == 2003) {
            ToastUtils2.show("支付宝扫脸认证提示：" + "客户端设备时间错误", true);
        } else {
            ToastUtils2.show("支付宝扫脸认证提示：未知错误", true);
        }

        if (isSuccess) {
            fetchUserInfo(certifyId);
        }
        // Returns true for every code, whether the check succeeded or not.
        return true;
    }

    /**
     * 查询实名认证后用户信息
     *
     * @param certifyId certifyId
     */
    private void fetchUserInfo(String certifyId) {

        // Shows the loading indicator again for the result query.
        LoadingHelper.show(this);

        AccountApi.getInstance().getCertifyResult(certifyId, new ApiCallback<BaseResponse<UserBasicInfo>>(this) {
            @Override
            public void onFail(String msg, int code) {
                // Server codes 201 to 207 and 209 each map to a fixed message; for example, 204
                // shows the face-mismatch text. Any other code shows the server message, or a
                // default when it is null.
                if (code == 201) {
                    ToastUtils2.show("姓名和身份证不一致", true);
                } else if (code == 202) {
                    ToastUtils2.show("查询不到身份信息", true);
                } else if (code == 203) {
                    ToastUtils2.show("查询不到照片或照片不可用", true);
                } else if (code == 204) {
                    ToastUtils2.show("人脸比对不一致", true);
                } else if (code == 205) {
                    ToastUtils2.show("活体检测存在风险", true);
                } else if (code == 206) {
                    ToastUtils2.show("业务策略限制", true);
                } else if (code == 207) {
                    ToastUtils2.show("人脸与身份证人脸比对不一致", true);
                } else if (code == 209) {
                    ToastUtils2.show("权威比对源异常", true);
                } else {
                    ToastUtils2.show(msg == null ? "认证失败" : msg);
                }
            }

            @Override
            public void onError(String msg) {}

            @Override
            public void onSuccess(Response<BaseResponse<UserBasicInfo>> response) {
                UserBasicInfo result;
                if (response.body().isE()) {
                    // 加密数据
                    result = new Gson().fromJson(DecryptUtils.decrypt(response.body().getEncrypt()), new TypeToken<UserBasicInfo>() {
                    }.getType());
                } else {
                    // 明文数据
                    result = response.body().getResult();
                }

                // Handed to saveCertifiedUser through the static wrapper.
                onUserInfoLoaded(GradeActivity.this, result);
            }
        });

    }

    /**
     * 保存认证后的用户信息
     */
    public static void onUserInfoLoaded(GradeActivity context, UserBasicInfo result) {
        // Static helper that forwards to the given activity's private saveCertifiedUser.
        context.saveCertifiedUser(result);
    }

    /**
     * 保存认证后的用户信息并刷新界面
     *
     * @param result result
     */
    private void saveCertifiedUser(UserBasicInfo result) {
        String deviceToken;
        // Keeps the current user's device token when it is non-empty, otherwise falls back to the
        // app-wide token, so the saved record carries a token either way.
        if (!TextUtils.isEmpty(UserManager.userInfo.getDeviceToken())) {
            deviceToken = UserManager.userInfo.getDeviceToken();
        } else {
            deviceToken = FastApp.getInstance().getDeviceToken();
        }
        result.setDeviceToken(deviceToken);

        // The server result replaces the stored user info. This must come before
        // showCertifiedState, which reads the name and card number from UserManager.userInfo.
        UserManager.saveUserInfo(result);
        EventBus.getDefault().post(new AuthChangedEvent(true));
        showCertifiedState();
        ToastUtils2.show("认证成功！");
    }

    /**
     * 使用支付宝认证
     *
     * @param certifyId certifyId
     */
    public static void launchFaceVerify(GradeActivity context, String certifyId) {
        // Static helper called from submitCertify's callback; it forwards to the private
        // startFaceVerify.
        context.startFaceVerify(certifyId);
    }


}

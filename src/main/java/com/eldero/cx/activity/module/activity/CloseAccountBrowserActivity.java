/*
 * Runs the account-closing flow: shows the privacy agreement in a web view, requires the agreement
 * checkbox, asks for confirmation, requests a verification code, then submits that code to close
 * the account. The steps chain through callbacks. doOnClick opens the confirm dialog, and its
 * positive button calls sendCloseAccountCode. A successful code request opens the PasswordDialog,
 * whose entered code goes to submitCloseAccount. On success the stored user is cleared, every
 * activity is finished and MainActivity is started.
 */
package com.eldero.cx.activity.module.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.cx.activity.FastApp;
import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseActivity;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.weights.ProgressWebView;
import com.eldero.cx.activity.weights.TitleBarView;

import com.eldero.cx.activity.module.dialog.CommonDialog;
import com.eldero.cx.activity.module.dialog.LoadingHelper;
import com.eldero.cx.activity.module.dialog.PasswordDialog;
import com.eldero.cx.activity.network.AccountApi;
import com.eldero.cx.activity.network.callback.ApiCallback;
import com.eldero.cx.activity.utils.ToastUtils2;
import com.eldero.cx.activity.utils.UserManager;

import retrofit2.Response;

public class CloseAccountBrowserActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.title_bar)
    public TitleBarView titleBar;

    @BindView(R.id.progress_web_view)
    public ProgressWebView progressWebView;

    @BindView(R.id.cb_close)
    public CheckBox cbClose;

    @BindView(R.id.tv_close)
    public TextView tvClose;

    @Override
    public int setParentView() {
        return R.layout.activity_browser_close_account;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setupTitleBar();
        // The checkbox state is mirrored onto tvClose's selected state through onCheckedChanged.
        cbClose.setOnCheckedChangeListener(this);
        tvClose.setOnClickListener(this);
    }

    @Override
    public void initData() {
        WebView webView = progressWebView.getWebView();
        resolveInputForAdjustResize();
        // Loads the agreement page shown above the checkbox.
        webView.loadUrl("https://app.example/xieyi/#/3");
    }

    @Override
    public void initListener() {
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    private void setupTitleBar(){
        titleBar.setCentreTitle("注销隐私保护协议");
        titleBar.setLeftImg(R.drawable.icon_app_title_back);
        titleBar.setLeftClickListener(this::exitPage);
    }

    private void exitPage(){
        finish();
    }

    /**
     * Positive button of the confirm dialog. The dialog arguments are unused, and only the code
     * request follows.
     */
    private void onConfirmCloseAccount(DialogInterface dialogInterface, int which){
        sendCloseAccountCode();
    }

    private void onVerifyCodeEntered(String verifyCode){
        // A null or empty code is dropped, so no close request is sent for it.
        if (!TextUtils.isEmpty(verifyCode)){
            submitCloseAccount(verifyCode);
        }
    }

    private void sendCloseAccountCode(){
        // Requests a code with the value 5, the same number given to PasswordDialog. The input
        // dialog opens only on success; on error or failure nothing here runs and no dialog
        // appears.
        AccountApi.getInstance().sendVerifyCode(5, new ApiCallback<BaseResponse<String>>(this) {
            @Override
            public void onError(String s, int i) {
            }

            @Override
            public void onFail(String s) {
            }

            @Override
            public void onSuccess(Response<BaseResponse<String>> response) {
                showVerifyDialog();
            }
        });
    }

    private void submitCloseAccount(String verifyCode){
        // The loading indicator is shown before the close request goes out.
        LoadingHelper.show(this);
        AccountApi.getInstance().closeAccount(verifyCode, new ApiCallback<BaseResponse<String>>(this) {
            @Override
            public void onError(String s, int i) {
            }

            @Override
            public void onFail(String s) {
            }

            @Override
            public void onSuccess(Response<BaseResponse<String>> response) {
                // Order matters: the local user is cleared first, then every open activity is
                // finished, then MainActivity starts with FLAG_ACTIVITY_CLEAR_TOP, so the app
                // returns to the main screen with no old pages left.
                UserManager.clearUser();
                FastApp.getInstance().finishAllActivities();
                Intent intent=new Intent();
                intent.setClass(CloseAccountBrowserActivity.this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                CloseAccountBrowserActivity.this.startActivity(intent);
                CloseAccountBrowserActivity.this.finish();
            }
        });
    }

    public static void startPage(Context context){
        context.startActivity(new Intent(context, CloseAccountBrowserActivity.class));
    }

    @Override
    public void doOnClick(View view) {
        if (view.getId() == R.id.tv_close){
            // With the box unchecked the flow stops at a toast; the confirm dialog opens only once
            // the agreement is ticked.
            if (!cbClose.isChecked()) {
                ToastUtils2.show("请阅读注销隐私保护协议");
                return;
            }
            showConfirmDialog();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Marks the close button as selected while the box is ticked and clears it when unticked.
        tvClose.setSelected(b);
    }

    private void showConfirmDialog(){
        CommonDialog.AlertBuilder builder = new CommonDialog.AlertBuilder(this);
        builder.setMessage("是否确认注销账号?");
        builder.setNegativeButton("再想想", null);
        builder.setNegativeButtonColor(getResources().getColor(R.color.core_text_color_third));
        builder.setPositiveButton("确认", this::onConfirmCloseAccount);
        // Back and outside touches both dismiss the confirmation, and no code is requested then.
        builder.setCancelable(true);
        builder.setCanceledOnTouchOutside(true);
        builder.create().show();
    }

    private void showVerifyDialog(){
        PasswordDialog verifyDialog = new PasswordDialog(this, 5);
        verifyDialog.setOnInputListener(this::onVerifyCodeEntered);
        verifyDialog.setCancelable(true);
        // Back can cancel code entry, but an outside touch cannot, so a stray tap does not close
        // the input.
        verifyDialog.setCanceledOnTouchOutside(false);
        verifyDialog.show();
    }
}

/*
 * Edits the user's personal signature. The field is prefilled from UserConfig, and the text is
 * saved to the server from the save button or the keyboard's done or enter key. submit trims the
 * text, rejects empty input, closes without a request when nothing changed, and refuses a second
 * request while saving is set. On success the local user is updated and persisted, RESULT_OK goes
 * back to the caller that used start, and the page closes. On failure saving is cleared so the
 * user can retry.
 */
package com.eldero.cx.activity.module.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseActivity;
import com.eldero.cx.activity.module.dialog.TqProgressDialog;
import com.eldero.cx.activity.network.FastNetWork;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.network.system.ResponseCallBack;
import com.eldero.cx.activity.utils.NetworkUtils;
import com.eldero.cx.activity.utils.UserConfig;
import com.eldero.cx.activity.weights.EditTextWithDel;
import com.eldero.cx.activity.weights.TitleBarView;

import retrofit2.Response;

public class UpdateAutographActivity extends BaseActivity {

    /**
     * The request code start uses, so the caller can match the result in onActivityResult.
     */
    public static final int REQUEST_CODE = 11004;

    @BindView(R.id.title_bar)
    public TitleBarView titleBar;
    @BindView(R.id.ed_content)
    public EditTextWithDel edContent;
    @BindView(R.id.tv_save)
    public TextView tvSave;

    public String content;
    /**
     * Set before a request and cleared by both failure callbacks, so repeated taps don't send
     * duplicate updates.
     */
    public boolean saving;

    @Override
    public int setParentView() {
        return R.layout.activity_update_autograph;
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initTitleBar();
        if (!TextUtils.isEmpty(UserConfig.mUserBasicInfo.getPersonalSignature())) {
            edContent.setText(UserConfig.mUserBasicInfo.getPersonalSignature());
            // The save button's selected state follows whether the field has text. It is set here
            // because setText runs before the text watcher is added.
            tvSave.setSelected(true);
        } else {
            tvSave.setSelected(false);
        }
        edContent.setOnEditorActionListener((textView, i, keyEvent) -> {
            // The IME done action or an enter key submits. keyEvent can be null for IME actions,
            // hence the null check.
            if (i == EditorInfo.IME_ACTION_DONE ||
                    (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                submit();
                return true;
            }
            return false;
        });
        edContent.addTextChangedListener(new EditChangedListener());
        tvSave.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void doOnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_save:
                submit();
                break;
        }
    }

    private void initTitleBar() {
        titleBar.setCentreTitle("修改签名");
        titleBar.setLeftImg(R.drawable.icon_back);
        titleBar.setLeftClickListener(() -> finish());
    }

    public class EditChangedListener implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The button is selected while any text is present. This only changes its look,
            // because submit checks the trimmed text again.
            if (!TextUtils.isEmpty(s.toString()) && s.length() > 0) {
                tvSave.setSelected(true);
            } else {
                tvSave.setSelected(false);
            }
        }
    }


    private void submit() {
        content = edContent.getText().toString().trim();

        // Input made only of whitespace trims to empty and is rejected here.
        if (TextUtils.isEmpty(content)) {
            toastIfResumed("签名不能为空");
            return;
        }
        // An unchanged signature closes the page without a request and without setting a result.
        if (content.equals(UserConfig.mUserBasicInfo.getPersonalSignature())) {
            finish();
            return;
        }
        if (saving) {
            toastIfResumed("正在执行，请稍等...");
            return;
        }

        if (!NetworkUtils.isConnected(this)) {
            toastIfResumed(getString(R.string.core_errcode_network_unavailable));
            return;
        }
        saving = true;
        saveAutograph(content);
    }

    private void saveAutograph(String autograph) {
        TqProgressDialog.showDialog(this);
        FastNetWork.getInstance().updatePersonalSignature(autograph, new ResponseCallBack<BaseResponse<String>>(this) {
            @Override
            public void onSucceed(Response<BaseResponse<String>> response) {
                // Stores the signature that was sent, not the field's current text.
                UserConfig.mUserBasicInfo.setPersonalSignature(autograph);
                UserConfig.saveUser(UserConfig.mUserBasicInfo);
                saving = true;
                toastIfResumed("更改签名成功");
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailed(String s, int i) {
                saving = false;
                toastIfResumed("更改签名失败");
            }

            @Override
            public void onNetworkError(String s) {
                saving = false;
                toastIfResumed("更改签名失败");
            }
        });
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, UpdateAutographActivity.class);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }
}

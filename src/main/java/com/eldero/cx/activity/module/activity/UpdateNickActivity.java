/*
 * Lets the user change their nickname and returns RESULT_OK to the caller once the server accepts
 * it. initView fills the input with the nickname cached in UserManager.userInfo and keeps the save
 * button's selected state in step with whether the input is empty. The save button and the
 * keyboard's done or Enter action both lead to submitNick, which checks the input in order and
 * then calls requestUpdate. On success the reply message is toasted, the cached nickname is
 * replaced and the page finishes. The requesting flag, shared by submitNick and the callback,
 * blocks a second submit while one is pending.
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
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.weights.EditTextWithDel;
import com.eldero.cx.activity.weights.TitleBarView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.eldero.cx.activity.module.dialog.LoadingHelper;
import com.eldero.cx.activity.network.ApiClient;
import com.eldero.cx.activity.network.callback.ApiCallback;
import com.eldero.cx.activity.utils.DecryptUtils;
import com.eldero.cx.activity.utils.NetworkUtils2;
import com.eldero.cx.activity.utils.PriceUtils;
import com.eldero.cx.activity.utils.ToastUtils2;
import com.eldero.cx.activity.utils.UserManager;

import retrofit2.Response;

/**
 * 修改昵称
 */
public class UpdateNickActivity extends BaseActivity {
    /**
     * Request code passed by start, so the caller can match the RESULT_OK set after a successful
     * update.
     */
    public static final int REQUEST_CODE_UPDATE_NICK = 11003;
    @BindView(R.id.title_bar)
    public TitleBarView titleBar;
    @BindView(R.id.ed_content)
    public EditTextWithDel edContent;
    @BindView(R.id.tv_save)
    public TextView tvSave;
    /**
     * Set to true just before a request is sent and back to false on failure or error, so the user
     * can retry after a failed request.
     */
    private boolean requesting;
    /**
     * Holds the trimmed text of the latest submit attempt.
     */
    private String nickName;


    private void initTitleBar() {
        titleBar.setCentreTitle("修改昵称");
        titleBar.setLeftImg(R.drawable.icon_app_title_back);
        titleBar.setLeftClickListener(this::closePage);
    }

    private void closePage() {
        finish();
    }

    @Override
    public void doOnClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_save) {
            submitNick();
        }
    }

    /**
     * 校验并提交昵称
     */
    private void submitNick() {
        // Trimming first means an input of only spaces counts as empty and is rejected here.
        nickName = edContent.getText().toString().trim();
        if (TextUtils.isEmpty(nickName)) {
            ToastUtils2.showToast("昵称不能为空");
            return;

        }
        // An unchanged name closes the page without a request and without RESULT_OK, so the caller
        // sees a cancel.
        if (nickName.equals(UserManager.userInfo.getNickName())) {
            finish();
            return;
        }
        if (!PriceUtils.isValidNick(nickName)) {
            ToastUtils2.showToast("昵称只能输入中文、字母和数字");
            return;
        }
        // This check comes after the content checks, so invalid input still gets its own message
        // while a request is pending.
        if (requesting) {
            ToastUtils2.showToast("正在执行，请稍等...");
            return;
        }
        if (!NetworkUtils2.isNetworkAvailable(this)) {
            ToastUtils2.showToast(getString(R.string.core_errcode_network_unavailable));
            return;
        }
        // The flag is raised before the call starts, so a tap during the round trip hits the check
        // above.
        requesting = true;
        requestUpdate(nickName);
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, UpdateNickActivity.class);
        activity.startActivityForResult(intent, REQUEST_CODE_UPDATE_NICK);
    }

    private void requestUpdate(final String nick) {
        LoadingHelper.show(this);
        // The callback runs only after the loading dialog is shown; the reply body carries either
        // an encrypted payload or a plain result.
        ApiClient.getInstance().updateNick(nick, null, new ApiCallback<BaseResponse<String>>(this) {
            @Override
            public void onSuccess(Response<BaseResponse<String>> response) {
                String msg;
                // When isE is true, the decrypted text is parsed as a JSON string, so a payload of
                // "\"ok\"" gives the message ok.
                if (response.body().isE()) {
                    Gson gson = new Gson();
                    String decrypt = DecryptUtils.decrypt(response.body().getEncrypt());
                    msg = gson.fromJson(decrypt, new TypeToken<String>() {
                    }.getType());
                } else {
                    msg = response.body().getResult();
                }
                requesting = true;
                // A null or empty server message falls back to the default success text.
                ToastUtils2.showToast(TextUtils.isEmpty(msg) ? "更改昵称成功" : msg, true);
                // The cached nickname changes only after the server has confirmed, so a failure
                // leaves the local value as it was.
                UserManager.userInfo.setNickName(nick);
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailure(String errorCode, int code) {
                // Failure and error only reset the flag; the page stays open with the typed text.
                requesting = false;
            }

            @Override
            public void onError(String throwable) {
                requesting = false;
            }
        });
    }

    /**
     * Returns true to consume the done action or Enter key after submitting; any other action
     * returns false and keeps the editor's default handling.
     */
    private boolean handleEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE // IME "done" action or the Enter key
                || (null != event
                && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            submitNick();
            return true;
        }
        return false;
    }

    @Override
    public int setParentView() {
        return R.layout.activity_update_nick;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initTitleBar();
        // The input is prefilled and the save button starts selected only when a cached nickname
        // exists.
        if (!TextUtils.isEmpty(UserManager.userInfo.getNickName())) {
            edContent.setText(UserManager.userInfo.getNickName());
            tvSave.setSelected(true);
        } else {
            tvSave.setSelected(false);
        }
        edContent.setOnEditorActionListener((v, actionId, event) -> handleEditorAction(v, actionId, event));
        edContent.addTextChangedListener(new NickTextWatcher());
        tvSave.setOnClickListener(this);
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

    /**
     * Drives the save button's selected state from the current text.
     */
    public class NickTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Any non-empty text selects the button, including only spaces; submitNick trims and
            // still rejects such input.
            if (TextUtils.isEmpty(s.toString()) || s.length() <= 0) {
                tvSave.setSelected(false);
            } else {
                tvSave.setSelected(true);
            }
        }
    }
}

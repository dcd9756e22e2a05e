/*
 * Shows and edits the signed-in user's avatar and nickname, both read from UserManager.userInfo. A
 * new avatar moves through two requests: the picked image is uploaded, and then the first returned
 * URL is saved to the profile. Only after that succeeds is the URL stored locally and shown.
 * During that chain backEnabled holds off the system back button. The nickname is edited on
 * another screen, and this screen re-reads it when that screen returns with the matching request
 * code.
 */
package com.eldero.cx.activity.module.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseActivity;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.weights.CircleImageView;
import com.eldero.cx.activity.weights.TitleBarView;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import com.eldero.cx.activity.module.dialog.LoadingHelper;
import com.eldero.cx.activity.network.ApiClient;
import com.eldero.cx.activity.network.callback.ApiCallback;
import com.eldero.cx.activity.utils.CollectionUtils;
import com.eldero.cx.activity.utils.DecryptUtils;
import com.eldero.cx.activity.utils.ToastUtils2;
import com.eldero.cx.activity.utils.UserManager;
import com.eldero.cx.activity.utils.AlbumPicker;
import com.eldero.cx.activity.utils.glide.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * 个人信息
 */
public class PersonalInformationActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    public TitleBarView titleBar;
    @BindView(R.id.civ_head)
    public CircleImageView civHead;
    @BindView(R.id.tv_nickname_text)
    public TextView tvNicknameText;
    @BindView(R.id.tv_permission)
    public TextView tvPermission;
    /**
     * False while an avatar upload or save is running. While it is false, onBackPressed ignores
     * the system back key.
     */
    private boolean backEnabled = true;

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public int setParentView() {
        return R.layout.activity_personal_information;
    }

    private void initTitleBar() {
        titleBar.setCentreTitle("个人信息设置");
        titleBar.setLeftImg(R.drawable.icon_app_title_back);
        // The title bar arrow calls finish directly, so it is not held back by backEnabled.
        titleBar.setLeftClickListener(this::onBackClick);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initTitleBar();
        findViewById(R.id.rl_head).setOnClickListener(this);
        findViewById(R.id.rl_nickname).setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Assumes userInfo is set. A null avatar shows the bundled default head image instead.
        if (UserManager.userInfo.getAvatar() != null) {
            ImageLoader.loadImage(this, UserManager.userInfo.getAvatar(), civHead);
        } else {
            civHead.setImageResource(R.drawable.icon_default_user_head);
        }
        tvNicknameText.setText(UserManager.userInfo.getNickName());
    }

    @Override
    public void initListener() {

    }

    @Override
    public void doOnClick(View view) {
        if (view.getId() == R.id.rl_head) {
            AlbumPicker.openAlbum(this, true);
        } else if (view.getId() == R.id.rl_nickname) {
            UpdateNickActivity.start(this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Results other than RESULT_OK are ignored, but super still runs for every result.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    ArrayList<LocalMedia> result = PictureSelector.obtainSelectorList(data);
                    uploadAvatar(result);
                    break;
                // On this request code the nickname is re-read from UserManager rather than from
                // the returned Intent.
                case 11003:
                    tvNicknameText.setText(UserManager.userInfo.getNickName());
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Sets backEnabled false before the request. Every failure path below sets it back to true.
     */
    private void uploadAvatar(ArrayList<LocalMedia> photoList) {
        LoadingHelper.showLoadingDialog(this, false);
        backEnabled = false;
        ApiClient.getInstance().uploadFiles(photoList, new ApiCallback<BaseResponse<List<String>>>(this) {
            @Override
            public void onFail(String msg, int code) {
                backEnabled = true;
                ToastUtils2.showToast(msg == null ? "上传附件失败" : msg);
            }

            @Override
            public void onError(String msg) {
                backEnabled = true;
                ToastUtils2.showToast(msg == null ? "上传附件失败" : msg);
            }

            @Override
            public void onSuccess(Response<BaseResponse<List<String>>> response) {
                if (response.body().getResult() != null) {
                    List<String> urls = response.body().getResult();
                    if (!CollectionUtils.isEmpty(urls)) {
                        // Only the first URL is used, even if several files come back.
                        saveAvatar(urls.get(0));
                    } else {
                        backEnabled = true;
                        ToastUtils2.showToast("上传附件失败");
                    }
                }
            }
        });
    }

    public static void start(Activity context) {
        Intent intent = new Intent(context, PersonalInformationActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        if (backEnabled) {
            super.onBackPressed();
        }
    }

    private void saveAvatar(String url) {
        LoadingHelper.showLoadingDialog(this, false);
        // Passes null as the first argument and the uploaded URL as the second.
        ApiClient.getInstance().updateUserInfo(null, url, new ApiCallback<BaseResponse<String>>(this) {
            @Override
            public void onSuccess(Response<BaseResponse<String>> response) {
                String message ;
                // The reply text may arrive encrypted. If it is empty after decoding, a default
                // success message is shown.
                if (response.body().isE()) {//判断是否加密
                    message = new Gson()
                            .fromJson(DecryptUtils.decrypt(response.body().getEncrypt()), new TypeToken<String>() {
                            }.getType());
                }else {
                    message = response.body().getResult();
                }
                ToastUtils2.showMessage(TextUtils.isEmpty(message) ? "更改头像成功" : message, true);
                // The local profile and the on-screen image change only after the server accepts
                // the new URL.
                UserManager.userInfo.setAvatar(url);
                UserManager.saveUserInfo(UserManager.userInfo);
                ImageLoader.loadImage(PersonalInformationActivity.this, url, civHead);
                backEnabled = true;
            }

            @Override
            public void onFail(String msg, int code) {
                backEnabled = true;
            }

            @Override
            public void onError(String msg) {
                backEnabled = true;
            }
        });
    }

    private void onBackClick() {
        finish();
    }

}

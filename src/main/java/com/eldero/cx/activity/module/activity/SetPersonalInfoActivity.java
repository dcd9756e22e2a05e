/*
 * Shows one row per permission group (storage, location, camera and microphone), each with a
 * status label. Tapping any row opens this app's system details page, where permissions are
 * changed. onResume re-reads each grant and writes either the allowed text or the go-to-settings
 * text into that row's label.
 */
package com.eldero.cx.activity.module.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseActivity;
import com.eldero.cx.activity.weights.TitleBarView;

import com.blankj.utilcode.util.PermissionUtils;
import com.eldero.cx.activity.utils.ToastUtils2;

/**
 * desc   : 个人信息设置页
 */

public class SetPersonalInfoActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    public TitleBarView titleBar;
    @BindView(R.id.rl_storage)
    public RelativeLayout rlStorage;
    @BindView(R.id.tv_storage_arrow)
    public TextView tvStorageArrow;
    @BindView(R.id.rl_location)
    public RelativeLayout rlLocation;
    @BindView(R.id.tv_location_arrow)
    public TextView tvLocationArrow;
    @BindView(R.id.rl_camera)
    public RelativeLayout rlCamera;
    @BindView(R.id.tv_camera_arrow)
    public TextView tvCameraArrow;
    @BindView(R.id.rl_record_audio)
    public RelativeLayout rlRecordAudio;
    @BindView(R.id.tv_record_audio_arrow)
    public TextView tvRecordAudioArrow;

    @Override
    public int setParentView() {
        return R.layout.activity_set_personal_info;
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initTitleBar();
        // All four rows share this activity as click listener and lead to the same page in
        // doOnClick.
        rlStorage.setOnClickListener(this);
        rlLocation.setOnClickListener(this);
        rlCamera.setOnClickListener(this);
        rlRecordAudio.setOnClickListener(this);
    }

    private void initTitleBar() {
        titleBar.setCentreTitle("个人信息收集设置");
        titleBar.setLeftImg(R.drawable.icon_app_title_back);
        titleBar.setLeftClickListener(this::goBack);
    }

    private void goBack() {
        finish();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }


    @Override
    public void doOnClick(View v) {
        if (v.getId() == R.id.rl_storage || v.getId() == R.id.rl_location || v.getId() == R.id.rl_camera || v.getId() == R.id.rl_record_audio) {
            try {
                // The package: URI points the settings page at this app's own entry.
                Uri packageURI = Uri.parse("package:" + getPackageName());
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                startActivity(intent);
            } catch (ActivityNotFoundException anf) {
                ToastUtils2.show("请通过手机设置去管理应用权限");
            }

        }
    }

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, SetPersonalInfoActivity.class));
    }

    @Override
    public void onResume() {
        // Refreshing here rather than in initView lets a change made on the settings page show
        // when the user comes back.
        super.onResume();

        // Storage and location each pass two permissions; the label reads allowed only when the
        // check reports the pair as granted.
        String tvStorageResult = PermissionUtils.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE) ? "已允许" : "去设置";
        tvStorageArrow.setText(tvStorageResult);

        String tvLocationResult = PermissionUtils.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION) ? "已允许" : "去设置";
        tvLocationArrow.setText(tvLocationResult);

        String tvCameraResult = PermissionUtils.isGranted(Manifest.permission.CAMERA) ? "已允许" : "去设置";
        tvCameraArrow.setText(tvCameraResult);

        // The test is negated with its branches swapped, which gives the same mapping as the other
        // three rows.
        String tvRecordAudioResult = !PermissionUtils.isGranted(Manifest.permission.RECORD_AUDIO) ? "去设置" : "已允许";
        tvRecordAudioArrow.setText(tvRecordAudioResult);

    }
}

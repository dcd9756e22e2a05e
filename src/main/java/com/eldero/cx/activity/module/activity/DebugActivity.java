/*
 * Lets a tester pick or type the server base address the app should use, and stores the choice in
 * preferences through SPUtil. initView loads the saved list, or seeds three defaults when nothing
 * is stored. doOnClick sends a tap either to changeHost, which opens a dialog with typed and
 * listed choices, or to a reset that stores an empty string. saveHostToLocal keeps savedHosts
 * ordered most recent first and writes the whole list back as JSON.
 */
package com.eldero.cx.activity.module.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.SizeUtils;
import com.google.gson.Gson;
import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseActivity;
import com.eldero.cx.activity.utils.CollectionUtils;
import com.eldero.cx.activity.utils.SPUtil;
import com.eldero.cx.activity.utils.ToastUtil;
import com.eldero.cx.activity.weights.TitleBarView;

import java.util.ArrayList;

/**
 * debug页面,随时修改域名
 */
public class DebugActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TitleBarView titleBar;
    @BindView(R.id.tv_alert_host)
    TextView tvAlertHost;
    @BindView(R.id.tv_reset_host)
    TextView tvResetHost;
    /**
     * Holds the most recently chosen host at index 0, and that entry becomes the dialog's hint.
     */
    private ArrayList<String> savedHosts;

    @Override
    public int setParentView() {
        return R.layout.activity_app_debug;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initTitleBar();
        savedHosts = SPUtil.getSavedHost();
        // A null result means nothing is stored yet, so three built-in hosts are offered instead.
        // They are persisted only after one of them is chosen.
        if (savedHosts == null) {
            savedHosts = new ArrayList<>();
            savedHosts.add("http://app.member.example/zxcxmall/");
            savedHosts.add("http://app.member.example/ZXCXMalltest/");
            savedHosts.add("http://192.168.124.9:8099/zxcxmalltest/");
        }

        tvAlertHost.setOnClickListener(this);
        tvResetHost.setOnClickListener(this);
    }

    private void initTitleBar(){
        titleBar.setCentreTitle("修改域名");
        titleBar.setLeftImg(R.drawable.icon_back);
        titleBar.setLeftClickListener(this::finish);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
    }

    @Override
    public void doOnClick(View v) {
        switch (v.getId()) {
            case R.id.tv_alert_host:
                changeHost();
                break;
            case R.id.tv_reset_host:
                // Reset stores an empty string rather than a list, and the toast tells the user
                // the change applies after the next restart.
                SPUtil.saveHost("");
                ToastUtil.toast("下次重启生效");
                break;
        }
    }

    private void changeHost() {
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        final EditText et = new EditText(this);
        et.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        linearLayout.addView(et);
        AlertDialog dialog = new AlertDialog.Builder(this).setView(linearLayout).setTitle("修改域名").setPositiveButton("OK", (dialog1, which) -> {
            String host = "";
            // Input is trimmed and given a trailing slash if it lacks one, so typing "host/api"
            // stores "host/api/". Blank input fails the check below, and nothing is saved.
            if (et.getText().toString().trim().endsWith("/")) {
                host = et.getText().toString().trim();
            } else {
                host = et.getText().toString().trim() + "/";
            }
            if (!TextUtils.isEmpty(et.getText().toString().trim())) {
                saveHostToLocal(host);
                dialog1.dismiss();
            }
        }).create();
        dialog.show();
        // The shortcut rows are added after show(), into the same layout the dialog displays.
        // Tapping a row saves that host and closes the dialog.
        if (!CollectionUtils.isEmpty(savedHosts)) {
            et.setHint(savedHosts.get(0));
            for (final String host : savedHosts) {
                TextView textView = new TextView(this);
                textView.setText(host);
                textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(34)));
                textView.setGravity(Gravity.CENTER_VERTICAL);
                linearLayout.addView(textView);
                textView.setOnClickListener((v) -> {
                    saveHostToLocal(host);
                    dialog.dismiss();
                });
            }
        }
    }

    private void saveHostToLocal(String host) {
        // Removing an existing copy before inserting at the front avoids duplicates: with [A, B,
        // C], choosing C gives [C, A, B] rather than [C, A, B, C].
        if (savedHosts.contains(host)) {
            savedHosts.remove(host);
        }
        savedHosts.add(0, host);
        SPUtil.saveHost(new Gson().toJson(savedHosts));
        ToastUtil.toast("下次重启生效");
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }
}
